/*
 * Stand-in for the backend's "My Contacts" service: the people each device follows. A person is
 * added by social screen name (CreatePerson) or from an address-book contact (AddFriendContact);
 * one the service knows (data/contacts.json "accounts", linked to a member of members.json by
 * screen name and network, or by phone number) comes back verified under the member's id, name
 * and photo, anyone else pending verification under the name sent. The records are kept per
 * device (FriendContactByDevice lists them) until DeletePerson removes one.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

class ContactRoutes {
    static void register() {
        StubServer.routes.put("FriendContactByDevice", (body, raw) ->
                new JSONObject().put("FriendsContacts", friends(body.optString("DeviceId"))).toString());

        // Mode: 1 Facebook, 2 Twitter, 3 Instagram; Criteria: the screen name, with or without "@".
        StubServer.routes.put("CreatePerson", (body, raw) -> {
            String name = body.getString("Criteria").trim();
            if (!name.matches("@?[A-Za-z0-9_.]{1,30}")) return refused();
            String handle = name.replaceFirst("^@", "");
            JSONObject account = null;
            for (JSONObject each : accounts()) {
                if (each.getString("Mode").equals(body.getString("Mode")) && each.getString("ScreenName").equalsIgnoreCase(handle)) account = each;
            }
            return add(body.optString("DeviceId"), account, name);
        });

        // The first contact of contactItem, known by its first phone number.
        StubServer.routes.put("AddFriendContact", (body, raw) -> {
            JSONObject item = body.getJSONArray("contactItem").getJSONObject(0);
            JSONArray phones = item.getJSONArray("phoneNumbers");
            String phone = phones.length() == 0 ? "" : digits(phones.getJSONObject(0).getString("Value"));
            String name = (item.optString("givenName") + " " + item.optString("lastName")).trim();
            if (phone.isEmpty() || name.isEmpty()) return refused();
            JSONObject account = null;
            for (JSONObject each : accounts()) {
                if (digits(each.getString("Phone")).equals(phone)) account = each;
            }
            return add(body.optString("DEVICENO"), account, name);
        });

        // Criteria: the friend record's Frd_ID.
        StubServer.routes.put("DeletePerson", (body, raw) -> {
            JSONArray list = friends(body.optString("DeviceId"));
            for (int i = 0; i < list.length(); i++) {
                if (list.getJSONObject(i).getString("Frd_ID").equals(body.getString("Criteria"))) {
                    list.remove(i);
                    return new JSONObject().put("Result", "1").toString();
                }
            }
            return new JSONObject().put("Result", "0").toString();
        });
    }

    /** The friend records of one device, changed in place. */
    static JSONArray friends(String device) throws Exception {
        JSONObject devices = StubServer.object("contacts").getJSONObject("devices");
        if (!devices.has(device)) devices.put(device, new JSONArray());
        return devices.getJSONArray(device);
    }

    static JSONObject[] accounts() throws Exception {
        JSONArray all = StubServer.object("contacts").getJSONArray("accounts");
        JSONObject[] out = new JSONObject[all.length()];
        for (int i = 0; i < out.length; i++) out[i] = all.getJSONObject(i);
        return out;
    }

    static String digits(String phone) {
        return phone.replaceAll("[^0-9]", "");
    }

    /** A new record for the device; a person it already follows (same member, or same name) is refused. */
    static String add(String device, JSONObject account, String name) throws Exception {
        JSONObject record = new JSONObject();
        if (account != null) {
            JSONArray members = StubServer.object("members").getJSONArray("members");
            for (int i = 0; i < members.length(); i++) {
                JSONObject member = members.getJSONObject(i);
                if (!member.getString("MemberID").equals(account.getString("MemberID"))) continue;
                record.put("Frd_AUTOID", member.getString("MemberID"))
                        .put("Fullname", member.getString("Member_FName") + " " + member.getString("Member_LName"))
                        .put("Frd_STATUS", "1").put("Frd_STATUS_DESC", "Verified").put("PicUrl", member.getString("Member_Photo"));
            }
        } else {
            record.put("Fullname", name).put("Frd_STATUS", "0").put("Frd_STATUS_DESC", "Pending Verification").put("PicUrl", "");
        }
        JSONArray list = friends(device);
        for (int i = 0; i < list.length(); i++) {
            JSONObject other = list.getJSONObject(i);
            if (other.getString("Fullname").equalsIgnoreCase(record.getString("Fullname"))
                    || other.getString("Frd_AUTOID").equals(record.optString("Frd_AUTOID"))) return refused();
        }
        JSONObject data = StubServer.object("contacts");
        int id = data.getInt("nextId");
        data.put("nextId", id + 1);
        record.put("Frd_ID", String.valueOf(id));
        if (!record.has("Frd_AUTOID")) record.put("Frd_AUTOID", "P" + id);
        list.put(record);
        return new JSONObject().put("FriendContact", record).toString();
    }

    /** Not taken: a record whose fields are all null. */
    static String refused() throws Exception {
        JSONObject record = new JSONObject();
        for (String key : new String[]{"Frd_ID", "Frd_AUTOID", "Fullname", "Frd_STATUS", "Frd_STATUS_DESC", "PicUrl"}) {
            record.put(key, JSONObject.NULL);
        }
        return new JSONObject().put("FriendContact", record).toString();
    }
}
