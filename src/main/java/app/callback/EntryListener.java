/*
 * Single-method callback that delivers a list of Attribute name and value entries.
 */
package app.callback;

import java.util.ArrayList;

import app.model.Attribute;

public interface EntryListener {
     void onEntries(ArrayList<Attribute> values);
}
