/*
 * Stand-in for the backend's search services: the people search (search) and the explore grid
 * (GetSearchData), from data/search_people.json and data/search_tiles.json.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Stands in for the Search tab's backend. "search" (the fixed URL on www.service-two.example):
 * the people of search_people.json whose name holds the SEARCH_KEY criterion, ignoring case,
 * paged by the page and rows criteria, with Result as JSON text as the service sends it.
 * "GetSearchData": page Page (PageSize tiles) of search_tiles.json, each tile's name, title and
 * photo taken from its member in members.json (Arabic names when Lang is "ar"), a post tile's Item
 * with its member and the item labels filled in, and the page's Pattern.
 */
class SearchRoutes {
    static void register() {
        StubServer.routes.put("search", (body, raw) -> {
            JSONArray criterias = body.getJSONArray("Criterias");
            JSONObject asked = new JSONObject();
            for (int i = 0; i < criterias.length(); i++) {
                asked.put(criterias.getJSONObject(i).getString("Field"), criterias.getJSONObject(i).getString("Value"));
            }
            String key = asked.optString("SEARCH_KEY").toLowerCase();
            JSONArray people = StubServer.object("search_people").getJSONArray("people");
            JSONArray found = new JSONArray();
            for (int i = 0; i < people.length(); i++) {
                if (people.getJSONObject(i).getString("label").toLowerCase().contains(key)) found.put(people.get(i));
            }
            JSONArray rows = MemberRoutes.page(found, asked.optString("page"), asked.optString("rows"));
            return new JSONObject().put("Result", rows.toString()).toString();
        });
        StubServer.routes.put("GetSearchData", (body, raw) -> {
            JSONObject data = StubServer.object("search_tiles");
            boolean arabic = "ar".equals(body.optString("Lang"));
            JSONArray tiles = MemberRoutes.page(data.getJSONArray("tiles"), body.optString("Page"), body.optString("PageSize"));
            JSONArray list = new JSONArray();
            for (int i = 0; i < tiles.length(); i++) {
                JSONObject tile = tiles.getJSONObject(i);
                JSONObject member = member(tile.getString("MemberID"));
                String name = arabic ? member.getString("Member_FName_AR") + " " + member.getString("Member_LName_AR")
                        : member.getString("Member_FName") + " " + member.getString("Member_LName");
                JSONObject served = new JSONObject().put("AutoId", member.getString("MemberID")).put("Name", name)
                        .put("CNT", tile.getString("CNT")).put("IS_FAVORTIE", tile.getString("IS_FAVORTIE"))
                        .put("PhotoUrl", member.getString("Member_Photo")).put("Title", member.getString("Positions"))
                        .put("Type", tile.getString("Type")).put("isVideo", tile.getString("isVideo"));
                JSONObject post = tile.optJSONObject("Item");
                if (post != null) {
                    JSONObject item = new JSONObject(post.toString()).put("AUTO_ID", member.getString("MemberID"))
                            .put("MAIN_NAME", name).put("LOGO", member.getString("Member_Photo"));
                    JSONObject labels = data.getJSONObject("itemLabels");
                    for (Iterator<String> keys = labels.keys(); keys.hasNext(); ) {
                        String label = keys.next();
                        item.put(label, labels.getString(label));
                    }
                    served.put("Item", item);
                }
                list.put(served);
            }
            int page = Integer.parseInt(body.optString("Page", "1"));
            JSONArray patterns = data.getJSONArray("patterns");
            return new JSONObject().put("Pattern", patterns.getString((page - 1) % patterns.length())).put("List", list).toString();
        });
    }

    static JSONObject member(String id) throws Exception {
        JSONArray all = StubServer.object("members").getJSONArray("members");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("MemberID").equals(id)) return all.getJSONObject(i);
        }
        throw new IllegalArgumentException("no member " + id);
    }
}
