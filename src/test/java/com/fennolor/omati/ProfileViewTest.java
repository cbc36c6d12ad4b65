/*
 * Tests the member profile screen against the stub server: section order and content, hidden
 * sections, favourites, and the screens opened from photos, family and links. ProfileRoutes.asked
 * records every profile request as "<kind>:<member id>" and is cleared in setUp, so request order
 * can be asserted. open builds the screen from the same intent the search results use and waits
 * until loading ends. rows and collect flatten a list's visible text into one pipe-terminated
 * string; these static helpers are also used by ProfileRecordsTest.
 */
package com.fennolor.omati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Candidate;
import com.softech.wizarati.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ProfileRoutes;

@RunWith(RobolectricTestRunner.class)
public class ProfileViewTest {
    /**
     * Set in setUp; used to switch language and admin mode and to read the favourites cache.
     */
    OmatiApp app;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // asked is static and outlives a test, so clearing it keeps earlier requests out of the
        // order check.
        ProfileRoutes.asked.clear();
        app = (OmatiApp) RuntimeEnvironment.getApplication();
    }

    /** The intent the search results build (PeopleAdapter): a reduced Candidate, memberid and news. */
    static Intent profileIntent(String id, String name) {
        // Only the fields the search results fill are set, with empty strings for the rest. The
        // "news" extra is what lets the profile photo open the member's news.
        Candidate member = new Candidate();
        member.setKey(id);
        member.setFirstName(name);
        member.setFirstNameAr(name);
        member.setLastName("");
        member.setLastNameAr("");
        member.setActiveStatus("");
        member.setPhotoUrl("https://m.service.example/images/member.png");
        member.setJobTitle("");
        member.setNationality("");
        return new Intent(RuntimeEnvironment.getApplication(), ProfileViewActivity.class)
                .putExtra("dataobj", member).putExtra("memberid", id).putExtra("news", true);
    }

    static ProfileViewActivity open(String id, String name) {
        ProfileViewActivity screen = Robolectric.buildActivity(ProfileViewActivity.class, profileIntent(id, name)).setup().get();
        // The spinner hides only after the chained section requests finish, so all sections are
        // filled once this returns.
        TestSupport.waitFor(() -> screen.findViewById(R.id.loadingimg).getVisibility() == View.GONE);
        return screen;
    }

    static String text(android.app.Activity root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static boolean shown(android.app.Activity root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Every text in the section's list rows, in order, after a layout pass. */
    static String rows(android.app.Activity screen, int recycler) {
        RecyclerView list = screen.findViewById(recycler);
        // Idling first applies adapter updates still queued on the main thread.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.requestLayout();
        // An UNSPECIFIED height lets the list grow to hold every row, so all items are laid out as
        // children rather than just one screenful.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        StringBuilder out = new StringBuilder();
        collect(list, out);
        return out.toString();
    }

    static void collect(View view, StringBuilder out) {
        // Hidden subtrees, whether INVISIBLE or GONE, are skipped entirely, so collapsed card
        // contents add no text.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty TextViews are skipped; each text is followed by '|', so a non-empty result always
        // ends in '|' and an empty list gives "".
        if (view instanceof TextView && ((TextView) view).length() > 0)
            out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    @Test
    public void profileShowsEachSectionInChainOrderThenStopsSpinner() {
        ProfileViewActivity screen = open("101", "Omar");
        // Each section is requested only after the one before it, in this fixed order, ending with
        // the source request.
        assertEquals(Arrays.asList("INFO:101", "MemberTimeline:101", "PHOTO:101", "FAMILY:101", "RELATIVE:101", "BOORD_MEMBER:101",
                "SHAREHOLDER:101", "INVESRTOR:101", "DONOR:101", "ADVISOR:101", "COMMITTEE:101", "BACKGROUND:101", "SOURCE:101"),
                new ArrayList<>(ProfileRoutes.asked));
        assertEquals("Omar Haddad", text(screen, R.id.name));
        // The age line joins the years with the place, separated by " - ".
        assertEquals("54 Years - Beirut", text(screen, R.id.age));
        assertEquals("Minister,Economist", text(screen, R.id.currentposition));
        assertEquals("DOB Mar 12, 1971", text(screen, R.id.dob));
        assertEquals("Gender MALE", text(screen, R.id.gender));
        assertEquals("Omar Haddad is an economist who has led the finance ministry since 2019.", text(screen, R.id.bio_text));
        assertEquals("Secretary General|Founded 1992|National Party|Founding Member|Founded 2005|Future Bloc|", rows(screen, R.id.parties_recycler));
        // Photos have no text, so they are counted through the adapter instead of with rows.
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.photos_recycler)).getAdapter().getItemCount());
        assertEquals("Layla Nasser|Sister|Karim Saleh|Brother|", rows(screen, R.id.family_recycler));
        assertEquals("Rania Khoury|Cousin|", rows(screen, R.id.relatives_recycler));
        // organisations sorted by id, descending, each followed by its people
        assertEquals("شركة المرفأ|Founded 2004|Omar Haddad|Board Member|Cedar Bank|Founded 1998|Omar Haddad|Chairman|Layla Nasser|Sister|",
                rows(screen, R.id.recyclerview_boardmember));
        // three organisations: two shown, then the toggle
        assertEquals("Mountain Quarry|Founded 1985|Omar Haddad|Investor|Shares: 1.5 k|Olive Press Co|Founded 2010|Omar Haddad|Partner|Shares: 0|See more|",
                rows(screen, R.id.recyclerview_shareholder));
        assertEquals("Beirut Tech Fund|2012|Amount: 1.5 k|Sidon Solar|2018|Amount: 2.5 M|", rows(screen, R.id.recyclerview_investor));
        assertEquals("Children's Hospital|2016|Amount: 50.0 k|", rows(screen, R.id.recyclerview_donor));
        assertEquals("Central Bank|World Bank Office|", rows(screen, R.id.recyclerview_advisor));
        assertEquals("Budget Committee|Lebanon|Audit Committee|Lebanon|", rows(screen, R.id.recyclerview_commitee));
        assertEquals("Ministry of Finance|Minister of Finance|2019|Lebanon|Cedar Bank|Chief Economist|2008-2019|Lebanon|",
                rows(screen, R.id.recyclerview_experience));
        assertEquals("American University of Beirut|BA Economics|1989-1993|Lebanon|Sorbonne University|PhD Economics|1996-2000|France|",
                rows(screen, R.id.recyclerview_education));
        assertEquals("Twitter|@omarhaddad|Facebook|omar.haddad|", rows(screen, R.id.recyclerview_links));
        // With full data every non-admin section of member 101 is shown.
        for (int id : new int[]{R.id.personal_layout, R.id.parties_layout, R.id.photos_layout, R.id.family_layout, R.id.relatives_layout,
                R.id.boardmember_layout, R.id.shareholder_layout, R.id.investor_layout, R.id.donor_layout, R.id.advisor_layout,
                R.id.commitee_layout, R.id.experience_layout, R.id.education_layout, R.id.links_layout})
            assertTrue(shown(screen, id));
    }

    @Test
    public void plainUserSeesNoAdminSectionsAndEmptySectionsStayHidden() {
        // Opened without setAdmin, so the admin sections stay hidden; sections this member has no
        // data for stay hidden as well.
        ProfileViewActivity screen = open("104", "Rania");
        for (int id : new int[]{R.id.documents_layout, R.id.sanctions_layout, R.id.criminals_layout, R.id.integrated_layout,
                R.id.parties_layout, R.id.photos_layout, R.id.family_layout, R.id.boardmember_layout, R.id.experience_layout})
            assertFalse(shown(screen, id));
        assertEquals("Rania Khoury", text(screen, R.id.name));
        assertEquals("Gender FEMALE", text(screen, R.id.gender));
    }

    static android.graphics.drawable.Drawable.ConstantState icon(View view) {
        // Drawables loaded from the same resource share a ConstantState, so comparing states tells
        // which icon is set even though the instances differ.
        return view.getBackground().getConstantState();
    }

    @Test
    public void favouriteIsStoredAndRemoved() {
        ProfileViewActivity screen = open("102", "Layla");
        ArrayList<Intent> heard = new ArrayList<>();
        // Listens for the local broadcast the favourite button sends, so the test can count one
        // per tap.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(app).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context c, Intent i) {
                heard.add(i);
            }
        }, new android.content.IntentFilter("com.Intent.FavRefresh"));
        View star = screen.findViewById(R.id.favbtn);
        assertEquals(screen.getDrawable(R.drawable.not_active).getConstantState(), icon(star));
        star.performClick();
        // Each tap flips both the stored favourite and the star icon.
        assertTrue(app.getCache().hasFavMember("102"));
        assertEquals(screen.getDrawable(R.drawable.active).getConstantState(), icon(star));
        star.performClick();
        assertFalse(app.getCache().hasFavMember("102"));
        assertEquals(screen.getDrawable(R.drawable.not_active).getConstantState(), icon(star));
        // Local broadcasts are delivered from the main looper, so it is idled before counting: one
        // broadcast per tap.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, heard.size());
    }

    @Test
    public void familyPhotoOpensThatRelativesProfileAndPhotoOpensViewer() {
        ProfileViewActivity screen = open("101", "Omar");
        rows(screen, R.id.family_recycler);
        RecyclerView family = screen.findViewById(R.id.family_recycler);
        // A family member's photo opens that member's own profile by id 102, without the news
        // extra.
        family.getChildAt(0).findViewById(R.id.family_imgview).performClick();
        Intent relative = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProfileViewActivity.class.getName(), relative.getComponent().getClassName());
        assertEquals("102", relative.getStringExtra("memberid"));
        assertFalse(relative.hasExtra("news"));
        ProfileViewActivity sister = Robolectric.buildActivity(ProfileViewActivity.class, relative).setup().get();
        TestSupport.waitFor(() -> sister.findViewById(R.id.loadingimg).getVisibility() == View.GONE);
        assertEquals("Layla Nasser", text(sister, R.id.name));
        // The relative's toolbar title carries padding around the name, hence the trim.
        assertEquals("Layla Nasser", text(sister, R.id.title_text).trim());

        rows(screen, R.id.photos_recycler);
        ((RecyclerView) screen.findViewById(R.id.photos_recycler)).getChildAt(1).findViewById(R.id.photoimg).performClick();
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(PhotoViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("position", -1));
        assertEquals(Arrays.asList("https://m.service.example/images/member.png", "https://m.service.example/images/flag.png"),
                viewer.getStringArrayListExtra("imgArrayList"));
    }

    @Test
    public void photoOpensMemberNewsOnlyWhenNewsWasPassed() {
        ProfileViewActivity screen = open("101", "Omar");
        // Because the intent carried the news extra, the profile photo opens that member's news
        // with the count hidden.
        screen.findViewById(R.id.profile_imgview).performClick();
        Intent news = shadowOf(screen).getNextStartedActivity();
        assertEquals(MemberNewsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("101", news.getStringExtra("memberid"));
        assertTrue(news.getBooleanExtra("hidecount", false));
    }

    @Test
    public void arabicAdminMenuTitlesOpenTheirRecords() {
        app.setArabic(true);
        app.setAdmin(true);
        ProfileViewActivity screen = open("101", "Omar");
        // Arabic mode changes the age suffix while the place name stays as the server sent it.
        assertEquals("54 سنوات - Beirut", text(screen, R.id.age));
        // The menu row is still found by its English title; only the detail screen's heading is in
        // Arabic.
        IntegratedDetailActivity visas = ProfileRecordsTest.tap(screen, R.id.recyclerview_integrated, "Visa Data", IntegratedDetailActivity.class);
        assertEquals("البيانات المتكاملة", text(visas, R.id.title_text));
        assertEquals("Visa Data #1|Visa Data #2|", rows(visas, R.id.expand_document_recycler));
    }

    @Test
    public void shareholdersExpandToEveryOrganisationAndLinkOpensItsAddress() {
        ProfileViewActivity screen = open("101", "Omar");
        rows(screen, R.id.recyclerview_shareholder);
        RecyclerView owners = screen.findViewById(R.id.recyclerview_shareholder);
        // The last child holds the see-more toggle; tapping it appends the third organisation and
        // relabels the toggle "See Less".
        owners.getChildAt(owners.getChildCount() - 1).findViewById(R.id.btnloadmore).performClick();
        assertTrue(rows(screen, R.id.recyclerview_shareholder).endsWith("|Harbour Holdings|Founded 2001|Omar Haddad|Owner|Shares: 2.5 M|See Less|"));

        rows(screen, R.id.recyclerview_links);
        ((RecyclerView) screen.findViewById(R.id.recyclerview_links)).getChildAt(0).performClick();
        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://twitter.example/omarhaddad", link.getDataString());
    }
}
