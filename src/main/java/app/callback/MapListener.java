/*
 * Callback that delivers either a list of ordered string maps or plain text.
 */
package app.callback;

import java.util.LinkedHashMap;
import java.util.List;

public interface MapListener {
     void onMaps(List<LinkedHashMap<String, String>> maps);
     void onText(String text);
}
