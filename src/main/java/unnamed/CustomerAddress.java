package unnamed;

/**
 * The distributor's own address, as ResponseParser.parseCustomerAddresses reads it from
 * fillDistAddress.
 */
public class CustomerAddress {

	public String address;
	public String company;
	public String email;
	public String firstName;
	public String lastName;
	public String postalCode;
	public String phone;
	public int cityId;
	public int countryId;
	public int stateId;
}
