package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One shipment tracking record as ResponseParser.parseShipmentTrackings reads it from
 * GetShipmentDetails: the shipment's dates, places and signature, the service's error text
 * (errorMessage, "" when the shipment can be tracked) and its tracking events as children (each
 * child holds activity, date and location). The FillShipNoTrack reply uses the same holder for the
 * shipment id and number. It travels to the Tracking screen as the "tmodel" extra, so it is
 * serializable.
 */
public class DatedItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public String actualDate;
	public String actualDelAddress;
	public String actualDelLocation;
	public String errorMessage;
	public String originLocation;
	public String shipAddress;
	public String shipDate;
	public String signatureName;
	public String description;

	// one tracking event
	public String activity;
	public String date;
	public String location;

	// FillShipNoTrack
	public int id;
	public String shipNo;

	public ArrayList<DatedItem> children = new ArrayList<DatedItem>();

	public ArrayList<DatedItem> getChildren() {
		return children;
	}

	/**
	 * Appends a tracking event, in the order the service lists them.
	 */
	public void addChild(DatedItem child) {
		children.add(child);
	}
}
