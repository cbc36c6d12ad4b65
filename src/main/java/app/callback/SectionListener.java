package app.callback;

import java.util.ArrayList;

import app.model.PersonDetails;

/**
 * Receives the whole member list at once as a mutable ArrayList.
 */
public interface SectionListener {
     void onSections(ArrayList<PersonDetails> members);
}
