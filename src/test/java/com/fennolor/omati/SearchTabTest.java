/*
 * Tests the Search tab of MainActivity in two parts: a name search that fills a paged people list,
 * and an explore grid whose tiles load page by page. openSearchTab sets the app-wide ids and
 * builds the activity with the extras the country card passes, then selects the tab whose text
 * equals SearchFragment.TITLE. Every later helper reads views under root, so openSearchTab must
 * run first. The grid's items and page counter are kept on OmatiApp rather than on the activity,
 * so they outlive a rebuilt activity; the reuse test depends on this.
 */
package com.fennolor.omati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.model.Candidate;

import com.fennolor.omati.fragments.SearchFragment;
import com.google.android.material.tabs.TabLayout;
import com.softech.wizarati.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The Search tab of MainActivity: the name search and the explore grid, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchTabTest {
    /**
     * root is the SearchFragment's view and stays null until openSearchTab has run; activity is
     * replaced on every call to openSearchTab.
     */
    OmatiApp app;
    MainActivity activity;
    View root;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        app = (OmatiApp) RuntimeEnvironment.getApplication();
    }

    /** Opens MainActivity as the country screen's card does and selects its Search tab. */
    void openSearchTab() {
        // These app-wide values are set before the activity is built, so MainActivity finds them
        // during setup.
        app.setAppId("3");
        app.setAppName("Wizarati");
        app.setUserName("user");
        app.setCategoryId("1");
        // The group id is set only when empty, so a test that changed it keeps that value across
        // another openSearchTab call.
        if (app.getGroupId().isEmpty()) app.setGroupId("5");
        app.setCountryId("1");
        Intent intent = new Intent(app, MainActivity.class).putExtra("filterids", "11").putExtra("name", "Ministers")
                .putExtra("city", "Beirut").putExtra("desc", "Cabinet (14)").putExtra("isexplore", "0").putExtra("IsFav", false);
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.main_viewpager);
        // The tabs exist only once the pager has an adapter, so the tab search waits for that
        // first.
        TestSupport.waitFor(() -> pager.getAdapter() != null);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Tabs are matched by title rather than by position, so the Search tab is found wherever
        // it sits.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (SearchFragment.TITLE.equals(String.valueOf(tabs.getTabAt(i).getText()))) tabs.getTabAt(i).select();
        }
        // The fragment's view exists only after the tab is selected, so root is captured once that
        // view is there.
        TestSupport.waitFor(() -> searchFragment() != null && searchFragment().getView() != null);
        root = searchFragment().getView();
    }

    /**
     * Returns the first attached SearchFragment, or null while none is attached; the wait in
     * openSearchTab relies on that null.
     */
    SearchFragment searchFragment() {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchFragment) return (SearchFragment) f;
        }
        return null;
    }

    void search(String text) {
        EditText box = root.findViewById(R.id.searchview);
        // A touch-down reaches the box before the text is typed. The search is then submitted
        // through the IME search action, the same path the keyboard's search key takes.
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    RecyclerView people() {
        return root.findViewById(R.id.searchpeople_recyler);
    }

    /**
     * Counts adapter items rather than laid-out children, because only rows on screen are bound to
     * views.
     */
    int rows() {
        return people().getAdapter().getItemCount();
    }

    @Test
    public void nameSearchFindsPeopleAndLoadsTheNextPageOnScrolling() {
        openSearchTab();
        // The loading text echoes the query in quotes as soon as the search is submitted, before
        // any rows arrive.
        search("nasser");
        assertEquals("Searching for 'nasser'", ((TextView) root.findViewById(R.id.loadingtext)).getText().toString());
        TestSupport.waitFor(() -> rows() == 20);
        TestSupport.waitFor(() -> people().getChildCount() > 0);
        assertEquals("Layla Nasser", ((TextView) people().getChildAt(0).findViewById(R.id.name_text)).getText().toString());
        // Scrolling far past the end binds the last row, and that requests the next page: 20 rows
        // from page one plus 3 more gives 23.
        people().scrollBy(0, 100000);
        TestSupport.waitFor(() -> rows() == 23);
    }

    @Test
    public void newSearchStartsAtPageOneAndARowOpensThatPersonsProfile() {
        openSearchTab();
        search("nasser");
        TestSupport.waitFor(() -> rows() == 20);
        people().scrollBy(0, 100000);
        TestSupport.waitFor(() -> rows() == 23);
        // A new query replaces the 23 rows with page one of its own results (a single row) rather
        // than appending to them.
        search("layla");
        TestSupport.waitFor(() -> rows() == 1);
        TestSupport.waitFor(() -> people().getChildCount() == 1);
        // the row ignores taps in the first second (of the device's clock)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        people().getChildAt(0).performClick();
        // The tapped row started a profile screen, carrying the member id and a news flag set to
        // true.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("102", opened.getStringExtra("memberid"));
        assertTrue(opened.getBooleanExtra("news", false));

        // Cancel empties the search box and hides the people list.
        root.findViewById(R.id.cancel).performClick();
        assertEquals("", ((EditText) root.findViewById(R.id.searchview)).getText().toString());
        assertEquals(View.GONE, people().getVisibility());
    }

    RecyclerView grid() {
        return root.findViewById(R.id.grid_recylerview);
    }

    @Test
    public void gridShowsTheFirstTilesAndLoadsTheNextPage() {
        openSearchTab();
        // page 1's last tile is on screen, so binding it has already asked for page 2
        TestSupport.waitFor(() -> app.getGridItems().size() == 10 && grid().getChildCount() > 0);
        // The tile's count text comes from the bound view, while the full name comes from the item
        // list kept on the app.
        assertEquals("12", tileText(0));
        assertEquals("Omar Haddad", app.getGridItems().get(0).getFullName());
        // offline the last tile only tells so; back online it asks for page 3
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Removing the active network makes the connectivity check fail; the earlier network info
        // is saved so it can be restored.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        grid().scrollBy(0, 100000);
        assertEquals("Network is not available", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, root.findViewById(R.id.loadingimg).getVisibility());
        // The page counter is still 2 after the offline attempt, so no page request was used up.
        assertEquals(2, app.getGridPage());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Scrolling back up and then down again binds the last tile afresh, and that is what
        // triggers the request for page 3. The item count then goes from 10 to 15.
        grid().scrollBy(0, -100000);
        grid().scrollBy(0, 100000);
        TestSupport.waitFor(() -> app.getGridItems().size() == 15);
        assertEquals(3, app.getGridPage());
    }

    String tileText(int index) {
        return ((TextView) grid().getChildAt(index).findViewById(R.id.count)).getText().toString();
    }

    /**
     * Clicks the tile's image view and returns the intent this started, or null if it started
     * none.
     */
    Intent tap(int tile) {
        grid().getChildAt(tile).findViewById(R.id.imgview).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachTileOpensItsScreenAndThePostTileShowsThePost() {
        openSearchTab();
        TestSupport.waitFor(() -> grid().getChildCount() >= 3);
        // Each kind of tile opens a different screen. Tile 1 opens a profile with the Candidate
        // passed as a Serializable, tile 2 opens the member's news with counts hidden, and tile 0
        // opens a post.
        Intent profile = tap(1);
        assertEquals(ProfileViewActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("102", profile.getStringExtra("memberid"));
        assertEquals("Minister of Health", ((Candidate) profile.getSerializableExtra("dataobj")).getJobTitle());
        Intent news = tap(2);
        assertEquals(MemberNewsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("103", news.getStringExtra("memberid"));
        assertTrue(news.getBooleanExtra("hidecount", false));

        Intent post = tap(0);
        assertEquals(NewsDetailActivity.class.getName(), post.getComponent().getClassName());
        // The post tile's intent alone is enough to build the detail screen, which shows the
        // post's text, handle and author.
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, post).setup().get();
        assertEquals("The budget for next year puts schools and hospitals first.",
                ((TextView) detail.findViewById(R.id.content)).getText().toString());
        assertEquals("@omar_haddad", ((TextView) detail.findViewById(R.id.name)).getText().toString());
        assertEquals("Omar Haddad", ((TextView) detail.findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void gridIsReusedWhileTheGroupIsUnchangedAndFetchedAgainForAnother() throws Exception {
        openSearchTab();
        TestSupport.waitFor(() -> app.getGridItems().size() == 10);
        // This edits the JSON the server returns for search_tiles, so any later fetch would show a
        // count of 99 on the first tile.
        JSONObject firstTile = StubServer.object("search_tiles").getJSONArray("tiles").getJSONObject(0);
        firstTile.put("CNT", "99");
        // Opening again with the same group still shows 12 and exactly 10 items, which proves the
        // cached grid was reused without a fetch.
        openSearchTab();
        TestSupport.waitFor(() -> grid().getChildCount() > 0);
        assertEquals("12", tileText(0));
        assertEquals(10, app.getGridItems().size());

        // A different group id makes the next open discard the cache and fetch page one again. The
        // first tile now shows 99 and the counter is back at 2.
        app.setGroupId("6");
        openSearchTab();
        TestSupport.waitFor(() -> app.getGridItems().size() == 10 && grid().getChildCount() > 0);
        assertEquals("99", tileText(0));
        assertEquals(2, app.getGridPage());
    }

    @Test
    public void offlineTheGridOnlyTellsSo() {
        // The network is removed before the tab opens, so the very first grid load finds no
        // connection.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        openSearchTab();
        // Idling the main looper for two seconds lets any delayed work run before the test checks
        // that nothing was loaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Network is not available", ShadowToast.getTextOfLatestToast());
        assertEquals(0, app.getGridItems().size());
        assertEquals(0, grid().getChildCount());
    }
}
