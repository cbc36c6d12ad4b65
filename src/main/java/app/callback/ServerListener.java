/*
 * Callback that reports either a text message or a JSONArray of data with a Context.
 */
package app.callback;

import android.content.Context;

import org.json.JSONArray;

public interface ServerListener {
     void onMessage(String message);
     void onData(Context context, JSONArray data);
}
