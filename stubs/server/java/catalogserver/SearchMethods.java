// Part of the catalogue service stand-in (see CatalogServer): the search methods the app calls.
package catalogserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Part search, price check, dealer inventory and the dealer route: the vehicles (the catalogue's
 * categories) and their models (the variants), description suggestions, the part list of a search
 * (one row per place a part has in the catalogue tree, paged), a part's price and stock with its
 * alternates, the dealers holding a part, and the directions between two points.
 */
final class SearchMethods {
    /** Rows of one partList page. */
    static final int PAGE_ROWS = 10;
    /** Average speed the route durations are computed with, in miles per hour. */
    static final double SPEED_MPH = 40;
    static final double EARTH_RADIUS_MILES = 3958.8;

    private SearchMethods() {
    }

    /** One place of a part in the catalogue tree. */
    static final class Place {
        JSONObject category, variant, aggregate, assembly, ref, part;
    }

    static void register(CatalogServer server) {
        JSONObject data = server.data;
        server.method("FillVehicle", request -> {
            JSONArray rows = new JSONArray();
            for (JSONObject category : categories(data)) {
                rows.put(new JSONObject().put("Id", category.getInt("id")).put("CategoryName", category.getString("name")));
            }
            return rows;
        });
        server.method("FillModel", request -> {
            // VehicleIDs: one vehicle id, or several separated by commas.
            Set<String> ids = new LinkedHashSet<>();
            for (String id : request.plain("VehicleIDs").split(",")) ids.add(id.trim());
            JSONArray rows = new JSONArray();
            for (JSONObject category : categories(data)) {
                if (!ids.contains(String.valueOf(category.getInt("id")))) continue;
                JSONArray variants = category.getJSONArray("variants");
                for (int i = 0; i < variants.length(); i++) {
                    JSONObject variant = variants.getJSONObject(i);
                    rows.put(new JSONObject().put("Id", variant.getInt("id")).put("CategoryName", variant.getString("name")));
                }
            }
            return rows;
        });
        server.method("AutoCompleteDescription", request -> {
            // The descriptions (each once) of the parts in the chosen vehicle and model that contain
            // the typed text.
            String typed = request.plain("description").trim().toLowerCase(Locale.US);
            Set<String> descriptions = new LinkedHashSet<>();
            for (Place place : places(data, request.plain("vehicle"), request.plain("model"))) {
                String description = place.part.getString("description");
                if (description.toLowerCase(Locale.US).contains(typed)) descriptions.add(description);
            }
            JSONArray rows = new JSONArray();
            for (String description : descriptions) rows.put(new JSONObject().put("Description", description));
            return rows;
        });
        server.method("partList", request -> {
            // Part number (contained, any case), description (contained, any case), vehicle
            // ("Model") and model ("Variant"), "-1" for any; "pagesize" is the page asked for, from 1.
            JSONObject json = request.json();
            String partNo = request.enc("Partno").trim().toUpperCase(Locale.US);
            String description = json.optString("Description", "").trim().toLowerCase(Locale.US);
            List<Place> found = new ArrayList<>();
            for (Place place : places(data, json.optString("Model", "-1"), json.optString("Variant", "-1"))) {
                if (place.part.getString("partNumber").toUpperCase(Locale.US).contains(partNo)
                        && place.part.getString("description").toLowerCase(Locale.US).contains(description)) {
                    found.add(place);
                }
            }
            int page = Math.max(json.optInt("pagesize", 1), 1);
            String startDate = json.optString("StartDate", "") + " 00:00:00";
            JSONArray rows = new JSONArray();
            for (int i = (page - 1) * PAGE_ROWS; i < Math.min(page * PAGE_ROWS, found.size()); i++) {
                Place place = found.get(i);
                JSONObject part = place.part;
                int assemblyId = place.assembly.getInt("id");
                rows.put(new JSONObject().put("partNumber", part.getString("partNumber"))
                        .put("description", part.getString("description")).put("quantity", place.ref.getInt("qty"))
                        .put("NS", part.getString("servicable")).put("history", part.getString("history"))
                        .put("GroupNo", place.assembly.getString("figNo"))
                        .put("Price1", price(part.getDouble("price1"))).put("Price2", price(part.getDouble("price2")))
                        .put("Vehicle", place.category.getString("name")).put("Model", place.variant.getString("name"))
                        .put("CatmapID", String.valueOf(place.variant.getInt("id")))
                        .put("ID", String.valueOf(assemblyId * 100 + place.ref.getInt("refNo")))
                        .put("AssemblyID", String.valueOf(assemblyId))
                        .put("AGroupId", part.getJSONArray("alternates").length() > 0 ? part.getInt("partId") : 0)
                        .put("PartId", part.getInt("partId")).put("AssemblyName", place.assembly.getString("name"))
                        .put("startdate", startDate).put("total", found.size()));
            }
            return rows;
        });
        server.method("PartPriceAll", request -> {
            // The part asked for and the parts offered for it, each with its prices and whether the
            // quantity asked for is in stock. An unknown part number gives no rows.
            JSONObject part = part(data, request.enc("PartNo"));
            String qtyText = request.enc("Qty").trim();
            int qty = qtyText.isEmpty() ? 1 : Integer.parseInt(qtyText);
            JSONArray rows = new JSONArray();
            if (part == null) return rows;
            List<JSONObject> offered = new ArrayList<>();
            offered.add(part);
            JSONArray alternates = part.getJSONArray("alternates");
            for (int i = 0; i < alternates.length(); i++) {
                JSONObject alternate = part(data, alternates.getString(i));
                if (alternate != null) offered.add(alternate);
            }
            for (JSONObject p : offered) {
                int stock = p.getInt("stock");
                rows.put(new JSONObject().put("partNumber", p.getString("partNumber"))
                        .put("Description", p.getString("description")).put("ID", p.getInt("partId")).put("Qty", qty)
                        .put("Price1", price(p.getDouble("price1"))).put("Price2", price(p.getDouble("price2")))
                        .put("Available", stock == 0 ? "Sold Out" : stock < qty ? "Limited Availability" : "In Stock"));
            }
            return rows;
        });
        server.method("GetDealerPartCount", request -> {
            // How many dealers hold stock, and how many different parts they hold.
            int dealersWithStock = 0;
            Set<String> parts = new LinkedHashSet<>();
            JSONArray dealers = data.getJSONArray("dealers");
            for (int i = 0; i < dealers.length(); i++) {
                Set<String> held = heldParts(dealers.getJSONObject(i));
                if (!held.isEmpty()) dealersWithStock++;
                parts.addAll(held);
            }
            return new JSONArray().put(new JSONObject().put("DealerCount", dealersWithStock).put("PartCount", parts.size()));
        });
        server.method("GetInventoryItems", request -> {
            // The parts some dealer holds, as "<part no.> <description>" with the part's id.
            Set<String> held = new LinkedHashSet<>();
            JSONArray dealers = data.getJSONArray("dealers");
            for (int i = 0; i < dealers.length(); i++) held.addAll(heldParts(dealers.getJSONObject(i)));
            JSONArray rows = new JSONArray();
            for (String partNo : held) {
                JSONObject part = part(data, partNo);
                if (part == null) continue;
                rows.put(new JSONObject().put("Text", partNo + " " + part.getString("description"))
                        .put("ID", part.getInt("partId")));
            }
            return rows;
        });
        server.method("GetInventory", request -> {
            // The dealers holding the picked part (ItemId), or the parts whose number or description
            // contains the text; nearest first from the device's position (none known: no distance).
            JSONObject json = request.json();
            int itemId = json.optInt("ItemId", 0);
            String text = json.optString("SearchText", "").trim().toLowerCase(Locale.US);
            double lat = json.optDouble("Latitude", 0), lng = json.optDouble("Longitude", 0);
            boolean located = lat != 0 || lng != 0;
            List<JSONObject> rows = new ArrayList<>();
            JSONArray dealers = data.getJSONArray("dealers");
            String today = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(new Date());
            for (int i = 0; i < dealers.length(); i++) {
                JSONObject dealer = dealers.getJSONObject(i);
                JSONObject stock = dealer.getJSONObject("stock");
                for (String partNo : heldParts(dealer)) {
                    JSONObject part = part(data, partNo);
                    if (part == null) continue;
                    boolean match = itemId != 0 ? part.getInt("partId") == itemId
                            : !text.isEmpty() && (partNo.toLowerCase(Locale.US).contains(text)
                                    || part.getString("description").toLowerCase(Locale.US).contains(text));
                    if (!match) continue;
                    double miles = located ? miles(lat, lng, dealer.getDouble("lat"), dealer.getDouble("lng")) : -1;
                    rows.add(new JSONObject().put("ContactNo", dealer.getString("phone"))
                            .put("ContactPerson", dealer.getString("contact")).put("DealerName", dealer.getString("name"))
                            .put("Description", part.getString("description")).put("EMAIL", dealer.getString("email"))
                            .put("Id", dealer.getInt("id")).put("Partno", partNo).put("Qty", stock.getInt(partNo))
                            .put("UPLOADDays", days(dealer.getString("uploadDate"), today))
                            .put("Uploaddate", dealer.getString("uploadDate")).put("CityName", dealer.getString("city"))
                            .put("StateName", dealer.getString("state"))
                            .put("Latitude", String.valueOf(dealer.getDouble("lat")))
                            .put("Longitude", String.valueOf(dealer.getDouble("lng")))
                            .put("Distance", located ? String.format(Locale.US, "%.1f Miles", miles) : "")
                            .put("miles", miles));
                }
            }
            rows.sort(Comparator.comparingDouble((JSONObject row) -> row.optDouble("miles"))
                    .thenComparing(row -> row.optString("DealerName")));
            JSONArray reply = new JSONArray();
            for (JSONObject row : rows) {
                row.remove("miles");
                reply.put(row);
            }
            return reply;
        });
        server.path("/directions/json", SearchMethods::directions);
    }

    /**
     * A driving route from origin to destination ("lat,lng" each): first along the meridian to the
     * destination's latitude, then along that parallel to it. Each stretch is a step with its
     * distance (great circle), its duration at SPEED_MPH and its points as an encoded polyline.
     */
    static JSONObject directions(CatalogServer.Request request) throws JSONException {
        double[] origin = null, destination = null;
        for (String pair : request.text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            String value = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (pair.startsWith("origin=")) origin = point(value);
            if (pair.startsWith("destination=")) destination = point(value);
        }
        if (origin == null || destination == null) {
            return new JSONObject().put("status", "INVALID_REQUEST").put("routes", new JSONArray());
        }
        // The route is always an L of a stretch along the meridian and a stretch along the
        // parallel, timed at the fixed SPEED_MPH, unlike the directions web service whose reply
        // layout this copies, which follows the road network.
        double[] corner = { destination[0], origin[1] };
        JSONArray steps = new JSONArray();
        double totalMiles = 0;
        String heading = null;
        for (double[][] stretch : new double[][][] { { origin, corner }, { corner, destination } }) {
            double miles = miles(stretch[0][0], stretch[0][1], stretch[1][0], stretch[1][1]);
            if (miles < 0.01) continue;
            String way = stretch[1][0] > stretch[0][0] ? "north" : stretch[1][0] < stretch[0][0] ? "south"
                    : stretch[1][1] > stretch[0][1] ? "east" : "west";
            String instruction = heading == null ? "Head <b>" + way + "</b>"
                    : "Turn <b>" + turn(heading, way) + "</b> and continue <b>" + way + "</b>";
            heading = way;
            totalMiles += miles;
            steps.put(new JSONObject().put("distance", distance(miles)).put("duration", duration(miles))
                    .put("start_location", location(stretch[0])).put("end_location", location(stretch[1]))
                    .put("html_instructions", instruction).put("travel_mode", "DRIVING")
                    .put("polyline", new JSONObject().put("points", encode(stretch[0], stretch[1]))));
        }
        if (steps.length() == 0) {
            return new JSONObject().put("status", "ZERO_RESULTS").put("routes", new JSONArray());
        }
        JSONObject last = steps.getJSONObject(steps.length() - 1);
        last.put("html_instructions", last.getString("html_instructions")
                + "<div style=\"font-size:0.9em\">Destination will be ahead</div>");
        JSONObject leg = new JSONObject().put("distance", distance(totalMiles)).put("duration", duration(totalMiles))
                .put("start_location", location(origin)).put("end_location", location(destination)).put("steps", steps);
        JSONObject route = new JSONObject().put("summary", "").put("legs", new JSONArray().put(leg))
                .put("overview_polyline", new JSONObject().put("points", encode(origin, corner, destination)));
        return new JSONObject().put("status", "OK").put("routes", new JSONArray().put(route));
    }

    private static String turn(String from, String to) {
        String order = "north east south west ";
        int a = order.indexOf(from) / 6, b = order.indexOf(to) / 6;
        return (b - a + 4) % 4 == 1 ? "right" : "left";
    }

    private static double[] point(String value) {
        String[] parts = value.split(",");
        try {
            return new double[] { Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()) };
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JSONObject location(double[] p) throws JSONException {
        return new JSONObject().put("lat", p[0]).put("lng", p[1]);
    }

    private static JSONObject distance(double miles) throws JSONException {
        return new JSONObject().put("text", String.format(Locale.US, "%.1f mi", miles))
                .put("value", Math.round(miles * 1609.344));
    }

    private static JSONObject duration(double miles) throws JSONException {
        long minutes = Math.max(1, Math.round(miles / SPEED_MPH * 60));
        String text = minutes < 60 ? minutes + (minutes == 1 ? " min" : " mins")
                : minutes / 60 + (minutes / 60 == 1 ? " hour " : " hours ") + minutes % 60 + " mins";
        return new JSONObject().put("text", text).put("value", minutes * 60);
    }

    /** The encoded polyline through the points (values in 1e-5 degrees, deltas, 5-bit chunks). */
    static String encode(double[]... points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encodeValue(long value, StringBuilder out) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    /** Great-circle distance in miles. */
    static double miles(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_MILES * Math.asin(Math.sqrt(a));
    }

    /** Whole days from the upload date to today (both dd-MMM-yyyy). */
    private static long days(String uploadDate, String today) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        return TimeUnit.MILLISECONDS.toDays(format.parse(today).getTime() - format.parse(uploadDate).getTime());
    }

    /** A price as text with its two decimals. */
    private static String price(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** The part numbers a dealer has in stock. */
    private static Set<String> heldParts(JSONObject dealer) throws JSONException {
        Set<String> held = new LinkedHashSet<>();
        JSONObject stock = dealer.getJSONObject("stock");
        for (Iterator<String> keys = stock.keys(); keys.hasNext(); ) {
            String partNo = keys.next();
            if (stock.getInt(partNo) > 0) held.add(partNo);
        }
        return held;
    }

    /** The part of the pool with this number (any case), or null. */
    static JSONObject part(JSONObject data, String partNo) throws JSONException {
        JSONArray parts = data.getJSONArray("parts");
        for (int i = 0; i < parts.length(); i++) {
            if (parts.getJSONObject(i).getString("partNumber").equalsIgnoreCase(partNo.trim())) {
                return parts.getJSONObject(i);
            }
        }
        return null;
    }

    /** The vehicles: every category of every type of the catalogue tree. */
    static List<JSONObject> categories(JSONObject data) throws JSONException {
        List<JSONObject> categories = new ArrayList<>();
        JSONArray types = data.getJSONArray("catalogue");
        for (int t = 0; t < types.length(); t++) {
            JSONArray list = types.getJSONObject(t).getJSONArray("categories");
            for (int c = 0; c < list.length(); c++) categories.add(list.getJSONObject(c));
        }
        return categories;
    }

    /** Every place of a part under the vehicle (category) and model (variant) ids; "-1" for any. */
    static List<Place> places(JSONObject data, String vehicleId, String modelId) throws JSONException {
        List<Place> places = new ArrayList<>();
        for (JSONObject category : categories(data)) {
            if (!any(vehicleId) && !vehicleId.trim().equals(String.valueOf(category.getInt("id")))) continue;
            JSONArray variants = category.getJSONArray("variants");
            for (int v = 0; v < variants.length(); v++) {
                JSONObject variant = variants.getJSONObject(v);
                if (!any(modelId) && !modelId.trim().equals(String.valueOf(variant.getInt("id")))) continue;
                JSONArray aggregates = variant.getJSONArray("aggregates");
                for (int g = 0; g < aggregates.length(); g++) {
                    JSONArray assemblies = aggregates.getJSONObject(g).getJSONArray("assemblies");
                    for (int a = 0; a < assemblies.length(); a++) {
                        JSONArray refs = assemblies.getJSONObject(a).getJSONArray("parts");
                        for (int r = 0; r < refs.length(); r++) {
                            Place place = new Place();
                            place.category = category;
                            place.variant = variant;
                            place.aggregate = aggregates.getJSONObject(g);
                            place.assembly = assemblies.getJSONObject(a);
                            place.ref = refs.getJSONObject(r);
                            place.part = part(data, place.ref.getString("partNumber"));
                            if (place.part != null) places.add(place);
                        }
                    }
                }
            }
        }
        return places;
    }

    private static boolean any(String id) {
        return id == null || id.trim().isEmpty() || id.trim().equals("-1");
    }
}
