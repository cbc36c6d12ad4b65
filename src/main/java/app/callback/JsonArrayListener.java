package app.callback;

import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * Most sections arrive as a raw JSONArray for the callback to parse. Tags and highlights arrive
 * already converted to maps, and LinkedHashMap keeps their keys in insertion order.
 */
public interface JsonArrayListener {
     void onSkills(JSONArray values);
     void onLanguages(JSONArray values);
     void onCertificates(JSONArray values);
     void onProjects(JSONArray values);
     void onAwards(JSONArray values);
     void onVolunteer(JSONArray values);
     void onCourses(JSONArray values);
     void onEducation(JSONArray codes);
     void onPublications(JSONArray values);
     void onTags(List<LinkedHashMap<String, String>> list);
     void onInterests(JSONArray values);
     void onHighlights(List<LinkedHashMap<String, String>> list);
     void onReferences(JSONArray values);
     void onHobbies(JSONArray values);
     void onContacts(JSONArray values);
}
