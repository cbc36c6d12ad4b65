package com.fennolor.omati;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.StatisticsAdapter;
import app.profile.ProfileUrlTask;
import app.profile.FetchResultTask;
import app.callback.JsonObjectListener;
import app.model.Setting;
import c.c.a.a.a_2;
import c.c.a.a.d.a1;
import c.c.a.a.d.b0;
import c.c.a.a.d.d_2;
import c.c.a.a.d.f;
import c.c.a.a.d.f1;
import c.c.a.a.d.f3;
import c.c.a.a.d.g3;
import c.c.a.a.d.i2;
import c.c.a.a.d.i3;
import c.c.a.a.d.l0;
import c.c.a.a.d.l1;
import c.c.a.a.d.m2;
import c.c.a.a.d.p2;
import c.c.a.a.d.s;
import c.c.a.a.d.t1;
import c.c.a.a.d.u0;
import c.c.a.a.d.u1;
import c.c.a.a.d.w;
import c.c.a.a.d.w2;
import c.c.a.a.d.x2;
import c.c.a.a.d.y0;

import com.google.android.material.tabs.TabLayout;
import com.highsoft.highcharts.core.HIChartView;
import com.softech.wizarati.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsActivity extends AppCompatActivity implements JsonObjectListener {
	ImageButton backButton;
	TabLayout tabLayout;
	String memberId;
	/**
	 * tabTitles follows tab position in the English layout, and arabicTabTitles in the Arabic one,
	 * where Today is the last tab.
	 */
	String[] tabTitles = {"Today", "Month", "Stats"};
	String[] arabicTabTitles = {"احصائيات", "شهر", "اليوم"};
	/**
	 * These are cached responses: todayStats comes from onTodayStats, statsData from onMonthStats and
	 * dailyTweets from onDailyTweets. Tab switches replay them instead of requesting again.
	 */
	JSONObject todayStats = null;
	JSONObject statsData = null;
	JSONArray dailyTweets = null;

	TextView noDataText;
	ScrollView todaysView;
	HIChartView hourlyChart;
	HIChartView retweetChart;
	HIChartView mentionReplyChart;
	HIChartView photosVideosChart;
	HIChartView usedDevicesChart;
	HIChartView userMentionChart;
	HIChartView accountAgeChart;
	HIChartView activeAccountsChart;
	HIChartView hashtagMentionChart;
	HIChartView recentAccountsChart, organicFollowerChart;
	/**
	 * Scales by densityDpi / 160, the baseline density. At 480 dpi the factor is 3, so 10 dp
	 * becomes 30 px.
	 */
	public static float dpToPx(float dp, Context context) {
		return dp * (context.getResources().getDisplayMetrics().densityDpi / 160f);
	}
	float tabWidth;
	private OmatiApp app;
	ArrayList<Setting> items;
	RecyclerView recyclerView;
	TextView titleText;
	StatisticsAdapter adapter;
	LinearLayoutManager layoutManager;
	ProgressBar progressBar;
	String fullName;


	/**
	 * days is sent as NUM_DAYS and also passed to ProfileUrlTask. Callers use "1" for the day tab
	 * and "30" after the month data arrives. Without a network only a toast is shown and the bar
	 * hidden. A failure while building the JSON is printed and nothing is sent.
	 */
	private void requestTwitterStats(String days){
		if(app.getApiClient().isNetworkAvailable(StatisticsActivity.this)){
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("AutoID", memberId);
				JSONArray jsonArray = new JSONArray();
				JSONObject jObjResult = new JSONObject();
				jObjResult.put("Field", "AUTO_ID");
				jObjResult.put("Value", memberId);
				jsonArray.put(jObjResult);
				JSONObject jObjResult2 = new JSONObject();
				jObjResult2.put("Field", "NUM_DAYS");
				jObjResult2.put("Value", days);
				jsonArray.put(jObjResult2);
				JSONObject jObjResult3 = new JSONObject();
				jObjResult3.put("Field", "SM_TYPE");
				jObjResult3.put("Value", "45");
				jsonArray.put(jObjResult3);
				jsonObject.put("Criterias", jsonArray);
				jsonObject.put("Service_Flag", "Twitter_Search_New");
				// The bar is shown just before the task starts. The callbacks hide it again when
				// they finish normally.
				progressBar.setVisibility(ProgressBar.VISIBLE);
				new ProfileUrlTask(StatisticsActivity.this, jsonObject.toString(), days).execute();
			} catch (Exception e){
				e.printStackTrace();
			}
		} else {
			Toast.makeText(StatisticsActivity.this,"Network is not available" ,Toast.LENGTH_LONG).show();
			progressBar.setVisibility(View.GONE);
		}
	}
	/**
	 * Always asks for 30 days, whatever requestType is. requestType serves both as the
	 * Service_Flag and as the task's third argument.
	 */
	private void requestMediaStats(String requestType){
		if(app.getApiClient().isNetworkAvailable(StatisticsActivity.this)){
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("AutoID", memberId);
				JSONArray jsonArray = new JSONArray();
				JSONObject jObjResult = new JSONObject();
				jObjResult.put("Field", "numofdays");
				jObjResult.put("Value", "30");
				jsonArray.put(jObjResult);
				JSONObject jObjResult2 = new JSONObject();
				jObjResult2.put("Field", "smtype");
				jObjResult2.put("Value", "45");
				jsonArray.put(jObjResult2);
				jsonObject.put("Criterias", jsonArray);
				jsonObject.put("Service_Flag", requestType);
				progressBar.setVisibility(ProgressBar.VISIBLE);
				new ProfileUrlTask(StatisticsActivity.this, jsonObject.toString(), requestType).execute();
			} catch (Exception e){
				e.printStackTrace();
			}
		} else {
			Toast.makeText(StatisticsActivity.this,"Network is not available" ,Toast.LENGTH_LONG).show();
			progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * autoID fills the top-level AutoID, while the AUTO_ID criterion reads memberId. The only
	 * caller passes memberId, so the two agree.
	 */
	private void requestSocialMediaStats(String autoID){
		if(app.getApiClient().isNetworkAvailable(StatisticsActivity.this)) {
			try {
				 JSONObject j = new JSONObject();
				 j.put("AutoID", autoID);
				 j.put("Service_Flag", "SOCIAL_MEDIA_STATISTICS");
				 j.put("isProxy", "0");
				 JSONArray jsonArrayInput = new JSONArray();
				 
				 JSONObject jObjResult =  new JSONObject();
				 jObjResult.put("Field", "AUTO_ID");
				 jObjResult.put("Value", memberId);
				 jsonArrayInput.put(jObjResult);
				 JSONObject jObjResults =  new JSONObject();
				 jObjResults.put("Field", "NUM_DAYS");
				 jObjResults.put("Value", "0");
				 jsonArrayInput.put(jObjResults);
				 
				 j.put("Criterias", jsonArrayInput);
				 progressBar.setVisibility(ProgressBar.VISIBLE);
					new FetchResultTask(StatisticsActivity.this, j.toString(), StatisticsActivity.this).execute();
		
					
				} catch (Exception e){
					e.printStackTrace();
				}
				
			} else {
				
					Toast.makeText(StatisticsActivity.this,"Network is not available" ,Toast.LENGTH_LONG).show();
					progressBar.setVisibility(View.GONE);
					
			}
	}

	private void hideAllCharts(){
			hourlyChart.setVisibility(View.GONE);
			retweetChart.setVisibility(View.GONE);
			mentionReplyChart.setVisibility(View.GONE);
			photosVideosChart.setVisibility(View.GONE);
			usedDevicesChart.setVisibility(View.GONE);
			userMentionChart.setVisibility(View.GONE);
			accountAgeChart.setVisibility(View.GONE);
			activeAccountsChart.setVisibility(View.GONE);
			hashtagMentionChart.setVisibility(View.GONE);
			recentAccountsChart.setVisibility(View.GONE);
			organicFollowerChart.setVisibility(View.GONE);
	}
	/**
	 * Maps the server's tier codes to age-range labels for the pie. Any other code returns null,
	 * which becomes a slice with no name.
	 */
	public String tierLabel(String tier) {
		switch (tier) {
			case "tier1":
				return "< 1 month";
			case "tier2":
				return "< 3 months";
			case "tier3":
				return "< 6 months";
			case "tier4":
				return "< 1 year";
			case "tier5":
				return "< 4 years";
			case "tier6":
				return "> 4 years";
		}
		return null;
	}
	/**
	 * The key order is the map's own iteration order. Only a LinkedHashMap gives a stable order
	 * here.
	 */
	public ArrayList<String> keysOf(HashMap<String, Object> hashMap) {
		ArrayList<String> keyed = new ArrayList<String>();
		for (String key : hashMap.keySet()) {
			keyed.add(key);
		}
		return keyed;
	}

	/**
	 * Iterates in the same order as keysOf over the same map, so index i in both lists describes
	 * one point.
	 */
	public ArrayList<Integer> valuesAsInts(HashMap<String, Object> hashMap) {
		ArrayList<Integer> values = new ArrayList<Integer>();
		for (Object value : hashMap.values()) {
			values.add(Integer.parseInt(value.toString()));
		}
		return values;
	}

	/**
	 * Builds options for three chart types, matched case-insensitively. "area" reads hours
	 * (category to count) and ignores pieOrWordCloudData. "pie" and "wordcloud" read
	 * pieOrWordCloudData and ignore hours, which may then be null. Any other type gets the
	 * general, legend, title and tooltip settings but no series. toolTip is used only for area and
	 * pie, and pieLabelFormat only for pie.
	 */
	public l1 buildChartOptions(HashMap<String, Object> hours, String type, String title,
								String subTitle, String yAxisTitle, String seriesTitle,
								String toolTip, ArrayList<HashMap<String, Object>> pieOrWordCloudData,
								String pieLabelFormat) {

		l1 options = new l1();

		// === General Chart Options ===
		s chartOption = new s();
		chartOption.f(type);

		// Background gradient
		c.c.a.a.b_2 axis = new c.c.a.a.b_2(0f, 0f, 0f, 1f);
		LinkedList<c.c.a.a.c_2> stops = new LinkedList<c.c.a.a.c_2>();
		stops.add(new c.c.a.a.c_2(0f, a_2.d(48, 48, 48)));
		stops.add(new c.c.a.a.c_2(1f, a_2.d(48, 48, 48)));

		chartOption.d(a_2.c(axis, stops));
		chartOption.e(15);
		options.d(chartOption);

		// === Plot Options ===
		if (type.equalsIgnoreCase("area")) {
			a1 plotSeries = new a1();
			plotSeries.e(false);
			options.g(plotSeries);
		} else if (type.equalsIgnoreCase("pie")) {
			a1 plot = new a1();
			plot.e(true);

			c.c.a.a.d.q style = new c.c.a.a.d.q();

			plot.f(style);
			plot.c().d("white");
			options.g(plot);

		}

		// === Shared Elements ===

		l0 legend = new l0();
		legend.d(false);
		options.f(legend);
		w tooltip = new w();
		tooltip.d(false);
		options.e(tooltip);

		w2 subtitleStyle = new w2();
		subtitleStyle.d("");
		options.k(subtitleStyle);

		p2 titleStyle = new p2();
		titleStyle.d(title);
		options.j(titleStyle);

		// === Axes ===
		if (type.equalsIgnoreCase("area")) {
			g3 xAxis = new g3();
			xAxis.e(false);

			y0 bgStyle = new y0();
			xAxis.g(bgStyle);

			w2 labelStyle = new w2();
			xAxis.i(labelStyle);

			xAxis.d().d(subTitle);
			xAxis.h(3);
			// The category labels here and the values set on the area series below both iterate
			// the same map. Callers pass a LinkedHashMap, so each label stays paired with its
			// count.
			xAxis.f(keysOf(hours));

			options.m(new ArrayList<g3>() {{
				add(xAxis);
			}});

			// Y-Axis
			i3 yAxis = new i3();
			w2 yLabelStyle = new w2();
			yAxis.f(yLabelStyle);

			yAxis.d().d(yAxisTitle);

			y0 bg = new y0();
			yAxis.e(bg);

			options.n(new ArrayList<i3>() {{
				add(yAxis);
			}});
		}

		// === Tooltip ===
		if (type.equalsIgnoreCase("area") || type.equalsIgnoreCase("pie")) {
			x2 tooltipFormatter = new x2();
			if (toolTip != null) {
				tooltipFormatter.d(toolTip);
			} else {
				tooltipFormatter.e(true);
			}
			options.l(tooltipFormatter);
		}

		// === Area Chart Settings ===
		if (type.equalsIgnoreCase("area")) {
			u1 areaPlot = new u1();
			d_2 fillColor = new d_2();
			areaPlot.g(fillColor);

			f1 marker = new f1();
			areaPlot.c().j(marker);
			areaPlot.c().d().e(false);
			areaPlot.c().d().h("circle");
			areaPlot.c().d().f(2);

			m2 bar = new m2();
			areaPlot.c().d().g(bar);
			u0 border = new u0();
			areaPlot.c().d().d().e(border);
			areaPlot.c().d().d().c().d(true);

			options.h(areaPlot);
		}

		// === Pie Chart Series ===
		if (type.equalsIgnoreCase("pie")) {
			u1 piePlot = new u1();
			t1 innerSize = new t1();
			piePlot.h(innerSize);

			piePlot.e().k(seriesTitle);
			piePlot.e().f(true);
			piePlot.e().g("pointer");
			piePlot.e().n(35);

			b0 dataLabel = new b0();
			dataLabel.f(pieLabelFormat);
			dataLabel.e(true);
			dataLabel.d(a_2.b("FFFFFF"));

			piePlot.e().i(new ArrayList<b0>(Arrays.asList(dataLabel)));
			piePlot.e().l(true);
			options.h(piePlot);
		}
		// === Word Cloud Series ===
		if (type.equalsIgnoreCase("wordcloud")) {
			u1 wordCloudPlot = new u1();
			f3 wordcloudItem = new f3();
			wordCloudPlot.i(wordcloudItem);
			wordCloudPlot.f().k(seriesTitle);
			wordCloudPlot.f().f(false);
			wordCloudPlot.f().l(false);
			options.h(wordCloudPlot);
		}

		if (type.equalsIgnoreCase("pie")) {
			t1 pieSeries = new t1();
			pieSeries.k(seriesTitle);
			pieSeries.o(120);
			pieSeries.h(pieOrWordCloudData);
			options.i(new ArrayList<i2>(Collections.singletonList(pieSeries)));
		} else if (type.equalsIgnoreCase("area")) {
			f areaSeries = new f();
			areaSeries.k(seriesTitle);
			// Each value goes through Integer.parseInt on its toString. A non-integer count throws
			// NumberFormatException, and the catch in the calling callback then skips every chart
			// after this one.
			areaSeries.h(valuesAsInts(hours));
			options.i(new ArrayList<i2>() {{
				add(areaSeries);
			}});
		} else if (type.equalsIgnoreCase("wordcloud")) {
			f3 wordCloudSeries = new f3();
			wordCloudSeries.k(seriesTitle);
			wordCloudSeries.h(pieOrWordCloudData); // Set the word cloud data
			options.i(new ArrayList<i2>(Collections.singletonList(wordCloudSeries)));
		}

		return options;
	}

	public ArrayList<HashMap<String, Object>> parseAccountAge(JSONObject object) throws JSONException {
		String accountAge = object.optString("account_age");
		if(!accountAge.isEmpty()) {
			// The field holds a JSON array as a string whose quotes arrive as the HTML references
			// &#92;&#34; (backslash, then double quote). Each pair becomes a plain quote so the
			// text parses. An absent or blank field returns null, and so does an empty array.
			accountAge = accountAge.replace("&#92;&#34;", "\"");
			JSONArray jsonArray = new JSONArray(accountAge);
			if (jsonArray.length() > 0) {
				// Each tier is one point, even when two tiers have the same count. An unrecognised
				// tier code gives a null name. The output is
				// pie points {name, y} in ascending count order.
				List<Map.Entry<Integer, Object>> hashList = new LinkedList<Map.Entry<Integer, Object>>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject innerObject = jsonArray.getJSONObject(i);
					String key = tierLabel(innerObject.getString("tier"));
					hashList.add(new AbstractMap.SimpleEntry<Integer, Object>(Integer.parseInt(innerObject.getString("count")), key));
				}
				Collections.sort(hashList, new Comparator<Map.Entry<Integer, Object>>() {
					public int compare(Map.Entry<Integer, Object> o1, Map.Entry<Integer, Object> o2) {
						return o1.getKey().compareTo(o2.getKey());
					}
				});
				ArrayList<HashMap<String, Object>> accData = new ArrayList<>();
				for (Map.Entry<Integer, Object> aa : hashList) {
					HashMap<String, Object> aaData = new HashMap<>();
					aaData.put("name", aa.getValue());

					aaData.put("y", aa.getKey());
					accData.add(aaData);
				}
				return accData;
			}
		}
		return null;
	}
	public HashMap<String, Object> parseTweetPosts(JSONObject object) throws JSONException {
		String users = object.optString("tweet_post");
		if(!users.isEmpty()) {
			users = users.replace("&#92;&#34;", "\"");
			JSONArray jsonArray = new JSONArray(users);
			if (jsonArray.length() > 0) {
				// Accounts tied on a count are all kept. They are sorted by count, highest first.
				List<Map.Entry<Integer, Object>> hashList = new LinkedList<Map.Entry<Integer, Object>>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject userObject = jsonArray.getJSONObject(i);
					hashList.add(new AbstractMap.SimpleEntry<Integer, Object>(Integer.parseInt(userObject.getString("POST_COUNT")), userObject.getString("SCREEN_NAME")));
				}
				Collections.sort(hashList, new Comparator<Map.Entry<Integer, Object>>() {
					public int compare(Map.Entry<Integer, Object> o1, Map.Entry<Integer, Object> o2) {
						return o2.getKey().compareTo(o1.getKey());
					}
				});
				HashMap<String, Object> hashMapSorted = new LinkedHashMap<>();
				for (Map.Entry<Integer, Object> entry : hashList) {
					hashMapSorted.put(entry.getValue() + "", entry.getKey());
					// Stops at ten screen names. With fewer entries, all of them are kept in
					// descending order.
					if (hashMapSorted.size() == 10)
						break;
				}
				return hashMapSorted;
			}
		}
		return null;
	}

	public HashMap<String, Object> parseTweetCountsPerDay(JSONArray jsonArray) throws JSONException {
		if(jsonArray.length() > 0) {
			Date day;
			// Only rows with TYPEID "1" and SMTYPE "45" are counted. That SMTYPE is the value both
			// request methods send. Days with the same count are all kept. An unparsable POST_DATE is logged and skipped.
			List<Map.Entry<Integer, Object>> hashList = new LinkedList<Map.Entry<Integer, Object>>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject dateObject = jsonArray.getJSONObject(i);
				if (dateObject.getString("TYPEID").equalsIgnoreCase("1") && dateObject.getString("SMTYPE").equalsIgnoreCase("45")) {
					try {
						day = new SimpleDateFormat("yyyy-MM-dd").parse(dateObject.getString("POST_DATE"));
						hashList.add(new AbstractMap.SimpleEntry<Integer, Object>(Integer.parseInt(dateObject.getString("CNT")), day));
					} catch (ParseException ex) {
						ex.printStackTrace();
					}
				}

			}
			// Newest day first
			Collections.sort(hashList, new Comparator<Map.Entry<Integer, Object>>() {
				public int compare(Map.Entry<Integer, Object> o1, Map.Entry<Integer, Object> o2) {
					return ((Date) o2.getValue()).compareTo(((Date) o1.getValue()));
				}
			});
			// The output maps each "yyyy-MM-dd" day to its count as a string, newest day first. An
			// empty input array returns null. A non-empty array with no matching rows returns an
			// empty map, which still draws an empty chart.
			HashMap<String, Object> hashMapSorted = new LinkedHashMap<>();
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			for (Map.Entry<Integer, Object> entry : hashList) {
				try {
					hashMapSorted.put(format.format((Date) entry.getValue()), entry.getKey() + "");
				}catch (Exception e){ e.printStackTrace();}
			}
			return hashMapSorted;
		}else return null;
	}

	@Override
	public void onTodayStats(JSONObject summaryObject) {

		// If any parser or chart call throws, the rest of this method is skipped, including hiding
		// the progress bar. todayStats is stored before parsing, so a later replay reuses this
		// same object.
		try{
			if(summaryObject != null) {

			todayStats = summaryObject;
			HashMap<String, Object> hourData = parseHourlyCounts(summaryObject);
			if(hourData != null){
				l1 options = buildChartOptions(hourData, "area", "Active Tweets Daily", "Hours", "Tweet Counts Per Hour", "Counts Per Hour", null, null, null);
				hourlyChart.setVisibility(View.VISIBLE);
				hourlyChart.setOptions(options);
				hourlyChart.i();
			}
				ArrayList<HashMap<String, Object>> orgRetweet = parseOriginalRetweetCounts(summaryObject);
				if(orgRetweet != null) {
					l1 options = buildChartOptions(null, "pie", "Tweet Type", null, null, "Tweet Type", "<p><b><a>Count</a></b>:<b>{point.y:.0f}</b><br/><b><a> Percentage</a></b>:<b>{point.percentage:.0f}%</b></p>", orgRetweet, "<p><b>{point.y:.0f}</b><br/><b>{point.percentage:.0f}%</b><br/></p>");
					retweetChart.setVisibility(View.VISIBLE);
					retweetChart.setOptions(options);
					retweetChart.i();
				}
				ArrayList<HashMap<String, Object>> mentionReply = parseMentionReplyCounts(summaryObject);
				if(mentionReply != null){
					l1 options = buildChartOptions(null, "pie", "Tweet Type", null, null, "Tweet Type", "<p><b><a>Count</a></b>:<b>{point.y:.0f}</b><br/><b><a> Percentage</a></b>:<b>{point.percentage:.0f}%</b></p>", mentionReply, "<p><b>{point.y:.0f}</b><br/><b>{point.percentage:.0f}%</b><br/></p>");
					mentionReplyChart.setVisibility(View.VISIBLE);
					mentionReplyChart.setOptions(options);
					mentionReplyChart.i();
				}
				ArrayList<HashMap<String, Object>> mediaTypes = parseMediaTypeCounts(summaryObject);
				if(mediaTypes != null){
					l1 options = buildChartOptions(null, "pie", "Tweet Type", null, null, "Tweet Type", "<p><b><a>Count</a></b>:<b>{point.y:.0f}</b><br/><b><a> Percentage</a></b>:<b>{point.percentage:.0f}%</b></p>", mediaTypes, "<p><b>{point.y:.0f}</b><br/><b>{point.percentage:.0f}%</b><br/></p>");
					photosVideosChart.setVisibility(View.VISIBLE);
					photosVideosChart.setOptions(options);
					photosVideosChart.i();
				}
				ArrayList<HashMap<String, Object>> sourceCounts = parseSourceCounts(summaryObject);
				if(sourceCounts != null){
					l1 options = buildChartOptions(null, "pie", "Used Devices", null, null, "Used Devices", "{series.name}<b><a> Count</a></b>:<b>{point.y:.0f}</b><br/>{series.name}<b><a> %</a></b>:<b>{point.percentage:.1f}%</b>", sourceCounts, "{point.percentage:.1f}%");
					usedDevicesChart.setVisibility(View.VISIBLE);
					usedDevicesChart.setOptions(options);
					usedDevicesChart.i();
				}
				ArrayList<HashMap<String, Object>> userMentions = parseUserMentions(summaryObject);
				if(userMentions != null){
					l1 options = buildChartOptions(null, "pie", "User Mention", null, null, "User Mention", "{series.name}<b><a> Count</a></b>:<b>{point.y:.0f}</b><br/>{series.name}<b><a> %</a></b>:<b>{point.percentage:.1f}%</b>", userMentions, "{point.percentage:.1f}%");
					userMentionChart.setVisibility(View.VISIBLE);
					userMentionChart.setOptions(options);
					userMentionChart.i();
				}
				ArrayList<HashMap<String, Object>> ageData = parseAccountAge(summaryObject);
				if(ageData != null){
					l1 options = buildChartOptions(null, "pie", "Account Age", null, null, "Account Age", "{series.name}<b><a> Count</a></b>:<b>{point.y:.0f}</b><br/>{series.name}<b><a> %</a></b>:<b>{point.percentage:.1f}%</b>", ageData, "{point.percentage:.1f}%");
					accountAgeChart.setVisibility(View.VISIBLE);
					accountAgeChart.setOptions(options);
					accountAgeChart.i();
				}
				HashMap<String, Object> tweetPost = parseTweetPosts(summaryObject);
				if(tweetPost != null){
					l1 options = buildChartOptions(tweetPost, "area", "Active Accounts", "Screen Names", "Tweet counts", "Counts Per Hour", null, null, null);
					activeAccountsChart.setVisibility(View.VISIBLE);
					activeAccountsChart.setOptions(options);
					activeAccountsChart.i();
				}
				ArrayList<HashMap<String, Object>> hashtagMentions = parseHashtagMentions(summaryObject);
				if(hashtagMentions != null){
					hashtagMentionChart.d = new ArrayList<>(Arrays.asList("wordcloud"));

					l1 options = buildChartOptions(null, "wordcloud", "HashTag Mention", null, null, "HashTag Mention", null,  hashtagMentions, null);
					hashtagMentionChart.setVisibility(View.VISIBLE);
					hashtagMentionChart.setOptions(options);
					hashtagMentionChart.setEnabled(false); // Disable interactions
					hashtagMentionChart.i();
				}
				ArrayList<HashMap<String, Object>> recentAccountsData = parseRecentAccounts(summaryObject);
				if(recentAccountsData != null){
					recentAccountsChart.d = new ArrayList<>(Arrays.asList("wordcloud"));
					l1 options = buildChartOptions(null, "wordcloud", "Recent Accounts", null, null, "Recent Accounts", null,  recentAccountsData, null);
					recentAccountsChart.setVisibility(View.VISIBLE);
					recentAccountsChart.setOptions(options);
					recentAccountsChart.setEnabled(false); // Disable interactions
					recentAccountsChart.i();
				}
				ArrayList<HashMap<String, Object>> organicFollowerData = parseOrganicFollowers(summaryObject);
				if(organicFollowerData != null){
					organicFollowerChart.d = new ArrayList<>(Arrays.asList("wordcloud"));
					l1 options = buildChartOptions(null, "wordcloud", "Organic Follower", null, null, "Organic Follower", null,  organicFollowerData, null);
					organicFollowerChart.setVisibility(View.VISIBLE);
					organicFollowerChart.setOptions(options);
					organicFollowerChart.setEnabled(false); // Disable interactions
					organicFollowerChart.i();
				}

			}
			progressBar.setVisibility(View.GONE);

		} catch (Exception e){
			e.printStackTrace();
		}
	}

	public ArrayList<HashMap<String, Object>> parseHashtagMentions(JSONObject object) throws JSONException {
		String hashtags = object.optString("hashtag_mentions");
		if(!hashtags.isEmpty()) {
			hashtags = hashtags.replace("&#92;&#34;", "\"");
			JSONArray jsonArray = new JSONArray(hashtags);
			if (jsonArray.length() > 0) {
				// The map is keyed by hashtag text, so a repeated hashtag keeps its last count.
				// The result is sorted by count, highest first, as {name, weight} points, the
				// fields a word-cloud series reads.
				HashMap<Object, Integer> hashMap = new HashMap<>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject hashtagObject = jsonArray.getJSONObject(i);
					hashMap.put(hashtagObject.getString("HASHTAG_MENTION"),
							Integer.parseInt(hashtagObject.getString("POST_COUNT")));
				}
				List<Map.Entry<Object, Integer>> hashList = new LinkedList<Map.Entry<Object, Integer>>(hashMap.entrySet());
				Collections.sort(hashList, new Comparator<Map.Entry<Object, Integer>>() {
					public int compare(Map.Entry<Object, Integer> o1, Map.Entry<Object, Integer> o2) {
						return o2.getValue().compareTo(o1.getValue());
					}
				});
				ArrayList<HashMap<String, Object>> hashTagsdata = new ArrayList<>();
				for (Map.Entry<Object, Integer> aa : hashList) {
					HashMap<String, Object> mentionData = new HashMap<>();
					mentionData.put("name", aa.getKey());
					mentionData.put("weight", aa.getValue());
					hashTagsdata.add(mentionData);
				}
				return hashTagsdata;
			}
		}
		return null;
	}
	public HashMap<String, Object> parseHourlyCounts(JSONObject object) throws JSONException {
		String hourly = object.optString("hourly_count");
		if(!hourly.isEmpty()) {
			hourly = hourly.replace("&#92;&#34;", "\"");
			JSONArray jsonArray = new JSONArray(hourly);
			if (jsonArray.length() > 0) {
				// The map is keyed by DATE parsed as an int and sorted ascending, so hour 2 comes
				// before hour 10, which string order would reverse. A repeated hour keeps its last
				// count. Counts stay strings until valuesAsInts reads them.
				HashMap<Integer, Object> hashMap = new HashMap<>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject userObject = jsonArray.getJSONObject(i);
					hashMap.put(
							Integer.parseInt(userObject.getString("DATE")),
							userObject.getString("TWEET_COUNT"));
				}
				List<Map.Entry<Integer, Object>> hashList = new LinkedList<Map.Entry<Integer, Object>>(hashMap.entrySet());
				Collections.sort(hashList, new Comparator<Map.Entry<Integer, Object>>() {
					public int compare(Map.Entry<Integer, Object> o1, Map.Entry<Integer, Object> o2) {
						return o1.getKey().compareTo(o2.getKey());
					}
				});
				HashMap<String, Object> hashMapSorted = new LinkedHashMap<>();
				for (Map.Entry<Integer, Object> entry : hashList) {
					hashMapSorted.put(entry.getKey() + "", entry.getValue());
				}
				return hashMapSorted;
			}
		}
		return null;
	}

	public ArrayList<HashMap<String, Object>> parseMediaTypeCounts(JSONObject object) throws JSONException {
		// The same stat_count field feeds this pie, parseMentionReplyCounts and
		// parseOriginalRetweetCounts. Each reads different keys from it.
		String mediaTypes = object.optString("stat_count");
		if(!mediaTypes.isEmpty()) {
			mediaTypes = mediaTypes.replace("&#92;&#34;", "\"");
			JSONArray jsonArray = new JSONArray(mediaTypes);
			if (jsonArray.length() > 0) {
				ArrayList<HashMap<String, Object>> arrayData = new ArrayList<>();
				// Each array element adds three slices, so a second element repeats the LINKS,
				// PHOTOS and VIDEOS names in the same pie. getInt throws if any of the three keys
				// is absent.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject userObject = jsonArray.getJSONObject(i);
					HashMap<String, Object> hashMaplinks, hashMapPhotos, hashMapVideos;
					hashMaplinks = new HashMap<>();
					hashMaplinks.put("name", "LINKS");
					hashMaplinks.put("y", userObject.getInt("LINKS"));
					arrayData.add(hashMaplinks);
					hashMapPhotos = new HashMap<>();
					hashMapPhotos.put("name", "PHOTOS");
					hashMapPhotos.put("y", userObject.getInt("PHOTOS"));
					arrayData.add(hashMapPhotos);
					hashMapVideos = new HashMap<>();
					hashMapVideos.put("name", "VIDEOS");
					hashMapVideos.put("y", userObject.getInt("VIDEOS"));
					arrayData.add(hashMapVideos);
				}
				return arrayData;
			}
		}
		return null;
	}
	public ArrayList<HashMap<String, Object>> parseMentionReplyCounts(JSONObject object) throws JSONException {
		String mentionsReply = object.optString("stat_count");
		if(!mentionsReply.isEmpty()) {
			mentionsReply = mentionsReply.replace("&#92;&#34;", "\"");
			JSONArray jsonArray = new JSONArray(mentionsReply);
			if (jsonArray.length() > 0) {
				ArrayList<HashMap<String, Object>> arrayData = new ArrayList<>();
				// Two slices are added per element, with the same repetition and throwing rules as
				// the media-type pie.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject mentionReplyobject = jsonArray.getJSONObject(i);
					HashMap<String, Object> hashMention, hashMapReply;
					hashMention = new HashMap<>();
					hashMention.put("name", "MENTION");
					hashMention.put("y", mentionReplyobject.getInt("MENTION"));
					arrayData.add(hashMention);
					hashMapReply = new HashMap<>();
					hashMapReply.put("name", "REPLY");
					hashMapReply.put("y", mentionReplyobject.getInt("REPLY"));
					arrayData.add(hashMapReply);
				}
				return arrayData;
			}
		}
		return null;
	}
	public ArrayList<HashMap<String, Object>> parseOrganicFollowers(JSONObject object) throws JSONException {
		String mentions = object.optString("organic_follower");
		if(!mentions.isEmpty()) {
			mentions = mentions.replace("&#92;&#34;", "\"");
			JSONArray jsonArray = new JSONArray(mentions);
			if (jsonArray.length() > 0) {
				// The map is keyed by screen name, so a repeated account keeps its last count. The
				// result is sorted by count, highest first, as {name, weight} points.
				HashMap<Object, Integer> hashMap = new HashMap<>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject userObject = jsonArray.getJSONObject(i);
					hashMap.put(userObject.getString("SCREEN_NAME"), Integer.parseInt(userObject.getString("POST_COUNT")));
				}
				List<Map.Entry<Object, Integer>> hashList = new LinkedList<Map.Entry<Object, Integer>>(hashMap.entrySet());
				Collections.sort(hashList, new Comparator<Map.Entry<Object, Integer>>() {
					public int compare(Map.Entry<Object, Integer> o1, Map.Entry<Object, Integer> o2) {
						return o2.getValue().compareTo(o1.getValue());
					}
				});
				ArrayList<HashMap<String, Object>> mentionsData = new ArrayList<>();
				for (Map.Entry<Object, Integer> aa : hashList) {
					HashMap<String, Object> mentionData = new HashMap<>();
					mentionData.put("name", aa.getKey());
					mentionData.put("weight", aa.getValue());
					mentionsData.add(mentionData);
				}
				return mentionsData;
			}
		}
		return null;
	}
	public ArrayList<HashMap<String, Object>> parseOriginalRetweetCounts(JSONObject object) throws JSONException {
		String origRet = object.optString("stat_count");
		if(!origRet.isEmpty()) {
			origRet = origRet.replace("&#92;&#34;", "\"");
			JSONArray jsonArray = new JSONArray(origRet);
			if (jsonArray.length() > 0) {
				ArrayList<HashMap<String, Object>> arrayData = new ArrayList<>();
				// Two slices are added per element, with the same repetition and throwing rules as
				// the media-type pie.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject origRetobject = jsonArray.getJSONObject(i);
					HashMap<String, Object> hashtagoriginal, hashtagretweet;
					hashtagoriginal = new HashMap<>();
					hashtagoriginal.put("name", "ORIGINAL");
					hashtagoriginal.put("y", origRetobject.getInt("ORIGINAL"));
					arrayData.add(hashtagoriginal);
					hashtagretweet = new HashMap<>();
					hashtagretweet.put("name", "RETWEET");
					hashtagretweet.put("y", origRetobject.getInt("RETWEET"));
					arrayData.add(hashtagretweet);
				}
				return arrayData;
			}
		}
		return null;
	}
	public ArrayList<HashMap<String, Object>> parseRecentAccounts(JSONObject object) throws JSONException {
		String accounts = object.optString("recent_created");
		if(!accounts.isEmpty()) {
			accounts = accounts.replace("&#92;&#34;", "\"");
			JSONArray jsonArray = new JSONArray(accounts);
			if (jsonArray.length() > 0) {
				// The map is keyed by screen name, so a repeated account keeps its last count. The
				// result is sorted by count, highest first, as {name, weight} points.
				HashMap<Object, Integer> hashMap = new HashMap<>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject userObject = jsonArray.getJSONObject(i);
					hashMap.put(userObject.getString("SCREEN_NAME"), Integer.parseInt(userObject.getString("POST_COUNT")));
				}
				List<Map.Entry<Object, Integer>> hashList = new LinkedList<Map.Entry<Object, Integer>>(hashMap.entrySet());
				Collections.sort(hashList, new Comparator<Map.Entry<Object, Integer>>() {
					public int compare(Map.Entry<Object, Integer> o1, Map.Entry<Object, Integer> o2) {
						return o2.getValue().compareTo(o1.getValue());
					}
				});
				ArrayList<HashMap<String, Object>> accountData = new ArrayList<>();
				for (Map.Entry<Object, Integer> aa : hashList) {
					HashMap<String, Object> mentionData = new HashMap<>();
					mentionData.put("name", aa.getKey());
					mentionData.put("weight", aa.getValue());
					accountData.add(mentionData);
				}
				return accountData;
			}
		}
		return null;
	}
	public ArrayList<HashMap<String, Object>> parseSourceCounts(JSONObject object) throws JSONException {
		String sources = object.optString("source_count");
		if(!sources.isEmpty()) {
			sources = sources.replace("&#92;&#34;", "\"");
			JSONArray jsonArray = new JSONArray(sources);
			if (jsonArray.length() > 0) {
				List<Map.Entry<Integer, Object>> hashList = new LinkedList<Map.Entry<Integer, Object>>();
				// Every entry is read and sorted by count, and the ten highest are kept.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject userObject = jsonArray.getJSONObject(i);
					hashList.add(new AbstractMap.SimpleEntry<Integer, Object>(Integer.parseInt(userObject.getString("POST_COUNT")), userObject.getString("SOURCE")));
				}
				Collections.sort(hashList, new Comparator<Map.Entry<Integer, Object>>() {
					public int compare(Map.Entry<Integer, Object> o1, Map.Entry<Integer, Object> o2) {
						return o2.getKey().compareTo(o1.getKey());
					}
				});
				ArrayList<HashMap<String, Object>> mentionsData = new ArrayList<>();
				for (Map.Entry<Integer, Object> aa : hashList) {
					if (mentionsData.size() == 10)
						break;
					HashMap<String, Object> mentionData = new HashMap<>();
					mentionData.put("name", aa.getValue());
	
					mentionData.put("y", aa.getKey());
					mentionsData.add(mentionData);
				}
				return mentionsData;
			}
		}
		return null;
	}
	public ArrayList<HashMap<String, Object>> parseUserMentions(JSONObject object) throws JSONException {
		String mentions = object.optString("user_mentions");
		if(!mentions.isEmpty()) {
			mentions = mentions.replace("&#92;&#34;", "\"");
			JSONArray jsonArray = new JSONArray(mentions);
			if (jsonArray.length() > 0) {
				List<Map.Entry<Integer, Object>> hashList = new LinkedList<Map.Entry<Integer, Object>>();
				// Every entry is read and sorted by count, and the ten highest are kept.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject userObject = jsonArray.getJSONObject(i);
					hashList.add(new AbstractMap.SimpleEntry<Integer, Object>(Integer.parseInt(userObject.getString("POST_COUNT")), userObject.getString("USER_MENTION")));
				}
				Collections.sort(hashList, new Comparator<Map.Entry<Integer, Object>>() {
					public int compare(Map.Entry<Integer, Object> o1, Map.Entry<Integer, Object> o2) {
						return o2.getKey().compareTo(o1.getKey());
					}
				});
				ArrayList<HashMap<String, Object>> mentionsData = new ArrayList<>();
				for (Map.Entry<Integer, Object> aa : hashList) {
					if (mentionsData.size() == 10)
						break;
					HashMap<String, Object> mentionData = new HashMap<>();
					mentionData.put("name", aa.getValue());
					mentionData.put("y", aa.getKey());
					mentionsData.add(mentionData);
				}
				return mentionsData;
			}
		}
		return null;
	}
	@Override
	public void onSearchResults(ArrayList<Setting> proj) {
		progressBar.setVisibility(View.GONE);
		// A null list changes nothing beyond hiding the bar, and an empty list shows noDataText.
		// Otherwise the rows replace those of the last visit in the items list the adapter was
		// built with, and noDataText is hidden.
		if(proj != null){
			if(!proj.isEmpty()){
				items.clear();
				for(Setting z : proj) items.add(z);
				adapter.refresh();
				noDataText.setVisibility(View.GONE);
			} else noDataText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onMonthStats(JSONObject metaData) {
		// If any parser or chart call throws, the rest of this method is skipped, including hiding
		// the progress bar. It draws the same sections as onTodayStats except the hourly chart.
		try{
			if (metaData != null) {
				statsData = metaData;
				ArrayList<HashMap<String, Object>> orgRetweet = parseOriginalRetweetCounts(statsData);
				if(orgRetweet != null) {
					l1 options = buildChartOptions(null, "pie", "Tweet Type", null, null, "Tweet Type", "<p><b><a>Count</a></b>:<b>{point.y:.0f}</b><br/><b><a> Percentage</a></b>:<b>{point.percentage:.0f}%</b></p>", orgRetweet, "<p><b>{point.y:.0f}</b><br/><b>{point.percentage:.0f}%</b><br/></p>");
					retweetChart.setVisibility(View.VISIBLE);
					retweetChart.setOptions(options);
					retweetChart.i();
				}
				ArrayList<HashMap<String, Object>> mentionReply = parseMentionReplyCounts(statsData);
				if(mentionReply != null) {
					l1 options = buildChartOptions(null, "pie", "Tweet Type", null, null, "Tweet Type", "<p><b><a>Count</a></b>:<b>{point.y:.0f}</b><br/><b><a> Percentage</a></b>:<b>{point.percentage:.0f}%</b></p>", mentionReply, "<p><b>{point.y:.0f}</b><br/><b>{point.percentage:.0f}%</b><br/></p>");
					mentionReplyChart.setVisibility(View.VISIBLE);
					mentionReplyChart.setOptions(options);
					mentionReplyChart.i();
				}
				ArrayList<HashMap<String, Object>> mediaTypes = parseMediaTypeCounts(statsData);
				if(mediaTypes != null) {
					l1 options = buildChartOptions(null, "pie", "Tweet Type", null, null, "Tweet Type", "<p><b><a>Count</a></b>:<b>{point.y:.0f}</b><br/><b><a> Percentage</a></b>:<b>{point.percentage:.0f}%</b></p>", mediaTypes, "<p><b>{point.y:.0f}</b><br/><b>{point.percentage:.0f}%</b><br/></p>");
					photosVideosChart.setVisibility(View.VISIBLE);
					photosVideosChart.setOptions(options);
					photosVideosChart.i();
				}
				ArrayList<HashMap<String, Object>> sourceCounts = parseSourceCounts(statsData);
				if(sourceCounts != null) {
					l1 options = buildChartOptions(null, "pie", "Used Devices", null, null, "Used Devices", "{series.name}<b><a> Count</a></b>:<b>{point.y:.0f}</b><br/>{series.name}<b><a> %</a></b>:<b>{point.percentage:.1f}%</b>", sourceCounts, "{point.percentage:.1f}%");
					usedDevicesChart.setVisibility(View.VISIBLE);
					usedDevicesChart.setOptions(options);
					usedDevicesChart.i();
				}
				ArrayList<HashMap<String, Object>> userMentions = parseUserMentions(statsData);
				if(userMentions != null) {
					l1 options = buildChartOptions(null, "pie", "User Mention", null, null, "User Mention", "{series.name}<b><a> Count</a></b>:<b>{point.y:.0f}</b><br/>{series.name}<b><a> %</a></b>:<b>{point.percentage:.1f}%</b>", userMentions, "{point.percentage:.1f}%");
					userMentionChart.setVisibility(View.VISIBLE);
					userMentionChart.setOptions(options);
					userMentionChart.i();
				}
				ArrayList<HashMap<String, Object>> ageData = parseAccountAge(statsData);
				if(ageData != null) {
					l1 options = buildChartOptions(null, "pie", "Account Age", null, null, "Account Age", "{series.name}<b><a> Count</a></b>:<b>{point.y:.0f}</b><br/>{series.name}<b><a> %</a></b>:<b>{point.percentage:.1f}%</b>", ageData, "{point.percentage:.1f}%");
					accountAgeChart.setVisibility(View.VISIBLE);
					accountAgeChart.setOptions(options);
					accountAgeChart.i();
				}
				HashMap<String, Object> tweetPost = parseTweetPosts(statsData);
				if(tweetPost != null){
					l1 options = buildChartOptions(tweetPost, "area", "Active Accounts", "Screen Names", "Tweet counts", "Counts Per Hour", null, null, null);
					activeAccountsChart.setVisibility(View.VISIBLE);
					activeAccountsChart.setOptions(options);
					activeAccountsChart.i();
				}
				ArrayList<HashMap<String, Object>> hashtagMentions = parseHashtagMentions(statsData);
				if(hashtagMentions != null){
					hashtagMentionChart.d = new ArrayList<>(Arrays.asList("wordcloud"));
					l1 options = buildChartOptions(null, "wordcloud", "HashTag Mention", null, null, "HashTag Mention", null,  hashtagMentions, null);
					hashtagMentionChart.setVisibility(View.VISIBLE);
					hashtagMentionChart.setOptions(options);
					hashtagMentionChart.setEnabled(false); // Disable interactions
					hashtagMentionChart.i();
				}
				ArrayList<HashMap<String, Object>> recentAccountsData = parseRecentAccounts(statsData);
				if(recentAccountsData != null){
					recentAccountsChart.d = new ArrayList<>(Arrays.asList("wordcloud"));
					l1 options = buildChartOptions(null, "wordcloud", "Recent Accounts", null, null, "Recent Accounts", null,  recentAccountsData, null);
					recentAccountsChart.setVisibility(View.VISIBLE);
					recentAccountsChart.setOptions(options);
					recentAccountsChart.setEnabled(false); // Disable interactions
					recentAccountsChart.i();
				}
				ArrayList<HashMap<String, Object>> organicFollowerData = parseOrganicFollowers(statsData);
				if(organicFollowerData != null){
					organicFollowerChart.d = new ArrayList<>(Arrays.asList("wordcloud"));
					l1 options = buildChartOptions(null, "wordcloud", "Organic Follower", null, null, "Organic Follower", null,  organicFollowerData, null);
					organicFollowerChart.setVisibility(View.VISIBLE);
					organicFollowerChart.setOptions(options);
					organicFollowerChart.setEnabled(false); // Disable interactions
					organicFollowerChart.i();
				}

			}
			progressBar.setVisibility(View.GONE);
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onDailyTweets(JSONArray arrayData) {
		try{
			progressBar.setVisibility(View.GONE);
			if (arrayData != null) {
				dailyTweets = arrayData;
				HashMap<String, Object> hourData = parseTweetCountsPerDay(arrayData);
				if(hourData != null){
					l1 options = buildChartOptions(hourData, "area", "Active Tweets Daily", "Days", "Tweet Counts Per Day", "Counts Per Day", null, null, null);
					hourlyChart.setVisibility(View.VISIBLE);
					hourlyChart.setOptions(options);
					hourlyChart.i();
				}
			}
			// This runs on every call, even when arrayData is null and when the month tab replays
			// cached dailyTweets, so each such visit starts a new 30-day request.
			requestTwitterStats("30");
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		// Called right after finish so the closing uses the slide pair. The back button and the
		// home menu item do the same.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		app = (OmatiApp) getApplicationContext();
		// The night mode is set before super.onCreate so the first inflation already uses the
		// chosen theme.
		int theme = app.getAppTheme() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
		AppCompatDelegate.setDefaultNightMode(theme);
		super.onCreate(savedInstanceState);
		setContentView(app.isArabic() ? R.layout.activity_statistics_ar : R.layout.activity_statistics);
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		float density  = getResources().getDisplayMetrics().density;
		// Width of one of the three tabs, in pixels
		tabWidth = (outMetrics.widthPixels / density) - 24f;
		tabWidth = (float) tabWidth / 3;
		tabWidth = tabWidth - 8f;
		// For example, a screen 1080 px wide at density 3 is 360 dp. 360 − 24 = 336, divided by 3
		// is 112, minus 8 is 104 dp, which at 480 dpi is 312 px per tab.
		tabWidth = dpToPx(tabWidth, this);
		// Both extras are required: with no extras bundle, getExtras returns null and this line
		// throws. memberId is later sent as AUTO_ID in every request.
		this.memberId = getIntent().getExtras().getString("memberid");
		this.fullName = getIntent().getExtras().getString("fullname");
		getIntent().getExtras().getString("oldcount");
		items = new ArrayList<>();
		recyclerView = (RecyclerView) findViewById(R.id.statistics_recyclerview);
		layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new StatisticsAdapter(items, this);
		adapter.setLabel(memberId);
		adapter.setFilter(fullName);
		recyclerView.setAdapter(adapter);
		progressBar = (ProgressBar) findViewById(R.id.loadingimg);
		progressBar.animate();
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(fullName);
		TextView sourceName = (TextView) findViewById(R.id.result_source_name);
		backButton = (ImageButton) findViewById(R.id.btnback);
		if (app.getAppTheme()){
			
			app.tintBackground(backButton,0xFFFFFFFF);
		} else {
		
			app.tintBackground(backButton,0xFF000000);
		}
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		});
		todaysView = (ScrollView) findViewById(R.id.todaysview);
		hourlyChart = (HIChartView) findViewById(R.id.hourschartview);
		retweetChart = (HIChartView) findViewById(R.id.orgretweetchartview);
		mentionReplyChart = (HIChartView) findViewById(R.id.mentionreplychartview);
		photosVideosChart = (HIChartView) findViewById(R.id.photosvideoschartview);
		usedDevicesChart = (HIChartView) findViewById(R.id.usedDeviceschartview);
		userMentionChart = (HIChartView) findViewById(R.id.usermentionchartview);
		accountAgeChart = (HIChartView) findViewById(R.id.accountagechartview);
		activeAccountsChart = (HIChartView) findViewById(R.id.activeacchartview);
		hashtagMentionChart = (HIChartView) findViewById(R.id.hashtagmentionchartview);
		recentAccountsChart = (HIChartView) findViewById(R.id.recentaccountschartview);
		organicFollowerChart = (HIChartView) findViewById(R.id.organicfollowerchartview);

		noDataText = (TextView) findViewById(R.id.nodata_text);
		noDataText.setTypeface(noDataText.getTypeface(), Typeface.BOLD);
		noDataText.setText(app.isArabic() ? "لايوجد بيانات" : "No Data");
		tabLayout = (TabLayout) findViewById(R.id.strip);
		// The ripple is made transparent, since selection is shown by swapping tab backgrounds in
		// the listener.
		tabLayout.setTabRippleColor(ColorStateList.valueOf(Color.TRANSPARENT));
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				View tabView = tab.getCustomView();
				RelativeLayout background = tabView.findViewById(R.id.tab_bg1);
				if(app.getAppTheme()){

					background.setBackgroundResource(R.drawable.hometab_unselected_nightmode);
					((TextView)tabView.findViewById(R.id.tab_text1)).setTextColor(0xFFFFFFFF);
				} else {
				
					background.setBackgroundResource(R.drawable.home_tab_unselect);
					((TextView)tabView.findViewById(R.id.tab_text1)).setTextColor(Color.parseColor("#333333"));
				}


			}

			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				View tabView = tab.getCustomView();
				RelativeLayout background = (RelativeLayout) tabView.findViewById(R.id.tab_bg1);
				background.setBackgroundResource(app.getAppTheme() ? R.drawable.home_tab_selected_nightmode : R.drawable.home_tab_select);
				((TextView)tabView.findViewById(R.id.tab_text1)).setTextColor(Color.WHITE);

				// Arabic tabs hold the titles in mirrored order
				if (app.isArabic()) {
					Log.v("TabSelected",": "+ arabicTabTitles[tab.getPosition()]);
				switch (tab.getPosition()){
					case 0: {
						todaysView.setVisibility(View.GONE);
						recyclerView.setVisibility(View.VISIBLE);
						requestSocialMediaStats(memberId);
						break;
					}
					case 1: {
						todaysView.setVisibility(View.VISIBLE);
						// Charts from the previous tab are hidden first. Each handler shows only
						// the charts whose parser returned non-null, so a section without data
						// stays hidden.
						hideAllCharts();
						recyclerView.setVisibility(View.GONE);
						// Only statsData decides between requesting and replaying. Once onMonthStats has
						// stored it, coming back to this tab redraws from memory.
						if(statsData == null)
							requestMediaStats("MEDIA_STATISTICS_NEW_HISTORY");
						else {
							// onDailyTweets goes first. It hides the progress bar, redraws the daily
							// chart and starts its 30-day request, and then onMonthStats redraws the
							// remaining charts.
							onDailyTweets(dailyTweets);
							onMonthStats(statsData);
						}

						break;
					}
					case 2:{
						todaysView.setVisibility(View.VISIBLE);
						hideAllCharts();
						recyclerView.setVisibility(View.GONE);
						// todayStats is only set by onTodayStats. Until that has run, this tab asks
						// for one day of data.
						if(todayStats == null)
							requestTwitterStats("1");
						else onTodayStats(todayStats);

						break;
					}
				}
				} else {
					Log.v("TabSelected",": "+ tabTitles[tab.getPosition()]);
				switch (tab.getPosition()){
					case 0: {
						todaysView.setVisibility(View.VISIBLE);
						hideAllCharts();
						recyclerView.setVisibility(View.GONE);
						if(todayStats == null)
							requestTwitterStats("1");
						else onTodayStats(todayStats);

						break;
					}
					case 1: {
						todaysView.setVisibility(View.VISIBLE);
						hideAllCharts();
						recyclerView.setVisibility(View.GONE);
						// Only statsData decides between requesting and replaying. A stored
						// statsData with a null dailyTweets still calls onDailyTweets, which then skips
						// the daily chart.
						if(statsData == null)
							requestMediaStats("MEDIA_STATISTICS_NEW_HISTORY");
						else {
							onDailyTweets(dailyTweets);
							onMonthStats(statsData);
						}

						break;
					}
					case 2:{
						todaysView.setVisibility(View.GONE);
						recyclerView.setVisibility(View.VISIBLE);
						requestSocialMediaStats(memberId);
						break;
					}
				}
				}


			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});

		Log.v("Tabadded",":adding tabs ");
		if (app.isArabic()){
			// Tab i shows arabicTabTitles[i], which is what the Arabic switch in the selection
			// handler shows at position i, so the two must change together.
			for(int i=0 ; i<arabicTabTitles.length ; i++) {
				if(app.getAppTheme()){
					View tab = LayoutInflater.from(this).inflate(R.layout.tablayout_stats_ar, null);
					RelativeLayout background = tab.findViewById(R.id.tab_bg1);
					ViewGroup.LayoutParams params = background.getLayoutParams();
					// The width is written into the existing layout params before the tab is
					// added, so every tab background takes the computed tabWidth.
					params.width = (int) tabWidth;
					((TextView)tab.findViewById(R.id.tab_text1)).setText(arabicTabTitles[i]);
					background.setBackgroundResource(R.drawable.hometab_unselected_nightmode);
					((TextView)tab.findViewById(R.id.tab_text1)).setTextColor(0xFFFFFFFF);

					TabLayout.Tab t = tabLayout.newTab();
					t.setCustomView(tab);
					tabLayout.addTab(t);
					Log.v("Tabadded",": Position " + i);
				} else {
					View tab = LayoutInflater.from(this).inflate(R.layout.tablayout_stats_ar, null);
					RelativeLayout background = tab.findViewById(R.id.tab_bg1);
					ViewGroup.LayoutParams params = background.getLayoutParams();
					params.width = (int) tabWidth;
					((TextView)tab.findViewById(R.id.tab_text1)).setText(arabicTabTitles[i]);
					background.setBackgroundResource(R.drawable.home_tab_unselect);
					((TextView)tab.findViewById(R.id.tab_text1)).setTextColor(Color.parseColor("#333333"));

					TabLayout.Tab t = tabLayout.newTab();
					t.setCustomView(tab);
					tabLayout.addTab(t);
					Log.v("Tabadded",": Position " + i);
				}
			}
		} else { for(int i=0 ; i<tabTitles.length ; i++) {
			if(app.getAppTheme()){
				View tab = LayoutInflater.from(this).inflate(R.layout.tablayout_stats, null);
				RelativeLayout background = tab.findViewById(R.id.tab_bg1);
				ViewGroup.LayoutParams params = background.getLayoutParams();
				params.width = (int) tabWidth;
				((TextView)tab.findViewById(R.id.tab_text1)).setText(tabTitles[i]);
				background.setBackgroundResource(R.drawable.hometab_unselected_nightmode);
				((TextView)tab.findViewById(R.id.tab_text1)).setTextColor(0xFFFFFFFF);

				TabLayout.Tab t = tabLayout.newTab();
				t.setCustomView(tab);
				tabLayout.addTab(t);
				Log.v("Tabadded",": Position " + i);
			} else {
				View tab = LayoutInflater.from(this).inflate(R.layout.tablayout_stats, null);
				RelativeLayout background = tab.findViewById(R.id.tab_bg1);
				ViewGroup.LayoutParams params = background.getLayoutParams();
				params.width = (int) tabWidth;
				((TextView)tab.findViewById(R.id.tab_text1)).setText(tabTitles[i]);
				background.setBackgroundResource(R.drawable.home_tab_unselect);
				((TextView)tab.findViewById(R.id.tab_text1)).setTextColor(Color.parseColor("#333333"));

				TabLayout.Tab t = tabLayout.newTab();
				t.setCustomView(tab);
				tabLayout.addTab(t);
				Log.v("Tabadded",": Position " + i);
			}
		}
		}

		final TabLayout.Tab tab;
		if (app.isArabic()){
			// The index used here is the last one for Arabic and 0 otherwise. Because of the
			// mirrored Arabic order, both reach the branch that requests one day of stats or
			// replays todayStats, so the screen opens on the same content in either language.
			tab = tabLayout.getTabAt(arabicTabTitles.length-1);
		} else { tab = tabLayout.getTabAt(0); }
		tab.select();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				this.finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				break;

		}
		return super.onOptionsItemSelected(item);
	}
}
