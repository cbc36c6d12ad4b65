package app.callback;

import java.util.ArrayList;

import app.model.Candidate;

/**
 * Gets the full list; candidates compare equal when their first names match ignoring case.
 */
public interface CandidateListListener {
    void onCandidates(ArrayList<Candidate> candidates);
}
