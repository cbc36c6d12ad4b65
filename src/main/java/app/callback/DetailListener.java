package app.callback;

import android.content.Context;

import app.model.Category;
import app.model.Profile;

/**
 * Profile details and categories arrive through separate callbacks, each with a Context.
 */
public interface DetailListener {
     void onFetchDetail(Context context, Profile details);
     void onFetchCategories(Context context, Category categories);
}
