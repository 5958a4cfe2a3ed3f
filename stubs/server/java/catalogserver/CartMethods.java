// Part of the catalogue service stand-in (see CatalogServer): the cart methods the app calls.
package catalogserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cart: a part number added to the order list (Addpart), the sync of a list (UpdatePart), and
 * a part's stock with its alternates (AlternatePartList), from the part pool of catalog.json
 * ("parts"). The accessory cart sends otype 1: its pool is "accessoryParts" (same fields), when a
 * data file gives one.
 * A part with stock 0 is "Sold Out", one with less in stock than asked for "Limited Availability"
 * (as PartPriceAll answers).
 * A part with alternates belongs to the alternate group named by its own id (AGroupId); a part
 * without has group 0, so the cart offers no alternates for it.
 */
final class CartMethods {
    static final String SPARE = "parts";
    static final String ACCESSORY = "accessoryParts";

    private CartMethods() {
    }

    static void register(CatalogServer server) {
        JSONObject data = server.data;
        server.method("Addpart", request -> {
            // One row. A part of the asking cart's pool comes back with its number; anything else
            // comes back with a blank number and the status the app turns into its message.
            boolean spare = request.json().optInt("otype", 0) == 0;
            String partNo = request.enc("PartNo").trim();
            JSONObject part = part(data, spare ? SPARE : ACCESSORY, "partNumber", partNo);
            JSONObject row = new JSONObject().put("Partno", "").put("Description", "").put("Available", "")
                    .put("AGroupId", "0").put("NS", 0).put("Qty", request.encInt("Qty")).put("ID", 0)
                    .put("PartPrice", 0.0).put("Price2", 0.0);
            if (part == null) {
                // A part of the other cart's pool is ordered there.
                boolean other = part(data, spare ? ACCESSORY : SPARE, "partNumber", partNo) != null;
                row.put("Message", !other ? "Not Vaild" : spare ? "accessory parts" : "spare parts");
            } else if (!"S".equals(part.getString("servicable"))) {
                row.put("Message", "NonServiceable").put("NS", 1);
            } else {
                fill(row, part, request.encInt("Qty")).put("Message", "Valid").put("Price2", part.getDouble("price2"));
            }
            return new JSONArray().put(row);
        });
        server.method("UpdatePart", request -> {
            // The current state of each part of the list; NS 1 for a part that can no longer be
            // ordered (not serviceable, or no longer in the catalogue), which the app removes.
            JSONArray asked = request.json().optJSONArray("Plist");
            String pool = request.json().optInt("otype", 0) == 0 ? SPARE : ACCESSORY;
            JSONArray rows = new JSONArray();
            for (int i = 0; asked != null && i < asked.length(); i++) {
                String partNo = asked.getJSONObject(i).getString("PartNo").trim();
                JSONObject part = part(data, pool, "partNumber", partNo);
                JSONObject row = new JSONObject().put("Partno", partNo);
                if (part == null || !"S".equals(part.getString("servicable"))) {
                    row.put("NS", 1).put("Description", part == null ? "" : part.getString("description"))
                            .put("Available", "").put("PartPrice", 0.0).put("AGroupId", "0").put("ID", "0");
                } else {
                    fill(row, part, request.encInt("Qty")).put("NS", 0).put("ID", String.valueOf(part.getInt("partId")));
                }
                rows.put(row);
            }
            return rows;
        });
        server.method("AlternatePartList", request -> {
            // The part asked for (PID, its id) with its stock, then its alternates with theirs.
            // The cart's alternate dialog lists them all (a sold-out row can't be added); the
            // ordering dialogs read the first row, the part itself.
            int qty = request.encInt("Qty");
            JSONObject part = part(data, SPARE, "partId", request.enc("PID").trim());
            // The accessory cart asks about a part of its own pool.
            String pool = part != null ? SPARE : ACCESSORY;
            if (part == null) part = part(data, ACCESSORY, "partId", request.enc("PID").trim());
            JSONArray rows = new JSONArray();
            if (part != null) {
                rows.put(stockRow(part, qty));
                JSONArray alternates = part.getJSONArray("alternates");
                for (int i = 0; i < alternates.length(); i++) {
                    JSONObject alternate = part(data, pool, "partNumber", alternates.getString(i));
                    if (alternate != null) rows.put(stockRow(alternate, qty));
                }
            }
            return rows;
        });
    }

    /** The part of the pool whose field (part number or id) is the given text, or null. */
    static JSONObject part(JSONObject data, String pool, String field, String value) throws JSONException {
        JSONArray parts = data.optJSONArray(pool);
        for (int i = 0; parts != null && i < parts.length(); i++) {
            JSONObject part = parts.getJSONObject(i);
            if (String.valueOf(part.get(field)).equalsIgnoreCase(value)) return part;
        }
        return null;
    }

    static String availability(JSONObject part, int qty) throws JSONException {
        int stock = part.getInt("stock");
        return stock == 0 ? "Sold Out" : stock < qty ? "Limited Availability" : "In Stock";
    }

    private static JSONObject fill(JSONObject row, JSONObject part, int qty) throws JSONException {
        int group = part.getJSONArray("alternates").length() > 0 ? part.getInt("partId") : 0;
        return row.put("Partno", part.getString("partNumber")).put("Description", part.getString("description"))
                .put("Available", availability(part, qty)).put("PartPrice", part.getDouble("price1"))
                .put("AGroupId", String.valueOf(group)).put("ID", part.getInt("partId"));
    }

    private static JSONObject stockRow(JSONObject part, int qty) throws JSONException {
        return new JSONObject().put("partNumber", part.getString("partNumber"))
                .put("Description", part.getString("description")).put("ID", String.valueOf(part.getInt("partId")))
                .put("Qty", qty).put("Price1", part.getDouble("price1")).put("Available", availability(part, qty));
    }
}
