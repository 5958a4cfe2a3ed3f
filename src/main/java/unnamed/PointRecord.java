/*
 * Plain mutable pair of integer x and y coordinates.
 */
package unnamed;

public class PointRecord {
	
	public int x;
	public int y;
}
