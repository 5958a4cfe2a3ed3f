package unnamed;

import java.io.Serializable;

/**
 * One part offer as ResponseParser.parsePartOffers reads it: the part, its group and server id,
 * the service message, the non-serviceable flag (ns) and the prices. It is kept in
 * CatalogData.nodes, which is serializable.
 */
public class ListNode implements Serializable {

	public String groupId;
	public String available;
	public String description;
	public String message;
	public String partNo;
	public int ns;
	public int qty;
	public int id;
	public double partPrice;
	public double price2;
}
