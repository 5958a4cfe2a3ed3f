// Part of the catalogue service stand-in (see CatalogServer): the account methods the app calls.
package catalogserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign in and the account around every screen: user check, user details, module rights, password
 * reminder, device information, distributor, the server's alert message, the active column, part
 * number suggestions and device logout. The devices that reported in are kept in memory
 * ("signedInDevices": imei → user id) until they log out.
 */
final class AccountMethods {
    private AccountMethods() {
    }

    static void register(CatalogServer server) {
        JSONObject data = server.data;
        server.method("ValidateUser", request -> {
            // 0 when the name is unknown or the password is wrong, else the user's id.
            JSONObject user = find(data, "userName", request.enc("sUserName"));
            int id = user != null && user.getString("password").equals(request.enc("sPassword"))
                    ? user.getInt("id") : 0;
            return CatalogServer.wrap("ValidateUser", new JSONArray().put(new JSONObject().put("ID", id)));
        });
        server.method("UserDetails", request -> {
            JSONArray rows = new JSONArray();
            JSONObject user = find(data, "id", request.enc("ID"));
            if (user != null) {
                rows.put(new JSONObject().put("RoleId", user.getInt("roleId")).put("Code", user.getString("code"))
                        .put("CurrencyId", user.getInt("currencyId")).put("UserType", user.getString("userType"))
                        .put("Name", user.getString("name")).put("CountryId", user.getInt("countryId"))
                        .put("Currency", currencyOf(data, user.getInt("countryId")))
                        .put("AdminEmail", data.getString("adminEmail")).put("Email", user.getString("email"))
                        .put("FeedBackNo", data.getString("feedbackNo")));
            }
            return CatalogServer.wrap("UserDetails", rows);
        });
        server.method("ModuleRight", request -> {
            // Every module in the order of rightNames, with the role's flag (0 for an unknown role).
            JSONObject role = data.getJSONObject("roles").optJSONObject(request.enc("RoleId").trim());
            JSONArray names = data.getJSONArray("rightNames");
            JSONArray rows = new JSONArray();
            for (int i = 0; i < names.length(); i++) {
                rows.put(new JSONObject().put("RightName", names.getString(i))
                        .put("Rights", role == null ? 0 : role.optInt(names.getString(i), 0)));
            }
            return CatalogServer.wrap("ModuleRight", rows);
        });
        server.method("ForgetPassword", request -> {
            // The dealer number (or user name) and the e-mail must belong to the same account.
            String name = request.enc("uname").trim();
            String email = request.enc("email").trim();
            String message = "Dealer No And E-Mail Do Not Match Any Account.";
            JSONArray users = data.getJSONArray("users");
            for (int i = 0; i < users.length(); i++) {
                JSONObject user = users.getJSONObject(i);
                if ((user.getString("code").equalsIgnoreCase(name) || user.getString("userName").equalsIgnoreCase(name))
                        && user.getString("email").equalsIgnoreCase(email)) {
                    message = "Your Password Has Been Sent To " + user.getString("email");
                    break;
                }
            }
            return new JSONArray().put(new JSONObject().put("Message", message));
        });
        server.method("DeviceInformation", request -> {
            // The device reports in after sign in: it is kept as signed in for that user.
            String userId = request.enc("userid");
            if (find(data, "id", userId) == null) return new JSONArray().put(new JSONObject().put("ID", 0));
            data.getJSONObject("signedInDevices").put(request.plain("imei"), userId);
            return new JSONArray().put(new JSONObject().put("ID", 1));
        });
        server.method("DistributorId", request -> {
            JSONArray rows = new JSONArray();
            JSONObject user = find(data, "id", request.enc("id"));
            if (user != null && user.getString("userType").equals(request.enc("usertype"))) {
                rows.put(new JSONObject().put("RoleId", user.getInt("roleId"))
                        .put("Code", user.getInt("distributorId")));
            }
            return CatalogServer.wrap("DistributorId", rows);
        });
        server.method("AlertMessage", request -> {
            JSONObject alert = data.getJSONObject("serverAlert");
            return new JSONArray().put(new JSONObject().put("Message", alert.getString("message"))
                    .put("Active", alert.getInt("active")));
        });
        server.method("ActiveColumn", request -> {
            JSONObject json = request.json();
            JSONArray columns = data.getJSONArray("activeColumns");
            JSONArray rows = new JSONArray();
            for (int i = 0; i < columns.length(); i++) {
                JSONObject column = columns.getJSONObject(i);
                if (column.getInt("iType") == json.optInt("iType")
                        && column.getString("lngid").equals(json.optString("lngid"))) {
                    rows.put(new JSONObject().put("status", column.getBoolean("status")));
                }
            }
            return rows;
        });
        server.method("AutoCompletePartNo", request -> {
            // Part numbers of the pool that begin with the typed text (every one for an empty text).
            // The title bars' search (no vehicle chosen: "Vehicle" -1) also looks among the
            // accessory parts, which the accessory screens' bar searches.
            String typed = request.plain("searchvalue").trim().toUpperCase();
            JSONArray parts = new JSONArray(data.getJSONArray("parts").toString());
            JSONArray accessories = data.optJSONArray("accessoryParts");
            for (int i = 0; request.json().has("Vehicle") && accessories != null && i < accessories.length(); i++) {
                parts.put(accessories.get(i));
            }
            JSONArray rows = new JSONArray();
            for (int i = 0; i < parts.length(); i++) {
                String partNo = parts.getJSONObject(i).getString("partNumber");
                if (partNo.toUpperCase().startsWith(typed)) rows.put(new JSONObject().put("PartNo", partNo));
            }
            return rows;
        });
        server.method("DeviceLogout", request -> {
            // -1: the user's device is signed out; -2: no such user. Most callers encode the
            // fields, the accessory menu sends them plain.
            String userId = encOrPlain(request, "userid");
            if (find(data, "id", userId) == null) return new JSONArray().put(new JSONObject().put("ID", -2));
            data.getJSONObject("signedInDevices").remove(encOrPlain(request, "imei"));
            return new JSONArray().put(new JSONObject().put("ID", -1));
        });
    }

    /** The user whose field (compared as text, ignoring case) equals the value; null if none. */
    static JSONObject find(JSONObject data, String field, String value) throws JSONException {
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (String.valueOf(user.get(field)).equalsIgnoreCase(value.trim())) return user;
        }
        return null;
    }

    private static String currencyOf(JSONObject data, int countryId) throws JSONException {
        JSONArray countries = data.getJSONArray("countries");
        for (int i = 0; i < countries.length(); i++) {
            if (countries.getJSONObject(i).getInt("id") == countryId) {
                return countries.getJSONObject(i).getString("currency");
            }
        }
        return "";
    }

    /** A field sent encoded by some callers and plain by others: the decoded text if it decodes to
     *  text of the same kind (digits for digits), else the field as sent. */
    private static String encOrPlain(CatalogServer.Request request, String field) throws Exception {
        String plain = request.plain(field);
        try {
            String decoded = CatalogServer.decode(plain);
            if (decoded.matches("[0-9A-Za-z._-]+")) return decoded;
        } catch (IllegalArgumentException e) {
            // not Base64: sent plain
        }
        return plain;
    }
}
