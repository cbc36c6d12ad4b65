/*
 * Wraps a list of Candidates; getItems returns the stored list itself, or null until setItems
 * runs.
 */
package app.model;

import java.util.ArrayList;

public class ItemGroup {
    ArrayList<Candidate> items;

    public ArrayList<Candidate> getItems() {
        return items;
    }

    public void setItems(ArrayList<Candidate> items) {
        this.items = items;
    }
}
