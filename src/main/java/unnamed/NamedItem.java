/*
 * Id and name pair whose toString is the name; name must be set first.
 */
package unnamed;

public class NamedItem {

	public String name;
	public int id;

	@Override
	public String toString() {
		return name.toString();
	}
}
