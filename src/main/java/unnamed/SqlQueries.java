/*
 * Holds the SQL text and the table and column names for a local SQLite store of order lines
 * (EpcOrder, EpcAccOrder), order-name rows (EpcOrderName, EpcAccOrderName), favourites (EpcFav,
 * EpcAccFav) and alternetpart rows, along with a database file name and version number. Most
 * tables come in pairs: a plain form and an Acc form whose key and column names differ, so a
 * statement written for one table cannot be reused on its partner. Statements use ? placeholders,
 * which callers bind in the order they appear. The statement fields are public, static and not
 * final, and each statement getter returns its field's current value.
 */
package unnamed;

public class SqlQueries {

    /**
     * In EpcAccFav the key is id, not _id, and the price column is spelled Price with a capital P.
     * An INTEGER PRIMARY KEY column is an alias for SQLite's rowid, so SQLite fills it in when an
     * insert leaves it out.
     */
    public static String createEpcAccFavTable = "CREATE TABLE EpcAccFav(id INTEGER PRIMARY KEY," + "CategoryTypeId TEXT," + "VehicleId TEXT," + "acctypeid TEXT," + "partno TEXT," + "partName TEXT," + "Price TEXT)";

    /**
     * EpcFav keys on _id and has no price column; its lookups filter on assid, which is not
     * unique, so one assid can match several favourites.
     */
    public static String createEpcFavTable = "CREATE TABLE EpcFav(_id INTEGER PRIMARY KEY," + "favassname TEXT," + "assid TEXT," + "assdate TEXT," + "keypath TEXT," + "figno TEXT," + "modelid TEXT," + "model TEXT)";

    /**
     * oID is the column that the by-id update and delete statements match, ovisible holds the
     * value the visibility filters compare with a bound argument, and oname is the column
     * updateEpcOrderName rewrites.
     */
    public static String createEpcOrderNameTable = "CREATE TABLE EpcOrderName (oID INTEGER PRIAMARY KEY, "
            + "oname TEXT,"
            + "oKey TEXT,"
            + "ovisible TEXT,"
            + "createddate TEXT)";

    /**
     * Acc counterpart of EpcOrderName with every column renamed (AccoID, Acconame, AccoKey,
     * Accovisible, acccreateddate); the getAcc column getters return these names.
     */
    public static String createEpcAccOrderNameTable = "CREATE TABLE EpcAccOrderName (AccoID INTEGER PRIAMARY KEY, "
            + "Acconame TEXT,"
            + "AccoKey TEXT,"
            + "Accovisible TEXT, "
            + "acccreateddate TEXT )";

    /**
     * EpcOrder keys on _id; quantity is INTEGER while price and availability are TEXT. orderid
     * groups lines so the by-order statements can select or delete one order-name row's lines
     * together. gID and ApartID occur only in this table.
     */
    public static String createEpcOrderTable = "CREATE TABLE EpcOrder("
            + "_id INTEGER PRIMARY KEY,"
            + "partno TEXT,"
            + "description TEXT,"
            + "quantity INTEGER,"
            + "price TEXT,"
            + "availability TEXT,"
            + "orderid TEXT,"
            + "partid TEXT,"
            + "gID TEXT," + "ApartID TEXT )";

    /**
     * EpcAccOrder keys on id rather than _id, uses ACCpartid where EpcOrder has partid, and has no
     * gID or ApartID column.
     */
    public static String createEpcAccOrderTable = "CREATE TABLE EpcAccOrder("
            + "id INTEGER PRIMARY KEY,"
            + "partno TEXT,"
            + "description TEXT,"
            + "quantity INTEGER,"
            + "price TEXT,"
            + "availability TEXT,"
            + "orderid TEXT,"
            + "ACCpartid TEXT )";

    /**
     * alternetpart stores quantity as TEXT, unlike the INTEGER quantity of the order tables, and
     * has a parentpartno column besides partno.
     */
    public static String createAlternetPartTable = "CREATE TABLE alternetpart(_id INTEGER PRIMARY KEY,"
            + "parentpartno TEXT,"
            + "description TEXT,"
            + "quantity TEXT,"
            + "partno TEXT,"
            + "partName TEXT,"
            + "price TEXT" + "partnoTEXT)";

    /**
     * Takes exactly two arguments and returns rows whose partno equals either one; to look up a
     * single part number, bind it in both places.
     */
    public static String selectAlternetPartsByNo = "Select * from " + getAlternetPartTableName() + " where partno in(?,?)";
    /**
     * Concatenated when the class loads, giving " delete from alternetpart where partno = ?"; the
     * helper methods it calls return literals, so they are ready during static initialisation.
     */
    public static String deleteAlternetPartByNo = " delete from " + getAlternetPartTableName() + " where " + getPartNoName() + " = ?";

    // ---- drop Table ---
    public static String dropEpcOrderTable = "DROP TABLE IF EXISTS EpcOrder";
    /**
     * IF EXISTS lets each drop succeed even when the table is absent, so a drop-then-create
     * sequence also works on a new store.
     */
    public static String dropEpcAccOrderTable = "DROP TABLE IF EXISTS EpcAccOrder";
    public static String dropEpcFavTable = "DROP TABLE IF EXISTS EpcFav";
    public static String dropEpcAccFavTable = "DROP TABLE IF EXISTS EpcAccFav";
    public static String dropEpcOrderNameTable = "DROP TABLE IF EXISTS EpcOrderName";
    public static String dropEpcAccOrderNameTable = "DROP TABLE IF EXISTS EpcAccOrderName";
    public static String dropAlternetPartTable = "DROP TABLE IF EXISTS alternetpart";

    /**
     * Fills only partno, description and quantity, bound in that order; SQLite assigns the id key,
     * and every other column, orderid included, stays NULL.
     */
    public static String insertEpcAccOrder = "insert into EpcAccOrder (partno,description,quantity)values(?, ?,?)";

    /**
     * Same three columns for EpcOrder; _id is assigned, and while orderid is NULL the by-order
     * statements cannot match the new line, because NULL = ? is never true.
     */
    public static String insertEpcOrder = "insert into EpcOrder (partno,description,quantity)values(?,?,?)";



    // Retrieve SQL selects

    public static String selectAllEpcAccOrders = "Select distinct * FROM EpcAccOrder order by id "
            + "desc";
    /**
     * Both full listings sort by their table's own key column, id for EpcAccOrder and _id for
     * EpcOrder, highest first.
     */
    public static String selectAllEpcOrders = "Select distinct * FROM EpcOrder order by _id " + "desc";
    /**
     * The bracketed aliases let SQLite accept header names that contain dots and spaces; a cursor
     * exposes these columns under the alias text, for example "PART NO." instead of partno.
     */
    public static String selectEpcAccOrderSummary = "Select id as [SR.NO.],"
            + "partno"
            + " as [PART NO.],"
            + "description"
            + " as DESCRIPTION,"
            + "quantity"
            + " as [QTY.]  FROM EpcAccOrder";


    /**
     * Same headers for EpcOrder, numbered from _id; neither summary has an ORDER BY, so row order
     * is left to SQLite.
     */
    public static String selectEpcOrderSummary = "Select _id as [SR.NO.],"
            + "partno"
            + " as [PART NO.],"
            + "description"
            + " as DESCRIPTION,"
            + "quantity"
            + " as [QTY.]  FROM EpcOrder";

    public static String selectEpcAccOrdersByPartNo = "Select * FROM EpcAccOrder WHERE partno =  ?";
    /**
     * Matches partno exactly across all order lines, whatever their orderid;
     * selectEpcOrdersForPart holds identical text.
     */
    public static String selectEpcOrdersByPartNo = "Select * FROM EpcOrder WHERE partno =  ?";

    /**
     * Counting the key column counts every row, because an INTEGER PRIMARY KEY is never NULL.
     */
    public static String countEpcAccOrders = "Select count(id) FROM EpcAccOrder";
    public static String countEpcOrders = "Select count(_id) FROM EpcOrder";

    public static String selectEpcAccOrdersForPart = "Select * FROM EpcAccOrder WHERE partno =  ?";
    public static String selectEpcOrdersForPart = "Select * FROM EpcOrder WHERE partno =  ?";

    /**
     * Binds the part number first, then the order id.
     */
    public static String selectEpcAccOrdersByPartAndOrder = "Select * FROM EpcAccOrder WHERE partno =  ? and orderid= ?";
    public static String selectEpcOrdersByPartAndOrder = "Select * FROM EpcOrder WHERE partno =  ? and orderid= ?";

    // Delete SQLs

    public static String deleteEpcOrders = "delete from EpcOrder";
    public static String deleteEpcOrderNames = "delete from EpcOrderName";
    public static String deleteEpcAccOrders = "delete from EpcAccOrder";
    public static String deleteEpcAccOrderNames = "delete from EpcAccOrderName";

    // EPC fav orders

    public static String insertEpcFav = "insert into EpcFav (favassname,assid,assdate,keypath,figno," +
            "modelid,model)values(?,?,?,?,?,?,?)";


    /**
     * Binds id, then acctypeid; because id is the primary key, at most one row matches.
     */
    public static String selectEpcAccFavByIdAndType = "Select * FROM EpcAccFav WHERE id =  ? and" +
            " acctypeid= ?";
    /**
     * assid is an ordinary TEXT column, so several favourites can share one value.
     */
    public static String selectEpcFavByAssId = "Select * FROM EpcFav WHERE assid =  ?";


    // Delete SQLs

    public static String deleteEpcFavs = "delete from EpcFav";
    public static String deleteEpcAccFavs = "delete from EpcAccFav";


    /**
     * Highest-key-first listings of the two favourite tables, each sorted by its own key column.
     */
    public static String selectDistinctEpcAccFavs = "Select distinct * FROM EpcAccFav order by id " + "desc";
    /**
     * Same text as selectEpcAccFavByIdAndType.
     */
    public static String selectEpcAccFavForIdAndType = "Select * FROM EpcAccFav WHERE id =  ? and " +
            "acctypeid= ?";
    public static String selectDistinctEpcFavs = "Select distinct * FROM EpcFav order by _id " + "desc";
    public static String selectEpcFavForAssId = "Select * FROM EpcFav WHERE assid =  ?";

    // ----------EPC_ACC_ORDER_NAME_TABLE----------- //

    public static String selectAllEpcAccOrderNames = "Select * FROM EpcAccOrderName";
    /**
     * Binds one value, which must equal the stored Accovisible text.
     */
    public static String selectEpcAccOrderNamesByVisible = "Select * FROM EpcAccOrderName where Accovisible=?";
    public static String selectAllEpcOrderNames = "Select * FROM EpcOrderName";
    public static String selectEpcOrderNamesByVisible = "Select * FROM EpcOrderName where ovisible=?";

    // ----------EPC_ACC_ORDER_NAME_UPDATE_VISIBLE_TABLE----------- //

    public static String updateEpcAccOrderNamesVisible = " update EpcAccOrderName set Accovisible =?";
    /**
     * No WHERE clause, so one call sets ovisible on every order-name row; the ById forms change a
     * single row.
     */
    public static String updateEpcOrderNamesVisible = " update EpcOrderName set ovisible = ? ";
    /**
     * Binds the new Accovisible value first, then the AccoID.
     */
    public static String updateEpcAccOrderNameVisibleById = " update EpcAccOrderName set Accovisible = ?  where AccoID = ?";
    public static String updateEpcOrderNameVisibleById = " update EpcOrderName set ovisible = ?  where oID = ?";


    // ----------EPC_ACC_ORDER_DELETE_TABLE----------- //
    public static String selectEpcAccOrdersByOrderId = " select * from EpcAccOrder where orderid = ? order by id desc";
    /**
     * Removes one order's lines but leaves its EpcAccOrderName row; deleteEpcAccOrderNameById
     * removes that row.
     */
    public static String deleteEpcAccOrdersByOrderId = " delete from EpcAccOrder where orderid = ?";
    /**
     * Deletes every order-name row whose Accovisible equals the bound value, without touching
     * their order lines.
     */
    public static String deleteEpcAccOrderNamesByVisible = " delete  from EpcAccOrderName where Accovisible = ?";
    public static String deleteEpcOrderNamesByVisible = " delete  from EpcOrderName where ovisible = ?";


    // --------------EPC_ORDER --------------//
    public static String deleteEpcOrdersByOrderId = " delete from EpcOrder where orderid = ?";
    /**
     * One order's EpcOrder lines, highest _id first.
     */
    public static String selectEpcOrdersByOrderIdDesc = " select * from EpcOrder where orderid = ? order by _id desc";

    //	-------------EPC_ACC_ORDER_ID
    public static String selectEpcAccOrderIdsByVisible = " select AccoID from EpcAccOrderName where Accovisible = ? ";
    /**
     * Returns only the oID column, one row for each order-name row whose ovisible matches.
     */
    public static String selectEpcOrderIdsByVisible = " select oID from EpcOrderName where ovisible = ? ";


    //---------------EPC_ACC_ORDER_UPDATE_NAME
    public static String updateEpcAccOrderName = " update EpcAccOrderName set Acconame = ? where AccoID = ?";
    /**
     * Binds the new oname first, then the oID.
     */
    public static String updateEpcOrderName = " update EpcOrderName set oname = ? where oID = ?";

    /**
     * Binds the order id first, then the part number, the reverse of
     * selectEpcAccOrdersByPartAndOrder.
     */
    public static String selectEpcAccOrdersByOrderIdAndPart = " select * from EpcAccOrder where orderid = ? and partno= ?";


    //-----------------EPC_ORDER
    public static String selectEpcOrdersByOrderIdAndParts = " select * from EpcOrder where orderid = ? and partno in(?,?)";


    //-----------EPC_ACC_ORDER_DELETE_FOR_SINGLE_VALUE
    public static String deleteEpcOrdersForOrder = " delete from EpcOrder where orderid = ?";
    public static String deleteEpcOrderNameById = "delete from EpcOrderName where oID = ?";
    /**
     * Same text as deleteEpcOrderNamesByVisible.
     */
    public static String deleteEpcOrderNamesHidden = " delete  from EpcOrderName where ovisible = ?";



    //---------------------DELETE_FULL_TXN

    public static String deleteAllEpcOrders = " delete from EpcOrder";
    /**
     * deleteAllEpcOrderNames and clearEpcOrderNames hold identical text; each empties EpcOrderName
     * but keeps the table.
     */
    public static String deleteAllEpcOrderNames = " delete from EpcOrderName";
    public static String clearEpcOrderNames = " delete from EpcOrderName";
    /**
     * Empties alternetpart; deleteAlternetPartByNo removes the rows for one part number instead.
     */
    public static String deleteAlternetParts = " delete  from alternetpart";

    public static String deleteAllEpcAccOrders = " delete from EpcAccOrder";
    public static String deleteAllEpcAccOrderNames = " delete from EpcAccOrderName";
    public static String clearEpcAccOrderNames = " delete from EpcAccOrderName";

    public static String deleteAllEpcFavs = " delete from EpcFav";
    public static String deleteAllEpcAccFavs = " delete from EpcAccFav";


    /**
     * Acc versions of the per-order deletes: order lines by orderid, the order-name row by AccoID,
     * and order-name rows by Accovisible.
     */
    public static String deleteEpcAccOrdersForOrder = " delete from EpcAccOrder where orderid = ?";
    public static String deleteEpcAccOrderNameById = "delete from EpcAccOrderName where AccoID = ?";
    public static String deleteEpcAccOrderNamesHidden = " delete  from EpcAccOrderName where Accovisible = ?";

    /**
     * All members are static, so an instance holds no state.
     */
    public SqlQueries() {

    }

    // Retrieve SQLs


    public static String getSelectDistinctEpcAccFavs() {
        return selectDistinctEpcAccFavs;
    }

    public static String getSelectEpcAccFavForIdAndType() {
        return selectEpcAccFavForIdAndType;
    }

    public static String getSelectDistinctEpcFavs() {
        return selectDistinctEpcFavs;
    }

    public static String getSelectEpcFavForAssId() {
        return selectEpcFavForAssId;
    }

    public static String getSelectAllEpcAccOrderNames() {
        return selectAllEpcAccOrderNames;
    }

    public static String getSelectEpcAccOrderNamesByVisible() {
        return selectEpcAccOrderNamesByVisible;
    }

    public static String getSelectAllEpcOrderNames() {
        return selectAllEpcOrderNames;
    }

    public static String getSelectEpcOrderNamesByVisible() {
        return selectEpcOrderNamesByVisible;
    }

    public static String getUpdateEpcAccOrderNamesVisible() {
        return updateEpcAccOrderNamesVisible;
    }

    public static String getUpdateEpcOrderNamesVisible() {
        return updateEpcOrderNamesVisible;
    }

    public static String getUpdateEpcAccOrderNameVisibleById() {
        return updateEpcAccOrderNameVisibleById;
    }

    public static String getUpdateEpcOrderNameVisibleById() {
        return updateEpcOrderNameVisibleById;
    }

    public static String getSelectEpcAccOrdersByOrderId() {
        return selectEpcAccOrdersByOrderId;
    }

    public static String getDeleteEpcAccOrdersByOrderId() {
        return deleteEpcAccOrdersByOrderId;
    }

    public static String getDeleteEpcOrdersByOrderId() {
        return deleteEpcOrdersByOrderId;
    }

    public static String getSelectEpcOrdersByOrderIdDesc() {
        return selectEpcOrdersByOrderIdDesc;
    }

    public static String getSelectEpcAccOrderIdsByVisible() {
        return selectEpcAccOrderIdsByVisible;
    }

    public static String getSelectEpcOrderIdsByVisible() {
        return selectEpcOrderIdsByVisible;
    }

    public static String getUpdateEpcAccOrderName() {
        return updateEpcAccOrderName;
    }

    public static String getUpdateEpcOrderName() {
        return updateEpcOrderName;
    }

    public static String getSelectEpcAccOrdersByOrderIdAndPart() {
        return selectEpcAccOrdersByOrderIdAndPart;
    }

    /**
     * The returned statement takes three arguments: an order id, then two part numbers matched as
     * a set.
     */
    public static String getSelectEpcOrdersByOrderIdAndParts() {
        return selectEpcOrdersByOrderIdAndParts;
    }

    public static String getDeleteEpcOrdersForOrder() {
        return deleteEpcOrdersForOrder;
    }

    public static String getDeleteEpcOrderNameById() {
        return deleteEpcOrderNameById;
    }

    public static String getDeleteEpcOrderNamesHidden() {
        return deleteEpcOrderNamesHidden;
    }

    public static String getDeleteAllEpcOrders() {
        return deleteAllEpcOrders;
    }

    public static String getCreateAlternetPartTable() {
        return createAlternetPartTable;
    }

    /**
     * gID and ApartID exist only in EpcOrder.
     */
    public static String getGidColumn() {
        return "gID";
    }

    public static String getApartIdColumn() {
        return "ApartID";
    }

    public static String getAvailabilityColumn() {
        return "availability";
    }

    /**
     * orderid is the column that groups lines in the two order tables, while getOrderId returns
     * oID, the id column of EpcOrderName; the two are not interchangeable.
     */
    public static String getOrderIdColumn() {
        return "orderid";
    }

    public static String getPartIdColumn() {
        return "partid";
    }

    public static String getFavAssNameColumn() {
        return "favassname";
    }

    public static String getAssIdColumn() {
        return "assid";
    }

    public static String getAssDateColumn() {
        return "assdate";
    }

    public static String getKeyPathColumn() {
        return "keypath";
    }

    public static String getFigNoColumn() {
        return "figno";
    }

    public static String getModelIdColumn() {
        return "modelid";
    }

    public static String getModelColumn() {
        return "model";
    }

    /**
     * id is the key of EpcAccFav and EpcAccOrder, while EpcFav, EpcOrder and alternetpart use _id
     * from getRowIdColumn.
     */
    public static String getIdColumn() {
        return "id";
    }

    public static String getCategoryTypeIdColumn() {
        return "CategoryTypeId";
    }

    public static String getVehicleIdColumn() {
        return "VehicleId";
    }

    public static String getAccTypeIdColumn() {
        return "acctypeid";
    }

    public static String getPartNameColumn() {
        return "partName";
    }

    /**
     * Capital-P Price exists only in EpcAccFav; the order and alternetpart tables use lowercase
     * price from getPriceColumn. SQLite matches column names without regard to case.
     */
    public static String getCapitalPriceColumn() {
        return "Price";
    }

    public static String getParentPartNoColumn() {
        return "parentpartno";
    }

    /**
     * Returns the same text as getDescriptionColumn; getQuantityName, getPriceText and
     * getPartNoName likewise repeat getQuantityColumn, getPriceColumn and getPartNoColumn.
     */
    public static String getDescriptionText() {
        return "description";
    }

    public static String getQuantityName() {
        return "quantity";
    }

    public static String getPriceText() {
        return "price";
    }

    public static String getPartNoName() {
        return "partno";
    }

    /**
     * These three return column names of EpcOrderName, not stored values: oname, ovisible and the
     * oID key.
     */
    public static String getOrderName() {
        return "oname";
    }

    public static String getOrderVisible() {
        return "ovisible";
    }

    public static String getOrderId() {
        return "oID";
    }

    public static String getDeleteAllEpcOrderNames() {
        return deleteAllEpcOrderNames;
    }

    public static String getClearEpcOrderNames() {
        return clearEpcOrderNames;
    }

    public static String getDeleteAlternetParts() {
        return deleteAlternetParts;
    }

    public static String getDeleteAllEpcAccOrders() {
        return deleteAllEpcAccOrders;
    }

    public static String getDeleteAllEpcAccOrderNames() {
        return deleteAllEpcAccOrderNames;
    }

    public static String getClearEpcAccOrderNames() {
        return clearEpcAccOrderNames;
    }

    public static String getDeleteAllEpcFavs() {
        return deleteAllEpcFavs;
    }

    public static String getDeleteAllEpcAccFavs() {
        return deleteAllEpcAccFavs;
    }

    public static String getDeleteEpcAccOrdersForOrder() {
        return deleteEpcAccOrdersForOrder;
    }

    public static String getDeleteEpcAccOrderNameById() {
        return deleteEpcAccOrderNameById;
    }

    public static String getDeleteEpcAccOrderNamesHidden() {
        return deleteEpcAccOrderNamesHidden;
    }

    public static String getDatabaseFileName() {
        return "epcDB.db";
    }

    public static int getDatabaseVersion() {
        return 28;
    }

    public static String getEpcOrderTableName() {
        return "EpcOrder";
    }

    public static String getEpcAccOrderTableName() {
        return "EpcAccOrder";
    }

    public static String getEpcOrderNameTableName() {
        return "EpcOrderName";
    }

    public static String getEpcAccOrderNameTableName() {
        return "EpcAccOrderName";
    }

    public static String getEpcFavTableName() {
        return "EpcFav";
    }

    public static String getEpcAccFavTableName() {
        return "EpcAccFav";
    }

    public static String getAlternetPartTableName() {
        return "alternetpart";
    }

    /**
     * Present only in EpcAccOrder, where EpcOrder has partid.
     */
    public static String getAccPartIdColumn() {
        return "ACCpartid";
    }

    public static String getRowIdColumn() {
        return "_id";
    }

    public static String getPartNoColumn() {
        return "partno";
    }

    public static String getDescriptionColumn() {
        return "description";
    }

    public static String getQuantityColumn() {
        return "quantity";
    }

    public static String getPriceColumn() {
        return "price";
    }

    public static String getCreateEpcAccFavTable() {
        return createEpcAccFavTable;
    }

    public static String getOrderKeyColumn() {
        return "oKey";
    }

    public static String getCreatedDateColumn() {
        return "createddate";
    }

    /**
     * Column names of EpcAccOrderName, matching the Acc statements above.
     */
    public static String getAccOrderNameColumn() {
        return "Acconame";
    }

    public static String getAccVisibleColumn() {
        return "Accovisible";
    }

    public static String getAccOrderIdColumn() {
        return "AccoID";
    }

    public static String getAccOrderKeyColumn() {
        return "AccoKey";
    }

    public static String getAccCreatedDateColumn() {
        return "acccreateddate";
    }

    /**
     * Same text as getIdColumn; in EpcAccFav it names the key column.
     */
    public static String getFavIdColumn() {
        return "id";
    }

    public static String getCreateEpcFavTable() {
        return createEpcFavTable;
    }

    public static String getCreateEpcOrderNameTable() {
        return createEpcOrderNameTable;
    }

    public static String getCreateEpcAccOrderNameTable() {
        return createEpcAccOrderNameTable;
    }

    public static String getCreateEpcOrderTable() {
        return createEpcOrderTable;
    }

    public static String getCreateEpcAccOrderTable() {
        return createEpcAccOrderTable;
    }

    /**
     * The returned statement needs two part-number arguments, bound as described at its field.
     */
    public static String getSelectAlternetPartsByNo() {
        return selectAlternetPartsByNo;
    }

    /**
     * Its text is fixed when the class loads, from the table and column getters.
     */
    public static String getDeleteAlternetPartByNo() {
        return deleteAlternetPartByNo;
    }

    public static String getDropEpcOrderTable() {
        return dropEpcOrderTable;
    }

    public static String getDropEpcAccOrderTable() {
        return dropEpcAccOrderTable;
    }

    public static String getDropEpcFavTable() {
        return dropEpcFavTable;
    }

    public static String getDropEpcAccFavTable() {
        return dropEpcAccFavTable;
    }

    public static String getDropEpcOrderNameTable() {
        return dropEpcOrderNameTable;
    }

    public static String getDropEpcAccOrderNameTable() {
        return dropEpcAccOrderNameTable;
    }

    public static String getDropAlternetPartTable() {
        return dropAlternetPartTable;
    }

    /**
     * Returns columns under display aliases such as [QTY.], so callers must read them by those
     * names.
     */
    public static String getSelectEpcOrderSummary() {
        return selectEpcOrderSummary;
    }

    public static String getSelectEpcOrdersByPartNo() {
        return selectEpcOrdersByPartNo;
    }

    /**
     * Part number first, then order id.
     */
    public static String getSelectEpcAccOrdersByPartAndOrder() {
        return selectEpcAccOrdersByPartAndOrder;
    }

    public static String getSelectEpcOrdersByPartAndOrder() {
        return selectEpcOrdersByPartAndOrder;
    }

    public static String getDeleteEpcOrders() {
        return deleteEpcOrders;
    }

    public static String getDeleteEpcOrderNames() {
        return deleteEpcOrderNames;
    }

    /**
     * Same statement text as getSelectEpcAccFavForIdAndType returns.
     */
    public static String getSelectEpcAccFavByIdAndType() {
        return selectEpcAccFavByIdAndType;
    }

    public static String getSelectEpcFavByAssId() {
        return selectEpcFavByAssId;
    }

    public static String getDeleteEpcFavs() {
        return deleteEpcFavs;
    }

    public static String getDeleteEpcAccFavs() {
        return deleteEpcAccFavs;
    }
}
