package app.profile;

import android.content.Context;

import app.callback.CandidateListener;

/**
 * Uploads one address-book contact to follow (AddFriendContact, body {DEVICENO, contactItem: [the
 * contact], IP, APPID}); the answer is the same friend record as CreatePersonTask's.
 */
public class FriendContactTask extends CreatePersonTask {

    public FriendContactTask(String body, Context context, CandidateListener listener) {
        super(context, body, listener, "AddFriendContact");
    }
}
