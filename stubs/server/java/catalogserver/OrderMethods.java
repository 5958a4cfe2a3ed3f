// Part of the catalogue service stand-in (see CatalogServer): the order methods the app calls.
package catalogserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Order management: the orders of a distributor (orders.json, with those checkout saves appended
 * to server.data "orders"), paged and filtered by date, an order's report, lines and quantities,
 * its ship-to address, its shipped lines part-wise and shipment-wise, its shipments, and the
 * tracking events of a shipment (of an order, or a call tag of a part return, see ReturnMethods).
 */
final class OrderMethods {
    /** Orders of one OrderMasterListNew page. */
    static final int PAGE_ROWS = 2;
    /**
     * The app's order status codes (OrderAdapter: 0 Pending, 1 In Process, 2 Open, 3 Close,
     * 4 Cancel) for the status names of orders.json's orderStatuses.
     */
    static final String[][] STATUS_CODES = {{"Pending", "0"}, {"Partially Shipped", "1"}, {"Shipped", "3"},
            {"Cancelled", "4"}};

    private OrderMethods() {
    }

    static void register(CatalogServer server) {
        JSONObject data = server.data;
        server.method("OrderMasterListNew", request -> {
            int distributor = request.encInt("distributorid");
            Date from = day(request.plain("fromdate")), to = day(request.plain("todate"));
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject order : orders(data)) {
                if (order.getInt("distributorId") != distributor) continue;
                Date date = day(order.getString("date"));
                if (from != null && (date == null || date.before(from))) continue;
                if (to != null && (date == null || date.after(to))) continue;
                found.add(order);
            }
            // Newest first.
            found.sort(Comparator.comparing((JSONObject order) -> time(order)).thenComparing(order -> order.optInt("id"))
                    .reversed());
            int page = Math.max(1, request.json().optInt("page", 1));
            JSONArray rows = new JSONArray();
            for (int i = (page - 1) * PAGE_ROWS; i < found.size() && i < page * PAGE_ROWS; i++) {
                JSONObject order = found.get(i);
                rows.put(new JSONObject().put("CarrierId", order.getInt("carrierId"))
                        .put("CurrencySymbol", order.getString("currency")).put("DealerCode", order.getString("dealerCode"))
                        .put("DealerId", order.getInt("dealerId")).put("DealerName", order.getString("dealerName"))
                        .put("Id", order.getInt("id")).put("MethodName", order.getString("methodName"))
                        .put("OderType", order.getString("orderType")).put("OrderAmount", net(order))
                        .put("OrderDate", order.getString("date")).put("OrderNo", order.getString("orderNo"))
                        .put("OrderStatus", status(data, order)).put("OrderTypeId", order.getInt("orderTypeId"))
                        .put("ShippingMethodId", order.getInt("shippingMethodId")).put("TotalRecords", found.size()));
            }
            return rows;
        });
        server.method("OrderReports", request -> {
            JSONArray rows = new JSONArray();
            JSONObject order = order(data, request.encInt("OrderId"));
            if (order == null || !order.getString("orderNo").equals(request.enc("OrderNo"))) return rows;
            JSONObject address = order.getJSONObject("shipAddress");
            JSONObject user = find(data.getJSONArray("users"), "id", order.getInt("dealerId"));
            int status = status(data, order);
            return rows.put(new JSONObject().put("Code", order.getString("dealerCode"))
                    .put("CompanyName", address.getString("company")).put("DealerId", order.getInt("dealerId"))
                    .put("Id", order.getInt("id")).put("MethodName", order.getString("methodName"))
                    .put("Note", order.getString("note")).put("OrderDate", order.getString("date"))
                    .put("OrderNo", order.getString("orderNo")).put("OrderStatus", status)
                    .put("OrderType", order.getString("orderType")).put("OtDesk", statusName(data, order))
                    .put("OtDeskId", status).put("Otype", String.valueOf(order.getInt("orderTypeId")))
                    .put("PONO", order.getString("poNo")).put("PendingSince", pendingDays(order))
                    .put("ShipAddId", order.getInt("id")).put("ShippingMethodId", order.getInt("shippingMethodId"))
                    .put("ShippingRemarks", order.getString("note"))
                    .put("Ufname", user == null ? address.getString("firstName") : user.getString("firstName"))
                    .put("Ulname", user == null ? address.getString("lastName") : user.getString("lastName"))
                    .put("DiscountValue", order.getString("discountValue"))
                    .put("OrderValue", money(value(order))).put("NetValue", money(net(order))));
        });
        server.method("GetOrderDetailList", request -> {
            JSONArray rows = new JSONArray();
            JSONObject order = order(data, request.encInt("OrderId"));
            if (order == null) return rows;
            JSONArray lines = order.getJSONArray("lines");
            for (int i = 0; i < lines.length(); i++) {
                JSONObject line = lines.getJSONObject(i);
                rows.put(new JSONObject().put("Amount", line.getInt("qty") * line.getDouble("price"))
                        .put("BackOrderQty", line.getInt("backOrderQty")).put("CurrencySymbol", order.getString("currency"))
                        .put("Description", line.getString("description")).put("Id", lineId(order, i))
                        .put("PartId", line.getInt("partId")).put("PartNumber", line.getString("partNumber"))
                        .put("Price", line.getDouble("price")).put("Qty", line.getInt("qty"))
                        .put("ShipQty", line.getInt("shipQty")).put("TaxAmount", 0));
            }
            return rows;
        });
        server.method("GetOrderDetailListCount", request -> {
            JSONArray rows = new JSONArray();
            JSONObject order = order(data, request.encInt("OrderId"));
            if (order == null) return rows;
            JSONArray lines = order.getJSONArray("lines");
            for (int i = 0; i < lines.length(); i++) {
                JSONObject line = lines.getJSONObject(i);
                rows.put(new JSONObject().put("BackOrderQty", line.getInt("backOrderQty"))
                        .put("Qty", line.getInt("qty")).put("ShipQty", line.getInt("shipQty")));
            }
            return rows;
        });
        server.method("GetShipOrderDetails", request -> {
            JSONArray rows = new JSONArray();
            JSONObject order = order(data, request.encInt("ID"));
            if (order == null) return rows;
            JSONObject address = order.getJSONObject("shipAddress");
            return rows.put(new JSONObject().put("DistributorId", order.getInt("distributorId"))
                    .put("ID", order.getInt("id")).put("CountryId", address.getInt("countryId"))
                    .put("StateId", address.getInt("stateId")).put("CityId", address.getInt("cityId"))
                    .put("FistName", address.getString("firstName")).put("LastName", address.getString("lastName"))
                    .put("Address1", address.getString("address1")).put("Address2", address.getString("address2"))
                    .put("Address3", address.getString("address3")).put("PostalCode", address.getString("postalCode"))
                    .put("Phone", address.getString("phone")).put("Email", address.getString("email"))
                    .put("CountryName", address.getString("country")).put("CityName", address.getString("city"))
                    .put("StateName", address.getString("state")).put("OrderNo", order.getString("orderNo")));
        });
        // Part-wise: the shipped lines by part; shipment-wise: the same lines by shipment.
        server.method("GetShipInfoDetails", request -> shipInfo(data, request.enc("OrderNo"), true));
        server.method("GetShipInfoDetailsshipwise", request -> shipInfo(data, request.enc("OrderNo"), false));
        server.method("FillShipNoTrack", request -> {
            JSONArray rows = new JSONArray();
            JSONObject order = order(data, request.json().optInt("OrderId"));
            if (order == null) return rows;
            JSONArray shipments = order.getJSONArray("shipments");
            for (int k = 0; k < shipments.length(); k++) {
                rows.put(new JSONObject().put("ID", shipmentId(order, k))
                        .put("ShipNo", shipments.getJSONObject(k).getString("shipNo")));
            }
            return rows;
        });
        server.method("GetShipmentDetails", request -> {
            int courier = request.json().optInt("CourierId");
            String shipNo = request.plain("ShipNo");
            JSONObject shipment = null;
            String shipAddress = "";
            for (JSONObject order : orders(data)) {
                JSONArray shipments = order.getJSONArray("shipments");
                for (int k = 0; k < shipments.length(); k++) {
                    if (shipments.getJSONObject(k).getString("shipNo").equals(shipNo)) {
                        shipment = shipments.getJSONObject(k);
                        JSONObject address = order.getJSONObject("shipAddress");
                        shipAddress = address.getString("address1") + ", " + address.getString("city") + ", "
                                + address.getString("state") + " " + address.getString("postalCode");
                    }
                }
            }
            if (shipment == null) {
                JSONObject tag = ReturnMethods.callTag(data, shipNo);
                if (tag != null) {
                    shipment = tag;
                    shipAddress = tag.getString("shipAddress");
                }
            }
            JSONObject row = new JSONObject().put("ActualDate", "").put("ActualDelAddress", "")
                    .put("ActualDelLocation", "").put("OriginLocation", "").put("ShipAddress", "").put("ShipDate", "")
                    .put("SignatureName", "").put("Description", "").put("Config", JSONObject.NULL);
            if (shipment == null || shipment.getInt("courierId") != courier) {
                return new JSONArray().put(row.put("Error", "No Tracking Information Found For Shipment " + shipNo));
            }
            JSONArray events = shipment.getJSONArray("events");
            JSONArray config = new JSONArray();
            for (int i = 0; i < events.length(); i++) {
                JSONObject event = events.getJSONObject(i);
                config.put(new JSONObject().put("Activity", event.getString("activity"))
                        .put("Date", event.getString("date")).put("Location", event.getString("location")));
            }
            boolean delivered = !shipment.getString("deliveredDate").isEmpty();
            return new JSONArray().put(row.put("Error", "").put("ActualDate", shipment.getString("deliveredDate"))
                    .put("ActualDelAddress", delivered ? shipAddress : "")
                    .put("ActualDelLocation", shipment.getString("deliveredAt"))
                    .put("OriginLocation", shipment.getString("origin")).put("ShipAddress", shipAddress)
                    .put("ShipDate", shipment.getString("shipDate")).put("SignatureName", shipment.getString("signedBy"))
                    .put("Description", events.length() == 0 ? ""
                            : events.getJSONObject(events.length() - 1).getString("activity"))
                    .put("Config", events.length() == 0 ? JSONObject.NULL : config));
        });
    }

    /** The shipped lines of an order: one row per part of each shipment, by part or by shipment. */
    static JSONArray shipInfo(JSONObject data, String orderNo, boolean byPart) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : orders(data)) {
            if (!order.getString("orderNo").equals(orderNo)) continue;
            JSONArray lines = order.getJSONArray("lines"), shipments = order.getJSONArray("shipments");
            for (int k = 0; k < shipments.length(); k++) {
                JSONObject shipment = shipments.getJSONObject(k);
                JSONArray shipped = shipment.getJSONArray("lines");
                for (int s = 0; s < shipped.length(); s++) {
                    for (int i = 0; i < lines.length(); i++) {
                        JSONObject line = lines.getJSONObject(i);
                        if (!line.getString("partNumber").equals(shipped.getJSONObject(s).getString("partNumber"))) continue;
                        rows.add(new JSONObject().put("ATTID", 0).put("BALQTY", line.getInt("backOrderQty"))
                                .put("Description", line.getString("description")).put("ID", lineId(order, i))
                                .put("InvoiceDate", shipment.getString("invoiceDate"))
                                .put("InvoiceNo", shipment.getString("invoiceNo"))
                                .put("MethodName", shipment.getString("methodName")).put("PartId", line.getInt("partId"))
                                .put("PartNo", line.getString("partNumber")).put("QTY", line.getInt("qty"))
                                .put("SHIPID", shipmentId(order, k))
                                .put("ShapOrderNo", order.getString("orderNo") + "-" + (k + 1))
                                .put("ShipDate", shipment.getString("shipDate"))
                                .put("ShipMethodid", order.getInt("shippingMethodId"))
                                .put("ShipNo", shipment.getString("shipNo"))
                                .put("ShipQTY", shipped.getJSONObject(s).getInt("qty")).put("Shipment", String.valueOf(k + 1)));
                    }
                }
            }
        }
        if (byPart) rows.sort(Comparator.comparing(row -> row.optString("PartNo")));
        return new JSONArray(rows);
    }

    /** Every order: those of orders.json and those checkout saved since the start. */
    static List<JSONObject> orders(JSONObject data) throws JSONException {
        List<JSONObject> orders = new ArrayList<>();
        JSONArray all = data.getJSONArray("orders");
        for (int i = 0; i < all.length(); i++) orders.add(all.getJSONObject(i));
        return orders;
    }

    static JSONObject find(JSONArray rows, String key, int value) throws JSONException {
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).optInt(key, Integer.MIN_VALUE) == value) return rows.getJSONObject(i);
        }
        return null;
    }

    static JSONObject order(JSONObject data, int id) throws JSONException {
        for (JSONObject order : orders(data)) if (order.getInt("id") == id) return order;
        return null;
    }

    static String statusName(JSONObject data, JSONObject order) throws JSONException {
        return data.getJSONObject("orderStatuses").optString(String.valueOf(order.getInt("status")), "Pending");
    }

    /** The order's status as the app's code. */
    static int status(JSONObject data, JSONObject order) throws JSONException {
        String name = statusName(data, order);
        for (String[] code : STATUS_CODES) if (code[0].equals(name)) return Integer.parseInt(code[1]);
        return 0;
    }

    static double value(JSONObject order) throws JSONException {
        double value = 0;
        JSONArray lines = order.getJSONArray("lines");
        for (int i = 0; i < lines.length(); i++) {
            value += lines.getJSONObject(i).getInt("qty") * lines.getJSONObject(i).getDouble("price");
        }
        return value;
    }

    /** The order value less its discount (a surcharge is kept as a negative discount). */
    static double net(JSONObject order) throws JSONException {
        return Math.round((value(order) - Double.parseDouble(order.getString("discountValue"))) * 100) / 100.0;
    }

    static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    static int lineId(JSONObject order, int line) throws JSONException {
        return order.getInt("id") * 100 + line + 1;
    }

    static int shipmentId(JSONObject order, int shipment) throws JSONException {
        return order.getInt("id") * 10 + shipment + 1;
    }

    /** Days since the order was placed. */
    static long pendingDays(JSONObject order) throws JSONException {
        Date date = day(order.getString("date"));
        return date == null ? 0 : Math.max(0, TimeUnit.MILLISECONDS.toDays(today().getTime() - date.getTime()));
    }

    static Date today() {
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
            return format.parse(format.format(new Date()));
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A "dd-MMM-yyyy" day (any time after it ignored); null for "" or another text. */
    static Date day(String text) {
        String first = text.trim().split(" ")[0];
        if (first.isEmpty()) return null;
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
            format.setLenient(false);
            return format.parse(first);
        } catch (ParseException e) {
            return null;
        }
    }

    private static long time(JSONObject order) {
        try {
            Date date = day(order.getString("date"));
            return date == null ? 0 : date.getTime();
        } catch (JSONException e) {
            return 0;
        }
    }
}
