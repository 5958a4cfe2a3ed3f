package unnamed;

import java.io.Serializable;

/**
 * One dealer that holds the searched part, as ResponseParser.parseDealerContacts reads it from
 * GetInventory: the dealer's name, contact person (detail) and phone, e-mail, the part and its
 * quantity there, the last stock upload, city, state, position and distance. The dealer row also
 * shows rating, reviews, region, website, hours and address, which the reply does not carry.
 * Kept in CatalogData, so it is serializable.
 */
public class DealerInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String phone;
	public String detail;
	public String name;
	public String description;
	public String email;
	public int id;
	public String partNo;
	public int qty;
	public int uploadDays;
	public String uploadDate;
	public String cityName;
	public String stateName;
	public String latitude;
	public String longitude;
	public String distance;

	public float rating;
	public int reviewCount;
	public String region;
	public String website;
	public String hours;
	public String address;
}
