package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for the presidents of a country (Service_Flag "PRESIDENTS", by CountryId) and the
 * prime ministers who served under one of them (Service_Flag "PRESIDENT_MINISTERS", by GroupID and
 * CountryId), both sent through the app's MediaTask. Rows come from presidents.json, with names,
 * photo and position from the member they name (MID) in members.json; a president's Count is the
 * number of ministers rows under it. Answers {"Result": "<array as text>"}.
 */
class GroupRoutes {
    static void register() {
        StubServer.routes.put("PRESIDENTS", (body, raw) -> {
            JSONArray rows = new JSONArray();
            JSONArray all = StubServer.object("presidents").getJSONArray("presidents");
            for (int i = 0; i < all.length(); i++) {
                JSONObject president = all.getJSONObject(i);
                if (!president.getString("CID").equals(body.optString("CountryId"))) continue;
                rows.put(withMember(president).put("Count", String.valueOf(ministers(president.getString("GRPID"), president.getString("CID")).length())));
            }
            return new JSONObject().put("Result", rows.toString()).toString();
        });
        StubServer.routes.put("PRESIDENT_MINISTERS", (body, raw) ->
                new JSONObject().put("Result", ministers(body.optString("GroupID"), body.optString("CountryId")).toString()).toString());
    }

    static JSONArray ministers(String group, String country) throws Exception {
        JSONArray rows = new JSONArray();
        JSONArray all = StubServer.object("presidents").getJSONArray("ministers");
        for (int i = 0; i < all.length(); i++) {
            JSONObject minister = all.getJSONObject(i);
            if (minister.getString("GRPID").equals(group) && minister.getString("CID").equals(country)) rows.put(withMember(minister));
        }
        return rows;
    }

    /** A copy of the row with the names, photo and position of its member. */
    static JSONObject withMember(JSONObject row) throws Exception {
        JSONObject out = new JSONObject(row.toString());
        JSONArray members = StubServer.object("members").getJSONArray("members");
        for (int i = 0; i < members.length(); i++) {
            JSONObject member = members.getJSONObject(i);
            if (!member.getString("MemberID").equals(row.getString("MID"))) continue;
            out.put("NameEN", member.getString("Member_FName") + " " + member.getString("Member_LName"));
            out.put("NameAr", member.getString("Member_FName_AR") + " " + member.getString("Member_LName_AR"));
            out.put("PictureLink", member.getString("Member_Photo"));
            out.put("PositionNew", member.getString("Positions"));
        }
        return out;
    }
}
