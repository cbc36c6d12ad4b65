/*
 * Single-method callback that hands one Candidate to its implementer.
 */
package app.callback;

import app.model.Candidate;

public interface CandidateListener {
    void onCandidate(Candidate candidate);
}
