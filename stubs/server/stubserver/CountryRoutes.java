/*
 * Stand-in for the backend's main-screen, login and contact-upload services: CountriesList (the
 * country's list cards from data/countries.json, each counting its members in data/members.json),
 * AuthenticateUser (the settings login, checked against data/users.json, which keeps SHA-1
 * passwords) and FriendContactsUpload (a device's address book, kept per device in
 * data/contact_uploads.json).
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

class CountryRoutes {
    static void register() {
        StubServer.routes.put("CountriesList", (body, raw) -> {
            JSONArray all = StubServer.object("countries").getJSONArray("countries");
            JSONArray members = StubServer.object("members").getJSONArray("members");
            String country = body.optString("CountryId");
            JSONArray found = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                JSONObject entry = new JSONObject(all.getJSONObject(i).toString());
                if (!country.isEmpty() && !country.equals(entry.getString("CountryId"))) continue;
                if (!"1".equals(entry.getString("visible"))) continue;
                int count = 0;
                for (int m = 0; m < members.length(); m++) {
                    if (MemberRoutes.inLists(members.getJSONObject(m), entry.getString("DefaultListId"))) count++;
                }
                found.put(entry.put("Count", String.valueOf(count)));
            }
            return new JSONObject().put("MohafazatList", found).toString();
        });
        StubServer.routes.put("AuthenticateUser", (body, raw) -> {
            JSONArray users = StubServer.object("users").getJSONArray("users");
            for (int i = 0; i < users.length(); i++) {
                JSONObject user = users.getJSONObject(i);
                if (user.getString("Username").equals(body.optString("Username"))
                        && user.getString("Password").equalsIgnoreCase(body.optString("Password"))) {
                    return new JSONObject().put("Result", new JSONObject().put("Status", "1")
                            .put("IsAdmin", user.getString("IsAdmin")).put("Username", user.getString("Username"))).toString();
                }
            }
            return new JSONObject().put("Result", new JSONObject().put("Status", "0").put("Message", "Login Failure")).toString();
        });
        StubServer.routes.put("FriendContactsUpload", (body, raw) -> {
            JSONObject devices = StubServer.object("contact_uploads").getJSONObject("devices");
            String device = body.getString("DEVICENO");
            if (!devices.has(device)) devices.put(device, new JSONArray());
            JSONArray kept = devices.getJSONArray(device);
            JSONArray items = body.getJSONArray("contactItem");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                JSONObject phone = item.getJSONArray("phoneNumbers").getJSONObject(0);
                JSONObject contact = new JSONObject().put("givenName", item.getString("givenName"))
                        .put("lastName", item.getString("lastName")).put("Label", phone.optString("Label"))
                        .put("Value", phone.getString("Value"));
                int same = -1;
                for (int k = 0; k < kept.length(); k++) {
                    if (kept.getJSONObject(k).getString("Value").equals(contact.getString("Value"))) same = k;
                }
                if (same < 0) kept.put(contact);
                else kept.put(same, contact);
            }
            return new JSONObject().put("Result", "1").put("Count", kept.length()).toString();
        });
    }
}
