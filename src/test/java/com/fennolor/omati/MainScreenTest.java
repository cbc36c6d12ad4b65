package com.fennolor.omati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.softech.wizarati.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen: the stand-in's cards, the favourites card, and the heads of state. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    OmatiApp app;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        app = (OmatiApp) RuntimeEnvironment.getApplication();
    }

    static WizaratiCountryActivity start(int rows) {
        WizaratiCountryActivity main = Robolectric.buildActivity(WizaratiCountryActivity.class).setup().get();
        TestSupport.waitFor(() -> main.countryRecycler.getAdapter().getItemCount() == rows);
        return main;
    }

    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void cardsComeFromTheStandInAndOpenTheirList() {
        WizaratiCountryActivity main = start(4);
        assertEquals("Cabinet", text(main.countryRecycler, 0, R.id.name));
        assertEquals("Ministers (7)", text(main.countryRecycler, 0, R.id.description));
        assertEquals(View.GONE, row(main.countryRecycler, 1).findViewById(R.id.subtitle).getVisibility());
        assertEquals("Heads of State", text(main.countryRecycler, 2, R.id.name));

        row(main.countryRecycler, 2).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("13", intent.getStringExtra("filterids"));
        assertEquals("Heads of State", intent.getStringExtra("name"));
        assertFalse(intent.getBooleanExtra("IsFav", true));
        assertEquals("3", app.getAppId());
        assertEquals("wizarati", app.getUserName());
        assertEquals("G13", app.getGroupId());
        assertEquals("C1", app.getCategoryId());
        assertEquals("1", app.getCountryId());
    }

    @Test
    public void favouritesCardOpensMyList() {
        WizaratiCountryActivity main = start(4);
        assertEquals("My Favourites", text(main.countryRecycler, 3, R.id.favtext));
        row(main.countryRecycler, 3).performClick();
        assertEquals(MyListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineTheCardsComeFromTheStore() {
        // The store as an older release left it, at version 3: favourites, a cards table without
        // the flag and country columns, and no lead favourites. The update brings it up to date.
        SQLiteDatabase old = app.openOrCreateDatabase("omati.db", Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE favmembers (IS_ACTIVE TEXT,PHOTO TEXT, MEMBERID TEXT, MEMBER_FNAME TEXT, MEMBER_FNAME_AR TEXT, MEMBER_LNAME TEXT, MEMBER_LNAME_AR TEXT, ISNEWS TEXT DEFAULT '1', appid TEXT, appname TEXT, username TEXT, catid TEXT, groupid TEXT, MEMBERPOS TEXT, FEEDCOUNT TEXT)");
        old.execSQL("CREATE TABLE wizvotings (Name TEXT, Cities TEXT, Descc TEXT, Name_Ar TEXT, Cities_Ar TEXT, Count TEXT, DefaultListId TEXT, Desc_Ar TEXT, ID TEXT, visible TEXT, Img TEXT, Img_Ar TEXT, APPID TEXT, APPNAME TEXT, USERNAME TEXT, GroupID TEXT, CategoryID TEXT, SubTitle TEXT, SubTitle_Ar TEXT, MaleCount TEXT, FemaleCount TEXT, Color TEXT, TextColor TEXT, ParentGroupID TEXT)");
        old.setVersion(3);
        old.close();
        start(4);
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        WizaratiCountryActivity offline = start(4);
        assertEquals("Parliament", text(offline.countryRecycler, 1, R.id.name));
        assertEquals("Candidates (3)", text(offline.countryRecycler, 1, R.id.description));
    }

    @Test
    public void headsOfStateFilterAndAStarKeptAcrossARestart() {
        WizaratiCountryActivity main = start(4);
        main.tabLayout.getTabAt(1).select();
        RecyclerView heads = main.presidentRecycler;
        TestSupport.waitFor(() -> heads.getAdapter().getItemCount() == 4);
        ((EditText) main.findViewById(R.id.search_edit)).setText("amal");
        TestSupport.waitFor(() -> heads.getAdapter().getItemCount() == 1);
        assertEquals("Amal Qasem", text(heads, 0, R.id.name));
        row(heads, 0).findViewById(R.id.favbtn).performClick();
        assertTrue(app.getCache().hasLeadFavMember("302"));

        WizaratiCountryActivity again = start(4);
        TestSupport.waitFor(() -> again.presidents.size() == 4);
        for (app.model.Candidate head : again.presidents) {
            assertEquals(head.getKey().equals("302"), head.isFavorite());
        }
    }
}
