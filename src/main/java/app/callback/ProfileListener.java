/*
 * Callback that hands an ItemGroup of members to its implementer, along with a Context.
 */
package app.callback;

import android.content.Context;

import app.model.ItemGroup;

public interface ProfileListener {
    void onMembers(Context context, ItemGroup members);
}
