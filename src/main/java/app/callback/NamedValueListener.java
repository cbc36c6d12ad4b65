/*
 * Single-method callback that delivers a list of NamedValue name and value pairs.
 */
package app.callback;

import java.util.ArrayList;

import app.model.NamedValue;

public interface NamedValueListener {
     void onNamedValues(ArrayList<NamedValue> values);
}
