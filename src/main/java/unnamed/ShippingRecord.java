/*
 * Plain record of a shipping option: carrier, service, zone, quantity and day ranges, dimensions,
 * stock and price.
 */
package unnamed;

public class ShippingRecord {
	public String carrier;
	public String service;
	public String zone;

	public int minQuantity;
	public int maxQuantity;
	
	public int minDays;
	public int maxDays;

	public double length;
	public double width;
	
	public int stock;
	public double price;
}
