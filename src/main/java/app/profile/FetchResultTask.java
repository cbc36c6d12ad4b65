/*
 * Calls the FetchResult endpoint and turns its JSON into one flat, ordered list of Setting rows
 * for a JsonObjectListener. The "Criterias" array yields a single summary row. Then each complete
 * entry of the "Result" string becomes a group name row, one row per sub-item and a group totals
 * row, in that order. Counts are parsed as integers and passed through app.formatNumber before
 * display. Any network or parse failure returns null to the listener.
 */
package app.profile;

import android.content.Context;
import android.os.AsyncTask;

import com.fennolor.omati.OmatiApp;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callback.JsonObjectListener;
import app.model.Setting;

/**
 * Loads search statistics and flattens them into Settings whose rowType codes the row kind: "1" for
 * overall totals, "2" for a group name, "3" for a group sub-item and "4" for group totals.
 */
public class FetchResultTask extends AsyncTask<Void, Void, ArrayList<Setting>> {
    private String userId;
    private JsonObjectListener listener;
    private OmatiApp app;

    public FetchResultTask(Context _context, String _userId, JsonObjectListener _listener) {
        this.userId = _userId;
        this.listener = _listener;
        app = (OmatiApp) _context.getApplicationContext();
    }

    @Override
    protected ArrayList<Setting> doInBackground(Void... voids) {
        ArrayList<Setting> settings = new ArrayList<>();
        // The endpoint here is a fixed address, not one built from the API client's base URL and a
        // resource as in the other tasks.
        String domain = "https://m.service.example/";
        String path = "MA/MAWcf.svc/FetchResult";
        String endpoint = domain + path;
        HashMap<String, String> httpHeaders;
        try {
            httpHeaders = app.buildRequestHeaders(app);
            String response = app.getApiClient().sendRequest(userId, endpoint, httpHeaders);
            JSONObject resultObj = new JSONObject(response);
            JSONArray arrObj = resultObj.getJSONArray("Criterias");
            // The summary row is created on the first criterion. With an empty Criterias array it
            // stays null and is left out.
            Setting v = null;
            // Only fields named TOTAL or TODAY, compared case-insensitively, fill the summary row;
            // other fields are ignored, and a later duplicate overwrites an earlier one.
            for(int i = 0; i < arrObj.length(); i++) {
                if(v == null) {
                    v = new Setting();
                    v.setRowType("1");
                }
                JSONObject c = arrObj.getJSONObject(i);
                if(c.getString("Field").equalsIgnoreCase("TOTAL")) {
                    // Value must parse as an int; a non-numeric value throws, and the whole result
                    // becomes null.
                    v.setTotal(app.formatNumber(Integer.parseInt(c.getString("Value"))));
                }
                if(c.getString("Field").equalsIgnoreCase("TODAY")) {
                    v.setToday(app.formatNumber(Integer.parseInt(c.getString("Value"))));
                }
            }
            if (v != null) settings.add(v);

            // "Result" holds a JSON array encoded as a string, so it is parsed a second time.
            // optString gives "" when the key is absent, which skips the group rows.
            String results = resultObj.optString("Result");
            if(results != null && !results.isEmpty()) {
                JSONArray resultsArr = new JSONArray(results);
                for(int i = 0; i < resultsArr.length(); i++) {
                    JSONObject c = resultsArr.getJSONObject(i);
                    String name = c.optString("NAME");
                    String desc = c.optString("DESC");
                    String total = c.optString("TOTAL");
                    String today = c.optString("TODAY");
                    System.out.println("name:"+name + " desc:"+desc + " total:"+total + " today:"+today);
                    // An entry missing any of NAME, DESC, TOTAL or TODAY, or holding an empty
                    // string for one, is skipped completely and adds no rows.
                    if(!c.optString("NAME").isEmpty() && !c.optString("DESC").isEmpty() && !c.optString("TOTAL").isEmpty() && !c.optString("TODAY").isEmpty()) {
                        Setting obj = new Setting();
                        obj.setRowType("2");
                        obj.setName(c.getString("NAME"));
                        settings.add(obj);
                        // DESC is itself a JSON array string of sub-items, each with NAME, TOTAL
                        // and an optional TODAY.
                        String subResults = c.optString("DESC");
                        if (subResults != null && c.optString("TODAY") != null) {
                            JSONArray subArr = new JSONArray(subResults);
                            for (int j = 0; j < subArr.length(); j++) {
                                obj = new Setting();
                                obj.setRowType("3");
                                JSONObject subItem = subArr.getJSONObject(j);
                                obj.setTotal(app.formatNumber(Integer.parseInt(subItem.getString("TOTAL"))));
                                String subItemVal = subItem.optString("TODAY");
                                // A sub-item with an absent or empty TODAY shows "0" instead of a
                                // formatted number.
                                if(subItemVal != null && !subItemVal.isEmpty()) {
                                    obj.setToday(app.formatNumber(Integer.parseInt(subItem.getString("TODAY"))));
                                } else {
                                    obj.setToday("0");
                                }
                                obj.setName(subItem.getString("NAME"));
                                settings.add(obj);
                            }
                        }
                        // Closes each group with a totals row; for example, an entry with two
                        // sub-items adds rows typed "2", "3", "3", "4".
                        if (c.optString("TOTAL") != null && c.optString("TODAY") != null) {
                            obj = new Setting();
                            obj.setRowType("4");
                            obj.setTotal(app.formatNumber(Integer.parseInt(c.getString("TOTAL"))));
                            obj.setToday(app.formatNumber(Integer.parseInt(c.getString("TODAY"))));
                            settings.add(obj);
                        }
                    }
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
            // Null tells the listener that the load failed, as distinct from an empty list.
            return null;
        }
        return settings;
    }

    @Override
    protected void onPostExecute(ArrayList<Setting> settings) {
        super.onPostExecute(settings);
        // The listener is optional; with none, the rows are dropped.
        if(listener != null) {
            listener.onSearchResults(settings);
        }
    }
}
