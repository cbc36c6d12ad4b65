package app.callback;

import android.content.Context;

import app.model.Category;
import app.model.Profile;

/**
 * Member links and the member timeline arrive through separate callbacks, each with a Context.
 */
public interface DetailListener {
     void onFetchLinks(Context context, Profile links);
     void onFetchTimeline(Context context, Category timeline);
}
