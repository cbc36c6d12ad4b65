/*
 * Single-method callback that delivers a list of Chip member id and feed count pairs.
 */
package app.callback;

import java.util.ArrayList;

import app.model.Chip;

public interface ValueListener {
     void onValues(ArrayList<Chip> values);
}
