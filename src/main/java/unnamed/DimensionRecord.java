/*
 * Plain record of a labelled box: position, size, margin and padding.
 */
package unnamed;

public class DimensionRecord {

	public String label;
	
	public int x;
	public int y;
	
	public int width;
	public int height;
	
	public int margin;	
	public int padding;
}
