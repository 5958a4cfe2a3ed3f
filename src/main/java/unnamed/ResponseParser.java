/*
 * Turns JSON text from remote responses into the app's model objects, with static methods that
 * each handle one response shape. Nearly every method first builds an empty container, walks a
 * top-level JSON array element by element, copies named keys into a fresh model object and appends
 * it. So on a parse error the caller gets whatever was appended before the failing element. Two
 * methods also write into shared lists held by DialogHelper: storeShippingAddresses replaces
 * DialogHelper.illustrations, and parseShipments seeds DialogHelper.shipmentItems once.
 * parseImeiAvailability alone expects a top-level object wrapping the array, and
 * parseDealerPartCount reads only the first element.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own and every method is static, so calls can come in any order except
 * where a DialogHelper list is read or written.
 */
public class ResponseParser {
	/**
	 * Returns a root made with new TreeNode(1) holding one child per array element, with
	 * CategoryName, CategoryId and ID copied into name, position and size. On malformed text or an
	 * absent key the stack trace is printed and the root comes back with the children added so
	 * far, possibly none.
	 */
	public static TreeNode parseCategories(String jsonString){
		TreeNode parent = new TreeNode(1);
		try
		{
			JSONObject jObj=null;
			JSONArray jsonArray = new JSONArray(jsonString);
			for (int i = 0; i < jsonArray.length(); i++) {
				jObj=jsonArray.getJSONObject(i);
				TreeNode tn = new TreeNode();
				tn.name = jObj.getString("CategoryName");
				tn.position = jObj.getInt("CategoryId");
				tn.size = jObj.getInt("ID");
				parent.addChild(tn);
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
		return parent;
	}

	/**
	 * Collects the PartNo string of each element in array order, keeping duplicates. An element
	 * without PartNo stops the loop, so the list holds only the numbers before it.
	 */
	public static ArrayList<String> parsePartNumbers(String jsonString){
		ArrayList<String> numbers = new ArrayList<String>();
		try
		{
			JSONObject jObj=null;
			JSONArray jsonArray = new JSONArray(jsonString);
			for (int i = 0; i < jsonArray.length(); i++) {
				jObj=jsonArray.getJSONObject(i);
				numbers.add(jObj.getString("PartNo"));				
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
		return numbers;
	}

	/**
	 * Builds a CatalogNode(1) parent with one child per element. The int keys ID, NS and Qty go to
	 * count, size and order. The eleven string keys go to fields whose names do not match them
	 * (Available into name, Partno into label, Currency into summary and so on), so readers of
	 * these nodes must follow this mapping rather than the field names.
	 */
	public static CatalogNode parsePartDetails(String jsonString){
		CatalogNode c = new CatalogNode(1);
		try
		{
			JSONObject jObj=null;
			JSONArray jsonArray = new JSONArray(jsonString);
			for (int i = 0; i < jsonArray.length(); i++) {
				CatalogNode d = new CatalogNode();
				jObj=jsonArray.getJSONObject(i);
				d.count = jObj.getInt("ID");
				d.size = jObj.getInt("NS");
				d.order = jObj.getInt("Qty");
				d.code = jObj.getString("AGroupId");
				d.name = jObj.getString("Available");
				d.type = jObj.getString("Cost");
				d.text = jObj.getString("Description");
				d.path = jObj.getString("Dist_Cost");
				d.url = jObj.getString("Dist_Msrp");
				d.tag = jObj.getString("Message");
				d.color = jObj.getString("Msrp");
				d.label = jObj.getString("Partno");
				d.note = jObj.getString("CountryName");
				d.summary = jObj.getString("Currency");
				c.addChild(d);
			}

		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
		return c;
	}

	/**
	 * Uses the same key-to-field mapping as parseStockList, but the rows become children of a
	 * ProductDetail built with the given context instead of entries in a list. Price1 is read with
	 * getDouble, so an integer price such as 12 is stored as 12.0.
	 */
	public static ProductDetail parsePartStocks(Context context, String jsonString){
		ProductDetail pd = new ProductDetail(context);
		try
		{
			JSONObject jObj=new JSONObject();
			JSONArray jsonArray = new JSONArray(jsonString);
			for (int i = 0; i < jsonArray.length(); i++) {
				ProductDetail x = new ProductDetail();
				jObj=jsonArray.getJSONObject(i);
				x.name = jObj.getString("partNumber");
				x.code = jObj.getString("Description");
				x.unit = jObj.getString("ID");
				x.quantity = jObj.getInt("Qty");
				x.price = jObj.getDouble("Price1");
				x.description = jObj.getString("Available");
				pd.addChild(x);				
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
		return pd;
	}

	/**
	 * Returns one DatedItem per tracking record, each holding the shipment-level strings and, when
	 * present, one child per Config entry.
	 */
	public static ArrayList<DatedItem> parseShipmentTrackings(String jsonString, Context context){
		ArrayList<DatedItem> childs = new ArrayList<DatedItem>();
		try
		{
			JSONObject jObj=new JSONObject();
			JSONArray jsonArray = new JSONArray(jsonString);
			for (int i = 0; i < jsonArray.length(); i++) {
				DatedItem d = new DatedItem();
				jObj=jsonArray.getJSONObject(i);
				d.actualDate = jObj.getString("ActualDate");
				d.actualDelAddress = jObj.getString("ActualDelAddress");
				d.actualDelLocation = jObj.getString("ActualDelLocation");
				d.errorMessage = jObj.getString("Error");
				d.originLocation = jObj.getString("OriginLocation");
				d.shipAddress = jObj.getString("ShipAddress");
				d.shipDate = jObj.getString("ShipDate");
				d.signatureName = jObj.getString("SignatureName");
				d.description = jObj.getString("Description");
				// isNull is true both when Config is absent and when it is JSON null, so either
				// case leaves the record without children instead of throwing. Each Config element
				// becomes a child that carries only activity, date and location.
				if(!jObj.isNull("Config")){
					JSONArray jsonArray2 = jObj.getJSONArray("Config");
					for (int j = 0; j < jsonArray2.length(); j++) {
						DatedItem d2 = new DatedItem();
						JSONObject jObj2 = jsonArray2.getJSONObject(j);
						d2.activity=jObj2.getString("Activity");
						d2.date = jObj2.getString("Date");
						d2.location = jObj2.getString("Location");
						d.addChild(d2);
					}
				}
				// A record is appended only after all its keys and children parse. A failure
				// inside Config drops this record and every later one, but earlier records stay in
				// the result.
				childs.add(d);
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
		return childs;
	}

	/**
	 * Unlike the other methods, it returns nothing and lets JSONException reach the caller. The
	 * shared list is cleared before parsing starts, so a failure midway leaves it holding only the
	 * entries built before the bad element, not its previous contents.
	 */
	public static void storeShippingAddresses(String jsonString) throws JSONException{
		DialogHelper.illustrations.clear();
		JSONArray jsonArray = new JSONArray(jsonString);
		for (int i = 0; i < jsonArray.length(); i++) {
			StringRecord addr = new StringRecord();				
			JSONObject jObj=jsonArray.getJSONObject(i);
			addr.code = jObj.getString("delivery_line_1");					
			// City, state and postal parts sit in a nested components object, and a record without
			// that object throws here.
			JSONObject compObj = jObj.getJSONObject("components");					
			addr.name = compObj.getString("city_name");
			addr.description=compObj.getString("state_abbreviation");
			// Joins the two postal parts with a hyphen, so zipcode 12345 and plus4_code 6789 give
			// 12345-6789. If either key is absent the whole call fails.
			addr.value = compObj.getString("zipcode")+"-"+compObj.getString("plus4_code");
			DialogHelper.illustrations.add(addr);
		}
	}

	/**
	 * Collects one ListNode per element into a CatalogData via addNode. Here the field names
	 * follow the keys, while parsePartDetails reads many of the same keys into differently named
	 * fields. NS, Qty and ID are read as ints, and PartPrice and Price2 as doubles.
	 */
	public static CatalogData parsePartOffers(String jsonString){
		CatalogData o = new CatalogData();
		try
		{
			JSONObject jObj=new JSONObject();
			JSONArray jsonArray = new JSONArray(jsonString);
			for (int i = 0; i < jsonArray.length(); i++) {
				ListNode d = new ListNode();
				jObj=jsonArray.getJSONObject(i);
				d.groupId = jObj.getString("AGroupId");
				d.available = jObj.getString("Available");
				d.description = jObj.getString("Description");
				d.message = jObj.getString("Message");
				d.partNo = jObj.getString("Partno");
				d.ns=jObj.getInt("NS");
				d.qty = jObj.getInt("Qty");
				d.id = jObj.getInt("ID");
				d.partPrice=jObj.getDouble("PartPrice");
				d.price2 = jObj.getDouble("Price2");
				o.addNode(d);
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
		return o;
	}

	/**
	 * The root CatalogItem2 comes from the no-argument constructor. Each element becomes a child
	 * with ActSize as quantity, Size as title, Description as name and Type as rank.
	 */
	public static CatalogItem2 parseSizes(String jsonString){
		CatalogItem2 root = new CatalogItem2();
		try
		{
			JSONObject jObj=new JSONObject();
			JSONArray jsonArray = new JSONArray(jsonString);
			for (int i = 0; i < jsonArray.length(); i++) {
				CatalogItem2 x = new CatalogItem2();
				jObj=jsonArray.getJSONObject(i);
				x.quantity = jObj.getInt("ActSize");
				x.date = jObj.getString("Date");
				// Keeps only the text before the first space, so "abc def" becomes "abc". A value
				// with no space is kept whole, and one that starts with a space becomes the empty
				// string.
				x.date = x.date.split(" ")[0];
				x.title = jObj.getString("Size");
				x.name = jObj.getString("Description");
				x.id = jObj.getInt("ID");
				x.rank = jObj.getInt("Type");
				root.addChild(x);
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
		return root;
	}

	/**
	 * Reads only Name and TypeName, into description and category, so every other field of each
	 * child keeps its default.
	 */
	public static CatalogItem2 parseTypes(String jsonString){
		CatalogItem2 parent = new CatalogItem2();
		try
		{
			JSONObject jObj=new JSONObject();
			JSONArray jsonArray = new JSONArray(jsonString);
			for (int i = 0; i < jsonArray.length(); i++) {
				CatalogItem2 x = new CatalogItem2();
				jObj=jsonArray.getJSONObject(i);
				x.description = jObj.getString("Name");
				x.category = jObj.getString("TypeName");					
				parent.addChild(x);
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
		return parent;
	}

	/**
	 * Returns a plain list of ProductDetail rows. partNumber, Description, ID and Available go to
	 * name, code, unit and description, and ID is stored as text through getString.
	 */
	public static ArrayList<ProductDetail> parseStockList(String jsonString){
		ArrayList<ProductDetail> pdList = new ArrayList<ProductDetail>();
		try
		{
			JSONObject jObj=new JSONObject();
			JSONArray jsonArray = new JSONArray(jsonString);
			for (int i = 0; i < jsonArray.length(); i++) {
				ProductDetail x = new ProductDetail();
				jObj=jsonArray.getJSONObject(i);
				x.name = jObj.getString("partNumber");
				x.code = jObj.getString("Description");
				x.unit = jObj.getString("ID");
				x.quantity = jObj.getInt("Qty");
				x.price = jObj.getDouble("Price1");
				x.description = jObj.getString("Available");
				pdList.add(x);				
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
		return pdList;
	}

	/**
	 * Reuses the partNumber/Description/ID/Qty/Price1/Available shape but fills PropertyRecord
	 * fields: ID goes to name as a string and Qty goes to height.
	 */
	public static ArrayList<PropertyRecord> parsePartListings(String jsonString){
		ArrayList<PropertyRecord> pdList = new ArrayList<PropertyRecord>();
		try
		{
			JSONObject jObj=new JSONObject();
			JSONArray jsonArray = new JSONArray(jsonString);
			for (int i = 0; i < jsonArray.length(); i++) {
				PropertyRecord plist = new PropertyRecord();
				jObj=jsonArray.getJSONObject(i);
				plist.caption = jObj.getString("partNumber");
				plist.hint = jObj.getString("Description");
				plist.name = jObj.getString("ID");
				plist.height = jObj.getInt("Qty");
				// Price1 is read as a double and turned into text, so 12 becomes "12.0" and 12.5
				// stays "12.5". parsePartPriceStrings instead keeps the string that getString
				// returns for the same key.
				plist.code = String.valueOf(jObj.getDouble("Price1"));
				plist.note = jObj.getString("Available");
				pdList.add(plist);				
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
		return pdList;
	}
	
	/**
	 * Returns an empty list for null input. The catch takes any Exception and prints nothing, so
	 * to the caller a bad response looks the same as a response with fewer rows.
	 */
	public static ArrayList<ReturnItem> parseCallTags(String jsonString){
		ArrayList<ReturnItem> callTags = new ArrayList<ReturnItem>();
		if(jsonString!=null){
			try
			{
				JSONObject jObj=null;
				JSONArray jsonArray = new JSONArray(jsonString);
				for (int i = 0; i < jsonArray.length(); i++) {
					jObj=jsonArray.getJSONObject(i);
					ReturnItem c = new ReturnItem();
					c.callTag=jObj.getBoolean("Calltag");
					c.diffDays=jObj.getString("Diffdays");
					c.intStatus=jObj.getInt("Intstatus");
					c.serialNo=jObj.getInt("SNo");
					c.callTagNo=jObj.getString("calltagno");
					c.closedCount=jObj.getInt("closedcount");
					c.finalStatus=jObj.getString("finalstatus");
					c.id=jObj.getInt("id");
					c.invoiceDate=jObj.getString("invoicedate2");
					c.invoiceNo=jObj.getString("invoiceno");
					c.returnDate=jObj.getString("returndate");
					c.returnNo=jObj.getString("returnno");
					c.returnType=jObj.getString("returntype");
					c.status=jObj.getString("status");
					// TotalRecords is read from each row and stored on every item rather than once
					// for the list.
					c.totalRecords=jObj.getInt("TotalRecords");
					callTags.add(c);
				}
			}
			catch(Exception e)
			{
			}
		}
		return callTags;
	}
	
	/**
	 * Guards against null and catches every Exception like parseCallTags, but prints the stack
	 * trace. It reads twenty-three keys per row, and if any one is absent, parsing ends at that
	 * row.
	 */
	public static ArrayList<RequestItem> parseReturnItems(String jsonString){
		ArrayList<RequestItem> returnItems = new ArrayList<RequestItem>();
		if(jsonString!=null){
			try
			{
				JSONObject jObj=null;
				JSONArray jsonArray = new JSONArray(jsonString);
				for (int i = 0; i < jsonArray.length(); i++) {
					jObj=jsonArray.getJSONObject(i);
					RequestItem c = new RequestItem();
					c.acceptQty=jObj.getInt("AcceptQty");
					c.appQty=jObj.getInt("AppQty");
					c.appRemarks=jObj.getString("AppRemarks");
					c.appStatus=jObj.getString("AppStatus");
					c.description=jObj.getString("Description");
					c.id=jObj.getInt("ID");
					c.invoiceDate=jObj.getString("InvoiceDate");
					c.invoiceNo=jObj.getString("InvoiceNo");
					c.posNo=jObj.getString("POSNo");
					c.partId=jObj.getInt("PartID");
					c.partNo=jObj.getString("PartNo");
					c.quantity=jObj.getInt("Quantity");
					c.returnPrice=jObj.getDouble("RPrice");
					c.reason=jObj.getString("Reason");
					c.reasonId=jObj.getInt("ReasonId");
					c.remarks=jObj.getString("Remarks");
					c.returnId=jObj.getInt("ReturnID");
					c.totalPrice=jObj.getDouble("TotalPrice");
					c.appCheck=jObj.getInt("appchk");
					c.shipDetailId=jObj.getInt("shipDtlid");
					c.price=jObj.getDouble("Price");
					c.totalAmount=jObj.getDouble("TotalAmount");
					c.totalQuantity=jObj.getInt("TotalQuantity");
					returnItems.add(c);
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return returnItems;
	}
	
	/**
	 * Reads only the first array element into a PointRecord, with DealerCount as x and PartCount
	 * as y. The result is null for null input, malformed text or an empty array, because
	 * getJSONObject(0) throws before the record is created. If DealerCount or PartCount is absent,
	 * the record already exists, so a record with default fields comes back instead of null.
	 */
	public static PointRecord parseDealerPartCount(String jsonString){
		PointRecord p = null;
		if(jsonString!=null){
			try
			{
				JSONObject jObj=null;
				JSONArray jsonArray = new JSONArray(jsonString);
				jObj=jsonArray.getJSONObject(0);
				p = new PointRecord();
				p.x = jObj.getInt("DealerCount");
				p.y = jObj.getInt("PartCount");
			}
			catch(Exception e){}
		}
		return p;
	}
	
	/**
	 * Collects the Text value of each element. Null input or any exception returns the list built
	 * so far without any output.
	 */
	public static ArrayList<String> parseTexts(String jsonString){
		ArrayList<String> texts = new ArrayList<String>();
		if(jsonString!=null){
			try
			{
				JSONObject jObj=null;
				JSONArray jsonArray = new JSONArray(jsonString);
				for (int i = 0; i < jsonArray.length(); i++) {
					jObj = jsonArray.getJSONObject(i);
					texts.add(jObj.getString("Text"));
				}
			}
			catch(Exception e)
			{
			}
		}
		return texts;
	}
	
	/**
	 * Reads the ID of each element as an int after a null check, and silently swallows every
	 * Exception. parseIdsUnchecked reads the same key but has no null check and handles only
	 * JSONException, printing a trace.
	 */
	public static ArrayList<Integer> parseIds(String jsonString){
		ArrayList<Integer> ids = new ArrayList<Integer>();
		if(jsonString!=null){
			try
			{
				JSONObject jObj=null;
				JSONArray jsonArray = new JSONArray(jsonString);
				for (int i = 0; i < jsonArray.length(); i++) {
					jObj = jsonArray.getJSONObject(i);
					ids.add(jObj.getInt("ID"));
				}
			}
			catch(Exception e)
			{
			}
		}
		return ids;
	}

	/**
	 * Latitude, Longitude and Distance are read with getString, so they reach DealerInfo as text
	 * and any arithmetic must parse them first. ContactPerson lands in detail and ContactNo in
	 * phone.
	 */
	public static ArrayList<DealerInfo> parseDealerContacts(String jsonString){
		ArrayList<DealerInfo> infos = new ArrayList<DealerInfo>();
		if(jsonString!=null){
			try
			{
				JSONObject jObj=null;
				JSONArray jsonArray = new JSONArray(jsonString);
				for (int i = 0; i < jsonArray.length(); i++) {
					jObj = jsonArray.getJSONObject(i);
					DealerInfo d = new DealerInfo();
					d.phone=jObj.getString("ContactNo");
					d.detail=jObj.getString("ContactPerson");
					d.name=jObj.getString("DealerName");
					d.description=jObj.getString("Description");
					d.email=jObj.getString("EMAIL");
					d.id=jObj.getInt("Id");
					d.partNo=jObj.getString("Partno");
					d.qty=jObj.getInt("Qty");
					d.uploadDays=jObj.getInt("UPLOADDays");
					d.uploadDate=jObj.getString("Uploaddate");
					d.cityName=jObj.getString("CityName");
					d.stateName=jObj.getString("StateName");
					d.latitude=jObj.getString("Latitude");
					d.longitude=jObj.getString("Longitude");
					d.distance=jObj.getString("Distance");
					infos.add(d);
				}
			}
			catch(Exception e)
			{}
		}
		return infos;
	}
	/**
	 * Builds the same list as parseIds, but a null string goes straight to the JSONArray
	 * constructor, and only JSONException is caught.
	 */
	public static ArrayList<Integer> parseIdsUnchecked(String jsonString){
		ArrayList<Integer> ids = new ArrayList<Integer>();
		try{
			JSONObject jObj=new JSONObject();
			JSONArray jsonArray = new JSONArray(jsonString);
			for (int i = 0; i < jsonArray.length(); i++) {
				jObj = jsonArray.getJSONObject(i);
				ids.add(jObj.getInt("ID"));
			}
		}
		catch(JSONException e){
			e.printStackTrace();
		}
		return ids;
	}
	/**
	 * The order type is read from the key OderType, not OrderType, and OrderStatus is stored in
	 * status as an int. Every row repeats TotalRecords into its own item.
	 */
	public static ArrayList<OrderItem> parseOrderSummaries(String jsonString){
		ArrayList<OrderItem> orders = new ArrayList<OrderItem>();
		try
		{
			JSONObject jObj=new JSONObject();
			JSONArray jsonArray = new JSONArray(jsonString);
			for (int i = 0; i < jsonArray.length(); i++) {
				OrderItem o = new OrderItem();
				jObj=jsonArray.getJSONObject(i);
				o.carrierId=jObj.getInt("CarrierId");
				o.currencySymbol=jObj.getString("CurrencySymbol");
				o.dealerCode= jObj.getString("DealerCode");
				o.dealerId = jObj.getInt("DealerId");
				o.dealerName= jObj.getString("DealerName");
				o.id = jObj.getInt("Id");
				o.methodName = jObj.getString("MethodName");
				o.orderType= jObj.getString("OderType");
				o.orderAmount = jObj.getDouble("OrderAmount");
				o.orderDate = jObj.getString("OrderDate");
				o.orderNo = jObj.getString("OrderNo");
				o.status = jObj.getInt("OrderStatus");
				o.orderTypeId = jObj.getInt("OrderTypeId");
				o.shippingMethodId = jObj.getInt("ShippingMethodId");
				o.totalRecords = jObj.getInt("TotalRecords");
				orders.add(o);
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
		return orders;
	}
	/**
	 * Maps keys to OrderDetail fields with several renames: PendingSince to periodDays, Ufname and
	 * Ulname to startDate and endDate, and DiscountValue, OrderValue and NetValue to priceLabel,
	 * price and total. The three money values are read with getString, so they stay text.
	 */
	public static ArrayList<OrderDetail> parseOrderDetails(String jsonString){
		ArrayList<OrderDetail> orderDetails = new ArrayList<OrderDetail>();
		try
		{
			JSONObject jObj=new JSONObject();
			JSONArray jsonArray = new JSONArray(jsonString);
			for (int i = 0; i < jsonArray.length(); i++) {
				OrderDetail od = new OrderDetail();
				jObj=jsonArray.getJSONObject(i);
				od.code=jObj.getString("Code");
				od.name=jObj.getString("CompanyName");
				od.dealerId= jObj.getInt("DealerId");
				od.id = jObj.getInt("Id");
				od.methodName = jObj.getString("MethodName");
				od.note= jObj.getString("Note");
				od.orderDateTime = jObj.getString("OrderDate");
				od.orderNumber = jObj.getString("OrderNo");
				od.orderStatus = jObj.getInt("OrderStatus");
				od.orderType= jObj.getString("OrderType");
				od.otDesk = jObj.getString("OtDesk");
				od.otDeskId = jObj.getInt("OtDeskId");
				od.otype = jObj.getString("Otype");
				od.pono = jObj.getString("PONO");
				od.periodDays = jObj.getInt("PendingSince");
				od.shipAddId = jObj.getInt("ShipAddId");
				od.shippingMethodId = jObj.getInt("ShippingMethodId");
				od.remarks = jObj.getString("ShippingRemarks");
				od.startDate= jObj.getString("Ufname");
				od.endDate= jObj.getString("Ulname");
				od.priceLabel= jObj.getString("DiscountValue");
				od.price= jObj.getString("OrderValue");
				od.total= jObj.getString("NetValue");
				orderDetails.add(od);
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
		return orderDetails;
	}
	/**
	 * Fills ShippingRecord fields whose names do not follow the keys. Amount and TaxAmount become
	 * length and width, Id and PartId become minQuantity and maxQuantity, Qty and ShipQty become
	 * minDays and maxDays, and BackOrderQty becomes stock, so callers must use this mapping.
	 */
	public static ArrayList<ShippingRecord> parseOrderLines(String jsonString){
		ArrayList<ShippingRecord> orderLines = new ArrayList<ShippingRecord>();
		try
		{
			JSONObject jObj=new JSONObject();
			JSONArray jsonArray = new JSONArray(jsonString);
			for (int i = 0; i < jsonArray.length(); i++) {
				ShippingRecord ol = new ShippingRecord();
				jObj=jsonArray.getJSONObject(i);
				ol.length=jObj.getDouble("Amount");
				ol.stock=jObj.getInt("BackOrderQty");
				ol.service= jObj.getString("CurrencySymbol");
				ol.zone = jObj.getString("Description");
				ol.minQuantity = jObj.getInt("Id");
				ol.maxQuantity = jObj.getInt("PartId");
				ol.carrier= jObj.getString("PartNumber");
				ol.price = jObj.getDouble("Price");
				ol.minDays = jObj.getInt("Qty");
				ol.maxDays = jObj.getInt("ShipQty");
				ol.width = jObj.getDouble("TaxAmount");
				orderLines.add(ol);
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
		return orderLines;
	}
	/**
	 * Keeps only the three quantity keys of each row, so every other OrderItem field stays at its
	 * default.
	 */
	public static ArrayList<OrderItem> parseOrderItems(String jsonString){
		ArrayList<OrderItem> items = new ArrayList<OrderItem>();
		try
		{
			JSONObject jObj=new JSONObject();
			JSONArray jsonArray = new JSONArray(jsonString);
			for (int i = 0; i < jsonArray.length(); i++) {
				OrderItem item = new OrderItem();
				jObj=jsonArray.getJSONObject(i);
				item.backOrderQty=jObj.getInt("BackOrderQty");
				item.quantity=jObj.getInt("Qty");
				item.shipQty= jObj.getInt("ShipQty");
				items.add(item);
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
		return items;
	}
	
	/**
	 * Returns one ShipmentItem per row and may also add one header entry to the shared
	 * DialogHelper.shipmentItems.
	 */
	public static ArrayList<ShipmentItem> parseShipments(String jsonString){
		ArrayList<ShipmentItem> shipItems = new ArrayList<ShipmentItem>();
		try
		{
			JSONObject jObj=new JSONObject();
			JSONArray jsonArray = new JSONArray(jsonString);
			for (int i = 0; i < jsonArray.length(); i++) {
				ShipmentItem shipItem = new ShipmentItem();
				jObj=jsonArray.getJSONObject(i);
				shipItem.attId=jObj.getInt("ATTID");
				shipItem.count=jObj.getInt("BALQTY");
				shipItem.description= jObj.getString("Description");
				shipItem.id= jObj.getInt("ID");
				// InvoiceDate, InvoiceNo, ShapOrderNo and ShipDate are stored in quantityText,
				// selectedFlag, partNumber and priceText, and BALQTY is stored in count.
				shipItem.quantityText= jObj.getString("InvoiceDate");
				shipItem.selectedFlag= jObj.getString("InvoiceNo");
				shipItem.methodName = jObj.getString("MethodName");
				shipItem.partId = jObj.getInt("PartId");
				shipItem.name = jObj.getString("PartNo");
				shipItem.quantity = jObj.getInt("QTY");
				shipItem.shipId = jObj.getInt("SHIPID");
				shipItem.partNumber = jObj.getString("ShapOrderNo");
				shipItem.priceText = jObj.getString("ShipDate");
				shipItem.shipMethodId = jObj.getInt("ShipMethodid");
				shipItem.shipmentNo = jObj.getString("ShipNo");
				shipItem.shipQty = jObj.getInt("ShipQTY");
				shipItem.shipment = jObj.getString("Shipment");
				// keep the header data of the first shipment once
				if(i==0 && DialogHelper.shipmentItems.size()==0){
					ShipmentItem shipItem0 = new ShipmentItem();
					shipItem0.shipmentNo= jObj.getString("ShipNo");
					shipItem0.partNumber= jObj.getString("ShapOrderNo");
					shipItem0.methodName= jObj.getString("MethodName");
					shipItem0.quantityText= jObj.getString("InvoiceDate");
					shipItem0.selectedFlag= jObj.getString("InvoiceNo");
					shipItem0.priceText= jObj.getString("ShipDate");
					DialogHelper.shipmentItems.add(shipItem0);
				}
				shipItems.add(shipItem);
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
		return shipItems;
	}

	/**
	 * AcctypeName becomes label, and the int keys Acctypeid, Inactive, Priority and id fill x, y,
	 * width and height in that order.
	 */
	public static ArrayList<SizeRecord> parseAccountTypes(String jsonString){
		ArrayList<SizeRecord> records = new ArrayList<SizeRecord>();
		try
		{
			JSONObject jObj=new JSONObject();
			JSONArray jsonArray = new JSONArray(jsonString);
			for (int i = 0; i < jsonArray.length(); i++) {
				SizeRecord r = new SizeRecord();
				jObj=jsonArray.getJSONObject(i);
				r.label=jObj.getString("AcctypeName");
				r.x=jObj.getInt("Acctypeid");
				r.y=jObj.getInt("Inactive");
				r.width=jObj.getInt("Priority");
				r.height=jObj.getInt("id");
				records.add(r);
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
		return records;
	}

	/**
	 * Uses lower-case keys: id goes into count, partNumber into url and description into name.
	 */
	public static ArrayList<SimpleRecord> parsePartSummaries(String jsonString){
		ArrayList<SimpleRecord> records = new ArrayList<SimpleRecord>();
		try
		{
			JSONObject jObj=new JSONObject();
			JSONArray jsonArray = new JSONArray(jsonString);
			for (int i = 0; i < jsonArray.length(); i++) {
				SimpleRecord r = new SimpleRecord();
				jObj=jsonArray.getJSONObject(i);
				r.count=jObj.getInt("id");
				r.url=jObj.getString("partNumber");
				r.name=jObj.getString("description");
				records.add(r);
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
		return records;
	}

	/**
	 * Null input gives an empty list. Only JSONException is caught, so any other runtime exception
	 * reaches the caller instead of being swallowed as in parseCallTags.
	 */
	public static ArrayList<ShipAddress> parseDistributors(String jsonString){
		ArrayList<ShipAddress> distributors = new ArrayList<ShipAddress>();
		if(jsonString!=null){
			try
			{
				JSONObject jObj=null;
				JSONArray jsonArray = new JSONArray(jsonString);
				for (int i = 0; i < jsonArray.length(); i++) {
					jObj=jsonArray.getJSONObject(i);
					ShipAddress d = new ShipAddress();
					d.distributorId = jObj.getInt("DistributorId");
					d.id = jObj.getInt("ID");
					d.countryId = jObj.getInt("CountryId");
					d.stateId = jObj.getInt("StateId");
					d.cityId = jObj.getInt("CityId");
					d.firstName = jObj.getString("FistName"); //This is not typo
					d.lastName = jObj.getString("LastName");
					d.company = jObj.getString("Company");
					d.address1 = jObj.getString("Address1");
					d.address2 = jObj.getString("Address2");
					d.address3 = jObj.getString("Address3");
					d.postalCode = jObj.getString("PostalCode");
					d.phone = jObj.getString("Phone");
					d.email = jObj.getString("Email");
					d.countryName = jObj.getString("CountryName");
					d.cityName = jObj.getString("CityName");
					d.stateName = jObj.getString("StateName");
					d.orderNo = jObj.getString("OrderNo");
					distributors.add(d);
				}
			}
			catch(JSONException e)
			{
				e.printStackTrace();
			}
		}
		return distributors;
	}

	/**
	 * Uses the same null guard and JSONException handling as parseDistributors. It reads a single
	 * Address key instead of three address lines, and only ids for country, state and city, no
	 * names.
	 */
	public static ArrayList<CustomerAddress> parseCustomerAddresses(String jsonString){			
		ArrayList<CustomerAddress> c = new ArrayList<CustomerAddress>();
		if(jsonString!=null){
			try
			{
				JSONObject jObj=null;
				JSONArray jsonArray = new JSONArray(jsonString);
				for (int i = 0; i < jsonArray.length(); i++) {
					jObj=jsonArray.getJSONObject(i);
					CustomerAddress d = new CustomerAddress();
					d.address = jObj.getString("Address");
					d.cityId = jObj.getInt("CityId");
					d.company = jObj.getString("Company");
					d.countryId = jObj.getInt("CountryId");
					d.email = jObj.getString("Email");
					d.stateId = jObj.getInt("StateId");
					d.firstName = jObj.getString("FistName"); //This is not typo
					d.lastName = jObj.getString("LastName");
					d.postalCode = jObj.getString("PostalCode");
					d.phone = jObj.getString("Phone");
					c.add(d);
				}
			}
			catch(JSONException e)
			{
				e.printStackTrace();
			}
		}
		return c;
	}
	
	/**
	 * Price1 and Price2 are read with getString into code and title, so they keep the text form
	 * that org.json gives them instead of the "12.0" form of parsePartListings. ID and Qty go to
	 * width and height.
	 */
	public static ArrayList<PropertyRecord> parsePartPriceStrings(String jsonString){			
		ArrayList<PropertyRecord> partPrices = new ArrayList<PropertyRecord>();
		if(jsonString!=null){
			try
			{
				JSONObject jObj=null;
				JSONArray jsonArray = new JSONArray(jsonString);
				for (int i = 0; i < jsonArray.length(); i++) {
					jObj=jsonArray.getJSONObject(i);
					PropertyRecord d = new PropertyRecord();
					d.note = jObj.getString("Available");
					d.hint = jObj.getString("Description");
					d.width = jObj.getInt("ID");
					d.code = jObj.getString("Price1");
					d.title = jObj.getString("Price2");
					d.height = jObj.getInt("Qty");
					d.caption = jObj.getString("partNumber");
					partPrices.add(d);
				}
			}
			catch(JSONException e)
			{
				e.printStackTrace();
			}
		}
		return partPrices;
	}
	
	/**
	 * The only method whose input is a JSON object: the rows sit in the array under
	 * GetAndroidImeiAvailabilityResult. A response without that key throws and returns an empty
	 * list.
	 */
	public static ArrayList<DimensionRecord> parseImeiAvailability(String jsonString){
		ArrayList<DimensionRecord> imeis = new ArrayList<DimensionRecord>();
		if(jsonString!=null){
			try
			{
				JSONObject jObj=new JSONObject(jsonString);
				JSONArray jsonArray = jObj.getJSONArray("GetAndroidImeiAvailabilityResult");
				for (int i = 0; i < jsonArray.length(); i++) {
					// jObj is reassigned from the wrapper object to each row, since the wrapper is
					// no longer needed once the array has been fetched.
					jObj=jsonArray.getJSONObject(i);
					DimensionRecord d = new DimensionRecord();
					d.x=jObj.getInt("Active");
					d.y=jObj.getInt("AdminActive");
					d.width=jObj.getInt("ImeiCount");
					d.height=jObj.getInt("ImeiTotal");
					d.label = jObj.getString("enddate");
					d.padding=jObj.getInt("maxpermit");
					d.margin=jObj.getInt("userid");
					imeis.add(d);
				}
			}
			catch(JSONException e)
			{
				e.printStackTrace();
			}
		}
		return imeis;
	}

	/**
	 * Reads the same keys as parseDistributors except Company, but into OrderItem objects, so
	 * these address rows share a type with the order summaries from parseOrderSummaries.
	 */
	public static ArrayList<OrderItem> parseDistributorInfos(String jsonString){
		ArrayList<OrderItem> infos = new ArrayList<OrderItem>();
		if(jsonString!=null){
			try
			{
				JSONObject jObj=null;
				JSONArray jsonArray = new JSONArray(jsonString);
				for (int i = 0; i < jsonArray.length(); i++) {
					jObj=jsonArray.getJSONObject(i);
					OrderItem d = new OrderItem();
					d.distributorId = jObj.getInt("DistributorId");
					d.id = jObj.getInt("ID");
					d.countryId = jObj.getInt("CountryId");
					d.stateId = jObj.getInt("StateId");
					d.cityId = jObj.getInt("CityId");
					d.firstName = jObj.getString("FistName"); //This is not typo
					d.lastName = jObj.getString("LastName");
					d.address1 = jObj.getString("Address1");
					d.address2 = jObj.getString("Address2");
					d.address3 = jObj.getString("Address3");
					d.postalCode = jObj.getString("PostalCode");
					d.phone = jObj.getString("Phone");
					d.email = jObj.getString("Email");
					d.countryName = jObj.getString("CountryName");
					d.cityName = jObj.getString("CityName");
					d.stateName = jObj.getString("StateName");
					d.orderNo = jObj.getString("OrderNo");
					infos.add(d);
				}
			}
			catch(JSONException e)
			{
				e.printStackTrace();
			}
		}
		return infos;
	}

	/**
	 * Returns a parent made with new ItemTreeNode(1) holding one child per vehicle model. ModelId
	 * goes to id, ModelName to code, Series to name, TypeName to label, TypeId to level and
	 * VehicleId to sortOrder.
	 */
	public static ItemTreeNode parseVehicleModel(String jsonString){
		ItemTreeNode parent = new ItemTreeNode(1);
		try
		{
			JSONObject jObj=null;
			JSONArray jsonArray = new JSONArray(jsonString);
			for (int i = 0; i < jsonArray.length(); i++) {
				jObj=jsonArray.getJSONObject(i);
				ItemTreeNode tn = new ItemTreeNode();
				tn.id = jObj.getInt("ModelId");
				tn.code = jObj.getString("ModelName");
				tn.name = jObj.getString("Series");
				tn.label = jObj.getString("TypeName");
				tn.level = jObj.getInt("TypeId");
				tn.sortOrder = jObj.getInt("VehicleId");
				parent.addChild(tn);
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
		return parent;
	}

}
