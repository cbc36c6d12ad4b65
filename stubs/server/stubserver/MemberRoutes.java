/*
 * Stand-in for the backend's member-list service (MembersList): the members of data/members.json
 * by list, search text and head of state, a page at a time.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

/** MembersList: the members of the asked lists (Filter, comma-separated), matching the search text, paged. */
class MemberRoutes {
    static void register() {
        StubServer.routes.put("MembersList", (body, raw) -> {
            JSONArray all = StubServer.object("members").getJSONArray("members");
            String filter = body.optString("Filter");
            String search = body.optString("search").toLowerCase();
            boolean prime = "1".equals(body.optString("IsPrime"));
            JSONArray found = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                JSONObject member = all.getJSONObject(i);
                if (!filter.isEmpty() && !inLists(member, filter)) continue;
                if (prime && !"1".equals(member.optString("IsPrime"))) continue;
                String names = (member.getString("Member_FName") + " " + member.getString("Member_LName") + " "
                        + member.getString("Member_FName_AR") + " " + member.getString("Member_LName_AR")).toLowerCase();
                if (!search.isEmpty() && !names.contains(search)) continue;
                found.put(member);
            }
            return new JSONObject().put("Info", new JSONObject().put("Records", String.valueOf(found.length())))
                    .put("memberList", page(found, body.optString("Page"), body.optString("PageSize"))).toString();
        });
    }

    static boolean inLists(JSONObject member, String filter) throws Exception {
        JSONArray lists = member.getJSONArray("Lists");
        for (String id : filter.split(",")) {
            for (int i = 0; i < lists.length(); i++) {
                if (lists.getString(i).equals(id.trim())) return true;
            }
        }
        return false;
    }

    /** Page n (from 1) of the given size; everything when no size is given. */
    static JSONArray page(JSONArray rows, String page, String size) throws Exception {
        if (size == null || size.isEmpty()) return rows;
        int n = page == null || page.isEmpty() ? 1 : Integer.parseInt(page), s = Integer.parseInt(size);
        JSONArray out = new JSONArray();
        for (int i = (n - 1) * s; i < Math.min(rows.length(), n * s); i++) out.put(rows.get(i));
        return out;
    }
}
