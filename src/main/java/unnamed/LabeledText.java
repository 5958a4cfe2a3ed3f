package unnamed;

/**
 * One shipping method as the getShipMethod reply lists it: primaryText is its id, secondaryText
 * the carrier name and tertiaryText the method name.
 */
public class LabeledText {

	public String primaryText;
	public String secondaryText;
	public String tertiaryText;
}
