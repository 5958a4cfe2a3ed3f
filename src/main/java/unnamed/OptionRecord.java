/*
 * Plain record for a list option: id, flags, position and two text lines.
 */
package unnamed;

public class OptionRecord {
	public int id;
	public boolean selected;
	public boolean enabled;

	public int position;

	public String title;
	public String subtitle;
}
