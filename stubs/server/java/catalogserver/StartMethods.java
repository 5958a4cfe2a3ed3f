// Part of the catalogue service stand-in (see CatalogServer): the start methods the app calls.
package catalogserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;

/**
 * The start and activation: version check, seed, device licence and dealer activation. The licence
 * and activation methods always refuse: no device holds a licence, no dealer code has an activation
 * left, and no code is authorised.
 */
final class StartMethods {
    private StartMethods() {
    }

    static void register(CatalogServer server) {
        JSONObject data = server.data;
        server.path("/AppVersion", request -> data.getString("appVersion"));
        server.method("GetSeed", request -> {
            byte[] seed = new byte[8];
            new SecureRandom().nextBytes(seed);
            StringBuilder hex = new StringBuilder();
            for (byte b : seed) hex.append(String.format("%02x", b));
            return new JSONArray().put(new JSONObject().put("Seed", hex.toString()));
        });
        server.method("GetAndroidImeiAvailability", request -> {
            // Only a device the data marks deactivated is known; it is listed with its deactivated flag
            // (ImeiTotal) set. Any other device gets an empty list: it holds no licence.
            String imei = request.enc("imei");
            JSONArray rows = new JSONArray();
            JSONArray devices = data.getJSONArray("deactivatedDevices");
            for (int i = 0; i < devices.length(); i++) {
                JSONObject device = devices.getJSONObject(i);
                if (device.getString("imei").equals(imei)) {
                    rows.put(new JSONObject().put("Active", 0).put("AdminActive", 0).put("ImeiCount", 0)
                            .put("ImeiTotal", 1).put("enddate", device.getString("enddate"))
                            .put("maxpermit", 0).put("userid", device.getInt("userid")));
                }
            }
            return CatalogServer.wrap("GetAndroidImeiAvailability", rows);
        });
        server.method("GetAndroidDealerAvailability", request -> {
            // A known dealer code has used every activation it was given; an unknown one is no dealer's.
            String code = request.enc("DEALERCODE");
            JSONArray rows = new JSONArray();
            JSONArray dealers = data.getJSONArray("activationCodes");
            for (int i = 0; i < dealers.length(); i++) {
                JSONObject dealer = dealers.getJSONObject(i);
                if (dealer.getString("code").equalsIgnoreCase(code)) {
                    rows.put(new JSONObject().put("ImeiTotal", dealer.getInt("maxpermit"))
                            .put("maxpermit", dealer.getInt("maxpermit"))
                            .put("ActiveCount", dealer.getInt("maxpermit")).put("status", true));
                }
            }
            if (rows.length() == 0) {
                rows.put(new JSONObject().put("ImeiTotal", 0).put("maxpermit", 0).put("ActiveCount", 0)
                        .put("status", false));
            }
            return CatalogServer.wrap("GetAndroidDealerAvailability", rows);
        });
        server.method("GetOemAuthorization",
                request -> CatalogServer.wrap("GetOemAuthorization", new JSONArray()));
    }
}
