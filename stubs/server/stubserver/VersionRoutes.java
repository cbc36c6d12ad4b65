/*
 * Stand-in for the backend's version check (GetServiceVersion), answered from data/versions.json.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** The version check: a forced update when the version sent is below the service's minimum, and new data once per device. */
class VersionRoutes {
    /** The data version each device has been told about. */
    static final Map<String, String> deviceVersions = new HashMap<>();

    static void register() {
        StubServer.routes.put("GetServiceVersion", (body, raw) -> {
            JSONObject versions = StubServer.object("versions");
            JSONObject asked = body.getJSONArray("objList").getJSONObject(0);
            JSONObject service = versions.getJSONObject("services").getJSONObject(asked.getString("SrvId"));
            boolean forced = compare(asked.getString("Vers"), service.getString("minimum")) < 0;
            String dataVersion = versions.getString("dataVersion");
            boolean changed = !dataVersion.equals(deviceVersions.put(body.getString("DeviceID"), dataVersion));
            JSONArray result = new JSONArray()
                    .put(new JSONObject().put("Name", forced ? "1" : "0").put("Value", service.getString("latest")))
                    .put(new JSONObject().put("Name", changed ? "1" : "0").put("Value", dataVersion));
            return new JSONObject().put("Result", result).toString();
        });
    }

    /** Compares dotted versions part by part as numbers. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }
}
