// Part of the catalogue service stand-in (see CatalogServer): the accidental methods the app calls.
package catalogserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Accidental-damage ordering: the views of a vehicle (a category of the catalogue tree, the model
 * the app sends), a placeholder picture per view, the assemblies of a variant whose area on the
 * view the marked points touch, and the parts of an assembly as ";"-joined rows. The category
 * levels the screen browses are CatalogueMethods' CategoryFillType, CategoryFill and
 * CategoryVariant. Each view of accidental.json gives every assembly of its vehicles an area,
 * by assembly name (every variant of a vehicle has the same assemblies): [left, top, right,
 * bottom] in pixels of the picture.
 */
final class AccidentalMethods {
    private AccidentalMethods() {
    }

    static void register(CatalogServer server) {
        JSONObject data = server.data;
        server.method("AccidentalViewType", request -> {
            // [{ID, ViewName}] of the views of the model (iModelID, the vehicle's category id).
            String model = request.plain("iModelID").trim();
            JSONArray rows = new JSONArray();
            JSONArray views = data.getJSONArray("accidentalViews");
            for (int i = 0; i < views.length(); i++) {
                JSONObject view = views.getJSONObject(i);
                JSONArray models = view.getJSONArray("models");
                for (int m = 0; m < models.length(); m++) {
                    if (String.valueOf(models.getInt(m)).equals(model)) {
                        rows.put(new JSONObject().put("ID", view.getInt("id")).put("ViewName", view.getString("name")));
                    }
                }
            }
            return rows;
        });
        server.method("AccidentalImage", request -> {
            // [{ID, Image}]: the picture of the view (iModelID, the view id); none for an unknown view.
            JSONObject view = view(data, request.json().optInt("iModelID", 0));
            JSONArray rows = new JSONArray();
            if (view == null) return rows;
            JSONObject size = data.getJSONObject("accidentalPicture");
            return rows.put(new JSONObject().put("ID", view.getInt("id")).put("Image", Pictures.solidPng(
                    size.getInt("width"), size.getInt("height"), Integer.parseInt(view.getString("colour"), 16))));
        });
        server.method("AccidentalViewAssembly", request -> viewAssemblies(data, request.json()));
        server.method("AccidentalAssemblyOrder", request -> assemblyParts(data, request.json()));
    }

    private static JSONObject view(JSONObject data, int id) throws JSONException {
        JSONArray views = data.getJSONArray("accidentalViews");
        for (int i = 0; i < views.length(); i++) {
            if (views.getJSONObject(i).getInt("id") == id) return views.getJSONObject(i);
        }
        return null;
    }

    /**
     * [{ID, CategoryName, FigNo, AMID}]: the assemblies of the variant (vid) whose area on the view
     * (iid) holds at least one of the marked points (strarrwords "x,y,x,y,...," on the picture
     * shown at the zoom "zooms"), in the order of the tree; AMID is the aggregate the assembly is
     * mapped under.
     */
    static JSONArray viewAssemblies(JSONObject data, JSONObject request) throws JSONException {
        JSONArray rows = new JSONArray();
        JSONObject view = view(data, request.optInt("iid", 0));
        JSONObject variant = CatalogueMethods.node(data, 2, request.optString("vid", ""));
        if (view == null || variant == null) return rows;
        double zoom = Double.parseDouble(request.optString("zooms", "1"));
        String[] words = request.optString("strarrwords", "").split(",");
        JSONObject areas = view.getJSONObject("areas");
        JSONArray aggregates = variant.getJSONArray("aggregates");
        for (int a = 0; a < aggregates.length(); a++) {
            JSONArray assemblies = aggregates.getJSONObject(a).getJSONArray("assemblies");
            for (int i = 0; i < assemblies.length(); i++) {
                JSONObject assembly = assemblies.getJSONObject(i);
                JSONArray area = areas.optJSONArray(assembly.getString("name"));
                if (area != null && touches(area, words, zoom)) {
                    rows.put(new JSONObject().put("ID", assembly.getInt("id")).put("CategoryName", assembly.getString("name"))
                            .put("FigNo", assembly.getString("figNo")).put("AMID", aggregates.getJSONObject(a).getInt("id")));
                }
            }
        }
        return rows;
    }

    private static boolean touches(JSONArray area, String[] words, double zoom) throws JSONException {
        for (int i = 0; i + 1 < words.length; i += 2) {
            if (words[i].trim().isEmpty() || words[i + 1].trim().isEmpty()) continue;
            double x = Double.parseDouble(words[i].trim()) / zoom;
            double y = Double.parseDouble(words[i + 1].trim()) / zoom;
            if (x >= area.getInt(0) && y >= area.getInt(1) && x <= area.getInt(2) && y <= area.getInt(3)) return true;
        }
        return false;
    }

    /**
     * The parts of the assembly (ID) of the model (ModelId, the vehicle's category), one
     * "part no;description;qty;ref no;list price;alternate group;S or N;part id" string each: the
     * alternate group is the part's own id when it has alternates, else 0; S marks a serviceable
     * part. None when the assembly is not the model's.
     */
    static JSONArray assemblyParts(JSONObject data, JSONObject request) throws JSONException {
        JSONArray rows = new JSONArray();
        JSONObject model = CatalogueMethods.node(data, 1, request.optString("ModelId", ""));
        JSONObject assembly = CatalogueMethods.node(data, 4, request.optString("ID", ""));
        if (model == null || assembly == null || !holds(model, assembly)) return rows;
        JSONArray lines = assembly.getJSONArray("parts");
        for (int i = 0; i < lines.length(); i++) {
            JSONObject line = lines.getJSONObject(i);
            JSONObject part = CatalogueMethods.part(data, line.getString("partNumber"));
            int group = part.getJSONArray("alternates").length() > 0 ? part.getInt("partId") : 0;
            rows.put(part.getString("partNumber") + ";" + part.getString("description") + ";" + line.getInt("qty") + ";"
                    + line.getString("refNo") + ";" + part.getDouble("price1") + ";" + group + ";"
                    + part.getString("servicable") + ";" + part.getInt("partId"));
        }
        return rows;
    }

    /** Whether the assembly is one of the model's (under one of its variants and aggregates). */
    private static boolean holds(JSONObject model, JSONObject assembly) throws JSONException {
        JSONArray variants = model.getJSONArray("variants");
        for (int v = 0; v < variants.length(); v++) {
            JSONArray aggregates = variants.getJSONObject(v).getJSONArray("aggregates");
            for (int a = 0; a < aggregates.length(); a++) {
                JSONArray assemblies = aggregates.getJSONObject(a).getJSONArray("assemblies");
                for (int i = 0; i < assemblies.length(); i++) {
                    if (assemblies.getJSONObject(i).getInt("id") == assembly.getInt("id")) return true;
                }
            }
        }
        return false;
    }
}
