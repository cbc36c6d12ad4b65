package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for the member news service: FetchMedia (a member's posts, of one source or of all),
 * SaveSMTA (an admin's score for a post, served back as its SCORE) and DeleteSolrData (an admin
 * removes a post from the index, so later fetches no longer have it). Data: news.json, keyed by
 * MemberID; the pictures the posts name are files under files/images.
 */
class NewsRoutes {
    static void register() {
        StubServer.routes.put("FetchMedia", (body, raw) -> {
            JSONArray found = new JSONArray();
            String source = body.optString("SM_TYPE");
            for (JSONObject post : posts(body.getString("AutoID"))) {
                if (source.isEmpty() || source.equals(post.getString("SM_TYPE"))) found.put(post);
            }
            return new JSONObject().put("Result", found.toString()).toString();
        });
        StubServer.routes.put("SaveSMTA", (body, raw) -> {
            JSONObject row = body.getJSONArray("meRows").getJSONObject(0);
            for (JSONObject post : posts(body.getString("AUTO_ID"))) {
                if (post.getString("POST_ID_INT").equals(body.getString("ID"))) {
                    post.put("SCORE", row.getString("SENT_SCORE"));
                    return new JSONObject().put("Result", true).toString();
                }
            }
            return new JSONObject().put("Result", false).toString();
        });
        StubServer.routes.put("DeleteSolrData", (body, raw) -> {
            JSONArray all = StubServer.object("news").optJSONArray(body.getString("AutoId"));
            for (int i = 0; all != null && i < all.length(); i++) {
                JSONObject post = all.getJSONObject(i);
                if (post.getString("UNIQUEID").equals(body.getString("ID")) && post.getString("SM_TYPE").equals(body.getString("SM_Type"))) {
                    all.remove(i);
                    return new JSONObject().put("Result", true).toString();
                }
            }
            return new JSONObject().put("Result", false).toString();
        });
    }

    /** The member's posts, as kept (and changed) in memory. */
    static java.util.List<JSONObject> posts(String memberId) throws Exception {
        java.util.List<JSONObject> list = new java.util.ArrayList<>();
        JSONArray all = StubServer.object("news").optJSONArray(memberId);
        for (int i = 0; all != null && i < all.length(); i++) list.add(all.getJSONObject(i));
        return list;
    }
}
