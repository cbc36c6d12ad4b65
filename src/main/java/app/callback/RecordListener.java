/*
 * Single-method callback that delivers a list of Option records to its implementer.
 */
package app.callback;

import java.util.ArrayList;

import app.model.Option;

public interface RecordListener {
     void onRecords(ArrayList<Option> options);
}
