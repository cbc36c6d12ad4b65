/*
 * Tests the statistics screen, which has three tabs: the day's charts, the month's history charts,
 * and a list of counts per source. Each test builds the activity with a member id and full name,
 * as the news screen passes them. It then waits for the state the activity sets once a reply
 * arrives: todayStats for the day, statsData for the month, and the progress bar going GONE for
 * the list. points and categories read the data back from the Highcharts options, so assertions
 * compare plain strings.
 */
package com.fennolor.omati;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.highsoft.highcharts.core.HIChartView;
import com.softech.wizarati.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StatisticsActivityTest {
    private OmatiApp app;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        app = (OmatiApp) RuntimeEnvironment.getApplication();
    }

    /** The screen as the member's news screen opens it. */
    private StatisticsActivity open(String memberId, String fullName) {
        // Only the member id and full name are passed; every chart and list is filled from the
        // server's replies.
        Intent intent = new Intent(app, StatisticsActivity.class).putExtra("memberid", memberId).putExtra("fullname", fullName);
        return Robolectric.buildActivity(StatisticsActivity.class, intent).setup().get();
    }

    /** The chart's points: "name=y" (or weight) for pies and clouds, the counts for area charts. */
    private static String points(HIChartView chart) {
        // Pie and word-cloud points are maps with a name and either y or weight; any other point,
        // such as an area chart's number, is printed as it is. For example, a map with name LINKS
        // and y 2 gives LINKS=2.
        List<String> points = new ArrayList<>();
        for (Object point : chart.options.series.get(0).data) {
            if (point instanceof Map) {
                Map<?, ?> map = (Map<?, ?>) point;
                points.add(map.get("name") + "=" + (map.containsKey("y") ? map.get("y") : map.get("weight")));
            } else points.add(String.valueOf(point));
        }
        return points.toString();
    }

    private static String categories(HIChartView chart) {
        // Reads the categories of the first x axis, which are the labels the series values line up
        // with.
        return chart.options.xAxis.get(0).categories.toString();
    }

    @Test
    public void todayChartsHoldTheMembersCountsForTheDay() {
        StatisticsActivity a = open("101", "Omar Haddad");
        // A set todayStats means the day's reply has already been applied to the charts.
        TestSupport.waitFor(() -> a.todayStats != null);
        assertEquals("Omar Haddad", a.titleText.getText().toString());
        assertEquals(View.VISIBLE, a.hourlyChart.getVisibility());
        assertEquals("Active Tweets Daily", a.hourlyChart.options.subtitle.text);
        // Only hours with posts appear: 2 posts at hour 8, 3 at 9 and 2 at 13.
        assertEquals("[8, 9, 13]", categories(a.hourlyChart));
        assertEquals("[2, 3, 2]", points(a.hourlyChart));
        assertEquals("[ORIGINAL=5, RETWEET=2]", points(a.retweetChart));
        assertEquals("[MENTION=4, REPLY=1]", points(a.mentionReplyChart));
        assertEquals("[LINKS=2, PHOTOS=2, VIDEOS=1]", points(a.photosVideosChart));
        // Counts that tie are all kept
        assertEquals("[Twitter for Android=3, Twitter for iPhone=3, Twitter Web App=1]", points(a.usedDevicesChart));
        assertEquals("[omar_haddad=4, fin_ministry=1]", points(a.userMentionChart));
        assertEquals("[< 1 month=1, < 6 months=1, > 4 years=2]", points(a.accountAgeChart));
        assertEquals("[sara_k, ali_r, new_voice, news_daily]", categories(a.activeAccountsChart));
        assertEquals("[3, 2, 1, 1]", points(a.activeAccountsChart));
        assertEquals("[#budget=4, #economy=2, #taxes=1]", points(a.hashtagMentionChart));
        assertEquals("[new_voice=1]", points(a.recentAccountsChart));
        assertEquals("[sara_k=3, ali_r=2]", points(a.organicFollowerChart));
        assertEquals(View.GONE, a.progressBar.getVisibility());
    }

    @Test
    public void monthShowsTheDailyHistoryAndThirtyDayCharts() {
        StatisticsActivity a = open("101", "Omar Haddad");
        TestSupport.waitFor(() -> a.todayStats != null);
        // Tab 1 is the month view. It reuses the same hourlyChart object, now with a Days axis.
        a.tabLayout.getTabAt(1).select();
        TestSupport.waitFor(() -> a.statsData != null);
        assertEquals("Days", a.hourlyChart.options.xAxis.get(0).title.text);
        // Newest day first; only the Twitter search counts, days with equal counts included
        assertEquals("[2024-05-20, 2024-05-19, 2024-05-17, 2024-05-10, 2024-04-25]", categories(a.hourlyChart));
        assertEquals("[7, 2, 3, 2, 1]", points(a.hourlyChart));
        assertEquals("[ORIGINAL=12, RETWEET=3]", points(a.retweetChart));
    }

    @Test
    public void statsListsEachSourceOnceHoweverOftenTheTabIsOpened() {
        StatisticsActivity a = open("101", "Omar Haddad");
        TestSupport.waitFor(() -> a.todayStats != null);
        // The list tab is opened twice before the final check. Still getting 15 rows afterwards
        // shows that each load replaces the rows rather than appending to them.
        for (int visit = 0; visit < 2; visit++) {
            a.tabLayout.getTabAt(2).select();
            TestSupport.waitFor(() -> a.progressBar.getVisibility() == View.GONE);
            a.tabLayout.getTabAt(0).select();
        }
        a.tabLayout.getTabAt(2).select();
        TestSupport.waitFor(() -> a.progressBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, a.recyclerView.getVisibility());
        assertEquals(View.GONE, a.todaysView.getVisibility());
        List<String> rows = ListRows.of(a.recyclerView);
        assertEquals(15, rows.size());
        // Row 0 is the overall total with today's count. Row 1 is the first source's title,
        // followed by that source's entries and then its own Total row.
        assertEquals("Total|22|Today|9", rows.get(0));
        assertEquals("Twitter Search", rows.get(1));
        assertEquals("Omar Haddad|12|4", rows.get(2));
        assertEquals("#OmarHaddad|4|3", rows.get(3));
        assertEquals("Total|16|7", rows.get(4));
        assertEquals("Gulf Times|1|0", rows.get(10));
    }

    @Test
    public void memberWithoutPostsGetsNoChartsAndNoData() {
        StatisticsActivity a = open("104", "Rania Khoury");
        TestSupport.waitFor(() -> a.todayStats != null);
        // A member with no posts has every one of these charts hidden.
        for (HIChartView chart : new HIChartView[] {a.hourlyChart, a.retweetChart, a.accountAgeChart, a.organicFollowerChart}) {
            assertEquals(View.GONE, chart.getVisibility());
        }
        a.tabLayout.getTabAt(2).select();
        // The list tab then shows No Data, and its adapter is empty.
        TestSupport.waitFor(() -> a.noDataText.getVisibility() == View.VISIBLE);
        assertEquals("No Data", a.noDataText.getText().toString());
        assertEquals(0, a.recyclerView.getAdapter().getItemCount());
    }

    /**
     * Tabs use custom views, so the label is read from tab_text1 rather than from the tab's own
     * text.
     */
    private static String label(StatisticsActivity a, int position) {
        return ((TextView) a.tabLayout.getTabAt(position).getCustomView().findViewById(R.id.tab_text1)).getText().toString();
    }

    @Test
    public void arabicTabLabelsMatchWhatTheyShow() {
        // In Arabic the tabs are laid out the other way round: the day view is at index 2, where
        // the screen opens; the month stays at 1; and the list is at 0.
        app.setArabic(true);
        StatisticsActivity a = open("101", "عمر حداد");
        assertEquals("احصائيات", label(a, 0));
        assertEquals("شهر", label(a, 1));
        assertEquals("اليوم", label(a, 2));
        // Opens on Today
        assertEquals(2, a.tabLayout.getSelectedTabPosition());
        TestSupport.waitFor(() -> a.todayStats != null);
        assertEquals(View.VISIBLE, a.todaysView.getVisibility());
        assertEquals("[2, 3, 2]", points(a.hourlyChart));
        a.tabLayout.getTabAt(1).select();
        TestSupport.waitFor(() -> a.statsData != null);
        assertEquals("[7, 2, 3, 2, 1]", points(a.hourlyChart));
        a.tabLayout.getTabAt(0).select();
        TestSupport.waitFor(() -> a.progressBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, a.recyclerView.getVisibility());
        assertEquals(View.GONE, a.todaysView.getVisibility());
        // Row 1, the first source's title, appears in Arabic.
        assertEquals("بحث تويتر", ListRows.of(a.recyclerView).get(1));
    }

    @Test
    public void offlineItOnlySaysTheNetworkIsMissing() {
        // Offline, the screen only shows a toast and hides the progress bar; it never sets any
        // chart options.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        StatisticsActivity a = open("101", "Omar Haddad");
        assertEquals("Network is not available", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.progressBar.getVisibility());
        assertEquals(null, a.hourlyChart.options);
    }
}
