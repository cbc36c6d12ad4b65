/*
 * Callback that delivers ticket search results and candidate profiles through separate methods.
 */
package app.callback;

import java.util.ArrayList;

import app.model.Candidate;
import app.model.Ticket;

public interface AttachmentListener {
    void onSearchItems(ArrayList<Ticket> items);
    void onProfiles(ArrayList<Candidate> profiles);
}
