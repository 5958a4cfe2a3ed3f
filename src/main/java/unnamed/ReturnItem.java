package unnamed;

import java.io.Serializable;

/**
 * One part-return request as ResponseParser.parseCallTags reads it from GetPartReturnListNew. The
 * list screen shows returnNo as the request number, returnDate as its date, diffDays in the
 * quantity column, finalStatus as the RO status and callTagNo as the shipment (call tag) number.
 * intStatus and callTag decide whether a row offers tag generation; returnType is sent as the
 * tag's priority, and totalRecords is the count shown above the list. Serializable because it is
 * kept inside CatalogData.
 */
public class ReturnItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public boolean callTag;
    public String diffDays;
    public int intStatus;
    public int serialNo;
    public String callTagNo;
    public int closedCount;
    public String finalStatus;
    public int id;
    public String invoiceDate;
    public String invoiceNo;
    public String returnDate;
    public String returnNo;
    public String returnType;
    public String status;
    public int totalRecords;

    public ReturnItem() {
    }
}
