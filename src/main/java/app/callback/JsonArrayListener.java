package app.callback;

import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * Most sections arrive as a raw JSONArray for the callback to parse. Background and data records
 * arrive already converted to maps, and LinkedHashMap keeps their keys in insertion order.
 */
public interface JsonArrayListener {
     void onInfo(JSONArray values);
     void onInvestors(JSONArray values);
     void onFamily(JSONArray values);
     void onSources(JSONArray values);
     void onPhotos(JSONArray values);
     void onBackground(JSONArray values);
     void onCommittees(JSONArray values);
     void onDocuments(JSONArray values);
     void onAdvisors(JSONArray values);
     void onBackgroundRecords(List<LinkedHashMap<String, String>> list);
     void onBoardMembers(JSONArray values);
     void onDataRecords(List<LinkedHashMap<String, String>> list);
     void onRelatives(JSONArray values);
     void onDonors(JSONArray values);
     void onShareholders(JSONArray values);
}
