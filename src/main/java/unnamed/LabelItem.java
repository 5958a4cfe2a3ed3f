package unnamed;

public class LabelItem {
	
	public String name;
	public int id;

	@Override
	public String toString() {
		// name must be set first, or this throws NullPointerException.
		return name.toString();
	}
}
