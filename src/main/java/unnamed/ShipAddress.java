package unnamed;

/**
 * One saved shipping address of the distributor, as ResponseParser.parseDistributors reads it
 * from GetShippingAddress. The ids are the country, state and city list ids.
 */
public class ShipAddress {

	public int distributorId;
	public int id;
	public int countryId;
	public int stateId;
	public int cityId;
	public String firstName;
	public String lastName;
	public String company;
	public String address1;
	public String address2;
	public String address3;
	public String postalCode;
	public String phone;
	public String email;
	public String countryName;
	public String cityName;
	public String stateName;
	public String orderNo;
}
