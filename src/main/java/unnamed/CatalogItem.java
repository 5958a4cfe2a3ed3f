/*
 * Plain mutable holder for one part line in an order or catalog list; every field goes through a
 * getter or setter with no checks. The seven-argument constructor fills part number, description,
 * quantity, note, availability, pack size and warehouse, while part type, category, brand, model,
 * amount, discount and line number stay null or zero until their setters run. OrderListAdapter and
 * its click listeners read these values to draw rows and to build dialogs and requests.
 */
package unnamed;

public class CatalogItem {

    private String partType;
    /**
     * May carry a suffix after "Intelli": for "ABC123Intellinet" OrderListAdapter shows "ABC123"
     * and the share button. Must be non-null for a row to be drawn.
     */
    private String partNumber;
    private String description;
    private String category;
    private int quantity;
    /**
     * Compared by exact text with "In Stock", "Limited Availability" and "Sold Out" to colour the
     * row, so it must be non-null when drawn.
     */
    private String availability;
    private String brand;
    private String model;
    /**
     * OrderListAdapter trims this and formats it as the row's net price.
     */
    private String note;
    private int packSize;
    private int amount;
    /**
     * Kept as text; the sold-out button shows only when it is non-null and not exactly "0".
     */
    private String discount;
    private int lineNumber;
    private String warehouse;

    public CatalogItem()
    {

    }

    public CatalogItem(String partNumber,String description,int quantity,String note,String availability,int packSize,String warehouse){
        this.partNumber = partNumber;
        this.description = description;
        this.quantity = quantity;
        this.note = note;
        this.availability = availability;
        this.packSize = packSize;
        this.warehouse = warehouse;
    }



    public void setNote(String note)
    {
        this.note = note;
    }
    public String getNote() {
        return note;
    }

    public void setLineNumber(int lineNumber)
    {
        this.lineNumber = lineNumber;
    }
    public int getLineNumber()
    {
        return lineNumber;
    }

    public void  setWarehouse(String warehouse)
    {
        this.warehouse = warehouse;
    }
    public void  setQuantity(int quantity)
    {
        this.quantity = quantity;
    }
    public String getDiscount()
    {
        return discount;
    }
    public void setDiscount(String discount)
    {
        this.discount = discount;
    }
    public void  setAmount(int amount)
    {
        this.amount = amount;
    }
    public String getWarehouse()
    {
        return warehouse;
    }
    public void setPartNumber(String partNumber)
    {
        this.partNumber = partNumber;
    }
    public void setPackSize(int packSize)
    {
        this.packSize = packSize;
    }
    public String getPartNumber()
    {
        return partNumber;
    }
    public void setDescription(String description)
    {
        this.description = description;
    }
    public String getDescription() {
        return description;
    }
    public void setCategory(String category)
    {
        this.category = category;
    }
    public int getQuantity() {
        return quantity;
    }
    public void setAvailability(String availability)
    {
        this.availability = availability;
    }
    public String getCategory() {
        return category;
    }
    public void setBrand(String brand)
    {
        this.brand = brand;
    }
    public int getPackSize() {
        return packSize;
    }
    public void setModel(String model)
    {
        this.model = model;
    }
    public String getAvailability() {
        return availability;
    }
    public void setPartType(String partType)
    {
        this.partType = partType;
    }
    public String getBrand() {
        return brand;
    }
    public String getModel() {
        return model;
    }
    public String getPartType() {
        return partType;
    }
}
