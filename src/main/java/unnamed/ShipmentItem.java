package unnamed;

/**
 * One shipped order line as ResponseParser.parseShipments reads it from GetShipInfoDetails and
 * GetShipInfoDetailsshipwise: the part (its number in name, description), its ordered quantity and
 * the quantity still pending (count), the ship order number (partNumber: the shipment-wise list is
 * keyed by it, the part-wise list by name), and the shipment it went with (shipmentNo, ship date in
 * priceText, method, invoice number in selectedFlag and invoice date in quantityText).
 */
public class ShipmentItem {

	public int attId;
	public int count;
	public String description;
	public int id;
	public String quantityText;
	public String selectedFlag;
	public String methodName;
	public int partId;
	public String partNumber;
	public int quantity;
	public int shipId;
	public String name;
	public String priceText;
	public int shipMethodId;
	public String shipmentNo;
	public int shipQty;
	public String shipment;
}
