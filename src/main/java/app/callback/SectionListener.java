package app.callback;

import java.util.ArrayList;

import app.model.PersonDetails;

/**
 * Receives the whole country list at once as a mutable ArrayList.
 */
public interface SectionListener {
     void onCountries(ArrayList<PersonDetails> countries);
}
