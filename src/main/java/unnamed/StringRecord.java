/*
 * Plain holder of four strings; the constructor sets nothing, so all start null.
 */
package unnamed;

public class StringRecord {

	public String name;
	public String value;
	public String code;
	public String description;

	public StringRecord() {
	}
}
