/*
 * Four callbacks: two stats JSONObjects, search results as Setting rows, and daily tweets as a
 * JSONArray.
 */
package app.callback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.Setting;

public interface JsonObjectListener {
     void onTodayStats(JSONObject stats);
     void onSearchResults(ArrayList<Setting> settings);
     void onMonthStats(JSONObject stats);
     void onDailyTweets(JSONArray tweets);
}
