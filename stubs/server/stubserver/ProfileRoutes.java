/*
 * Stand-in for the profile service (profile_produrl, ".../GetProfileData", and
 * MA/ProfileWcf.svc/MemberTimeline): a member's profile sections, party timeline, document
 * sources, integrated-data records and vehicle details, computed from members.json, profiles.json
 * (per member id: INFO extras, the sections by Service_Flag, TIMELINE, DOCUMENTS by link name) and
 * records.json (per member id: records by integrated-data flag; vehicles with their owner).
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ProfileRoutes {
    /** Each profile request in arrival order, as "Service_Flag:AutoID" (or "MemberTimeline:AutoID"). */
    public static final List<String> asked = Collections.synchronizedList(new ArrayList<>());

    static final String[] SECTIONS = {"PHOTO", "FAMILY", "RELATIVE", "BOORD_MEMBER", "SHAREHOLDER", "INVESRTOR", "DONOR",
            "ADVISOR", "COMMITTEE", "BACKGROUND", "SOURCE"};
    static final String[] DOCUMENT_FLAGS = {"OFFICIAL_DOCUMENT", "ICIJ", "PARADISE", "UPLOADED_DOCUMENT", "BOOKS_PUBLICATION",
            "FARA", "IDOCS", "CONTENTS_DB"};
    static final String[] RECORD_FLAGS = {"PROBABLE_EMAILS", "Resident_DATA", "Visa_DATA", "Hotel_Registry_DATA",
            "Traffic_Violation_DATA", "Immigration_Border_DATA", "Citizen Data", "DOC_VOTE", "DOC_PHONES", "SMS_DATA"};
    static final String[] CAR_ROW = {"FULL_NAME", "FATHER_NAME", "MOTHER_NAME", "BIRTH_DATE", "NB", "CAR_BRAND",
            "CAR_BRAND_TYPE", "AQUISITION_YEAR", "COLOR", "PROB"};

    static void register() {
        StubServer.routes.put("INFO", (body, raw) -> result(log(body, info(body.optString("AutoID")))));
        for (String flag : SECTIONS)
            StubServer.routes.put(flag, (body, raw) -> result(log(body, section(body.optString("AutoID"), flag, body))));
        for (String flag : DOCUMENT_FLAGS)
            StubServer.routes.put(flag, (body, raw) -> result(log(body, paged(child(profile(body.optString("AutoID")), "DOCUMENTS")
                    .optJSONArray(String.valueOf(criterion(body, "LINK_NAME"))), body))));
        for (String flag : RECORD_FLAGS)
            StubServer.routes.put(flag, (body, raw) -> result(log(body, paged(child(StubServer.object("records")
                    .getJSONObject("records"), body.optString("AutoID")).optJSONArray(flag), body))));
        StubServer.routes.put("DOC_CARS", (body, raw) -> result(log(body, cars(body))));
        StubServer.routes.put("MemberTimeline", (body, raw) -> timeline(body.optString("AutoID")));
    }

    static JSONArray log(JSONObject body, JSONArray rows) throws Exception {
        asked.add(body.optString("Service_Flag") + ":" + body.optString("AutoID"));
        return rows;
    }

    /** The reply envelope: "Result" holds the rows as JSON text. */
    static String result(JSONArray rows) throws Exception {
        return new JSONObject().put("Count", rows.length()).put("Result", rows.toString()).put("Status", "1").toString();
    }

    static JSONObject profile(String id) throws Exception {
        return child(StubServer.object("profiles").getJSONObject("profiles"), id);
    }

    static JSONObject child(JSONObject parent, String key) {
        JSONObject value = parent.optJSONObject(key);
        return value == null ? new JSONObject() : value;
    }

    static JSONObject member(String id) throws Exception {
        JSONArray all = StubServer.object("members").getJSONArray("members");
        for (int i = 0; i < all.length(); i++)
            if (all.getJSONObject(i).getString("MemberID").equals(id)) return all.getJSONObject(i);
        return null;
    }

    /** INFO: the member's names, photo and age from members.json with the profile's own details over them. */
    static JSONArray info(String id) throws Exception {
        JSONObject member = member(id);
        if (member == null) return new JSONArray();
        JSONObject row = new JSONObject()
                .put("FULL_NAME", member.getString("Member_FName") + " " + member.getString("Member_LName"))
                .put("PROFILE_PIC", member.getString("Member_Photo")).put("AGE", member.getString("Age"))
                .put("BIRTH_PLACE", "").put("SUMMARY", "").put("GENDER", "")
                .put("CATEGORY", new JSONArray().put(new JSONObject().put("NAME", member.getString("Positions"))));
        JSONObject extra = child(profile(id), "INFO");
        for (Iterator<String> keys = extra.keys(); keys.hasNext(); ) {
            String key = keys.next();
            row.put(key, extra.get(key));
        }
        return new JSONArray().put(row);
    }

    /** A section's rows; family and relatives get each person's names, photo and gender from their own INFO. */
    static JSONArray section(String id, String flag, JSONObject body) throws Exception {
        JSONArray rows = profile(id).optJSONArray(flag);
        if (rows == null) return new JSONArray();
        if (flag.equals("PHOTO")) return paged(rows, body);
        if (!flag.equals("FAMILY") && !flag.equals("RELATIVE")) return rows;
        JSONArray people = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            JSONObject member = member(row.getString("ID"));
            JSONObject person = info(row.getString("ID")).getJSONObject(0);
            people.put(new JSONObject().put("ID", row.getString("ID")).put("INC_DESC", row.getString("INC_DESC"))
                    .put("FIRST_NAME", member.getString("Member_FName")).put("LAST_NAME", member.getString("Member_LName"))
                    .put("FULL_NAME", person.getString("FULL_NAME")).put("PROFILE_PIC", person.getString("PROFILE_PIC"))
                    .put("GENDER", person.getString("GENDER")));
        }
        return people;
    }

    /** DOC_CARS: the member's vehicles as registry rows, or with criterion DTL one vehicle's full record by ID. */
    static JSONArray cars(JSONObject body) throws Exception {
        JSONArray vehicles = StubServer.object("records").getJSONArray("vehicles");
        boolean detail = criterion(body, "DTL") != null;
        JSONArray rows = new JSONArray();
        for (int i = 0; i < vehicles.length(); i++) {
            JSONObject car = vehicles.getJSONObject(i);
            if (detail && car.getString("AUTO_ID").equals(criterion(body, "ID"))) {
                JSONObject full = new JSONObject(car.toString());
                full.remove("OWNER");
                full.remove("PROB");
                rows.put(full);
            } else if (!detail && car.getString("OWNER").equals(body.optString("AutoID"))) {
                JSONObject row = new JSONObject().put("ID", car.getString("AUTO_ID"));
                for (String field : CAR_ROW) row.put(field, car.getString(field));
                rows.put(row);
            }
        }
        return detail ? rows : paged(rows, body);
    }

    static String criterion(JSONObject body, String field) {
        JSONArray criteria = body.optJSONArray("Criterias");
        for (int i = 0; criteria != null && i < criteria.length(); i++) {
            JSONObject c = criteria.optJSONObject(i);
            if (field.equals(c.optString("Field"))) return c.has("Value") ? c.optString("Value") : null;
        }
        return null;
    }

    /** Page "page" (from 1) of "rows" rows when the request gives them; every row otherwise. */
    static JSONArray paged(JSONArray rows, JSONObject body) throws Exception {
        if (rows == null) return new JSONArray();
        return MemberRoutes.page(rows, criterion(body, "page"), criterion(body, "rows"));
    }

    /** MemberTimeline: the member's party timeline as XML, or Result False with an ErrorDesc when there is none. */
    static String timeline(String id) throws Exception {
        asked.add("MemberTimeline:" + id);
        JSONArray rows = profile(id).optJSONArray("TIMELINE");
        StringBuilder xml = new StringBuilder("<MemberTimelineResponse><MemberTimelineResult>");
        if (rows == null || rows.length() == 0) {
            return xml.append("<Result>False</Result><ErrorDesc>No timeline for member ").append(escape(id))
                    .append("</ErrorDesc></MemberTimelineResult></MemberTimelineResponse>").toString();
        }
        xml.append("<Result>True</Result><ErrorDesc></ErrorDesc><RECORDS>");
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            xml.append("<RECORD>");
            for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
                String key = keys.next();
                xml.append('<').append(key).append('>').append(escape(row.getString(key))).append("</").append(key).append('>');
            }
            xml.append("</RECORD>");
        }
        return xml.append("</RECORDS></MemberTimelineResult></MemberTimelineResponse>").toString();
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
