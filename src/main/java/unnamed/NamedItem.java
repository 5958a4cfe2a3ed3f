package unnamed;

public class NamedItem {

	public String text;
	public int code;

	@Override
	public String toString() {
		return text.toString();
	}
}
