/*
 * Plain record of a labelled rectangle: integer position and size.
 */
package unnamed;

public class SizeRecord {

	public int x;
	public int y;
	public int width;
	public int height;
	public String label;
}
