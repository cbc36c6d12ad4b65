/*
 * Callback that delivers a Section of contacts together with a Context.
 */
package app.callback;

import android.content.Context;

import app.model.Section;

public interface ExperienceListener {
     void onContactsLoaded(Context context, Section contacts);
}
