/*
 * Keeps a parts catalogue's order lines, order lists, favourite parts, favourite assemblies and
 * alternate-part entries in a local SQLite database built on SQLiteOpenHelper. All SQL text, table
 * names and column names come from SqlQueries. Most stored values go through
 * DialogHelper.encryptForRequest on the way in and DialogHelper.decryptForResponse on the way out,
 * so query arguments are passed through encryptForRequest too whenever the target column was
 * written that way. Cursor columns are read by position onto CatalogItem, PartInfo or
 * FavouriteItem, so each loader depends on the column order of its SqlQueries select. Two parallel
 * families exist: accessory order tables and plain order tables, each with its own insert, update,
 * delete and load methods and its own habits about which columns are encoded.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Nearly every public method opens the writable database, runs its statements and closes the
 * handle before returning. The exceptions are openCursor and queryAccessoryOrders, which return a
 * live cursor, and toAccessoryItems, which closes the helper itself.
 */
public class ItemDatabase extends SQLiteOpenHelper {

  /**
   * The database file name and schema version are both taken from SqlQueries, so raising that
   * version makes SQLiteOpenHelper call onUpgrade the next time the database is opened.
   */
  public ItemDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
    super(context, SqlQueries.getDatabaseFileName(), factory, SqlQueries.getDatabaseVersion());
  }

  /**
   * Returns an open cursor over the order summary select. The caller owns the cursor and must
   * close it, and the database handle opened here is left open.
   */
  public Cursor openCursor() {
    SQLiteDatabase db = this.getWritableDatabase();
    String selectQuery = SqlQueries.getSelectEpcOrderSummary();
    return db.rawQuery(selectQuery, null);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    // SQLiteOpenHelper calls this only when the database file has no tables yet, and onUpgrade
    // calls it again after dropping everything. Seven tables are created, one per statement.
    db.execSQL(SqlQueries.getCreateAlternetPartTable());
    db.execSQL(SqlQueries.getCreateEpcAccFavTable());
    db.execSQL(SqlQueries.getCreateEpcFavTable());
    db.execSQL(SqlQueries.getCreateEpcOrderNameTable());
    db.execSQL(SqlQueries.getCreateEpcAccOrderNameTable());
    db.execSQL(SqlQueries.getCreateEpcOrderTable());
    db.execSQL(SqlQueries.getCreateEpcAccOrderTable());
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Every version change drops all seven tables, so stored orders, favourites and alternate
    // parts are lost rather than migrated.
    db.execSQL(SqlQueries.getDropEpcOrderTable());
    db.execSQL(SqlQueries.getDropEpcAccOrderTable());
    db.execSQL(SqlQueries.getDropEpcFavTable());
    db.execSQL(SqlQueries.getDropEpcAccFavTable());
    db.execSQL(SqlQueries.getDropEpcOrderNameTable());
    db.execSQL(SqlQueries.getDropEpcAccOrderNameTable());
    db.execSQL(SqlQueries.getDropAlternetPartTable());

    // Rebuilds the tables empty with the current schema, so the helper is usable again right after
    // the upgrade.
    onCreate(db);
  }

  public String getSummary(String partNo) {
    String summary = null;
    SQLiteDatabase db = this.getWritableDatabase();

    String selectQuery = SqlQueries.getSelectAlternetPartsByNo();
    // Two arguments are bound: partNo, and partNo with a fixed suffix appended. Both pass through
    // encryptForRequest, so rows stored under either form can match.
    Cursor cursor = db.rawQuery(selectQuery, new String[]{DialogHelper.encryptForRequest(partNo), DialogHelper.encryptForRequest(partNo+"Intellinet")});

    // Only the first row is read, so if several rows match, the rest are ignored.
    if (cursor.moveToFirst()) {
      String number = cursor.getString(1);
      // Column 2 is stored unencoded, so the name goes into the summary as read, unlike the other
      // three fields.
      String name = cursor.getString(2);
      String quantity = cursor.getString(3);
      // Column 6 holds the total price. Columns 4 and 5 are not used here.
      String totoalPrice = cursor.getString(6);
      summary = DialogHelper.decryptForResponse(number)
              + "#@" + name
              + "#@" + DialogHelper.decryptForResponse(quantity)
              + "#@"+ DialogHelper.decryptForResponse(totoalPrice);
    }

    cursor.close();
    db.close();

    return summary;
  }

  /**
   * Loads the plain order table's lines for order id that match orderKey, or orderKey with the
   * fixed suffix. Every bound value is passed through encryptForRequest because the order id and
   * part number columns hold encoded text.
   */
  public ArrayList<CatalogItem> loadItems(int id, String orderKey){
    ArrayList<CatalogItem> itemList = new ArrayList<>();
    SQLiteDatabase db = this.getWritableDatabase();
    String selectQuery = SqlQueries.getSelectEpcOrdersByOrderIdAndParts();
    Cursor cursor = db.rawQuery(selectQuery, new String[]{DialogHelper.encryptForRequest(String.valueOf(id)), DialogHelper.encryptForRequest(orderKey), DialogHelper.encryptForRequest(orderKey+"Intellinet")});

    if (cursor.moveToFirst()) {
      do {
        CatalogItem catalogObj = new CatalogItem();
        // Column 0 is the row id and is stored unencoded. Integer.parseInt throws
        // NumberFormatException if it, or any decoded numeric column below, is not plain decimal
        // text.
        catalogObj.setLineNumber(Integer.parseInt(cursor.getString(0)));
        catalogObj.setPartNumber(DialogHelper.decryptForResponse(cursor.getString(1)));
        // Description is stored plain by insertDetailedItem, so it is not decoded.
        catalogObj.setDescription(cursor.getString(2));
        catalogObj.setQuantity(Integer.parseInt(DialogHelper.decryptForResponse(cursor.getString(3))));
        catalogObj.setNote(DialogHelper.decryptForResponse(cursor.getString(4)));
        catalogObj.setAvailability(DialogHelper.decryptForResponse(cursor.getString(5)));
        // Column 6 is the order id column that insertDetailedItem fills from getPackSize, so pack
        // size here carries the owning order's id.
        catalogObj.setPackSize(Integer.parseInt(DialogHelper.decryptForResponse(cursor.getString(6))));
        catalogObj.setWarehouse(DialogHelper.decryptForResponse(cursor.getString(7)));
        itemList.add(catalogObj);
      } while(cursor.moveToNext());

    }
    for(int i = itemList.size(); i>cursor.getCount(); i--) {
      itemList.remove(i);
    }
    cursor.close();
    db.close();
    return itemList;
  }

  /**
   * Marks one accessory order list visible. The flag "1" and the id are both passed through
   * encryptForRequest to match how insertRecord stores them. Errors are printed and swallowed, and
   * the handle is closed in finally either way.
   */
  public void setStatus(int id){
    String id_h = String.valueOf(id);
    SQLiteDatabase db = this.getWritableDatabase();

    try {
      String selectQuery = SqlQueries.getUpdateEpcAccOrderNameVisibleById();
      db.execSQL(selectQuery,new String[]{ DialogHelper.encryptForRequest("1"),DialogHelper.encryptForRequest(id_h)});
    }catch(Exception ex){
      ex.printStackTrace();
    }finally {
      db.close();
    }
  }

  /**
   * Adds a favourite part to the accessory favourites table. getCount goes unencoded into the id
   * column, while the other six values are encoded into columns whose names differ from the
   * fields: brand into category type, model into vehicle id, year into accessory type, price into
   * capital price.
   */
  public void insertTag(PartInfo tagObject) {
    ContentValues values = new ContentValues();
    // The id column takes the count as given, so deleteTag and loadTags later read it back as
    // plain integer text from column 0.
    values.put(SqlQueries.getIdColumn(), tagObject.getCount());
    values.put(SqlQueries.getCategoryTypeIdColumn(), DialogHelper.encryptForRequest(tagObject.getBrand()));
    values.put(SqlQueries.getVehicleIdColumn(), DialogHelper.encryptForRequest(tagObject.getModel()));
    values.put(SqlQueries.getAccTypeIdColumn(),DialogHelper.encryptForRequest(tagObject.getYear()));
    values.put(SqlQueries.getPartNoColumn(),DialogHelper.encryptForRequest(tagObject.getPartNo()));
    values.put(SqlQueries.getPartNameColumn(),DialogHelper.encryptForRequest(tagObject.getName()));
    values.put(SqlQueries.getCapitalPriceColumn(),DialogHelper.encryptForRequest(tagObject.getPrice()));

    SQLiteDatabase db = this.getWritableDatabase();
    db.insert(SqlQueries.getEpcAccFavTableName(), null, values);
    db.close();
  }

  /**
   * Adds a favourite assembly. Every value except the description is passed through
   * encryptForRequest. The language value is stored in the model column.
   */
  public void insertNote(FavouriteItem favItemObj) {
    ContentValues values = new ContentValues();
    values.put(SqlQueries.getFavAssNameColumn(), DialogHelper.encryptForRequest(favItemObj.getPartName()));
    values.put(SqlQueries.getAssIdColumn(), DialogHelper.encryptForRequest(favItemObj.getCategoryId()));
    // Stored unencoded, which is why loadNotes reads column 3 without decoding it.
    values.put(SqlQueries.getAssDateColumn(), favItemObj.getDescription());
    values.put(SqlQueries.getKeyPathColumn(),DialogHelper.encryptForRequest(favItemObj.getKeyPath()));
    values.put(SqlQueries.getFigNoColumn(),DialogHelper.encryptForRequest(favItemObj.getFigNo()));
    values.put(SqlQueries.getModelIdColumn(),DialogHelper.encryptForRequest(favItemObj.getModelId()));
    values.put(SqlQueries.getModelColumn(),DialogHelper.encryptForRequest(favItemObj.getLanguage()));

    SQLiteDatabase db = this.getWritableDatabase();
    db.insert(SqlQueries.getEpcFavTableName(), null, values);
    db.close();
  }

  /**
   * Inserts one accessory order line. The note goes into the price column, the pack size into the
   * order id column and the warehouse unencoded into the accessory part id column. Callers must
   * therefore put the owning order's id in pack size, because updateItemField, deleteItem and the
   * loaders match on that column.
   */
  public void insertItem(CatalogItem catalogObj) {
    ContentValues values = new ContentValues();
    values.put(SqlQueries.getPartNoColumn(), DialogHelper.encryptForRequest(catalogObj.getPartNumber()));
    values.put(SqlQueries.getDescriptionColumn(), catalogObj.getDescription());
    values.put(SqlQueries.getQuantityColumn(), DialogHelper.encryptForRequest(String.valueOf(catalogObj.getQuantity())));
    values.put(SqlQueries.getPriceColumn(), DialogHelper.encryptForRequest(catalogObj.getNote()));
    values.put(SqlQueries.getOrderIdColumn(), DialogHelper.encryptForRequest(String.valueOf(catalogObj.getPackSize())));
    // Warehouse is the one unencoded value here, matching loadItemsByName and loadItemsById, which
    // read column 7 as is.
    values.put(SqlQueries.getAccPartIdColumn(), catalogObj.getWarehouse());

    SQLiteDatabase db = this.getWritableDatabase();
    db.insert(SqlQueries.getEpcAccOrderTableName(), null, values);
    db.close();
  }

  /**
   * Sets a new quantity on accessory order lines that match both part number and order id. If
   * nothing matches, update changes no rows and no error is raised.
   */
  public void updateItemField(String partNo, int quantity, int orderId) {
    ContentValues values = new ContentValues();
    values.put(SqlQueries.getQuantityColumn(), DialogHelper.encryptForRequest(String.valueOf(quantity)));

    SQLiteDatabase db = this.getWritableDatabase();

    // The where clause is built from column names with ? placeholders. The two arguments bind in
    // order: encoded part number, then encoded order id.
    db.update(SqlQueries.getEpcAccOrderTableName(), values, SqlQueries.getPartNoColumn()+" = ? AND " + SqlQueries.getOrderIdColumn()+" = ?",
            new String[]{DialogHelper.encryptForRequest(partNo), DialogHelper.encryptForRequest(String.valueOf(orderId))});

    db.close();
  }

  /**
   * Replaces capital price and description on matching accessory order lines. The amount is turned
   * into text by String.valueOf(double), so 3 is stored as "3.0" and 12.5 as "12.5" before
   * encoding.
   */
  public void updateItemValue(String partNo, String description, double amount, int orderId) {
    ContentValues values = new ContentValues();
    values.put(SqlQueries.getCapitalPriceColumn(),DialogHelper.encryptForRequest(String.valueOf(amount)));
    values.put(SqlQueries.getDescriptionColumn(), description);

    SQLiteDatabase db = this.getWritableDatabase();

    db.update(SqlQueries.getEpcAccOrderTableName(), values, SqlQueries.getPartNoColumn()+" = ? AND " + SqlQueries.getOrderIdColumn()+" = ?",
            new String[]{DialogHelper.encryptForRequest(partNo), DialogHelper.encryptForRequest(String.valueOf(orderId))});

    db.close();
  }

  /**
   * Creates an accessory order list row, with all five values passed through encryptForRequest. A
   * null visible throws inside the try, so it is printed and nothing is inserted.
   */
  public void insertRecord(String orderKeyName, String visible, int orderId, String orderKey, String createdDate) {
    SQLiteDatabase db= null;

    try {
      ContentValues values = new ContentValues();
      values.put(SqlQueries.getAccOrderIdColumn(), DialogHelper.encryptForRequest(String.valueOf(orderId)));
      values.put(SqlQueries.getAccOrderNameColumn(), DialogHelper.encryptForRequest(orderKeyName));
      // The value is trimmed before encoding, so " 1 " is stored as "1" and then matches the
      // encoded "1" that loadActiveItems and getCurrentId bind.
      values.put(SqlQueries.getAccVisibleColumn(), DialogHelper.encryptForRequest(visible.trim()));
      values.put(SqlQueries.getAccOrderKeyColumn(), DialogHelper.encryptForRequest(orderKey));
      values.put(SqlQueries.getAccCreatedDateColumn(), DialogHelper.encryptForRequest(createdDate));

      // The handle is opened only after the values are built, so the finally block checks for null
      // in case building them failed.
      db = this.getWritableDatabase();
      db.insert(SqlQueries.getEpcAccOrderNameTableName(), null, values);
      System.out.println("Added");
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if (db != null) {
        db.close();
      }
    }
  }

  /**
   * Updates plain order lines that match part name and order id. Note the crossed placement:
   * partNumber goes unencoded into description, partno is encoded into availability, description
   * goes unencoded into gid, and modelDesc is encoded into apart id.
   */
  public void updateNote(String selectedPartName, String partNumber, String partno, double price, String description, String modelDesc, int orderId) {
    ContentValues values = new ContentValues();
    values.put(SqlQueries.getDescriptionColumn(),partNumber);
    // String.valueOf(double) gives text such as "10.0" for 10, which is then encoded.
    values.put(SqlQueries.getPriceColumn(),DialogHelper.encryptForRequest(String.valueOf(price)));
    values.put(SqlQueries.getAvailabilityColumn(),DialogHelper.encryptForRequest(partno));
    values.put(SqlQueries.getGidColumn(),description);
    values.put(SqlQueries.getApartIdColumn(),DialogHelper.encryptForRequest(modelDesc));

    SQLiteDatabase db = this.getWritableDatabase();

    db.update(SqlQueries.getEpcOrderTableName(), values, SqlQueries.getPartNoColumn()+" = ? AND " + SqlQueries.getOrderIdColumn()+" = ?",
            new String[]{DialogHelper.encryptForRequest(selectedPartName), DialogHelper.encryptForRequest(String.valueOf(orderId))});

    db.update(SqlQueries.getEpcOrderTableName(), values, SqlQueries.getPartNoColumn()+" = ? AND " + SqlQueries.getOrderIdColumn()+" = ?",
            new String[]{DialogHelper.encryptForRequest(selectedPartName), DialogHelper.encryptForRequest(String.valueOf(orderId))});


    db.close();
  }

  /**
   * Rewrites a plain order line in full, including its part number, and finds the row by the old
   * part name selectedPartName. Any exception, such as a price that does not parse, is printed and
   * swallowed.
   */
  public void updateItemDetails(String selectedPartName, String partNumber, String partNo, String partFristColValue, double price, String description, String modelDesc, int quantity, int orderId) {
    // Create a new map of values, where column names are the keys
    ContentValues values = new ContentValues();
    try {
      values.put(SqlQueries.getPartNoColumn(), DialogHelper.encryptForRequest(partNumber));
      // The price is formatted by formatPrice, parsed back to a double and turned into text again.
      // If formatPrice returns "12.50", the stored text is "12.5".
      values.put(SqlQueries.getPriceColumn(), DialogHelper.encryptForRequest(String.valueOf(Double.parseDouble(DialogHelper.formatPrice(String.valueOf(price))))));
      values.put(SqlQueries.getAvailabilityColumn(), DialogHelper.encryptForRequest(partFristColValue));
      values.put(SqlQueries.getGidColumn(), description);
      // The value called partNo is stored unencoded in the description column, while partNumber
      // above becomes the row's part number.
      values.put(SqlQueries.getDescriptionColumn(), partNo);
      values.put(SqlQueries.getApartIdColumn(), DialogHelper.encryptForRequest(modelDesc));
      values.put(SqlQueries.getQuantityColumn(), DialogHelper.encryptForRequest(String.valueOf(quantity)));

      SQLiteDatabase db = this.getWritableDatabase();
      db.update(SqlQueries.getEpcOrderTableName(), values, SqlQueries.getPartNoColumn() + " = ? AND " + SqlQueries.getOrderIdColumn() + " = ?",
              new String[]{DialogHelper.encryptForRequest(selectedPartName), DialogHelper.encryptForRequest(String.valueOf(orderId))});
      db.close();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Adds an alternate-part row. orderId is stored unencoded in the description column, amount is
   * passed through formatPrice before encoding, and orderKey fills the part number column.
   */
  public void insertEntry(String parentPartNo, String orderId, String quantity, String amount, String orderKey) {
    ContentValues values = new ContentValues();
    values.put(SqlQueries.getParentPartNoColumn(), DialogHelper.encryptForRequest(parentPartNo));
    values.put(SqlQueries.getDescriptionText(), orderId);
    values.put(SqlQueries.getQuantityName(), DialogHelper.encryptForRequest(quantity));
    values.put(SqlQueries.getPriceText(), DialogHelper.encryptForRequest(DialogHelper.formatPrice(amount)));
    values.put(SqlQueries.getPartNoName(), DialogHelper.encryptForRequest(orderKey));

    SQLiteDatabase db = this.getWritableDatabase();
    db.insert(SqlQueries.getAlternetPartTableName(), null, values);
    db.close();
  }

  /**
   * Deletes one accessory order line matching part and order. Returns false when no row matches.
   * Only the first matching row is removed, so duplicate lines stay.
   */
  public boolean deleteItem(String key, int id) {
    boolean result = true;
    SQLiteDatabase db = this.getWritableDatabase();
    String selectQuery = SqlQueries.getSelectEpcAccOrdersByPartAndOrder();
    Cursor cursor = db.rawQuery(selectQuery, new String[]{DialogHelper.encryptForRequest(key), DialogHelper.encryptForRequest(String.valueOf(id))});
    CatalogItem catalogTableObj = new CatalogItem();

    if (cursor.moveToFirst()) {
      catalogTableObj.setLineNumber(Integer.parseInt(cursor.getString(0)));
      // The row id from column 0 is bound unencoded because that column holds plain integers. The
      // row is deleted by that id rather than by the encoded part and order values.
      db.delete(SqlQueries.getEpcAccOrderTableName(), SqlQueries.getFavIdColumn() + " = ?", new String[]{String.valueOf(catalogTableObj.getLineNumber())});
      cursor.close();
    } else {
      result = false;
      cursor.close();
    }
    db.close();
    return result;
  }

  /**
   * Removes one favourite part. partType is bound exactly as given, while partNo is passed through
   * encryptForRequest. Returns false if no row matches, and only the first match is deleted.
   */
  public boolean deleteTag(String partType, String partNo) {
    boolean retVal = true;
    SQLiteDatabase db = this.getWritableDatabase();
    String selectQuery = SqlQueries.getSelectEpcAccFavByIdAndType();
    Cursor cursor = db.rawQuery(selectQuery, new String[]{partType, DialogHelper.encryptForRequest(partNo)});
    PartInfo contactObj = new PartInfo();

    if (cursor.moveToFirst()) {
      contactObj.setCount(Integer.parseInt(cursor.getString(0)));
      db.delete(SqlQueries.getEpcAccFavTableName(), SqlQueries.getIdColumn() + " = ?", new String[]{String.valueOf(contactObj.getCount())});
      cursor.close();
    } else {
      retVal = false;
      cursor.close();
    }
    db.close();
    return retVal;
  }

  /**
   * Returns 1 when the query yields at least one row and 0 otherwise. String.valueOf of an int is
   * never null, so the inner test passes whenever a row exists.
   */
  public Integer hasTag(String partType, String partNo) {
    Integer check = 0;
    SQLiteDatabase db = this.getWritableDatabase();
    String selectQuery = SqlQueries.getSelectEpcAccFavForIdAndType();
    Cursor cursor = db.rawQuery(selectQuery, new String[]{partType, DialogHelper.encryptForRequest(partNo)});
    PartInfo contactObj = new PartInfo();

    if (cursor.moveToFirst()) {
      if (String.valueOf(contactObj.getCount()) != null) {
        check = 1;
      }
      cursor.close();
      db.close();
    } else {
      cursor.close();
      db.close();
    }
    return check;
  }

  /**
   * Loads the accessory order lines for an order id and one part number. The mapping is the same
   * as in loadItems, except that column 7 is read unencoded, because insertItem stores the
   * warehouse that way.
   */
  public ArrayList<CatalogItem> loadItemsByName(int id, String partNo) {
    ArrayList<CatalogItem> itemList = new ArrayList<CatalogItem>();
    SQLiteDatabase db = this.getWritableDatabase();
    String selectQuery = SqlQueries.getSelectEpcAccOrdersByOrderIdAndPart();
    Cursor cursor = db.rawQuery(selectQuery, new String[]{DialogHelper.encryptForRequest(String.valueOf(id)), DialogHelper.encryptForRequest(partNo)});
    CatalogItem catalogTableObj = new CatalogItem();

    // looping through all rows and adding to list
    if (cursor.moveToFirst()) {
      do {
        CatalogItem item = new CatalogItem();
        item.setLineNumber(Integer.parseInt(cursor.getString(0)));
        item.setPartNumber(DialogHelper.decryptForResponse(cursor.getString(1)));
        item.setDescription(cursor.getString(2));
        item.setQuantity(Integer.parseInt(DialogHelper.decryptForResponse(cursor.getString(3))));
        item.setNote(DialogHelper.decryptForResponse(cursor.getString(4)));
        item.setAvailability(DialogHelper.decryptForResponse(cursor.getString(5)));
        item.setPackSize(Integer.parseInt(DialogHelper.decryptForResponse(cursor.getString(6))));
        item.setWarehouse(cursor.getString(7));
        itemList.add(item);
      } while(cursor.moveToNext());
    }
    for(int i = itemList.size(); i>cursor.getCount(); i--) {
      itemList.remove(i);
    }
    cursor.close();
    db.close();
    return itemList;
  }

  /**
   * Runs the two delete statements SqlQueries gives for order lines and order names in that order;
   * which rows they remove is set by that SQL.
   */
  public void createIndexes() {
    SQLiteDatabase db = this.getWritableDatabase();
    String selectQuery = SqlQueries.getDeleteEpcOrders();
    db.execSQL(selectQuery);
    String selectQuery1 = SqlQueries.getDeleteEpcOrderNames();
    db.execSQL(selectQuery1);
    db.close();
  }

  /**
   * The plain order-name table stores the visible flag and id unencoded, as insertRecordExtended
   * writes them, so "1" and the id are bound as is. Compare setStatus, which encodes both for the
   * accessory table.
   */
  public void clearFlag(int id) {
    String id_h = String.valueOf(id);
    SQLiteDatabase db = this.getWritableDatabase();

    try {
      String selectQuery = SqlQueries.getUpdateEpcOrderNameVisibleById();
      db.execSQL(selectQuery,new String[]{"1", id_h});
    }catch(Exception ex){
      ex.printStackTrace();
    }finally {
      db.close();
    }
  }

  /**
   * Inserts a plain order line. The layout is like insertItem, but availability is added and the
   * warehouse is encoded into the part id column. Pack size again fills the order id column.
   */
  public void insertDetailedItem(CatalogItem catalogObj) {
    ContentValues values = new ContentValues();
    values.put(SqlQueries.getPartNoColumn(), DialogHelper.encryptForRequest(catalogObj.getPartNumber()));
    values.put(SqlQueries.getDescriptionColumn(), catalogObj.getDescription());
    values.put(SqlQueries.getQuantityColumn(), DialogHelper.encryptForRequest(String.valueOf(catalogObj.getQuantity())));
    values.put(SqlQueries.getPriceColumn(), DialogHelper.encryptForRequest(catalogObj.getNote()));
    values.put(SqlQueries.getAvailabilityColumn(), DialogHelper.encryptForRequest(catalogObj.getAvailability()));
    values.put(SqlQueries.getOrderIdColumn(), DialogHelper.encryptForRequest(String.valueOf(catalogObj.getPackSize())));
    values.put(SqlQueries.getPartIdColumn(), DialogHelper.encryptForRequest(catalogObj.getWarehouse()));

    SQLiteDatabase db = this.getWritableDatabase();
    db.insert(SqlQueries.getEpcOrderTableName(), null, values);
    db.close();
  }

  /**
   * Removes alternate-part rows whose part number is the given name plus the fixed suffix.
   * Failures are printed, and in that case the handle may stay open.
   */
  public void deleteByName(String selectedPartName) {
    try {
      String partNo = selectedPartName + "Intellinet";
      SQLiteDatabase db = this.getWritableDatabase();
      db.execSQL(SqlQueries.getDeleteAlternetPartByNo(),new String[] {DialogHelper.encryptForRequest(partNo)});
      db.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Sets the quantity on two sets of plain order lines for the same order: those stored under the
   * bare part name and those under the name with the fixed suffix.
   */
  public void updateItemAll(String selectedPartName, int amount, int orderId) {
    ContentValues values = new ContentValues();
    values.put(SqlQueries.getQuantityColumn(),DialogHelper.encryptForRequest(String.valueOf(amount)));

    SQLiteDatabase db = this.getWritableDatabase();
    db.update(SqlQueries.getEpcOrderTableName(), values, SqlQueries.getPartNoColumn()+" = ? AND " + SqlQueries.getOrderIdColumn()+" = ?",
            new String[]{DialogHelper.encryptForRequest(selectedPartName), DialogHelper.encryptForRequest(String.valueOf(orderId))});

    db.update(SqlQueries.getEpcOrderTableName(), values, SqlQueries.getPartNoColumn()+" = ? AND " + SqlQueries.getOrderIdColumn()+" = ?",
            new String[]{DialogHelper.encryptForRequest(selectedPartName+"Intellinet"), DialogHelper.encryptForRequest(String.valueOf(orderId))});

    db.close();
  }

  /**
   * Creates a plain order-name row. Only the name and key are passed through encryptForRequest;
   * the order id goes in as an integer and the trimmed visible flag and created date as plain
   * text. clearFlag, updateName, loadFlaggedItems and getLastId depend on that.
   */
  public void insertRecordExtended(String orderKeyName, String visible, int orderId, String orderKey, String createdDate) {
    SQLiteDatabase db=null;
    try {
      ContentValues values = new ContentValues();
      values.put(SqlQueries.getOrderId(), orderId);
      values.put(SqlQueries.getOrderName(), DialogHelper.encryptForRequest(orderKeyName));
      values.put(SqlQueries.getOrderVisible(), visible.trim());
      values.put(SqlQueries.getOrderKeyColumn(), DialogHelper.encryptForRequest(orderKey));
      values.put(SqlQueries.getCreatedDateColumn(), createdDate);

      db = this.getWritableDatabase();
      db.insert(SqlQueries.getEpcOrderNameTableName(), null, values);
      System.out.println("Added");
    }catch(Exception ex){
      ex.printStackTrace();
    }finally {
      if (db != null) {
        db.close();
      }
    }
  }

  /**
   * Deletes alternate-part rows for partNum plus the suffix first, using deleteByName with its own
   * handle, and then the first matching plain order line by row id. Returns false when no order
   * line matched, even if alternate rows were removed.
   */
  public boolean deleteItemByKey(String partNum, int id) {
    boolean result = true;

    deleteByName(partNum);

    SQLiteDatabase db = this.getWritableDatabase();
    String selectQuery = SqlQueries.getSelectEpcOrdersByPartAndOrder();
    Cursor cursor = db.rawQuery(selectQuery, new String[]{DialogHelper.encryptForRequest(partNum), DialogHelper.encryptForRequest(String.valueOf(id))});
    CatalogItem catalogTableObj = new CatalogItem();

    if (cursor.moveToFirst()) {
      catalogTableObj.setLineNumber(Integer.parseInt(cursor.getString(0)));
      db.delete(SqlQueries.getEpcOrderTableName(), SqlQueries.getRowIdColumn() + " = ?", new String[]{String.valueOf(catalogTableObj.getLineNumber())});
      cursor.close();
    } else {
      result = false;
      cursor.close();
    }
    db.close();
    return result;
  }

  /**
   * Returns the quantity of the first plain order line for a parent part number, or "" when none
   * match. A decoded "007" is parsed to 7 and returned as "7".
   */
  public String getItemValue(String parentNo) {
    String value = "";
    SQLiteDatabase db = this.getWritableDatabase();
    String selectQuery = SqlQueries.getSelectEpcOrdersByPartNo();
    Cursor cursor = db.rawQuery(selectQuery, new String[]{DialogHelper.encryptForRequest(parentNo)});
    CatalogItem catalogTableObj = new CatalogItem();

    if (cursor.moveToFirst()) {
      catalogTableObj.setQuantity(Integer.parseInt(DialogHelper.decryptForResponse(cursor.getString(3))));
      value = Integer.valueOf(catalogTableObj.getQuantity()).toString();
    }

    cursor.close();
    db.close();
    return value;
  }

  /**
   * Loads every accessory order line of one order. Availability in column 5 is not read, and
   * column 7 is taken unencoded as the warehouse.
   */
  public ArrayList<CatalogItem> loadItemsById(int id) {
    ArrayList<CatalogItem> itemList = new ArrayList<CatalogItem>();
    SQLiteDatabase db = this.getWritableDatabase();
    String selectQuery = SqlQueries.getSelectEpcAccOrdersByOrderId();
    Cursor cursor = db.rawQuery(selectQuery, new String[]{DialogHelper.encryptForRequest(String.valueOf(id))});
    CatalogItem catalogTableObj = new CatalogItem();

    // looping through all rows and adding to list
    if (cursor.moveToFirst()) {
      do {
        CatalogItem item = new CatalogItem();
        item.setLineNumber(Integer.parseInt(cursor.getString(0)));
        item.setPartNumber(DialogHelper.decryptForResponse(cursor.getString(1)));
        item.setDescription(cursor.getString(2));
        item.setQuantity(Integer.parseInt(DialogHelper.decryptForResponse(cursor.getString(3))));
        item.setNote(DialogHelper.decryptForResponse(cursor.getString(4)));
        item.setPackSize(Integer.parseInt(DialogHelper.decryptForResponse(cursor.getString(6))));
        item.setWarehouse(cursor.getString(7));
        itemList.add(item);
      } while(cursor.moveToNext());
    }
    for(int i = itemList.size(); i>cursor.getCount(); i--) {
      itemList.remove(i);
    }
    cursor.close();
    db.close();
    return itemList;
  }

  /**
   * Runs the SqlQueries delete statement for favourite assemblies.
   */
  public void clearTable() {

    SQLiteDatabase db = this.getWritableDatabase();
    String selectQuery = SqlQueries.getDeleteEpcFavs();
    db.execSQL(selectQuery);
    db.close();
  }

  /**
   * The statement's placeholders take the encoded key first and the encoded status second. The
   * status is turned into text before encoding, so 1 becomes "1".
   */
  public void updateStatus(String key, int status) {
    String id = String.valueOf(status);
    SQLiteDatabase db = this.getWritableDatabase();
    String selectQuery = SqlQueries.getUpdateEpcAccOrderName();
    db.execSQL(selectQuery,new String[]{DialogHelper.encryptForRequest(key), DialogHelper.encryptForRequest(id)});
    db.close();
  }

  /**
   * Runs the SqlQueries delete statement for the accessory favourites table.
   */
  public void dropAll() {
    SQLiteDatabase db = this.getWritableDatabase();
    String selectQuery = SqlQueries.getDeleteEpcAccFavs();
    db.execSQL(selectQuery);
    db.close();
  }

  /**
   * Deletes the accessory order lines of one order, matched on the encoded id. Errors are printed
   * and swallowed.
   */
  public void deleteSpecial(int id) {
    try {
      SQLiteDatabase db = this.getWritableDatabase();
      db.execSQL(SqlQueries.getDeleteEpcAccOrdersByOrderId(),new String[] {DialogHelper.encryptForRequest(String.valueOf(id))});
      db.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * For the plain order-name table the key is encoded but the status is bound as plain text,
   * matching how insertRecordExtended stores order ids.
   */
  public void updateName(String key, int status) {

    String id = String.valueOf(status);
    SQLiteDatabase db = this.getWritableDatabase();

    String selectQuery = SqlQueries.getUpdateEpcOrderName();
    db.execSQL(selectQuery,new String[]{DialogHelper.encryptForRequest(key), id});

    db.close();
  }

  /**
   * Finds a favourite assembly by its encoded assembly id and deletes the first match by row id.
   * Returns false when nothing matched.
   */
  public boolean deleteNote(String id) {
    boolean result = true;
    SQLiteDatabase db = this.getWritableDatabase();
    String selectQuery = SqlQueries.getSelectEpcFavByAssId();
    Cursor cursor = db.rawQuery(selectQuery, new String[]{DialogHelper.encryptForRequest(id)});
    FavouriteItem favItemObj = new FavouriteItem();

    if (cursor.moveToFirst()) {
      favItemObj.setId(Integer.parseInt(cursor.getString(0)));
      db.delete(SqlQueries.getEpcFavTableName(), SqlQueries.getRowIdColumn() + " = ?", new String[]{String.valueOf(favItemObj.getId())});
      cursor.close();
    } else {
      result = false;
      cursor.close();
    }
    db.close();
    return result;
  }

  /**
   * Same contract as hasTag: 1 if the encoded id finds any favourite assembly row, otherwise 0.
   */
  public Integer hasNote(String id) {
    Integer check = 0;
    SQLiteDatabase db = this.getWritableDatabase();
    String selectQuery = SqlQueries.getSelectEpcFavForAssId();
    Cursor cursor = db.rawQuery(selectQuery, new String[]{DialogHelper.encryptForRequest(id)});
    FavouriteItem favItemObj = new FavouriteItem();

    if (cursor.moveToFirst()) {
      if(String.valueOf(favItemObj.getId()) != null) {
        check = 1;
      }
      cursor.close();
      db.close();
    } else {
      cursor.close();
      db.close();
    }
    return check;
  }

  /**
   * The column positions (1 brand, 2 model, 3 year, 4 part number, 5 name, 6 price) are those
   * insertTag writes, and depend on the column order of the distinct query.
   */
  public List<PartInfo> loadTags() {
    List<PartInfo> itemList = new ArrayList<PartInfo>();
    SQLiteDatabase db = this.getWritableDatabase();

    String selectQuery = SqlQueries.getSelectDistinctEpcAccFavs();
    Cursor cursor = db.rawQuery(selectQuery, null);
    PartInfo tagObj = new PartInfo();

    // looping through all rows and adding to list
    if (cursor.moveToFirst()) {
      do {
        PartInfo catalogObj = new PartInfo();
        // Column 0 is the unencoded id that insertTag filled from getCount, so the count
        // round-trips and deleteTag can use it.
        catalogObj.setCount(Integer.parseInt(cursor.getString(0)));
        catalogObj.setYear(DialogHelper.decryptForResponse(cursor.getString(3)));
        catalogObj.setPartNo(DialogHelper.decryptForResponse(cursor.getString(4)));
        catalogObj.setPrice(DialogHelper.decryptForResponse(cursor.getString(6)));
        catalogObj.setName(DialogHelper.decryptForResponse(cursor.getString(5)));
        catalogObj.setBrand(DialogHelper.decryptForResponse(cursor.getString(1)));
        catalogObj.setModel(DialogHelper.decryptForResponse(cursor.getString(2)));
        itemList.add(catalogObj);
      } while(cursor.moveToNext());
    }
    for(int i = itemList.size(); i>cursor.getCount(); i--) {
      itemList.remove(i);
    }
    cursor.close();
    db.close();
    return itemList;
  }

  /**
   * Deletes the plain order lines of one order. The id is passed through encryptForRequest because
   * insertDetailedItem encodes the order id column.
   */
  public void deleteById(int id) {
    try {
      SQLiteDatabase db = this.getWritableDatabase();
      db.execSQL(SqlQueries.getDeleteEpcOrdersByOrderId(),new String[] {DialogHelper.encryptForRequest(String.valueOf(id))});
      db.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Loads the plain order lines of one order, with two more columns than loadItems. Column 8 is
   * read plain as the discount, and column 9 is decoded as the part type.
   */
  public ArrayList<CatalogItem> loadItemsExtended(int id) {
    ArrayList<CatalogItem> itemList = new ArrayList<CatalogItem>();

    SQLiteDatabase db = this.getWritableDatabase();
    String selectQuery = SqlQueries.getSelectEpcOrdersByOrderIdDesc();
    Cursor cursor = db.rawQuery(selectQuery, new String[]{DialogHelper.encryptForRequest(String.valueOf(id))});
    CatalogItem catalogTableObj = new CatalogItem();

    // looping through all rows and adding to list
    if (cursor.moveToFirst()) {
      do {
        CatalogItem item = new CatalogItem();
        item.setLineNumber(Integer.parseInt(cursor.getString(0)));
        item.setPartNumber(DialogHelper.decryptForResponse(cursor.getString(1)));
        item.setDescription(cursor.getString(2));
        item.setQuantity(Integer.parseInt(DialogHelper.decryptForResponse(cursor.getString(3))));
        item.setNote(DialogHelper.decryptForResponse(cursor.getString(4)));
        item.setAvailability(DialogHelper.decryptForResponse(cursor.getString(5)));
        item.setPackSize(Integer.parseInt(DialogHelper.decryptForResponse(cursor.getString(6))));
        // Column 7 here is the part id column that insertDetailedItem fills with the encoded
        // warehouse, so it is decoded, unlike the accessory loaders.
        item.setWarehouse(DialogHelper.decryptForResponse(cursor.getString(7)));
        item.setDiscount(cursor.getString(8));
        item.setPartType(DialogHelper.decryptForResponse(cursor.getString(9)));
        itemList.add(item);
      } while(cursor.moveToNext());

    }
    for(int i = itemList.size(); i>cursor.getCount(); i--) {
      itemList.remove(i);
    }
    cursor.close();

    db.close();
    return itemList;
  }

  /**
   * Loads all favourite assemblies from the distinct select. Columns 0 to 6 map to id, part name,
   * category id, plain description, key path, figure number and model id.
   */
  public List<FavouriteItem> loadNotes() {
    List<FavouriteItem> itemList = new ArrayList<FavouriteItem>();
    SQLiteDatabase db = this.getWritableDatabase();

    String selectQuery = SqlQueries.getSelectDistinctEpcFavs();
    Cursor cursor = db.rawQuery(selectQuery, null);
    FavouriteItem favObj = new FavouriteItem();

    // looping through all rows and adding to list
    if (cursor.moveToFirst()) {
      do {
        FavouriteItem fav = new FavouriteItem();
        fav.setId(Integer.parseInt(cursor.getString(0)));
        fav.setPartName(DialogHelper.decryptForResponse(cursor.getString(1)));
        fav.setCategoryId(DialogHelper.decryptForResponse(cursor.getString(2)));
        fav.setDescription(cursor.getString(3));
        fav.setKeyPath(DialogHelper.decryptForResponse(cursor.getString(4)));
        fav.setFigNo(DialogHelper.decryptForResponse(cursor.getString(5)));
        fav.setModelId(DialogHelper.decryptForResponse(cursor.getString(6)));
        itemList.add(fav);
      } while(cursor.moveToNext());
    }
    for(int i = itemList.size(); i>cursor.getCount(); i--) {
      itemList.remove(i);
    }
    cursor.close();
    db.close();
    return itemList;
  }

  /**
   * Loads every accessory order list row. All four fields are decoded because insertRecord encodes
   * each value, and column 3 must decode to an integer or parseInt throws.
   */
  public ArrayList<CatalogItem> loadAllItems() {
    ArrayList<CatalogItem> itemList = new ArrayList<CatalogItem>();
    SQLiteDatabase db = this.getWritableDatabase();
    String selectQuery = SqlQueries.getSelectAllEpcAccOrderNames();
    Cursor cursor = db.rawQuery(selectQuery, null);
    CatalogItem catalogTableObj = new CatalogItem();

    // looping through all rows and adding to list
    if (cursor.moveToFirst()) {
      do {
        CatalogItem item = new CatalogItem();
        item.setCategory(DialogHelper.decryptForResponse(cursor.getString(1)));
        item.setBrand(DialogHelper.decryptForResponse(cursor.getString(2)));
        item.setAmount(Integer.parseInt(DialogHelper.decryptForResponse(cursor.getString(3))));
        item.setModel(DialogHelper.decryptForResponse(cursor.getString(4)));
        itemList.add(item);
      } while(cursor.moveToNext());
    }

    for(int i = itemList.size(); i>cursor.getCount(); i--) {
      itemList.remove(i);
    }
    cursor.close();
    db.close();

    return itemList;
  }

  /**
   * Deletes an accessory order's lines and its list row. When orderId is greater than 0, a third
   * statement for hidden list rows runs as well. With orderId 0, only the first two statements
   * run, each bound to the encoded "0".
   */
  public void resetItems(int orderId) {
    SQLiteDatabase db = this.getWritableDatabase();

    if(orderId > 0) {
      db.execSQL(SqlQueries.getDeleteEpcAccOrdersForOrder(), new String[]{DialogHelper.encryptForRequest(String.valueOf(orderId))});
      db.execSQL(SqlQueries.getDeleteEpcAccOrderNameById(), new String[]{DialogHelper.encryptForRequest(String.valueOf(orderId))});
      db.execSQL(SqlQueries.getDeleteEpcAccOrderNamesHidden(), new String[]{DialogHelper.encryptForRequest(String.valueOf(orderId))});
    }
    else {
      db.execSQL(SqlQueries.getDeleteEpcAccOrdersForOrder(), new String[]{DialogHelper.encryptForRequest(String.valueOf(orderId))});
      db.execSQL(SqlQueries.getDeleteEpcAccOrderNameById(), new String[]{DialogHelper.encryptForRequest(String.valueOf(orderId))});
    }
    db.close();
  }

  /**
   * Like loadAllItems, but limited to accessory lists whose visible flag equals the encoded "1",
   * as setStatus and insertRecord write it.
   */
  public ArrayList<CatalogItem> loadActiveItems() {
    ArrayList<CatalogItem> itemList = new ArrayList<CatalogItem>();
    SQLiteDatabase db = this.getWritableDatabase();
    String selectQuery = SqlQueries.getSelectEpcAccOrderNamesByVisible();
    Cursor cursor = db.rawQuery(selectQuery, new String[] {DialogHelper.encryptForRequest("1")});
    CatalogItem catalogTableObj = new CatalogItem();

    // looping through all rows and adding to list
    if (cursor.moveToFirst()) {
      do {
        CatalogItem item = new CatalogItem();
        item.setCategory(DialogHelper.decryptForResponse(cursor.getString(1)));
        item.setBrand(DialogHelper.decryptForResponse(cursor.getString(2)));
        item.setAmount(Integer.parseInt(DialogHelper.decryptForResponse(cursor.getString(3))));
        item.setModel(DialogHelper.decryptForResponse(cursor.getString(4)));
        itemList.add(item);
      } while(cursor.moveToNext());
    }

    for(int i = itemList.size(); i>cursor.getCount(); i--) {
      itemList.remove(i);
    }
    cursor.close();
    db.close();

    return itemList;
  }

  /**
   * The same reset for the plain tables. Lines are matched on the encoded id, while the order-name
   * statements get the plain id, because insertRecordExtended stores it unencoded.
   */
  public void resetItemsById(int orderId) {
    SQLiteDatabase db = this.getWritableDatabase();

    if(orderId > 0) {
      db.execSQL(SqlQueries.getDeleteEpcOrdersForOrder(), new String[]{DialogHelper.encryptForRequest(String.valueOf(orderId))});
      db.execSQL(SqlQueries.getDeleteEpcOrderNameById(), new String[]{String.valueOf(orderId)});
      db.execSQL(SqlQueries.getDeleteEpcOrderNamesHidden(), new String[]{String.valueOf(orderId)});
    }
    else {
      db.execSQL(SqlQueries.getDeleteEpcOrdersForOrder(), new String[]{DialogHelper.encryptForRequest(String.valueOf(orderId))});
      db.execSQL(SqlQueries.getDeleteEpcOrderNameById(), new String[]{String.valueOf(orderId)});
    }
    db.close();
  }

  /**
   * Loads all plain order-name rows. Only columns 1 and 2 are decoded; column 3 is parsed as a
   * plain integer and column 4 is read as stored.
   */
  public ArrayList<CatalogItem> loadRecentItems() {
    ArrayList<CatalogItem> itemList = new ArrayList<CatalogItem>();
    SQLiteDatabase db = this.getWritableDatabase();
    String selectQuery = SqlQueries.getSelectAllEpcOrderNames();
    Cursor cursor = db.rawQuery(selectQuery, null);
    CatalogItem catalogTableObj = new CatalogItem();

    // looping through all rows and adding to list
    if (cursor.moveToFirst()) {
      do {
        CatalogItem item = new CatalogItem();
        item.setCategory(DialogHelper.decryptForResponse(cursor.getString(1)));
        item.setBrand(DialogHelper.decryptForResponse(cursor.getString(2)));
        item.setAmount(Integer.parseInt(cursor.getString(3)));
        item.setModel(cursor.getString(4));
        itemList.add(item);
      } while(cursor.moveToNext());
    }

    for(int i = itemList.size(); i>cursor.getCount(); i--) {
      itemList.remove(i);
    }
    cursor.close();
    db.close();

    return itemList;
  }

  /**
   * Same mapping as loadRecentItems, limited to rows whose plain visible flag is "1".
   */
  public ArrayList<CatalogItem> loadFlaggedItems() {
    ArrayList<CatalogItem> itemList = new ArrayList<CatalogItem>();
    SQLiteDatabase db = this.getWritableDatabase();
    String selectQuery = SqlQueries.getSelectEpcOrderNamesByVisible();
    Cursor cursor = db.rawQuery(selectQuery, new String[] {"1"});
    CatalogItem catalogTableObj = new CatalogItem();

    // looping through all rows and adding to list
    if (cursor.moveToFirst()) {
      do {
        CatalogItem item = new CatalogItem();
        item.setCategory(DialogHelper.decryptForResponse(cursor.getString(1)));
        item.setBrand(DialogHelper.decryptForResponse(cursor.getString(2)));
        item.setAmount(Integer.parseInt(cursor.getString(3)));
        item.setModel(cursor.getString(4));
        itemList.add(item);
      } while(cursor.moveToNext());
    }

    for(int i = itemList.size(); i>cursor.getCount(); i--) {
      itemList.remove(i);
    }
    cursor.close();
    db.close();

    return itemList;
  }

  /**
   * Binds the encoded "0" to the accessory order-name visibility update. Errors are printed and
   * the handle closes in finally.
   */
  public void deactivateAll() {
    SQLiteDatabase db = this.getWritableDatabase();
    try {
      String selectQuery = SqlQueries.getUpdateEpcAccOrderNamesVisible();
      db.execSQL(selectQuery, new String[]{DialogHelper.encryptForRequest("0")});
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      db.close();
    }
  }

  /**
   * Binds a plain "0" to the plain order-name visibility update, since that table stores the flag
   * unencoded.
   */
  public void activateAll() {
    SQLiteDatabase db = this.getWritableDatabase();
    try {
      String selectQuery = SqlQueries.getUpdateEpcOrderNamesVisible();
      db.execSQL(selectQuery, new String[]{"0"});
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      db.close();
    }
  }

  /**
   * Reads every visible accessory order id and keeps the last one, so the result is the id of the
   * final row in the query's order. For rows 3 then 5 it returns 5, and with no rows it returns 0.
   */
  public int getCurrentId() {
    int qty = 0;
    SQLiteDatabase db = this.getWritableDatabase();
    String selectQuery = SqlQueries.getSelectEpcAccOrderIdsByVisible();
    Cursor cursor = db.rawQuery(selectQuery, new String[] {DialogHelper.encryptForRequest("1")});

    if (cursor.moveToFirst()) {
      do {
        qty =  Integer.parseInt(DialogHelper.decryptForResponse(cursor.getString(0)));
      } while(cursor.moveToNext());
      cursor.close();
    } else {
      System.out.println();
      cursor.close();
    }
    db.close();
    return  qty;
  }

  /**
   * The same as getCurrentId for the plain order-name table, where ids are stored unencoded and
   * the flag is bound as a plain "1".
   */
  public int getLastId() {
    int qty = 0;
    SQLiteDatabase db = this.getWritableDatabase();
    String selectQuery = SqlQueries.getSelectEpcOrderIdsByVisible();
    Cursor cursor = db.rawQuery(selectQuery, new String[] {"1"});

    if (cursor.moveToFirst()) {
      do {
        qty =  Integer.parseInt(cursor.getString(0));
      } while(cursor.moveToNext());
      cursor.close();
    } else {
      System.out.println();
      cursor.close();
    }
    db.close();
    return  qty;
  }

  /**
   * Runs nine SqlQueries statements in sequence to clear order lines, order names, alternate
   * parts, accessory tables and both favourite tables. The first statement that fails stops the
   * rest, and the error is printed.
   */
  public void recreateTables()
  {
    SQLiteDatabase db = this.getWritableDatabase();

    try {
      String selectQueryOrder = SqlQueries.getDeleteAllEpcOrders();
      db.execSQL(selectQueryOrder);
      String selectQueryOrderName = SqlQueries.getDeleteAllEpcOrderNames();
      db.execSQL(selectQueryOrderName);
      String selectQueryEpcOrderName = SqlQueries.getClearEpcOrderNames();
      db.execSQL(selectQueryEpcOrderName);
      String selectQueryAlternated = SqlQueries.getDeleteAlternetParts();
      db.execSQL(selectQueryAlternated);
      String selectQueryEpcAccOrder = SqlQueries.getDeleteAllEpcAccOrders();
      db.execSQL(selectQueryEpcAccOrder);
      String selectQueryEpcAccOrderName = SqlQueries.getDeleteAllEpcAccOrderNames();
      db.execSQL(selectQueryEpcAccOrderName);
      String selectQueryEpcAccOrderNameClear = SqlQueries.getClearEpcAccOrderNames();
      db.execSQL(selectQueryEpcAccOrderNameClear);
      String selectQueryEpcFav = SqlQueries.getDeleteAllEpcFavs();
      db.execSQL(selectQueryEpcFav);
      String selectQueryEpcAccFav = SqlQueries.getDeleteAllEpcAccFavs();
      db.execSQL(selectQueryEpcAccFav);
      db.close();
      }
    catch(Exception ex)
      {
      ex.printStackTrace();
      }
    finally {
      db.close();
    }
  }

  /**
   * The rows of the active accessory order list (the list getCurrentId returns), newest first.
   * toAccessoryItems closes the cursor and the database.
   */
  public Cursor queryAccessoryOrders() {
    // getCurrentId opens and closes its own handle before this method opens the one the returned
    // cursor uses.
    int id = getCurrentId();
    SQLiteDatabase db = this.getWritableDatabase();
    // The cursor stays bound to an open database, so it must be handed to toAccessoryItems, or
    // closed along with the helper.
    return db.rawQuery(SqlQueries.getSelectEpcAccOrdersByOrderId(), new String[]{DialogHelper.encryptForRequest(String.valueOf(id))});
  }

  /**
   * Reads queryAccessoryOrders rows into cart lines. The accessory table keeps the part id in
   * ACCpartid (column 7, stored plain), which goes to part type as well.
   */
  public List<CatalogItem> toAccessoryItems(Cursor cursor) {
    List<CatalogItem> items = new ArrayList<CatalogItem>();
    // A fresh cursor sits before the first row, so moveToNext visits every row, and an empty
    // result gives an empty list.
    while (cursor.moveToNext()) {
      CatalogItem item = new CatalogItem();
      item.setLineNumber(Integer.parseInt(cursor.getString(0)));
      item.setPartNumber(DialogHelper.decryptForResponse(cursor.getString(1)));
      item.setDescription(cursor.getString(2));
      item.setQuantity(Integer.parseInt(DialogHelper.decryptForResponse(cursor.getString(3))));
      item.setNote(DialogHelper.decryptForResponse(cursor.getString(4)));
      item.setPackSize(Integer.parseInt(DialogHelper.decryptForResponse(cursor.getString(6))));
      item.setWarehouse(cursor.getString(7));
      item.setPartType(cursor.getString(7));
      items.add(item);
    }
    cursor.close();
    // Closes the helper's database that queryAccessoryOrders left open. A later
    // getWritableDatabase call reopens it.
    close();
    return items;
  }
}
