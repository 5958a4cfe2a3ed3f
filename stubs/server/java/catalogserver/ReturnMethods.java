// Part of the catalogue service stand-in (see CatalogServer): the return methods the app calls.
package catalogserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Part returns (returns.json): a distributor's return requests, paged, the count of each status,
 * the call tag (return shipping label) of a request, and the returned parts of a request. A call
 * tag made here is kept in server.data ("callTags", and the request's callTagNo) while the server
 * runs; its tracking is answered by OrderMethods' GetShipmentDetails.
 */
final class ReturnMethods {
    /** Requests of one GetPartReturnListNew page. */
    static final int PAGE_ROWS = 5;
    /** The statuses GetViewStats counts, in the order of its six rows. */
    static final String[] STAT_ORDER = {"Pending", "In Process", "Fully Accepted", "Partially Accepted", "Rejected",
            "Cancelled"};
    /** Intstatus codes that may get a call tag: fully accepted always, partially accepted when flagged. */
    static final int ACCEPTED = 2, PARTLY_ACCEPTED = 5;

    private ReturnMethods() {
    }

    static void register(CatalogServer server) {
        JSONObject data = server.data;
        server.method("GetPartReturnListNew", request -> list(data, request, false));
        // The list as far as the app has paged (pages 1 to page), which it reloads after a call tag.
        server.method("GetPartReturnList", request -> list(data, request, true));
        server.method("GetViewStats", request -> {
            JSONObject user = OrderMethods.find(data.getJSONArray("users"), "id", request.encInt("userID"));
            List<JSONObject> found = user == null ? new ArrayList<>() : returns(data, user.getInt("distributorId"));
            JSONArray rows = new JSONArray();
            for (String status : STAT_ORDER) {
                int count = 0;
                for (JSONObject ret : found) if (ret.getString("status").equals(status)) count++;
                rows.put(new JSONObject().put("ID", count));
            }
            return rows;
        });
        server.method("CallTagGeneration", request -> {
            // One row per request of the distributor, in the order of its list, the asked request's
            // row carrying the outcome (the app reads the row of the request's list position); a
            // non-empty Status is the new call tag number.
            String returnNo = request.plain("ReturnNo");
            List<JSONObject> found = returns(data, request.encInt("DistributorId"));
            String message = "Return Request " + returnNo + " Not Found", status = "";
            for (JSONObject ret : found) {
                if (!ret.getString("returnNo").equals(returnNo)) continue;
                int code = code(data, ret);
                if (!ret.getString("callTagNo").isEmpty() && !ret.getString("callTagNo").equals("0")) {
                    message = "Call Tag " + ret.getString("callTagNo") + " Was Already Generated For " + returnNo;
                } else if (code != ACCEPTED && !(code == PARTLY_ACCEPTED && ret.getBoolean("callTag"))) {
                    message = "No Call Tag Can Be Generated For A " + ret.getString("status") + " Return Request";
                } else {
                    status = makeTag(data, ret, request.plain("Priority"));
                    message = "Call Tag " + status + " Generated For " + returnNo;
                }
            }
            JSONArray rows = new JSONArray();
            for (JSONObject ret : found) {
                boolean asked = ret.getString("returnNo").equals(returnNo);
                rows.put(new JSONObject().put("Message", asked ? message : "").put("Status", asked ? status : ""));
            }
            if (rows.length() == 0) rows.put(new JSONObject().put("Message", message).put("Status", ""));
            return rows;
        });
        server.method("GetPartReturnChildDataList", request -> {
            JSONArray rows = new JSONArray();
            int id = request.encInt("ID");
            JSONArray returns = data.getJSONArray("returns");
            for (int r = 0; r < returns.length(); r++) {
                JSONObject ret = returns.getJSONObject(r);
                if (ret.getInt("id") != id) continue;
                JSONArray items = ret.getJSONArray("items");
                double totalAmount = 0;
                int totalQuantity = 0;
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    totalAmount += item.getInt("qty") * part(data, item).getDouble("price2");
                    totalQuantity += item.getInt("qty");
                }
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i), part = part(data, item);
                    double returnPrice = part.getDouble("price2");
                    rows.put(new JSONObject().put("AcceptQty", item.getInt("acceptQty")).put("AppQty", item.getInt("appQty"))
                            .put("AppRemarks", item.getString("appRemarks")).put("AppStatus", item.getString("appStatus"))
                            .put("Description", part.getString("description")).put("ID", id * 100 + i + 1)
                            .put("InvoiceDate", ret.getString("invoiceDate")).put("InvoiceNo", ret.getString("invoiceNo"))
                            .put("POSNo", ret.getString("posNo")).put("PartID", part.getInt("partId"))
                            .put("PartNo", part.getString("partNumber")).put("Quantity", item.getInt("qty"))
                            .put("RPrice", returnPrice).put("Reason", item.getString("reason"))
                            .put("ReasonId", item.getInt("reasonId")).put("Remarks", item.getString("remarks"))
                            .put("ReturnID", id).put("TotalPrice", returnPrice * item.getInt("qty"))
                            .put("appchk", item.getString("appStatus").equals("Pending") ? 0 : 1)
                            .put("shipDtlid", 0).put("Price", part.getDouble("price1"))
                            .put("TotalAmount", Math.round(totalAmount * 100) / 100.0).put("TotalQuantity", totalQuantity));
                }
            }
            return rows;
        });
    }

    /** One page of a distributor's requests, newest first, or with upTo every page up to it. */
    static JSONArray list(JSONObject data, CatalogServer.Request request, boolean upTo) throws JSONException {
        List<JSONObject> found = returns(data, request.encInt("distId"));
        int page = Math.max(1, request.json().optInt("page", 1));
        JSONArray rows = new JSONArray();
        for (int i = upTo ? 0 : (page - 1) * PAGE_ROWS; i < found.size() && i < page * PAGE_ROWS; i++) {
            JSONObject ret = found.get(i);
            rows.put(new JSONObject().put("Calltag", ret.getBoolean("callTag"))
                    .put("Diffdays", String.valueOf(daysOpen(ret))).put("Intstatus", code(data, ret))
                    .put("SNo", i + 1).put("calltagno", ret.getString("callTagNo"))
                    .put("closedcount", closedItems(ret)).put("finalstatus", ret.getString("roStatus"))
                    .put("id", ret.getInt("id")).put("invoicedate2", ret.getString("invoiceDate"))
                    .put("invoiceno", ret.getString("invoiceNo")).put("returndate", ret.getString("returnDate"))
                    .put("returnno", ret.getString("returnNo")).put("returntype", ret.getString("returnType"))
                    .put("status", ret.getString("status")).put("TotalRecords", found.size()));
        }
        return rows;
    }

    /** A distributor's return requests, newest first. */
    static List<JSONObject> returns(JSONObject data, int distributor) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        JSONArray returns = data.getJSONArray("returns");
        for (int i = 0; i < returns.length(); i++) {
            if (returns.getJSONObject(i).getInt("distributorId") == distributor) found.add(returns.getJSONObject(i));
        }
        found.sort(Comparator.comparing((JSONObject ret) -> time(ret)).thenComparing(ret -> ret.optInt("id")).reversed());
        return found;
    }

    /** The call tag with this number, or null. */
    static JSONObject callTag(JSONObject data, String callTagNo) throws JSONException {
        JSONArray tags = data.getJSONArray("callTags");
        for (int i = 0; i < tags.length(); i++) {
            if (tags.getJSONObject(i).getString("callTagNo").equals(callTagNo)) return tags.getJSONObject(i);
        }
        return null;
    }

    /** Records a new call tag for the request, to be picked up at the dealer, and returns its number. */
    static synchronized String makeTag(JSONObject data, JSONObject ret, String priority) throws JSONException {
        JSONArray tags = data.getJSONArray("callTags");
        int number = 0;
        for (int i = 0; i < tags.length(); i++) {
            String no = tags.getJSONObject(i).getString("callTagNo");
            number = Math.max(number, Integer.parseInt(no.substring(no.lastIndexOf('-') + 1)));
        }
        String today = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(new Date());
        String tagNo = String.format(Locale.US, "CT-%s-%04d", today.substring(today.length() - 2), number + 1);
        String origin = "";
        JSONArray orders = data.getJSONArray("orders");
        for (int i = 0; i < orders.length() && origin.isEmpty(); i++) {
            JSONObject address = orders.getJSONObject(i).getJSONObject("shipAddress");
            if (orders.getJSONObject(i).getInt("distributorId") == ret.getInt("distributorId")) {
                origin = address.getString("city") + ", " + address.getString("state");
            }
        }
        String now = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.US).format(new Date());
        tags.put(new JSONObject().put("callTagNo", tagNo).put("returnNo", ret.getString("returnNo")).put("courierId", 1)
                .put("priority", priority).put("shipDate", "").put("origin", origin)
                .put("shipAddress", data.getString("returnsDepot")).put("deliveredAt", "").put("deliveredDate", "")
                .put("signedBy", "").put("events", new JSONArray().put(new JSONObject()
                        .put("activity", "Call tag generated").put("date", now).put("location", origin))));
        ret.put("callTagNo", tagNo);
        return tagNo;
    }

    static int code(JSONObject data, JSONObject ret) throws JSONException {
        return data.getJSONObject("returnStatuses").optInt(ret.getString("status"));
    }

    /** Items already decided (accepted, rejected or cancelled). */
    static int closedItems(JSONObject ret) throws JSONException {
        int closed = 0;
        JSONArray items = ret.getJSONArray("items");
        for (int i = 0; i < items.length(); i++) if (!items.getJSONObject(i).getString("appStatus").equals("Pending")) closed++;
        return closed;
    }

    /** Days from the request to today. */
    static long daysOpen(JSONObject ret) throws JSONException {
        Date date = OrderMethods.day(ret.getString("returnDate"));
        return date == null ? 0 : Math.max(0, TimeUnit.MILLISECONDS.toDays(OrderMethods.today().getTime() - date.getTime()));
    }

    static JSONObject part(JSONObject data, JSONObject item) throws JSONException {
        JSONArray parts = data.getJSONArray("parts");
        for (int i = 0; i < parts.length(); i++) {
            if (parts.getJSONObject(i).getString("partNumber").equals(item.getString("partNumber"))) return parts.getJSONObject(i);
        }
        throw new JSONException("no part " + item.getString("partNumber"));
    }

    private static long time(JSONObject ret) {
        try {
            Date date = OrderMethods.day(ret.getString("returnDate"));
            return date == null ? 0 : date.getTime();
        } catch (JSONException e) {
            return 0;
        }
    }
}
