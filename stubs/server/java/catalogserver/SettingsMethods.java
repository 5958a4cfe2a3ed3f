// Part of the catalogue service stand-in (see CatalogServer): the settings methods the app calls.
package catalogserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Settings and feedback: password change (the users' stored "password" changes, so the next
 * ValidateUser needs the new one), the country list with currency symbols, the feedback
 * sub-categories of a request type, and the self-deactivation of a device.
 */
final class SettingsMethods {
    static final String CHANGED = "Password Changed Successfully.";
    static final String WRONG_OLD = "Old Password Is Incorrect.";
    static final String MISMATCH = "New Password And Confirm Password Do Not Match.";
    static final String NO_USER = "User Not Found.";

    private SettingsMethods() {
    }

    static void register(CatalogServer server) {
        JSONObject data = server.data;
        server.method("ChangePassword", request -> {
            String userId = request.enc("userid");
            String oldPass = request.enc("Oldpass");
            String newPass = request.enc("Newpass");
            String confPass = request.enc("Confpass");
            String result = NO_USER;
            JSONArray users = data.getJSONArray("users");
            for (int i = 0; i < users.length(); i++) {
                JSONObject user = users.getJSONObject(i);
                if (!String.valueOf(user.getInt("id")).equals(userId)) continue;
                if (!user.getString("password").equals(oldPass)) {
                    result = WRONG_OLD;
                } else if (!newPass.equals(confPass)) {
                    result = MISMATCH;
                } else {
                    user.put("password", newPass);
                    result = CHANGED;
                }
            }
            return new JSONArray().put(new JSONObject().put("ChangeResult", result));
        });
        server.method("CountryList", request -> {
            JSONArray rows = new JSONArray();
            JSONArray countries = data.getJSONArray("countries");
            for (int i = 0; i < countries.length(); i++) {
                JSONObject country = countries.getJSONObject(i);
                rows.put(new JSONObject().put("ID", country.getInt("id"))
                        .put("CountryName", country.getString("name"))
                        .put("CurrencySymbol", country.getString("currency")));
            }
            return rows;
        });
        server.method("RequestTypeData", request -> {
            int type = request.json().optInt("RequestType", -1);
            JSONArray rows = new JSONArray();
            JSONArray types = data.getJSONArray("requestTypes");
            for (int i = 0; i < types.length(); i++) {
                JSONObject row = types.getJSONObject(i);
                if (row.getInt("type") == type) rows.put(new JSONObject().put("RequestDesc", row.getString("desc")));
            }
            return rows;
        });
        server.method("DeviceDeActivate", request -> {
            // The device gives up its activation: from now on the licence check lists it as
            // deactivated (GetAndroidImeiAvailability). A request without a device id changes nothing.
            String imei = request.enc("imei");
            if (imei.isEmpty()) return new JSONArray().put(new JSONObject().put("ID", 0));
            JSONArray devices = data.getJSONArray("deactivatedDevices");
            boolean known = false;
            for (int i = 0; i < devices.length(); i++) {
                known |= devices.getJSONObject(i).getString("imei").equals(imei);
            }
            if (!known) {
                devices.put(new JSONObject().put("imei", imei).put("userid", 0)
                        .put("enddate", new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(new Date())));
            }
            return new JSONArray().put(new JSONObject().put("ID", 1));
        });
    }
}
