// Part of the catalogue service stand-in (see CatalogServer): the accessory methods the app calls.
package catalogserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The accessory catalogue of accessories.json: the accessory types, their children, and the
 * accessory parts (the "accessoryParts" pool the accessory cart orders from, with the fields of the
 * spare part pool plus the child they belong to, vehicle, brand, colour and an HTML description).
 * The part list is paged, a search matches part number, name or child; pictures are solid
 * placeholder PNGs in the type's or the part's colour.
 */
final class AccessoryMethods {
    /** Parts per page of GetAcessoryPartList. */
    static final int PAGE = 5;

    private AccessoryMethods() {
    }

    static void register(CatalogServer server) {
        JSONObject data = server.data;
        server.method("FillAccessoriType", request -> {
            // Sorted by name, as the screen's letter index expects.
            List<JSONObject> types = sorted(data.getJSONArray("accessoryTypes"), "name");
            JSONArray rows = new JSONArray();
            for (JSONObject type : types) {
                rows.put(new JSONObject().put("Acctypeid", type.getInt("id")).put("AcctypeName", type.getString("name")));
            }
            return rows;
        });
        server.method("FillAccessoriChild", request -> {
            int typeId = request.json().optInt("AccId");
            JSONArray rows = new JSONArray();
            for (JSONObject child : sorted(data.getJSONArray("accessoryChildren"), "description")) {
                if (child.getInt("typeId") == typeId) {
                    rows.put(new JSONObject().put("AccId", child.getInt("id")).put("description", child.getString("description")));
                }
            }
            return rows;
        });
        server.method("GetAcessoryPartList", request -> {
            // "pagesize" is the number of the page asked for (1, 2, ...); every row carries the
            // number of parts there are. A page past the end is empty.
            JSONArray parts = data.getJSONArray("accessoryParts");
            int page = request.json().optInt("pagesize", 1);
            JSONArray rows = new JSONArray();
            for (int i = Math.max(0, (page - 1) * PAGE); i < Math.min(parts.length(), page * PAGE); i++) {
                rows.put(row(data, parts.getJSONObject(i)).put("total", parts.length()));
            }
            return rows;
        });
        server.method("GetAcessoryPartListSearch", request -> {
            // The text searched for (the search bar's, or the name of a child picked in the
            // categories): parts whose number or name holds it, or of the child so named.
            String text = request.enc("details").trim().toUpperCase();
            JSONArray parts = data.getJSONArray("accessoryParts");
            JSONArray rows = new JSONArray();
            for (int i = 0; i < parts.length() && !text.isEmpty(); i++) {
                JSONObject part = parts.getJSONObject(i);
                if (part.getString("partNumber").toUpperCase().contains(text)
                        || part.getString("description").toUpperCase().contains(text)
                        || child(data, part).getString("description").equalsIgnoreCase(text)) {
                    rows.put(row(data, part));
                }
            }
            return rows;
        });
        server.method("FillAccItem", request -> {
            JSONObject part = CartMethods.part(data, CartMethods.ACCESSORY, "partId", request.enc("iPartID").trim());
            JSONArray rows = new JSONArray();
            if (part != null) {
                rows.put(new JSONObject().put("ID", part.getInt("partId")).put("partNumber", part.getString("partNumber"))
                        .put("partName", part.getString("description")).put("description", part.getString("details"))
                        .put("Price", part.getDouble("price1")).put("Qty", part.getInt("orderQty")));
            }
            return rows;
        });
        server.method("getAcessoryCategoryImage", request -> {
            JSONArray rows = new JSONArray();
            JSONArray types = data.getJSONArray("accessoryTypes");
            for (int i = 0; i < types.length(); i++) {
                JSONObject type = types.getJSONObject(i);
                if (String.valueOf(type.getInt("id")).equals(request.plain("Id").trim())) {
                    rows.put(picture(type.getInt("id"), type.getString("colour")));
                }
            }
            return rows;
        });
        server.method("getAcessoryCategoryPartImage", request -> {
            JSONObject part = CartMethods.part(data, CartMethods.ACCESSORY, "partId", request.plain("Id").trim());
            JSONArray rows = new JSONArray();
            if (part != null) rows.put(picture(part.getInt("partId"), part.getString("colour")));
            return rows;
        });
    }

    /** A part as the part list reads it (PartListResponseHandler). */
    private static JSONObject row(JSONObject data, JSONObject part) throws JSONException {
        JSONObject child = child(data, part);
        JSONObject type = null;
        JSONArray types = data.getJSONArray("accessoryTypes");
        for (int i = 0; i < types.length(); i++) {
            if (types.getJSONObject(i).getInt("id") == child.getInt("typeId")) type = types.getJSONObject(i);
        }
        return new JSONObject().put("ID", part.getInt("partId")).put("VehicleId", part.getInt("vehicleId"))
                .put("partNumber", part.getString("partNumber")).put("description", part.getString("description"))
                .put("Vehicle", part.getString("vehicle")).put("AccTypeName", type.getString("name"))
                .put("Price", part.getDouble("price1")).put("BrandName", part.getString("brand"))
                .put("ColorName", part.getString("colourName")).put("ColorId", part.getInt("colourId"))
                .put("Image", part.getInt("partId") + "_AcessoryPart").put("VariantId", part.getInt("variantId"))
                .put("Qty", part.getInt("orderQty")).put("AccTypeId", type.getInt("id"))
                .put("CategoryTypeId", child.getInt("id"));
    }

    private static JSONObject child(JSONObject data, JSONObject part) throws JSONException {
        JSONArray children = data.getJSONArray("accessoryChildren");
        for (int i = 0; i < children.length(); i++) {
            if (children.getJSONObject(i).getInt("id") == part.getInt("childId")) return children.getJSONObject(i);
        }
        throw new JSONException("no child " + part.getInt("childId"));
    }

    private static JSONObject picture(int id, String colour) throws JSONException {
        return new JSONObject().put("AssPartId", id).put("ImageString", Pictures.solidPng(48, 48, Integer.parseInt(colour, 16)));
    }

    private static List<JSONObject> sorted(JSONArray array, String key) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) list.add(array.getJSONObject(i));
        list.sort((a, b) -> a.optString(key).compareToIgnoreCase(b.optString(key)));
        return list;
    }
}
