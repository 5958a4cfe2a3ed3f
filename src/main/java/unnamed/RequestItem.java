package unnamed;

import java.io.Serializable;

/**
 * One returned part of a part-return request, as ResponseParser.parseReturnItems reads it from
 * GetPartReturnChildDataList. The item list shows partNo, invoiceNo, acceptQty, returnPrice as the
 * unit price and price as the list price; the request summary takes invoiceDate, posNo and
 * totalAmount. Serializable because ParsReturnDetails passes the list as an intent extra.
 */
public class RequestItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public int acceptQty;
    public int appQty;
    public String appRemarks;
    public String appStatus;
    public String description;
    public int id;
    public String invoiceDate;
    public String invoiceNo;
    public String posNo;
    public int partId;
    public String partNo;
    public int quantity;
    public double returnPrice;
    public String reason;
    public int reasonId;
    public String remarks;
    public int returnId;
    public double totalPrice;
    public int appCheck;
    public int shipDetailId;
    public double price;
    public double totalAmount;
    public int totalQuantity;

    public RequestItem() {
    }
}
