package unnamed;

/**
 * One order as the order list shows it (ResponseParser.parseOrderSummaries, OrderMasterListNew),
 * and, in the same holder, the ordered/back-ordered/shipped quantities of an order
 * (parseOrderItems, GetOrderDetailListCount) and the ship-to address of an order
 * (parseDistributorInfos, GetShipOrderDetails). Each parser fills only its own fields; the others
 * keep their defaults.
 */
public class OrderItem {

	// order summary
	public int carrierId;
	public String currencySymbol;
	public String dealerCode;
	public int dealerId;
	public String dealerName;
	public int id;
	public String methodName;
	public String orderType;
	public double orderAmount;
	public String orderDate;
	public String orderNo;
	public int status;
	public int orderTypeId;
	public int shippingMethodId;
	public int totalRecords;
	public String productName;

	// quantities
	public int backOrderQty;
	public int quantity;
	public int shipQty;

	// ship-to address
	public int distributorId;
	public int countryId;
	public int stateId;
	public int cityId;
	public String firstName;
	public String lastName;
	public String address1;
	public String address2;
	public String address3;
	public String postalCode;
	public String phone;
	public String email;
	public String countryName;
	public String cityName;
	public String stateName;
}
