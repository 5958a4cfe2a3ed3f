/*
 * Plain record of a named amount with a unit and integer min and max.
 */
package unnamed;

public class PriceRecord {
	public double amount;
	public String name;
	public String unit;
	public int min;
	public int max;
}
