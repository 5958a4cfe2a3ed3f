package unnamed;

public class LabelItem {
	
	public String text;
	public int count;

	@Override
	public String toString() {
		// text must be set first, or this throws NullPointerException.
		return text.toString();
	}
}
