package com.fennolor.omati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.model.Candidate;
import org.robolectric.RuntimeEnvironment;

import com.softech.wizarati.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GroupScreenTest {
    OmatiApp app;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        app = (OmatiApp) RuntimeEnvironment.getApplication();
        app.setCountryId("1");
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

        // offline the bottom only tells so; back online it asks for page 2
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        list.scrollBy(0, 100000);
        assertEquals("Network is not available", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(1, activity.getPageIndex());
        shadowOf(network).setActiveNetworkInfo(online);
        list.scrollBy(0, -100);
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

    @Test
    public void twoFilterIdsGiveTwoPagesAndTheIndicator() {
        MainActivity activity = open("11,12");
        ViewPager pages = activity.findViewById(R.id.viewpager_candidates);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.indicator_layout).getVisibility());
    }

    @Test
    public void memberTapAsksForContactsOnceThenOpensTheNews() {
        MainActivity activity = open("11");
        RecyclerView list = activity.findViewById(R.id.pager_recyclerview);
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity).getNextStartedActivity(); // the system's permission prompt
        activity.onRequestPermissionsResult(8, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("101", shadowOf(activity).getNextStartedActivity().getStringExtra("memberid"));

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent news = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberNewsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("Layla", ((Candidate) news.getSerializableExtra("dataobj")).getFirstName());
    }

    RecyclerView presidents(MainActivity activity) {
        RecyclerView grid = activity.findViewById(R.id.president_recyler);
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == 0 || grid.findViewHolderForAdapterPosition(0) != null);
        return grid;
    }

    @Test
    public void presidentsMinistersCountOpensTheirMinisters() {
        RecyclerView grid = presidents(open("11"));
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("Youssef Hamdan", text(grid, 0, R.id.name));
        assertEquals("2019-2024", text(grid, 0, R.id.date));
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent profile = shadowOf(app).getNextStartedActivity();
        assertEquals(ProfileViewActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("President", ((Candidate) profile.getSerializableExtra("dataobj")).getJobTitle());
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.count).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MinistersPresidentActivity.class.getName(), intent.getComponent().getClassName());

        MinistersPresidentActivity ministers = Robolectric.buildActivity(MinistersPresidentActivity.class, intent).setup().get();
        RecyclerView list = ministers.findViewById(R.id.ministers_recycler);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Youssef Hamdan", ((TextView) ministers.findViewById(R.id.title_text)).getText().toString());
        assertEquals("Walid Jaber", text(list, 0, R.id.name));
        assertEquals("Ministry of Finance", text(list, 1, R.id.ministryname));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent news = shadowOf(ministers).getNextStartedActivity();
        assertEquals(MemberNewsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("101", news.getStringExtra("memberid"));
        assertEquals("Minister of Finance", ((Candidate) news.getSerializableExtra("dataobj")).getJobTitle());
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btninfo).performClick();
        Intent info = shadowOf(ministers).getNextStartedActivity();
        assertEquals(ProfileViewActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("Minister of Finance", ((Candidate) info.getSerializableExtra("dataobj")).getJobTitle());
    }

    @Test
    public void presidentWithoutMinistersHasNoLink() {
        app.setCountryId("2");
        RecyclerView grid = presidents(open("11"));
        assertEquals("# of Prime Ministers 0", text(grid, 0, R.id.count));
        assertFalse(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.count).hasOnClickListeners());
    }

    @Test
    public void countryWithoutPresidentsShowsNoRecords() {
        app.setCountryId("3");
        MainActivity activity = open("11");
        assertEquals(0, presidents(activity).getAdapter().getItemCount());
        assertEquals("No records for Cabinet", ((TextView) activity.findViewById(R.id.nodatalabel)).getText().toString());
    }

    @Test
    public void offlineTheTabsOpenEmptyWithANotice() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity activity = open("11");
        assertEquals("Network is not available", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.pager_recyclerview)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nodatalabel).getVisibility());
    }
}
