package com.fennolor.omati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Candidate;

import com.softech.wizarati.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MemberNewsTest {
    OmatiApp app;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        app = (OmatiApp) RuntimeEnvironment.getApplication();
    }

    /** Waits with the clock moving, so Picasso's batched deliveries (200 ms apart) arrive. */
    private static void waitForPictures(BooleanSupplier condition) {
        TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** Opens the member's feed with the intent the member lists build, and waits for the posts. */
    private MemberNewsActivity openFeed(String memberId, String first, String last, int posts) {
        Candidate member = new Candidate();
        member.setKey(memberId);
        member.setFirstName(first);
        member.setLastName(last);
        member.setJobTitle("Minister of Finance");
        member.setPhotoUrl("https://m.service.example/images/member.png");
        Intent intent = new Intent(app, MemberNewsActivity.class);
        intent.putExtra("dataobj", member);
        intent.putExtra("memberid", member.getKey());
        MemberNewsActivity feed = Robolectric.buildActivity(MemberNewsActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> feed.findViewById(R.id.loadingimg).getVisibility() == View.GONE && feed.posts.size() == posts);
        return feed;
    }

    private RecyclerView list(MemberNewsActivity feed, int id) {
        RecyclerView view = feed.findViewById(id);
        view.measure(0, 0);
        view.layout(0, 0, 1000, 10000);
        return view;
    }

    private String rowText(MemberNewsActivity feed, int position, int id) {
        return ((TextView) list(feed, R.id.news_recyclerview).findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Taps a post of the feed and builds the detail screen from the intent the feed starts. */
    private NewsDetailActivity openPost(MemberNewsActivity feed, int position) {
        list(feed, R.id.news_recyclerview).findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent started = shadowOf(feed).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(NewsDetailActivity.class, started).setup().get();
    }

    private JSONObject serverPost(String memberId, String uniqueId) throws Exception {
        JSONArray posts = StubServer.object("news").getJSONArray(memberId);
        for (int i = 0; i < posts.length(); i++) {
            if (posts.getJSONObject(i).getString("UNIQUEID").equals(uniqueId)) return posts.getJSONObject(i);
        }
        return null;
    }

    @Test
    public void feedShowsTheMembersPostsAndTheSourceFilterNarrowsThem() {
        MemberNewsActivity feed = openFeed("101", "Omar", "Haddad", 5);
        assertEquals("Omar Haddad", ((TextView) feed.findViewById(R.id.name)).getText().toString());
        assertEquals("Posts 5", ((TextView) feed.findViewById(R.id.count)).getText().toString());
        assertEquals("Omar Haddad", rowText(feed, 0, R.id.name));
        assertEquals("Budget talks resume next week with all parties.", rowText(feed, 0, R.id.content));
        assertEquals("No. of Tweets 1250", rowText(feed, 0, R.id.tweetscount));
        assertEquals("National TV", rowText(feed, 3, R.id.name));

        // the second filter is the Twitter source (SM_TYPE 45)
        list(feed, R.id.filter_recyclerview).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgfilter).performClick();
        TestSupport.waitFor(() -> feed.posts.size() == 2 && feed.findViewById(R.id.loadingimg).getVisibility() == View.GONE);
        assertEquals("Thank you to everyone who joined the town hall.", rowText(feed, 1, R.id.content));
        assertEquals("", rowText(feed, 1, R.id.tweetscount));
    }

    @Test
    public void theFeedOpensTheMembersProfileStatisticsKeywordsAndOpinion() {
        MemberNewsActivity feed = openFeed("101", "Omar", "Haddad", 5);
        int[] buttons = {R.id.profilebtn, R.id.statisticsbtn, R.id.keywordsbtn, R.id.opinionbtn};
        Class<?>[] screens = {ProfileViewActivity.class, StatisticsActivity.class, KeywordsActivity.class, PublicOpinionActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            feed.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(feed).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals("101", started.getStringExtra("memberid"));
            assertEquals("Omar Haddad", started.getStringExtra("fullname"));
        }
    }

    @Test
    public void aMemberWithoutPostsShowsNoData() {
        MemberNewsActivity feed = openFeed("103", "Karim", "Saleh", 0);
        assertEquals(View.VISIBLE, feed.findViewById(R.id.nodata_text).getVisibility());
    }

    @Test
    public void aPostOpensItsDetailAndItsPictureOpensTheViewer() {
        MemberNewsActivity feed = openFeed("101", "Omar", "Haddad", 5);
        NewsDetailActivity detail = openPost(feed, 4);
        assertEquals("Minister announces support for small businesses.", ((TextView) detail.findViewById(R.id.content)).getText().toString());
        assertEquals("Daily Herald", ((TextView) detail.findViewById(R.id.name)).getText().toString());
        assertEquals("Omar Haddad", ((TextView) detail.findViewById(R.id.title_text)).getText().toString());

        View picture = detail.findViewById(R.id.urlimg);
        waitForPictures(() -> picture.getVisibility() == View.VISIBLE);
        picture.performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals("https://m.service.example/images/news/picture3.png", started.getStringArrayListExtra("imgArrayList").get(0));
        PhotoViewerActivity viewer = Robolectric.buildActivity(PhotoViewerActivity.class, started).setup().get();
        View spinner = viewer.findViewById(R.id.progressBar1);
        waitForPictures(() -> spinner.getVisibility() == View.GONE);
    }

    @Test
    public void anAdminsScoreReachesTheServer() throws Exception {
        app.setAdmin(true);
        NewsDetailActivity detail = openPost(openFeed("101", "Omar", "Haddad", 5), 0);
        SeekBar bar = detail.findViewById(R.id.publicopinion_seekBar);
        assertEquals(7, bar.getProgress());
        bar.setProgress(1);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        TestSupport.waitFor(() -> {
            try {
                return "-4".equals(serverPost("101", "101-5001").getString("SCORE"));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void anAdminsDeleteRemovesThePostOnTheServerAndFromTheFeed() throws Exception {
        app.setAdmin(true);
        MemberNewsActivity feed = openFeed("101", "Omar", "Haddad", 5);
        NewsDetailActivity detail = openPost(feed, 1);
        detail.findViewById(R.id.deletebtn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(detail::isFinishing);
        assertEquals(null, serverPost("101", "101-5002"));
        assertEquals(4, feed.posts.size());
        assertEquals("Photos from the opening of the new market.", rowText(feed, 1, R.id.content));
    }

    @Test
    public void aPlainUserSeesNeitherScoreNorDelete() {
        NewsDetailActivity detail = openPost(openFeed("101", "Omar", "Haddad", 5), 0);
        assertEquals(View.GONE, detail.findViewById(R.id.seekbarlayout).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.deletebtn).getVisibility());
        assertFalse(app.isAdmin());
        assertTrue(((TextView) detail.findViewById(R.id.content)).getText().length() > 0);
    }
}
