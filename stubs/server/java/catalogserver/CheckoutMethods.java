// Part of the catalogue service stand-in (see CatalogServer): the checkout methods the app calls.
package catalogserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The checkout: the order types of a country with their minimum order value (MOV), custom fields,
 * discounts and surcharges; the distributor's address, states and cities, the distributor's
 * previous ship addresses, the street-address check (candidates computed from the address sent),
 * the ship methods, and the saving of the order into server.data "orders" (the shape of
 * orders.json, so order management lists it) with its PDF sent by e-mail. Data: checkout.json,
 * with users, countries and parts from catalog.json.
 */
final class CheckoutMethods {
    private CheckoutMethods() {
    }

    static void register(CatalogServer server) {
        JSONObject data = server.data;
        server.method("GetCheckoutDescription", request -> {
            JSONObject description = find(data.getJSONArray("checkoutDescriptions"), "id",
                    request.json().optInt("ID"));
            JSONArray rows = new JSONArray();
            if (description != null) {
                // The address check is reached on this server.
                rows.put(new JSONObject().put("Note", description.getString("note"))
                        .put("SmartyUrl", server.base() + "/street-address"));
            }
            return rows;
        });
        server.method("getOrderTypeList", request -> {
            // The spare or the accessory order types ("inactive" true is the accessory checkout)
            // sold in the country, by priority.
            JSONObject ask = request.json();
            boolean accessory = ask.optBoolean("inactive");
            int country = ask.optInt("cid");
            JSONArray types = data.getJSONArray("orderTypes");
            List<JSONObject> rows = new ArrayList<>();
            for (int i = 0; i < types.length(); i++) {
                JSONObject type = types.getJSONObject(i);
                if (type.getBoolean("accessory") == accessory && contains(type.getJSONArray("countries"), country)) {
                    rows.add(new JSONObject().put("Id", type.getInt("id")).put("Type", type.getString("type"))
                            .put("Description", type.getString("description")).put("MOV", type.getDouble("mov"))
                            .put("Priority", type.getInt("priority")));
                }
            }
            rows.sort(Comparator.comparingInt(row -> row.optInt("Priority")));
            return new JSONArray(rows);
        });
        server.method("OrderTypeAttributes", request -> {
            JSONObject type = find(data.getJSONArray("orderTypes"), "id", request.json().optInt("OrderTypeID"));
            JSONArray rows = new JSONArray();
            JSONArray attributes = type == null ? new JSONArray() : type.getJSONArray("attributes");
            for (int i = 0; i < attributes.length(); i++) {
                JSONObject attribute = attributes.getJSONObject(i);
                rows.put(new JSONObject().put("Id", attribute.getInt("id"))
                        .put("OTypeAttributes", attribute.getString("name"))
                        .put("OTypeCaption", attribute.getString("caption"))
                        .put("AttributeType", attribute.getBoolean("required"))
                        .put("ValidationType", attribute.getBoolean("validation"))
                        .put("Priority", attribute.getInt("priority")));
            }
            return rows;
        });
        server.method("GetDiscount", request -> {
            // The discounts and surcharges of the order type that the order value reaches. DsType
            // "True" marks a surcharge the order must carry; Priority 1 the one chosen already.
            JSONObject type = find(data.getJSONArray("orderTypes"), "id", request.json().optInt("OrderTypeID"));
            double value = parse(request.enc("OPrice"));
            int country = (int) parse(request.enc("cid"));
            JSONArray rows = new JSONArray();
            if (type != null && contains(type.getJSONArray("countries"), country)) {
                JSONArray discounts = type.getJSONArray("discounts");
                for (int i = 0; i < discounts.length(); i++) {
                    JSONObject discount = discounts.getJSONObject(i);
                    if (value >= discount.getDouble("minAmount")) {
                        rows.put(new JSONObject().put("ID", discount.getInt("id"))
                                .put("Message", discount.getString("message"))
                                .put("DsType", discount.getBoolean("mandatory") ? "True" : "False")
                                .put("Priority", discount.getBoolean("preselected") ? 1 : 0));
                    }
                }
            }
            return rows;
        });
        server.method("DiscountConfig", request -> {
            JSONObject discount = discount(data, request.json().optInt("ID"));
            JSONArray rows = new JSONArray();
            if (discount != null) {
                rows.put(new JSONObject().put("ID", discount.getInt("id")).put("Message", discount.getString("message"))
                        .put("Discount", discount.getInt("discount")).put("DsType", discount.getBoolean("surcharge")));
            }
            return rows;
        });
        server.method("fillDistAddress", request -> {
            JSONObject distributor = find(data.getJSONArray("distributors"), "id",
                    (int) parse(request.enc("DistributorId")));
            JSONArray rows = new JSONArray();
            if (distributor != null) {
                rows.put(new JSONObject().put("FistName", distributor.getString("firstName"))
                        .put("LastName", distributor.getString("lastName"))
                        .put("Company", distributor.getString("company")).put("Address", distributor.getString("address"))
                        .put("CountryId", distributor.getInt("countryId")).put("StateId", distributor.getInt("stateId"))
                        .put("CityId", distributor.getInt("cityId")).put("PostalCode", distributor.getString("postalCode"))
                        .put("Phone", distributor.getString("phone")).put("Email", distributor.getString("email")));
            }
            return rows;
        });
        server.method("GetState", request -> {
            int country = request.json().optInt("countryid");
            JSONArray states = data.getJSONArray("states");
            JSONArray rows = new JSONArray();
            for (int i = 0; i < states.length(); i++) {
                JSONObject state = states.getJSONObject(i);
                if (state.getInt("countryId") == country) {
                    rows.put(new JSONObject().put("ID", state.getInt("id")).put("StateName", state.getString("name")));
                }
            }
            return rows;
        });
        server.method("GetCity", request -> {
            // Only the cities of a state of the country asked for.
            JSONObject ask = request.json();
            JSONObject state = find(data.getJSONArray("states"), "id", ask.optInt("stateid"));
            JSONArray rows = new JSONArray();
            if (state != null && state.getInt("countryId") == ask.optInt("countryid")) {
                JSONArray cities = data.getJSONArray("cities");
                for (int i = 0; i < cities.length(); i++) {
                    JSONObject city = cities.getJSONObject(i);
                    if (city.getInt("stateId") == state.getInt("id")) {
                        rows.put(new JSONObject().put("ID", city.getInt("id")).put("CityName", city.getString("name")));
                    }
                }
            }
            return rows;
        });
        server.method("GetShippingAddress", request -> {
            int distributor = (int) parse(request.enc("DistributorId"));
            JSONArray addresses = data.getJSONArray("shipAddresses");
            JSONArray rows = new JSONArray();
            for (int i = 0; i < addresses.length(); i++) {
                JSONObject address = addresses.getJSONObject(i);
                if (address.getInt("distributorId") != distributor) continue;
                JSONObject city = find(data.getJSONArray("cities"), "id", address.getInt("cityId"));
                JSONObject state = find(data.getJSONArray("states"), "id", address.getInt("stateId"));
                JSONObject country = find(data.getJSONArray("countries"), "id", address.getInt("countryId"));
                rows.put(new JSONObject().put("DistributorId", distributor).put("ID", address.getInt("id"))
                        .put("CountryId", address.getInt("countryId")).put("StateId", address.getInt("stateId"))
                        .put("CityId", address.getInt("cityId")).put("FistName", address.getString("firstName"))
                        .put("LastName", address.getString("lastName")).put("Company", address.getString("company"))
                        .put("Address1", address.getString("address1")).put("Address2", address.getString("address2"))
                        .put("Address3", address.getString("address3")).put("PostalCode", address.getString("postalCode"))
                        .put("Phone", address.getString("phone")).put("Email", address.getString("email"))
                        .put("CountryName", country == null ? "" : country.getString("name"))
                        .put("StateName", state == null ? "" : state.getString("name"))
                        .put("CityName", city == null ? "" : city.getString("name"))
                        .put("OrderNo", address.getString("orderNo")));
            }
            return rows;
        });
        server.path("/street-address", request -> streetAddress(data, request.array()));
        server.method("getShipMethod", request -> {
            boolean inactive = Boolean.parseBoolean(request.plain("inactive"));
            JSONArray methods = data.getJSONArray("shipMethods");
            JSONArray rows = new JSONArray();
            for (int i = 0; i < methods.length(); i++) {
                JSONObject method = methods.getJSONObject(i);
                if (method.getBoolean("inactive") == inactive) {
                    rows.put(new JSONObject().put("ID", String.valueOf(method.getInt("id")))
                            .put("CarrierName", method.getString("carrier")).put("MethodName", method.getString("method")));
                }
            }
            return rows;
        });
        server.method("SaveOrderTable", request -> saveOrder(data, request));
        server.method("SavePdf", request -> {
            // The order's PDF goes to the e-mail of the dealer who placed it.
            String orderNo = request.enc("orderno");
            int distributor = (int) parse(request.enc("DistributorId"));
            JSONObject order = null;
            JSONArray orders = data.getJSONArray("orders");
            for (int i = 0; i < orders.length(); i++) {
                JSONObject candidate = orders.getJSONObject(i);
                if (candidate.getString("orderNo").equals(orderNo) && candidate.getInt("distributorId") == distributor) {
                    order = candidate;
                }
            }
            JSONObject user = order == null ? null : find(data.getJSONArray("users"), "id", order.getInt("dealerId"));
            String status = user == null ? "Order Not Found" : "Email Sent Successfully";
            return new JSONArray().put(new JSONObject().put("Status", status));
        });
    }

    /**
     * SmartyStreets' US street-address reply: for each address asked for, one candidate per ZIP
     * code of the city named in that state; the street keeps its number and shortens its suffix,
     * and the ZIP+4 add-on comes from the house number. An address without a house number, or in
     * a city or state not known (states outside the US have no abbreviation), has no candidate.
     */
    static JSONArray streetAddress(JSONObject data, JSONArray asked) throws JSONException {
        JSONArray rows = new JSONArray();
        for (int a = 0; a < asked.length(); a++) {
            JSONObject address = asked.getJSONObject(a);
            String[] words = address.optString("street").trim().split("\\s+");
            if (words.length < 2 || !words[0].matches("\\d+")) continue;
            JSONObject state = null;
            JSONArray states = data.getJSONArray("states");
            for (int i = 0; i < states.length(); i++) {
                JSONObject candidate = states.getJSONObject(i);
                String name = address.optString("state").trim();
                if (!candidate.getString("abbreviation").isEmpty() && (candidate.getString("name").equalsIgnoreCase(name)
                        || candidate.getString("abbreviation").equalsIgnoreCase(name))) {
                    state = candidate;
                }
            }
            if (state == null) continue;
            StringBuilder street = new StringBuilder(words[0]);
            for (int i = 1; i < words.length; i++) street.append(' ').append(suffix(words[i]));
            String plus4 = String.format(Locale.US, "%04d", Integer.parseInt(words[0]) % 10000);
            // A request that gives no "candidates" gets up to 10 here, while SmartyStreets returns
            // at most 1 candidate by default.
            int limit = address.optInt("candidates", 10);
            JSONArray cities = data.getJSONArray("cities");
            // The limit is checked against the rows of every address handled so far, so a later
            // address can get fewer candidates; SmartyStreets applies the limit to each input
            // address on its own.
            for (int i = 0; i < cities.length() && rows.length() < limit; i++) {
                JSONObject city = cities.getJSONObject(i);
                if (city.getInt("stateId") != state.getInt("id")
                        || !city.getString("name").equalsIgnoreCase(address.optString("city").trim())) continue;
                JSONArray zips = city.getJSONArray("zips");
                for (int z = 0; z < zips.length() && rows.length() < limit; z++) {
                    // candidate_index is the row's place in the whole reply here, so it starts
                    // above 0 for any address after the first one that had candidates;
                    // SmartyStreets numbers each input's candidates from 0.
                    rows.put(new JSONObject().put("input_index", a).put("candidate_index", rows.length())
                            .put("delivery_line_1", street.toString())
                            .put("components", new JSONObject().put("city_name", city.getString("name"))
                                    .put("state_abbreviation", state.getString("abbreviation"))
                                    .put("zipcode", zips.getString(z)).put("plus4_code", plus4)));
                }
            }
        }
        return rows;
    }

    private static String suffix(String word) {
        String[][] suffixes = {{"Street", "St"}, {"Road", "Rd"}, {"Avenue", "Ave"}, {"Drive", "Dr"},
                {"Lane", "Ln"}, {"Boulevard", "Blvd"}, {"Court", "Ct"}};
        for (String[] pair : suffixes) {
            if (pair[0].equalsIgnoreCase(word)) return pair[1];
        }
        return word.isEmpty() ? word : Character.toUpperCase(word.charAt(0)) + word.substring(1);
    }

    /**
     * Stores the order the review sends (its ship-to, the lines with their prices, the order type,
     * the ship method and the discount or surcharge) under the next order number, pending; refused for an unknown dealer or an order without lines.
     */
    static JSONObject saveOrder(JSONObject data, CatalogServer.Request request) throws JSONException {
        JSONObject ask = request.json();
        JSONObject user = find(data.getJSONArray("users"), "id", (int) parse(request.enc("userid")));
        JSONArray asked = ask.optJSONArray("pdata");
        JSONObject reply = new JSONObject().put("OrderNo", "").put("Status", false);
        if (user == null) return reply.put("Msg", "Invalid User, Order Not Saved");
        if (asked == null || asked.length() == 0) return reply.put("Msg", "The Order Has No Parts");
        JSONArray lines = new JSONArray();
        double value = 0;
        for (int i = 0; i < asked.length(); i++) {
            JSONObject line = asked.getJSONObject(i);
            // An accessory order ("orderfor" 1) names accessory parts.
            JSONObject part = find(data.getJSONArray(ask.optInt("orderfor") == 1 ? "accessoryParts" : "parts"),
                    "partId", line.getInt("PartId"));
            if (part == null) return reply.put("Msg", "Part " + line.getInt("PartId") + " Is Not In The Catalogue");
            lines.put(new JSONObject().put("partId", part.getInt("partId")).put("partNumber", part.getString("partNumber"))
                    .put("description", part.getString("description")).put("qty", line.getInt("Qty"))
                    .put("price", line.getDouble("Price")).put("shipQty", 0).put("backOrderQty", 0));
            value += line.getInt("Qty") * line.getDouble("Price");
        }
        // The discount is kept as the amount taken off the order value; a surcharge as a negative one.
        JSONObject discount = discount(data, (int) parse(request.enc("DiscountId")));
        double percent = parse(request.enc("Discount"));
        double off = discount == null ? 0 : value * percent / 100 * (discount.getBoolean("surcharge") ? -1 : 1);

        JSONArray orders = data.getJSONArray("orders");
        int id = 0, number = 0;
        for (int i = 0; i < orders.length(); i++) {
            id = Math.max(id, orders.getJSONObject(i).getInt("id"));
            String orderNo = orders.getJSONObject(i).getString("orderNo");
            number = Math.max(number, Integer.parseInt(orderNo.substring(orderNo.lastIndexOf('-') + 1)));
        }
        String date;
        try {
            date = new SimpleDateFormat("dd-MMM-yyyy", Locale.US)
                    .format(new SimpleDateFormat("yyyy/MM/dd", Locale.US).parse(ask.optString("OrderDate")));
        } catch (ParseException e) {
            return reply.put("Msg", "Invalid Order Date");
        }
        String orderNo = String.format(Locale.US, "SO-%s-%04d", date.substring(date.length() - 2), number + 1);
        JSONObject type = find(data.getJSONArray("orderTypes"), "id", ask.optInt("OTypeId"));
        JSONObject method = find(data.getJSONArray("shipMethods"), "id", ask.optInt("ShippingMethodId"));
        JSONObject state = find(data.getJSONArray("states"), "id", (int) parse(ask.optString("stateid")));
        JSONObject country = find(data.getJSONArray("countries"), "id", (int) parse(ask.optString("countryid")));
        String custom = ask.optString("CustAttrbutes");
        // The ship-to is the dealer's saved address the app names by "shippingid", else the address
        // fields the order carries.
        JSONObject saved = find(data.getJSONArray("shipAddresses"), "id", ask.optInt("shippingid"));
        JSONObject address = saved != null && saved.getInt("distributorId") == (int) parse(request.enc("distributorid"))
                ? savedShipTo(data, saved) : new JSONObject().put("firstName", ask.optString("fname"))
                .put("lastName", ask.optString("lname")).put("company", ask.optString("company"))
                .put("address1", ask.optString("address1")).put("address2", ask.optString("address2"))
                .put("address3", ask.optString("address3")).put("city", ask.optString("cityname"))
                .put("cityId", (int) parse(ask.optString("cityid")))
                .put("state", state == null ? "" : state.getString("name")).put("stateId", (int) parse(ask.optString("stateid")))
                .put("country", country == null ? "" : country.getString("name"))
                .put("countryId", (int) parse(ask.optString("countryid"))).put("postalCode", ask.optString("pincode"))
                .put("phone", ask.optString("phone")).put("email", request.enc("email"));
        orders.put(new JSONObject().put("id", id + 1).put("orderNo", orderNo)
                .put("distributorId", (int) parse(request.enc("distributorid")))
                .put("dealerId", user.getInt("id")).put("dealerCode", user.getString("code"))
                .put("dealerName", user.getString("name")).put("date", date).put("status", 1)
                .put("orderType", type == null ? ask.optString("Ordertypename") : type.getString("description"))
                .put("orderTypeId", ask.optInt("OTypeId")).put("shippingMethodId", ask.optInt("ShippingMethodId"))
                .put("methodName", method == null ? "" : method.getString("method"))
                .put("carrierId", method == null ? 0 : method.getInt("carrierId"))
                .put("currency", request.enc("Currency")).put("discountValue", String.format(Locale.US, "%.2f", off))
                .put("note", ask.optString("OrderNote"))
                .put("poNo", custom.startsWith("PO_No:") ? custom.substring("PO_No:".length()).split(",,,,&&&&")[0] : "")
                .put("shipAddress", address).put("lines", lines).put("shipments", new JSONArray()));
        return reply.put("OrderNo", orderNo).put("Status", true).put("Msg", "Order Saved Successfully");
    }

    private static JSONObject savedShipTo(JSONObject data, JSONObject saved) throws JSONException {
        JSONObject address = new JSONObject(saved, new String[]{"firstName", "lastName", "company", "address1",
                "address2", "address3", "cityId", "stateId", "countryId", "postalCode", "phone", "email"});
        String[][] names = {{"city", "cities", "cityId"}, {"state", "states", "stateId"}, {"country", "countries", "countryId"}};
        for (String[] name : names) {
            JSONObject place = find(data.getJSONArray(name[1]), "id", saved.getInt(name[2]));
            address.put(name[0], place == null ? "" : place.getString("name"));
        }
        return address;
    }

    private static JSONObject discount(JSONObject data, int id) throws JSONException {
        JSONArray types = data.getJSONArray("orderTypes");
        for (int i = 0; i < types.length(); i++) {
            JSONObject discount = find(types.getJSONObject(i).getJSONArray("discounts"), "id", id);
            if (discount != null) return discount;
        }
        return null;
    }

    static JSONObject find(JSONArray rows, String key, int value) throws JSONException {
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).optInt(key, Integer.MIN_VALUE) == value) return rows.getJSONObject(i);
        }
        return null;
    }

    private static boolean contains(JSONArray values, int value) throws JSONException {
        for (int i = 0; i < values.length(); i++) {
            if (values.getInt(i) == value) return true;
        }
        return false;
    }

    /** A number the app sent as text; 0 when there is none. */
    private static double parse(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
