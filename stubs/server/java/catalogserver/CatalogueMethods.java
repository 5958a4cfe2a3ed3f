// Part of the catalogue service stand-in (see CatalogServer): the catalogue methods the app calls.
package catalogserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Catalogue browsing and the assembly illustration: the levels of the catalogue tree of
 * catalog.json (type, category, variant, aggregate, assembly), the part list of an assembly with
 * the part pool's prices, and the pictures of the tree (solid placeholder PNGs, a colour per level;
 * a part's picture in the figure has its own colour).
 */
final class CatalogueMethods {
    /** Keys of the children of each level of the tree, from the types down. */
    private static final String[] LEVELS = {"categories", "variants", "aggregates", "assemblies"};

    private CatalogueMethods() {
    }

    static void register(CatalogServer server) {
        JSONObject data = server.data;
        server.method("CategoryFillType", request -> {
            // Only a known user is shown the catalogue.
            JSONArray rows = new JSONArray();
            if (user(data, request.enc("UserID")) == null) return rows;
            JSONArray types = data.getJSONArray("catalogue");
            for (int i = 0; i < types.length(); i++) rows.put(row(types.getJSONObject(i), 0));
            return rows;
        });
        server.method("CategoryFill", request -> {
            JSONArray rows = new JSONArray();
            if (user(data, request.enc("UserID")) == null) return rows;
            return children(data, 0, request.plain("CateTypeID"));
        });
        server.method("CategoryVariant", request -> children(data, 1, request.plain("Id")));
        server.method("CategoryAggregate", request -> children(data, 2, request.plain("Id")));
        server.method("Assembly", request -> children(data, 3, request.plain("Id")));
        server.method("GetAssemblyPartList", request -> partList(data, request.json()));

        // Pictures: [{AssPartId, ImageString}] (ImageLoader.decodeBitmapFromJson).
        server.method("LoadCategoryTypeImage", request -> picture(data, request.plain("Id"), 0, 0, 64, 0x1565C0));
        server.method("LoadCategoryImage", request -> picture(data, request.plain("Id"), 1, 4, 64, 0x2E7D32));
        server.method("LoadAssemblyImage", request -> picture(data, request.plain("Id"), 4, 4, 64, 0x6A1B9A));
        server.method("getThumbnail", request -> picture(data, request.plain("Id"), 4, 4, 64, 0x6A1B9A));
        server.method("GetAssemblyHotsPotImage", request -> figure(data, request.json()));
    }

    private static JSONObject user(JSONObject data, String id) throws JSONException {
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (String.valueOf(users.getJSONObject(i).getInt("id")).equals(id.trim())) return users.getJSONObject(i);
        }
        return null;
    }

    /** The node of the given level (0 type ... 4 assembly) with this id, or null. */
    static JSONObject node(JSONObject data, int level, String id) throws JSONException {
        JSONArray nodes = data.getJSONArray("catalogue");
        return find(nodes, 0, level, id.trim());
    }

    private static JSONObject find(JSONArray nodes, int depth, int level, String id) throws JSONException {
        for (int i = 0; i < nodes.length(); i++) {
            JSONObject node = nodes.getJSONObject(i);
            if (depth == level) {
                if (String.valueOf(node.getInt("id")).equals(id)) return node;
            } else {
                JSONObject found = find(node.getJSONArray(LEVELS[depth]), depth + 1, level, id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The rows of the level below the node of the given level; none for an unknown id. */
    private static JSONArray children(JSONObject data, int parentLevel, String id) throws JSONException {
        JSONArray rows = new JSONArray();
        JSONObject parent = node(data, parentLevel, id);
        if (parent == null) return rows;
        JSONArray nodes = parent.getJSONArray(LEVELS[parentLevel]);
        for (int i = 0; i < nodes.length(); i++) rows.put(row(nodes.getJSONObject(i), parentLevel + 1));
        return rows;
    }

    /** {CategoryName, Id, iSLatLevel}, and the figure number for an assembly. */
    private static JSONObject row(JSONObject node, int level) throws JSONException {
        JSONObject row = new JSONObject().put("CategoryName", node.getString("name")).put("Id", node.getInt("id"))
                .put("iSLatLevel", level == 4);
        if (level == 4) row.put("FigNo", node.getString("figNo"));
        return row;
    }

    static JSONObject part(JSONObject data, String partNumber) throws JSONException {
        JSONArray parts = data.getJSONArray("parts");
        for (int i = 0; i < parts.length(); i++) {
            if (parts.getJSONObject(i).getString("partNumber").equalsIgnoreCase(partNumber.trim())) return parts.getJSONObject(i);
        }
        return null;
    }

    /** The id of a part's place in an assembly, from its reference number (the part picture is asked for by it). */
    private static int assemblyPartId(JSONObject assembly, int index) throws JSONException {
        return assembly.getInt("id") * 100 + Integer.parseInt(assembly.getJSONArray("parts").getJSONObject(index).getString("refNo"));
    }

    /**
     * The parts of the assembly with their quantity in it, from the part pool: description,
     * serviceable flag, history, remark, the descriptions of the parts that replace it, prices
     * (list and dealer), reference number, link ids, the alternate group (the part's own id when it
     * has alternates, else 0: the row then offers no part info) and the date from which the part
     * is fitted.
     */
    private static JSONArray partList(JSONObject data, JSONObject request) throws JSONException, ParseException {
        JSONArray rows = new JSONArray();
        JSONObject assembly = node(data, 4, request.optString("AssemblyID"));
        if (assembly == null) return rows;
        int modelId = request.optInt("ModelID", 0);
        JSONObject since = data.getJSONObject("partSince");
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat out = new SimpleDateFormat("M/d/yyyy h:mm:ss a", Locale.US);
        JSONArray lines = assembly.getJSONArray("parts");
        for (int i = 0; i < lines.length(); i++) {
            JSONObject line = lines.getJSONObject(i);
            JSONObject part = part(data, line.getString("partNumber"));
            StringBuilder alternates = new StringBuilder();
            JSONArray alternateNumbers = part.getJSONArray("alternates");
            for (int a = 0; a < alternateNumbers.length(); a++) {
                JSONObject alternate = part(data, alternateNumbers.getString(a));
                alternates.append(a == 0 ? "" : ", ").append(alternate.getString("partNumber")).append(' ')
                        .append(alternate.getString("description"));
            }
            int assemblyPartId = assemblyPartId(assembly, i);
            rows.put(new JSONObject().put("partNumber", part.getString("partNumber"))
                    .put("description", part.getString("description")).put("quantity", line.getInt("qty"))
                    .put("Servicable", part.getString("servicable")).put("history", part.getString("history"))
                    .put("Remark", part.getString("remark")).put("AlternateDescription", alternates.toString())
                    .put("Price1", String.valueOf(part.getDouble("price1")))
                    .put("Price2", String.valueOf(part.getDouble("price2")))
                    .put("RefNo", line.getString("refNo"))
                    .put("Asspartmodid", String.valueOf(modelId * 100000 + assemblyPartId))
                    .put("Partid", String.valueOf(part.getInt("partId")))
                    .put("Asseblypartid", String.valueOf(assemblyPartId))
                    .put("aGroupID", alternateNumbers.length() > 0 ? part.getInt("partId") : 0)
                    .put("startdate", out.format(in.parse(since.getString(part.getString("partNumber"))))));
        }
        return rows;
    }

    /** The picture of a node of the levels from..to, as a size x size square; none for an unknown id. */
    private static JSONArray picture(JSONObject data, String id, int from, int to, int size, int colour)
            throws JSONException {
        JSONArray rows = new JSONArray();
        for (int level = from; level <= to; level++) {
            JSONObject node = node(data, level, id);
            if (node != null) {
                rows.put(new JSONObject().put("AssPartId", node.getInt("id"))
                        .put("ImageString", Pictures.solidPng(size, size, colour)));
                break;
            }
        }
        return rows;
    }

    /**
     * The illustration of an assembly (AssPartId -1) or of one part of it (its assembly part id),
     * 4:3, smaller for a phone than for a tablet.
     */
    private static JSONArray figure(JSONObject data, JSONObject request) throws JSONException {
        JSONArray rows = new JSONArray();
        JSONObject assembly = node(data, 4, request.optString("AssemblyID"));
        if (assembly == null) return rows;
        int assPartId = Integer.parseInt(request.optString("AssPartId").trim());
        boolean phone = !"ipad".equals(request.optString("device"));
        int width = phone ? 320 : 640;
        int height = width * 3 / 4;
        if (assPartId == -1) {
            return rows.put(new JSONObject().put("AssPartId", -1)
                    .put("ImageString", Pictures.solidPng(width, height, 0xECEFF1)));
        }
        for (int i = 0; i < assembly.getJSONArray("parts").length(); i++) {
            if (assemblyPartId(assembly, i) == assPartId) {
                rows.put(new JSONObject().put("AssPartId", assPartId)
                        .put("ImageString", Pictures.solidPng(width, height, 0xFF7043)));
            }
        }
        return rows;
    }
}
