package com.fennolor.omati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.softech.wizarati.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupScreenTest {
    OmatiApp app;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        app = (OmatiApp) RuntimeEnvironment.getApplication();
        app.setMediaTitle("1");
        app.setGroupId("7");
    }

    /** The intent FavouritesAdapter builds for a card. */
    MainActivity open(String filterIds) {
        Intent intent = new Intent(app, MainActivity.class);
        intent.putExtra("filterids", filterIds);
        intent.putExtra("city", "Capital");
        intent.putExtra("desc", "Governorate (7)");
        intent.putExtra("isexplore", filterIds);
        intent.putExtra("IsFav", false);
        intent.putExtra("name", "Cabinet");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> activity.findViewById(R.id.pager_recyclerview) != null);
        return activity;
    }

    static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void candidatesTabPagesThroughTheListAndStopsAtTheEnd() {
        MainActivity activity = open("11");
        RecyclerView list = activity.findViewById(R.id.pager_recyclerview);
        View progress = activity.findViewById(R.id.progressBar1);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 6);
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Cabinet", text(list, 0, R.id.section_name));
        assertEquals("Omar Haddad", text(list, 1, R.id.name));
        assertEquals(View.GONE, activity.findViewById(R.id.indicator_layout).getVisibility());

        list.scrollBy(0, 100000);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 8);
        list.scrollBy(0, 100000);
        TestSupport.waitFor(() -> progress.getVisibility() == View.GONE);
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals(3, activity.getPageIndex());
    }
}
