package unnamed;

/**
 * The report of one order as ResponseParser.parseOrderDetails reads it from OrderReports, and as
 * the OrderDetails screen shows it: company name and code, order number and date, days pending,
 * shipping remarks, the discount, order and net values (kept as text), and the first and last
 * name of the user who placed it (startDate and endDate, shown joined by "-"). status, quantity
 * and amount are shown by the screen but no reply fills them.
 */
public class OrderDetail {

	public String code;
	public String name;
	public int dealerId;
	public int id;
	public String methodName;
	public String note;
	public String orderDateTime;
	public String orderNumber;
	public int orderStatus;
	public String orderType;
	public String otDesk;
	public int otDeskId;
	public String otype;
	public String pono;
	public int periodDays;
	public int shipAddId;
	public int shippingMethodId;
	public String remarks;
	public String priceLabel;
	public String price;
	public String total;

	public String startDate;
	public String endDate;
	public String status;
	public String quantity;
	public String amount;
}
