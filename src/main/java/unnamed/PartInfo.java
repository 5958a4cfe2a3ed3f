/*
 * Plain data holder for one part row: a count plus part number, name, brand, model, year and
 * price, all kept as strings and set or read through getters and setters.
 */
package unnamed;

public class PartInfo {

	private String name;

	private int count;

	private String partNo;

	private String brand;

	private String model;

	private String year;

	private String price;

	/**
	 * Leaves all string fields null and count at 0 until the setters fill them.
	 */
	public PartInfo() {
	}

	/**
	 * Parameters run count, partNo, name, then brand, model, year and price; this differs from the
	 * field order, so callers must match this order.
	 */
	public PartInfo(final int count, final String partNo, final String name,
			final String brand, final String model, final String year,
			final String price) {
		this.count = count;
		this.partNo = partNo;
		this.name = name;
		this.brand = brand;
		this.model = model;
		this.year = year;
		this.price = price;
	}

	public String getPartNo() {
		return partNo;
	}

	public void setCount(final int count) {
		this.count = count;
	}

	public void setPartNo(final String partNo) {
		this.partNo = partNo;
	}

	public int getCount() {
		return count;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setBrand(final String brand) {
		this.brand = brand;
	}

	public String getBrand() {
		return brand;
	}

	public void setModel(final String model) {
		this.model = model;
	}

	public String getModel() {
		return model;
	}

	public void setYear(final String year) {
		this.year = year;
	}

	public String getYear() {
		return year;
	}

	public void setPrice(final String price) {
		this.price = price;
	}

	public String getPrice() {
		return price;
	}
}
