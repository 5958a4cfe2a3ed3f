package unnamed;

public class IdNameItem {
	
	public String text;
	public int code;

	@Override
	public String toString() {
		// text must be set first, or this throws NullPointerException.
		return text.toString();
	}
}
