// Part of the catalogue service stand-in (see CatalogServer): the model methods the app calls.
package catalogserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Model search, aggregates of a model, VIN search down to the assemblies, part applicability and
 * literature, answered from the catalogue tree of catalog.json and the VINs, variant periods and
 * documents of model.json.
 */
final class ModelMethods {
    private static final int APPLICABILITY_PAGE = 2;

    private ModelMethods() {
    }

    /** One variant (a model) of the catalogue tree with the type and category above it. */
    private static final class Model {
        final JSONObject type;
        final JSONObject category;
        final JSONObject variant;

        Model(JSONObject type, JSONObject category, JSONObject variant) {
            this.type = type;
            this.category = category;
            this.variant = variant;
        }

        int id() throws JSONException {
            return variant.getInt("id");
        }

        String name() throws JSONException {
            return variant.getString("name");
        }

        JSONArray aggregates() throws JSONException {
            return variant.getJSONArray("aggregates");
        }
    }

    private static List<Model> models(JSONObject data) throws JSONException {
        List<Model> models = new ArrayList<>();
        JSONArray types = data.getJSONArray("catalogue");
        for (int t = 0; t < types.length(); t++) {
            JSONArray categories = types.getJSONObject(t).getJSONArray("categories");
            for (int c = 0; c < categories.length(); c++) {
                JSONArray variants = categories.getJSONObject(c).getJSONArray("variants");
                for (int v = 0; v < variants.length(); v++) {
                    models.add(new Model(types.getJSONObject(t), categories.getJSONObject(c), variants.getJSONObject(v)));
                }
            }
        }
        return models;
    }

    private static Model model(JSONObject data, int id) throws JSONException {
        for (Model model : models(data)) if (model.id() == id) return model;
        return null;
    }

    private static int intOf(String text) {
        text = text.trim();
        return text.matches("-?\\d+") ? Integer.parseInt(text) : -1;
    }

    /** SerchType: 1 contains, 2 begins with, 3 ends with, anything else the whole name. */
    static boolean matches(String name, String query, int mode) {
        name = name.toLowerCase(Locale.ROOT);
        query = query.toLowerCase(Locale.ROOT);
        switch (mode) {
            case 1: return name.contains(query);
            case 2: return name.startsWith(query);
            case 3: return name.endsWith(query);
            default: return name.equals(query);
        }
    }

    /** A LIKE pattern of the literature search: '%' stands for any text, the rest is literal. */
    static boolean like(String text, String pattern) {
        List<String> pieces = new ArrayList<>();
        for (String piece : pattern.split("%", -1)) pieces.add(Pattern.quote(piece));
        return Pattern.compile(String.join(".*", pieces), Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(text).matches();
    }

    static String size(long bytes) {
        if (bytes >= 1024 * 1024) return String.format(Locale.US, "%.1f MB", bytes / 1048576.0);
        if (bytes >= 1024) return String.format(Locale.US, "%.1f KB", bytes / 1024.0);
        return bytes + " bytes";
    }

    static void register(CatalogServer server) {
        JSONObject data = server.data;

        server.method("GetModelSearchData", request -> {
            JSONObject body = request.json();
            String query = body.optString("SearchStr", "").trim();
            int mode = body.optInt("SerchType", 0);
            JSONArray rows = new JSONArray();
            for (Model model : models(data)) {
                if (!matches(model.name(), query, mode)) continue;
                rows.put(new JSONObject().put("ModelId", model.id()).put("ModelName", model.name())
                        .put("Series", model.category.getString("name")).put("TypeName", model.type.getString("name"))
                        .put("TypeId", model.type.getInt("id")).put("VehicleId", model.category.getInt("id")));
            }
            return rows;
        });

        server.method("GetAggrigateData", request -> {
            Model model = model(data, request.json().optInt("ModelId", -1));
            JSONArray rows = new JSONArray();
            if (model != null) {
                for (int a = 0; a < model.aggregates().length(); a++) {
                    JSONObject aggregate = model.aggregates().getJSONObject(a);
                    rows.put(new JSONObject().put("CategoryName", aggregate.getString("name"))
                            .put("CategoryId", aggregate.getInt("id")).put("ID", aggregate.getInt("id")));
                }
            }
            return rows;
        });

        server.method("VinSearch", request -> {
            // The VIN must be known; an engine number, where the app sends one, must be that VIN's.
            String vin = request.plain("VinNo").trim();
            String engine = request.plain("EngineNo").trim();
            JSONArray rows = new JSONArray();
            JSONArray vins = data.getJSONArray("vins");
            for (int i = 0; i < vins.length(); i++) {
                JSONObject entry = vins.getJSONObject(i);
                if (!entry.getString("vin").equalsIgnoreCase(vin)) continue;
                if (!engine.isEmpty() && !entry.getString("engineNo").equalsIgnoreCase(engine)) continue;
                Model model = model(data, entry.getInt("variantId"));
                rows.put(new JSONObject().put("Vehicle", model.category.getString("name")).put("ModelName", model.name())
                        .put("SbomId", entry.getInt("sbomId")).put("SbomCode", entry.getString("sbomCode"))
                        .put("Description", entry.getString("description")).put("ChassisNo", entry.getString("vin"))
                        .put("EngineNo", entry.getString("engineNo")).put("Id", model.id())
                        .put("ProductionDate", entry.getString("productionDate"))
                        .put("ImageString", Pictures.solidPng(70, 50, 0x2E7D32 + 0x1F * i)));
            }
            return rows;
        });

        server.method("VinSearchAggregate", request -> {
            Model model = model(data, intOf(request.plain("VariantId")));
            JSONArray rows = new JSONArray();
            if (model != null) {
                for (int a = 0; a < model.aggregates().length(); a++) {
                    JSONObject aggregate = model.aggregates().getJSONObject(a);
                    rows.put(new JSONObject().put("CategoryName", aggregate.getString("name"))
                            .put("Id", aggregate.getInt("id")).put("iSLatLevel", "true"));
                }
            }
            return rows;
        });

        server.method("VinSearchAssembly", request -> {
            // The assemblies of the aggregate, when it belongs to the vehicle of the SBOM asked for.
            int aggregateId = intOf(request.plain("AggregateID"));
            int sbomId = intOf(request.plain("SBOMID"));
            JSONArray vins = data.getJSONArray("vins");
            JSONArray rows = new JSONArray();
            for (int i = 0; i < vins.length(); i++) {
                if (vins.getJSONObject(i).getInt("sbomId") != sbomId) continue;
                Model model = model(data, vins.getJSONObject(i).getInt("variantId"));
                for (int a = 0; a < model.aggregates().length(); a++) {
                    JSONObject aggregate = model.aggregates().getJSONObject(a);
                    if (aggregate.getInt("id") != aggregateId) continue;
                    JSONArray assemblies = aggregate.getJSONArray("assemblies");
                    for (int s = 0; s < assemblies.length(); s++) {
                        JSONObject assembly = assemblies.getJSONObject(s);
                        rows.put(new JSONObject().put("CategoryName", assembly.getString("name"))
                                .put("Id", assembly.getInt("id")).put("iSLatLevel", "false")
                                .put("FigNo", assembly.getString("figNo")));
                    }
                }
                break;
            }
            return rows;
        });

        server.method("partApplicabilityList", request -> {
            // Parts whose number holds the text, each with the variants it fits; pages of two parts,
            // numbered from 1 ("pagesize"); a page past the end is empty.
            String partNo = request.enc("Partno").trim().toUpperCase(Locale.ROOT);
            int page = request.json().optInt("pagesize", 1);
            JSONObject periods = data.getJSONObject("variantPeriods");
            JSONArray pool = data.getJSONArray("parts");
            List<JSONObject> found = new ArrayList<>();
            for (int p = 0; p < pool.length(); p++) {
                JSONObject part = pool.getJSONObject(p);
                String number = part.getString("partNumber");
                if (partNo.isEmpty() || !number.toUpperCase(Locale.ROOT).contains(partNo)) continue;
                Map<Model, Integer> fits = new LinkedHashMap<>();
                for (Model model : models(data)) {
                    for (int a = 0; a < model.aggregates().length(); a++) {
                        JSONArray assemblies = model.aggregates().getJSONObject(a).getJSONArray("assemblies");
                        for (int s = 0; s < assemblies.length(); s++) {
                            JSONArray lines = assemblies.getJSONObject(s).getJSONArray("parts");
                            for (int l = 0; l < lines.length(); l++) {
                                if (lines.getJSONObject(l).getString("partNumber").equals(number)) {
                                    fits.merge(model, lines.getJSONObject(l).getInt("qty"), Integer::sum);
                                }
                            }
                        }
                    }
                }
                if (fits.isEmpty()) continue;
                JSONArray applicables = new JSONArray();
                int qty = 0;
                for (Map.Entry<Model, Integer> fit : fits.entrySet()) {
                    JSONArray period = periods.getJSONArray(String.valueOf(fit.getKey().id()));
                    applicables.put(new JSONObject().put("Variant", fit.getKey().name())
                            .put("Vehicle", fit.getKey().category.getString("name")).put("quantity", fit.getValue())
                            .put("startdate", period.getString(0)).put("enddate", period.getString(1)));
                    qty += fit.getValue();
                }
                found.add(new JSONObject().put("partNumber", number).put("description", part.getString("description"))
                        .put("servicable", part.getString("servicable")).put("qty", qty).put("Applicables", applicables));
            }
            found.sort((x, y) -> x.optString("partNumber").compareTo(y.optString("partNumber")));
            JSONArray rows = new JSONArray();
            for (int i = (page - 1) * APPLICABILITY_PAGE; i >= 0 && i < found.size() && i < page * APPLICABILITY_PAGE; i++) {
                rows.put(found.get(i).put("total", found.size()));
            }
            return rows;
        });

        server.method("LiteratureList", request -> {
            String pattern = request.plain("description");
            JSONArray documents = data.getJSONArray("literature");
            JSONArray rows = new JSONArray();
            for (int i = 0; i < documents.length(); i++) {
                JSONObject document = documents.getJSONObject(i);
                if (!like(document.getString("description"), pattern)) continue;
                rows.put(new JSONObject().put("ActSize", document.getLong("bytes")).put("Date", document.getString("date"))
                        .put("Size", size(document.getLong("bytes"))).put("Description", document.getString("description"))
                        .put("ID", document.getInt("id")).put("Type", document.getInt("type")));
            }
            return rows;
        });

        server.method("GetMapModelsDetails", request -> {
            int id = request.json().optInt("ID", -1);
            JSONArray documents = data.getJSONArray("literature");
            JSONArray rows = new JSONArray();
            for (int i = 0; i < documents.length(); i++) {
                if (documents.getJSONObject(i).getInt("id") != id) continue;
                JSONArray ids = documents.getJSONObject(i).getJSONArray("models");
                for (int m = 0; m < ids.length(); m++) {
                    Model model = model(data, ids.getInt(m));
                    rows.put(new JSONObject().put("Name", model.name()).put("TypeName", model.type.getString("name")));
                }
            }
            return rows;
        });
    }
}
