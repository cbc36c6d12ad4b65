/*
 * Stand-in for the backend's statistics, keywords and public-opinion services, computed from
 * data/stats.json, data/keywords.json and data/scores.json.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A member's statistics, keywords and public opinion. Twitter_Search_New (the 1- or 30-day
 * charts), MEDIA_STATISTICS_NEW_HISTORY (posts per day and source) and SOCIAL_MEDIA_STATISTICS
 * (totals per source and channel) are counted from the member's posts in stats.json up to its
 * "today"; GroupMembersKeywords lists keywords.json; GetScoreData splits scores.json into with
 * and against lists, naming members from members.json in the asked language.
 */
class StatsRoutes {
    static void register() {
        StubServer.routes.put("Twitter_Search_New", (body, raw) -> {
            JSONObject stats = StubServer.object("stats");
            LocalDate today = LocalDate.parse(stats.getString("today"));
            Map<String, Integer> hours = new TreeMap<>((a, b) -> Integer.parseInt(a) - Integer.parseInt(b));
            Map<String, Integer> devices = new HashMap<>(), mentions = new HashMap<>(), tags = new HashMap<>(),
                    authors = new HashMap<>(), tiers = new TreeMap<>(), recent = new HashMap<>(), organic = new HashMap<>();
            int[] kinds = new int[7]; // ORIGINAL, RETWEET, MENTION, REPLY, LINKS, PHOTOS, VIDEOS
            List<JSONObject> posts = posts(stats, criterion(body, "AUTO_ID"), criterion(body, "SM_TYPE"),
                    today, Integer.parseInt(criterion(body, "NUM_DAYS")));
            for (JSONObject post : posts) {
                add(hours, String.valueOf(Integer.parseInt(post.getString("at").substring(11))));
                add(devices, post.optString("device"));
                add(authors, post.getString("by"));
                JSONArray names = post.optJSONArray("mentions"), hashtags = post.optJSONArray("tags");
                for (int i = 0; names != null && i < names.length(); i++) add(mentions, names.getString(i));
                for (int i = 0; hashtags != null && i < hashtags.length(); i++) add(tags, hashtags.getString(i));
                String kind = post.optString("kind", "original"), media = post.optString("media");
                kinds[kind.equals("retweet") ? 1 : 0]++;
                if (names != null) kinds[2]++;
                if (kind.equals("reply")) kinds[3]++;
                if (!media.isEmpty()) kinds[media.equals("link") ? 4 : media.equals("photo") ? 5 : 6]++;
            }
            JSONObject accounts = stats.getJSONObject("accounts");
            for (String author : authors.keySet()) {
                JSONObject account = accounts.getJSONObject(author);
                String tier = tier(LocalDate.parse(account.getString("created")), today);
                add(tiers, tier);
                if (tier.equals("tier1")) recent.put(author, authors.get(author));
                if (account.optBoolean("organic")) organic.put(author, authors.get(author));
            }
            JSONArray statCount = new JSONArray();
            if (!posts.isEmpty()) {
                statCount.put(new JSONObject().put("ORIGINAL", kinds[0]).put("RETWEET", kinds[1]).put("MENTION", kinds[2])
                        .put("REPLY", kinds[3]).put("LINKS", kinds[4]).put("PHOTOS", kinds[5]).put("VIDEOS", kinds[6]));
            }
            JSONArray hourly = new JSONArray();
            for (Map.Entry<String, Integer> hour : hours.entrySet()) {
                hourly.put(new JSONObject().put("DATE", hour.getKey()).put("TWEET_COUNT", String.valueOf(hour.getValue())));
            }
            JSONArray age = new JSONArray();
            for (Map.Entry<String, Integer> tier : tiers.entrySet()) {
                age.put(new JSONObject().put("tier", tier.getKey()).put("count", String.valueOf(tier.getValue())));
            }
            // Each field holds its rows as JSON text, as the service sends them.
            JSONObject result = new JSONObject()
                    .put("hourly_count", hourly.toString())
                    .put("stat_count", statCount.toString())
                    .put("source_count", rows(devices, "SOURCE").toString())
                    .put("user_mentions", rows(mentions, "USER_MENTION").toString())
                    .put("account_age", age.toString())
                    .put("tweet_post", rows(authors, "SCREEN_NAME").toString())
                    .put("hashtag_mentions", rows(tags, "HASHTAG_MENTION").toString())
                    .put("recent_created", rows(recent, "SCREEN_NAME").toString())
                    .put("organic_follower", rows(organic, "SCREEN_NAME").toString());
            return new JSONObject().put("Result", result.toString()).toString();
        });

        StubServer.routes.put("MEDIA_STATISTICS_NEW_HISTORY", (body, raw) -> {
            JSONObject stats = StubServer.object("stats");
            LocalDate today = LocalDate.parse(stats.getString("today"));
            // Newest day first; per day, one row per source type.
            Map<String, Integer> perDay = new TreeMap<>((a, b) -> b.compareTo(a));
            for (JSONObject post : posts(stats, body.getString("AutoID"), null, today, Integer.parseInt(criterion(body, "numofdays")))) {
                add(perDay, post.getString("at").substring(0, 10) + " " + smType(stats, post.getString("src")));
            }
            JSONArray rows = new JSONArray();
            for (Map.Entry<String, Integer> day : perDay.entrySet()) {
                String[] key = day.getKey().split(" ");
                rows.put(new JSONObject().put("TYPEID", "1").put("SMTYPE", key[1]).put("POST_DATE", key[0])
                        .put("CNT", String.valueOf(day.getValue())));
            }
            return new JSONObject().put("Result", rows.toString()).toString();
        });

        StubServer.routes.put("SOCIAL_MEDIA_STATISTICS", (body, raw) -> {
            JSONObject stats = StubServer.object("stats");
            LocalDate today = LocalDate.parse(stats.getString("today"));
            List<JSONObject> posts = posts(stats, criterion(body, "AUTO_ID"), null, today, Integer.parseInt(criterion(body, "NUM_DAYS")));
            JSONArray groups = new JSONArray(), sources = stats.getJSONArray("sources");
            int total = 0, todays = 0;
            for (int s = 0; s < sources.length(); s++) {
                String source = sources.getJSONObject(s).getString("name");
                Map<String, int[]> channels = new LinkedHashMap<>();
                for (JSONObject post : posts) {
                    if (!post.getString("src").equals(source)) continue;
                    int[] counts = channels.computeIfAbsent(post.getString("ch"), k -> new int[2]);
                    counts[0]++;
                    if (LocalDate.parse(post.getString("at").substring(0, 10)).equals(today)) counts[1]++;
                }
                if (channels.isEmpty()) continue;
                JSONArray items = new JSONArray();
                int groupTotal = 0, groupToday = 0;
                for (Map.Entry<String, int[]> channel : channels.entrySet()) {
                    JSONObject item = new JSONObject().put("NAME", channel.getKey()).put("TOTAL", String.valueOf(channel.getValue()[0]));
                    // A channel with nothing today has no TODAY
                    if (channel.getValue()[1] > 0) item.put("TODAY", String.valueOf(channel.getValue()[1]));
                    items.put(item);
                    groupTotal += channel.getValue()[0];
                    groupToday += channel.getValue()[1];
                }
                groups.put(new JSONObject().put("NAME", source).put("DESC", items.toString())
                        .put("TOTAL", String.valueOf(groupTotal)).put("TODAY", String.valueOf(groupToday)));
                total += groupTotal;
                todays += groupToday;
            }
            JSONArray criterias = new JSONArray();
            if (!posts.isEmpty()) {
                criterias.put(new JSONObject().put("Field", "TOTAL").put("Value", String.valueOf(total)))
                        .put(new JSONObject().put("Field", "TODAY").put("Value", String.valueOf(todays)));
            }
            return new JSONObject().put("Criterias", criterias).put("Result", posts.isEmpty() ? "" : groups.toString()).toString();
        });

        StubServer.routes.put("GroupMembersKeywords", (body, raw) -> {
            JSONArray keywords = StubServer.object("keywords").getJSONObject("keywords").optJSONArray(body.getString("AUTOID"));
            return new JSONObject().put("memberKeywords", keywords == null ? new JSONArray() : keywords).toString();
        });

        StubServer.routes.put("GetScoreData", (body, raw) -> {
            JSONObject scores = StubServer.object("scores");
            boolean arabic = "ar".equals(body.optString("Lang"));
            String autoId = body.getString("AutoID");
            // A member with titles of its own gets them in place of the language's.
            JSONObject titles = scores.getJSONObject("titles");
            JSONObject reply = new JSONObject(titles.getJSONObject(titles.has(autoId) ? autoId : arabic ? "ar" : "en").toString());
            List<JSONObject> with = new ArrayList<>(), against = new ArrayList<>(), withTA = new ArrayList<>(), againstTA = new ArrayList<>();
            JSONArray entries = scores.getJSONObject("scores").optJSONArray(autoId);
            for (int i = 0; entries != null && i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                int score = entry.getInt("score");
                JSONObject member = entry.has("member") ? member(entry.getString("member")) : null;
                JSONObject row = new JSONObject().put("AutoId", autoId).put("ID", entry.optString("member", "0"))
                        .put("FullName", member == null ? "" : arabic
                                ? member.getString("Member_FName_AR") + " " + member.getString("Member_LName_AR")
                                : member.getString("Member_FName") + " " + member.getString("Member_LName"))
                        .put("ImagePath", member == null ? "" : member.getString("Member_Photo"))
                        .put("TA_ScreenName", entry.getString("screen")).put("TA_AutoId", String.valueOf(i + 1))
                        .put("Score", String.valueOf(score)).put("With", score > 0 ? "1" : "0");
                // Members are the public figures; the other entries are Twitter accounts (TA).
                (member != null ? (score > 0 ? with : against) : (score > 0 ? withTA : againstTA)).add(row);
            }
            return reply.put("WithList", sorted(with)).put("AgainstList", sorted(against))
                    .put("TAWithList", sorted(withTA)).put("TAAgainstList", sorted(againstTA)).toString();
        });
    }

    /** The Value of the body's criterion with this Field. */
    static String criterion(JSONObject body, String field) throws Exception {
        JSONArray criterias = body.getJSONArray("Criterias");
        for (int i = 0; i < criterias.length(); i++) {
            if (criterias.getJSONObject(i).getString("Field").equals(field)) return criterias.getJSONObject(i).getString("Value");
        }
        throw new IllegalArgumentException("no criterion " + field);
    }

    /** The member's posts of the source type (any when null) in the last days up to today (all when 0). */
    static List<JSONObject> posts(JSONObject stats, String memberId, String smType, LocalDate today, int days) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        JSONArray posts = stats.getJSONObject("posts").optJSONArray(memberId);
        for (int i = 0; posts != null && i < posts.length(); i++) {
            JSONObject post = posts.getJSONObject(i);
            LocalDate day = LocalDate.parse(post.getString("at").substring(0, 10));
            if (day.isAfter(today) || (days > 0 && !day.isAfter(today.minusDays(days)))) continue;
            if (smType != null && !smType.equals(smType(stats, post.getString("src")))) continue;
            found.add(post);
        }
        return found;
    }

    static String smType(JSONObject stats, String source) throws Exception {
        JSONArray sources = stats.getJSONArray("sources");
        for (int i = 0; i < sources.length(); i++) {
            if (sources.getJSONObject(i).getString("name").equals(source)) return sources.getJSONObject(i).getString("smType");
        }
        return "";
    }

    /** The age tier of an account: under 1, 3, 6, 12 or 48 months, or older. */
    static String tier(LocalDate created, LocalDate today) {
        long months = ChronoUnit.MONTHS.between(created, today);
        int[] limits = {1, 3, 6, 12, 48};
        for (int i = 0; i < limits.length; i++) {
            if (months < limits[i]) return "tier" + (i + 1);
        }
        return "tier6";
    }

    static void add(Map<String, Integer> counts, String key) {
        if (!key.isEmpty()) counts.merge(key, 1, Integer::sum);
    }

    /** Count rows {name field, POST_COUNT}, highest count first. */
    static JSONArray rows(Map<String, Integer> counts, String field) throws Exception {
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(counts.entrySet());
        entries.sort((a, b) -> a.getValue().equals(b.getValue()) ? a.getKey().compareTo(b.getKey()) : b.getValue() - a.getValue());
        JSONArray rows = new JSONArray();
        for (Map.Entry<String, Integer> entry : entries) {
            rows.put(new JSONObject().put(field, entry.getKey()).put("POST_COUNT", String.valueOf(entry.getValue())));
        }
        return rows;
    }

    static JSONObject member(String id) throws Exception {
        JSONArray members = StubServer.object("members").getJSONArray("members");
        for (int i = 0; i < members.length(); i++) {
            if (members.getJSONObject(i).getString("MemberID").equals(id)) return members.getJSONObject(i);
        }
        return null;
    }

    /** Strongest opinion first: highest score for the with lists, lowest for the against lists. */
    static JSONArray sorted(List<JSONObject> rows) {
        rows.sort((a, b) -> Math.abs(Integer.parseInt(b.optString("Score"))) - Math.abs(Integer.parseInt(a.optString("Score"))));
        return new JSONArray(rows);
    }
}
