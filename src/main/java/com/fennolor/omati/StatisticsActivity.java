/*
 * Shows social media statistics for one member on a screen with three tabs: a one-day chart tab, a
 * 30-day chart tab and a list tab. Selecting a tab builds a JSON request in one of three request
 * methods and starts ProfileUrlTask or FetchResultTask, and results come back through the
 * JsonObjectListener callbacks this class implements. The chart callbacks cache each response in a
 * field. They turn string fields holding escaped JSON arrays into point lists or ordered maps and
 * pass them to buildChartOptions, which fills the HIChartView fields. The Arabic layout mirrors
 * tab positions, so each switch on position exists in two orders that must stay in step.
 */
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

import com.google.android.material.tabs.TabLayout;
import com.highsoft.highcharts.common.HIColor;
import com.highsoft.highcharts.common.HIGradient;
import com.highsoft.highcharts.common.HIStop;
import com.highsoft.highcharts.common.hichartsclasses.HIArea;
import com.highsoft.highcharts.common.hichartsclasses.HIAreaspline;
import com.highsoft.highcharts.common.hichartsclasses.HICSSObject;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HICredits;
import com.highsoft.highcharts.common.hichartsclasses.HIDataLabels;
import com.highsoft.highcharts.common.hichartsclasses.HIExporting;
import com.highsoft.highcharts.common.hichartsclasses.HIHover;
import com.highsoft.highcharts.common.hichartsclasses.HILabels;
import com.highsoft.highcharts.common.hichartsclasses.HILegend;
import com.highsoft.highcharts.common.hichartsclasses.HIMarker;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIPie;
import com.highsoft.highcharts.common.hichartsclasses.HIPlotOptions;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HIStates;
import com.highsoft.highcharts.common.hichartsclasses.HISubtitle;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HITooltip;
import com.highsoft.highcharts.common.hichartsclasses.HIWordcloud;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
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

/**
 * FetchResultTask is given this activity explicitly as its listener, and ProfileUrlTask is given
 * it as its context. The overridden callbacks below are where responses become charts or list
 * rows.
 */
public class StatisticsActivity extends AppCompatActivity implements JsonObjectListener {
	ImageButton backButton;
	TabLayout tabLayout;
	/**
	 * Read from the memberid extra in onCreate. It is sent as the AutoID and AUTO_ID values of the
	 * requests and handed to the adapter through setLabel.
	 */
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

	/**
	 * Only onSearchResults changes its visibility, when a list result is empty. The chart tabs
	 * never touch it.
	 */
	TextView noDataText;
	/**
	 * Holds all the chart views. It is visible on the two chart tabs and gone on the list tab,
	 * where recyclerView takes its place.
	 */
	ScrollView todaysView;
	/**
	 * Shared by two sources: onTodayStats draws hourly counts into it and onDailyTweets draws
	 * per-day counts, so whichever ran last decides what it shows.
	 */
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
	 * Converts density-independent pixels to pixels by scaling with densityDpi over the 160 dpi
	 * baseline. Example: 104 dp at densityDpi 480 gives 104 × 3 = 312 px.
	 */
	public static float dpToPx(float dp, Context context) {
		return dp * (context.getResources().getDisplayMetrics().densityDpi / 160f);
	}
	/**
	 * Pixel width given to each tab's background view. It is computed once in onCreate from the
	 * screen width.
	 */
	float tabWidth;
	private OmatiApp app;
	ArrayList<Setting> items;
	RecyclerView recyclerView;
	TextView titleText;
	StatisticsAdapter adapter;
	LinearLayoutManager layoutManager;
	ProgressBar progressBar;
	/**
	 * Read from the fullname extra. It is shown as the screen title and handed to the adapter
	 * through setFilter.
	 */
	String fullName;


	/**
	 * Requests stats covering the given number of days. The body carries AutoID and three
	 * criteria, AUTO_ID, NUM_DAYS and SM_TYPE fixed at 45, under its own service flag, and days is
	 * also given to ProfileUrlTask as its third argument. The one-day tabs pass "1" and
	 * onDailyTweets passes "30". Without a network it shows a toast and hides the progress bar
	 * instead, and an exception while building or starting the task is only printed.
	 */
	private void requestTwitterStats(String days){
		if(app.getApiClient().isNetworkAvailable(StatisticsActivity.this)){
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("AutoID", memberId);
				JSONArray jsonArray = new JSONArray();
				JSONObject autoIdCriterion = new JSONObject();
				autoIdCriterion.put("Field", "AUTO_ID");
				autoIdCriterion.put("Value", memberId);
				jsonArray.put(autoIdCriterion);
				JSONObject daysCriterion = new JSONObject();
				daysCriterion.put("Field", "NUM_DAYS");
				daysCriterion.put("Value", days);
				jsonArray.put(daysCriterion);
				JSONObject smTypeCriterion = new JSONObject();
				smTypeCriterion.put("Field", "SM_TYPE");
				smTypeCriterion.put("Value", "45");
				jsonArray.put(smTypeCriterion);
				jsonObject.put("Criterias", jsonArray);
				jsonObject.put("Service_Flag", "Twitter_Search_New");
				// The bar is shown just before the task starts. The chart and list callbacks below
				// hide it again.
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
	 * Requests the 30-day media stats. Unlike requestTwitterStats it sends no AUTO_ID criterion,
	 * uses the lowercase field names numofdays and smtype, fixes the day count at 30, and takes
	 * the service flag from requestType, which is also the task's third argument. Both chart tabs
	 * call it with the same MEDIA_STATISTICS_NEW_HISTORY flag while statsData is still null.
	 */
	private void requestMediaStats(String requestType){
		if(app.getApiClient().isNetworkAvailable(StatisticsActivity.this)){
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("AutoID", memberId);
				JSONArray jsonArray = new JSONArray();
				JSONObject daysCriterion = new JSONObject();
				daysCriterion.put("Field", "numofdays");
				daysCriterion.put("Value", "30");
				jsonArray.put(daysCriterion);
				JSONObject smTypeCriterion = new JSONObject();
				smTypeCriterion.put("Field", "smtype");
				smTypeCriterion.put("Value", "45");
				jsonArray.put(smTypeCriterion);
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
	 * Requests the rows for the list tab under the SOCIAL_MEDIA_STATISTICS flag, with NUM_DAYS 0
	 * and isProxy 0, through FetchResultTask rather than ProfileUrlTask. Both list-tab branches
	 * call it on every visit, because no list response is cached.
	 */
	private void requestSocialMediaStats(String autoID){
		if(app.getApiClient().isNetworkAvailable(StatisticsActivity.this)) {
			try {
				 JSONObject jsonObject = new JSONObject();
				 // AutoID comes from the autoID argument, while the AUTO_ID criterion below reads
				 // the memberId field. Both callers pass memberId, so the two values match.
				 jsonObject.put("AutoID", autoID);
				 jsonObject.put("Service_Flag", "SOCIAL_MEDIA_STATISTICS");
				 jsonObject.put("isProxy", "0");
				 JSONArray jsonArrayInput = new JSONArray();
				 
				 JSONObject autoIdCriterion =  new JSONObject();
				 autoIdCriterion.put("Field", "AUTO_ID");
				 autoIdCriterion.put("Value", memberId);
				 jsonArrayInput.put(autoIdCriterion);
				 JSONObject daysCriterion =  new JSONObject();
				 daysCriterion.put("Field", "NUM_DAYS");
				 daysCriterion.put("Value", "0");
				 jsonArrayInput.put(daysCriterion);
				 
				 jsonObject.put("Criterias", jsonArrayInput);
				 progressBar.setVisibility(ProgressBar.VISIBLE);
					// The activity is passed twice: once as the task's context and once as its
					// JsonObjectListener.
					new FetchResultTask(StatisticsActivity.this, jsonObject.toString(), StatisticsActivity.this).execute();
		
					
				} catch (Exception e){
					e.printStackTrace();
				}
				
			} else {
				
					Toast.makeText(StatisticsActivity.this,"Network is not available" ,Toast.LENGTH_LONG).show();
					progressBar.setVisibility(View.GONE);
					
			}
	}

	/**
	 * Hides all eleven chart views. The chart tabs call it before drawing, and each callback makes
	 * a chart visible only when its parser returns data. A section missing from the new response
	 * therefore stays hidden instead of showing the chart left by the previous tab.
	 */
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
	 * Maps the six tier codes tier1 to tier6 to age-range labels for the account-age pie. The
	 * first five labels are upper bounds and the last is a lower bound, and any other code returns
	 * null.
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
	 * Returns the map's keys in its iteration order. For the LinkedHashMaps the parsers build,
	 * this is the sorted insertion order, and valuesAsInts follows the same order, so x-axis
	 * category i lines up with series value i.
	 */
	public ArrayList<String> keysOf(HashMap<String, Object> hashMap) {
		ArrayList<String> keyed = new ArrayList<String>();
		for (String key : hashMap.keySet()) {
			keyed.add(key);
		}
		return keyed;
	}

	/**
	 * Converts each value to int through its string form, in the same order keysOf returns keys.
	 * The parsers store counts either as Integer or as digit strings, and both parse. A
	 * non-numeric value throws NumberFormatException, which the calling callback's catch stops,
	 * ending its drawing at that chart.
	 */
	public ArrayList<Integer> valuesAsInts(HashMap<String, Object> hashMap) {
		ArrayList<Integer> values = new ArrayList<Integer>();
		for (Object value : hashMap.values()) {
			values.add(Integer.parseInt(value.toString()));
		}
		return values;
	}

	/**
	 * Builds options for three chart types, matched case-insensitively. "area" reads areaData
	 * (category to count) and ignores pieOrWordCloudData. "pie" and "wordcloud" read
	 * pieOrWordCloudData and ignore areaData, which may then be null. Any other type gets the
	 * general, legend, title and tooltip settings but no series. toolTip is used only for area and
	 * pie, and pieLabelFormat only for pie.
	 */
	public HIOptions buildChartOptions(HashMap<String, Object> areaData, String type, String title,
								String subTitle, String yAxisTitle, String seriesTitle,
								String toolTip, ArrayList<HashMap<String, Object>> pieOrWordCloudData,
								String pieLabelFormat) {

		HIOptions options = new HIOptions();

		// === General Chart Options ===
		HIChart chartOption = new HIChart();
		chartOption.setType(type);

		// Background gradient
		HIGradient gradient = new HIGradient(0f, 0f, 0f, 1f);
		LinkedList<HIStop> stops = new LinkedList<HIStop>();
		stops.add(new HIStop(0f, HIColor.initWithRGB(48, 48, 48)));
		stops.add(new HIStop(1f, HIColor.initWithRGB(48, 48, 48)));

		chartOption.setBackgroundColor(HIColor.initWithLinearGradient(gradient, stops));
		chartOption.setBorderRadius(15);
		options.setChart(chartOption);

		// === Legend ===
		if (type.equalsIgnoreCase("area")) {
			HILegend legend = new HILegend();
			legend.setEnabled(false);
			options.setLegend(legend);
		} else if (type.equalsIgnoreCase("pie")) {
			HILegend legend = new HILegend();
			legend.setEnabled(true);

			HICSSObject style = new HICSSObject();

			legend.setItemStyle(style);
			legend.getItemStyle().setColor("white");
			options.setLegend(legend);

		}

		// === Shared Elements ===

		HIExporting exporting = new HIExporting();
		exporting.setEnabled(false);
		options.setExporting(exporting);
		HICredits credits = new HICredits();
		credits.setEnabled(false);
		options.setCredits(credits);

		HITitle chartTitle = new HITitle();
		// The main title is left empty and the title argument is shown as the subtitle instead. In
		// the area branch the subTitle argument becomes the x-axis title.
		chartTitle.setText("");
		options.setTitle(chartTitle);

		HISubtitle subtitle = new HISubtitle();
		subtitle.setText(title);
		options.setSubtitle(subtitle);

		// === Axes ===
		if (type.equalsIgnoreCase("area")) {
			HIXAxis xAxis = new HIXAxis();
			xAxis.setAllowDecimals(false);

			HILabels xLabels = new HILabels();
			xAxis.setLabels(xLabels);

			HITitle xTitle = new HITitle();
			xAxis.setTitle(xTitle);

			xAxis.getTitle().setText(subTitle);
			// With a tick interval of 3, only every third category gets a label, so 24 hourly
			// categories show 8 labels. The categories are the keys of areaData in its iteration
			// order.
			xAxis.setTickInterval(3);
			xAxis.setCategories(keysOf(areaData));

			options.setXAxis(new ArrayList<HIXAxis>() {{
				add(xAxis);
			}});

			// Y-Axis
			HIYAxis yAxis = new HIYAxis();
			HITitle yTitle = new HITitle();
			yAxis.setTitle(yTitle);

			yAxis.getTitle().setText(yAxisTitle);

			HILabels yLabels = new HILabels();
			yAxis.setLabels(yLabels);

			options.setYAxis(new ArrayList<HIYAxis>() {{
				add(yAxis);
			}});
		}

		// === Tooltip ===
		if (type.equalsIgnoreCase("area") || type.equalsIgnoreCase("pie")) {
			HITooltip tooltipFormatter = new HITooltip();
			// A supplied toolTip becomes the point format, and Highcharts fills in its {point.y}
			// and {point.percentage} placeholders. Without one, the tooltip is shared across
			// series instead. Every area caller here passes null, so area charts get the shared
			// tooltip.
			if (toolTip != null) {
				tooltipFormatter.setPointFormat(toolTip);
			} else {
				tooltipFormatter.setShared(true);
			}
			options.setTooltip(tooltipFormatter);
		}

		// === Area Chart Settings ===
		if (type.equalsIgnoreCase("area")) {
			HIPlotOptions areaPlot = new HIPlotOptions();
			HIArea area = new HIArea();
			areaPlot.setArea(area);

			// Point markers are off, but their hover state is enabled, so a marker appears only on
			// the point under the pointer.
			HIMarker marker = new HIMarker();
			areaPlot.getArea().setMarker(marker);
			areaPlot.getArea().getMarker().setEnabled(false);
			areaPlot.getArea().getMarker().setSymbol("circle");
			areaPlot.getArea().getMarker().setRadius(2);

			HIStates states = new HIStates();
			areaPlot.getArea().getMarker().setStates(states);
			HIHover hover = new HIHover();
			areaPlot.getArea().getMarker().getStates().setHover(hover);
			areaPlot.getArea().getMarker().getStates().getHover().setEnabled(true);

			options.setPlotOptions(areaPlot);
		}

		// === Pie Chart Series ===
		if (type.equalsIgnoreCase("pie")) {
			HIPlotOptions piePlot = new HIPlotOptions();
			HIPie pie = new HIPie();
			piePlot.setPie(pie);

			// The name, selection, cursor and data-label settings here are pie defaults in the
			// plot options. The series itself is added further down, where its size is fixed at
			// 120.
			piePlot.getPie().setName(seriesTitle);
			piePlot.getPie().setAllowPointSelect(true);
			piePlot.getPie().setCursor("pointer");
			piePlot.getPie().setDepth(35);

			HIDataLabels dataLabel = new HIDataLabels();
			dataLabel.setFormat(pieLabelFormat);
			dataLabel.setEnabled(true);
			dataLabel.setColor(HIColor.initWithHexValue("FFFFFF"));

			piePlot.getPie().setDataLabels(new ArrayList<HIDataLabels>(Arrays.asList(dataLabel)));
			piePlot.getPie().setShowInLegend(true);
			options.setPlotOptions(piePlot);
		}
		// === Word Cloud Series ===
		if (type.equalsIgnoreCase("wordcloud")) {
			// Point selection and the legend are turned off for word clouds, and no tooltip or
			// axes are configured for this type.
			HIPlotOptions wordCloudPlot = new HIPlotOptions();
			HIWordcloud wordcloudItem = new HIWordcloud();
			wordCloudPlot.setWordcloud(wordcloudItem);
			wordCloudPlot.getWordcloud().setName(seriesTitle);
			wordCloudPlot.getWordcloud().setAllowPointSelect(false);
			wordCloudPlot.getWordcloud().setShowInLegend(false);
			options.setPlotOptions(wordCloudPlot);
		}

		if (type.equalsIgnoreCase("pie")) {
			HIPie pieSeries = new HIPie();
			pieSeries.setName(seriesTitle);
			pieSeries.setSize(120);
			pieSeries.setData(pieOrWordCloudData);
			options.setSeries(new ArrayList<HISeries>(Collections.singletonList(pieSeries)));
		} else if (type.equalsIgnoreCase("area")) {
			// The series is an areaspline, so its own type draws a smoothed line and fill even
			// though the chart type set above is area. Its data is the map's values as ints, in
			// the order keysOf gives the categories.
			HIAreaspline areaSeries = new HIAreaspline();
			areaSeries.setName(seriesTitle);
			areaSeries.setData(valuesAsInts(areaData));
			options.setSeries(new ArrayList<HISeries>() {{
				add(areaSeries);
			}});
		} else if (type.equalsIgnoreCase("wordcloud")) {
			HIWordcloud wordCloudSeries = new HIWordcloud();
			wordCloudSeries.setName(seriesTitle);
			wordCloudSeries.setData(pieOrWordCloudData); // Set the word cloud data
			options.setSeries(new ArrayList<HISeries>(Collections.singletonList(wordCloudSeries)));
		}

		return options;
	}

	/**
	 * Reads account_age and builds one pie point per tier, with the tier label as name and the
	 * count as y. Example: tier1 with count 5 and tier6 with count 2 yield [{name "> 4 years", y
	 * 2}, {name "< 1 month", y 5}].
	 */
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
					// count is read as a string and parsed. A non-integer count throws
					// NumberFormatException, which is not a JSONException and reaches the
					// callback's general catch.
					hashList.add(new AbstractMap.SimpleEntry<Integer, Object>(Integer.parseInt(innerObject.getString("count")), key));
				}
				Collections.sort(hashList, new Comparator<Map.Entry<Integer, Object>>() {
					public int compare(Map.Entry<Integer, Object> o1, Map.Entry<Integer, Object> o2) {
						return o1.getKey().compareTo(o2.getKey());
					}
				});
				ArrayList<HashMap<String, Object>> accData = new ArrayList<>();
				for (Map.Entry<Integer, Object> entry : hashList) {
					HashMap<String, Object> point = new HashMap<>();
					point.put("name", entry.getValue());

					point.put("y", entry.getKey());
					accData.add(point);
				}
				return accData;
			}
		}
		return null;
	}
	/**
	 * Reads tweet_post into an ordered map from screen name to post count, highest count first and
	 * at most ten names, for the categories and values of the active-accounts area chart. Example:
	 * counts a=3, b=9, c=5 give b=9, c=5, a=3. Returns null when the field is missing or blank or
	 * its array is empty.
	 */
	public HashMap<String, Object> parseTweetPosts(JSONObject object) throws JSONException {
		String tweetPosts = object.optString("tweet_post");
		if(!tweetPosts.isEmpty()) {
			tweetPosts = tweetPosts.replace("&#92;&#34;", "\"");
			JSONArray jsonArray = new JSONArray(tweetPosts);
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
					// The limit of ten counts distinct keys. A screen name listed twice keeps the
					// position of its first, higher entry but ends with the later, smaller or
					// equal count, and takes only one of the ten places.
					hashMapSorted.put(entry.getValue() + "", entry.getKey());
					if (hashMapSorted.size() == 10)
						break;
				}
				return hashMapSorted;
			}
		}
		return null;
	}

	/**
	 * Turns the daily rows given to onDailyTweets into an ordered map from a yyyy-MM-dd day to its
	 * count string, for the daily area chart. An array with no qualifying rows still returns an
	 * empty map, not null, so the chart is drawn with no points. Only an empty array returns null.
	 */
	public HashMap<String, Object> parseTweetCountsPerDay(JSONArray jsonArray) throws JSONException {
		if(jsonArray.length() > 0) {
			Date day;
			// Only rows with TYPEID "1" and SMTYPE "45" are counted. That SMTYPE is the value both
			// request methods send. Days with the same count are all kept. An unparsable POST_DATE is logged and skipped.
			List<Map.Entry<Integer, Object>> hashList = new LinkedList<Map.Entry<Integer, Object>>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject dateObject = jsonArray.getJSONObject(i);
				// A row without TYPEID, SMTYPE, POST_DATE or CNT throws JSONException out of the
				// method. A non-numeric CNT throws NumberFormatException, which the ParseException
				// catch does not stop. Either one ends the caller's drawing.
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
			HashMap<String, Object> hashMapSorted = new LinkedHashMap<>();
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			// Days are formatted back with the same pattern, so a key repeats when two rows fall
			// on the same day. The later row's count then replaces the earlier one, while the day
			// keeps its first position.
			for (Map.Entry<Integer, Object> entry : hashList) {
				try {
					hashMapSorted.put(format.format((Date) entry.getValue()), entry.getKey() + "");
				}catch (Exception e){ e.printStackTrace();}
			}
			return hashMapSorted;
		}else return null;
	}

	/**
	 * Draws the one-day statistics. Each section is parsed, and when its parser returns data the
	 * chart gets options, is made visible and is reloaded. It runs both for fresh results and from
	 * the one-day tab with the cached todayStats. Sections are drawn in a fixed order, and the
	 * first parser or chart call that throws stops all later ones.
	 */
	@Override
	public void onTodayStats(JSONObject summaryObject) {

		try{
			if(summaryObject != null) {

			// Cached before any parsing. Even if a later parser throws, the tab replays this
			// object next time instead of requesting again.
			todayStats = summaryObject;
			HashMap<String, Object> hourData = parseHourlyCounts(summaryObject);
			if(hourData != null){
				HIOptions options = buildChartOptions(hourData, "area", "Active Tweets Daily", "Hours", "Tweet Counts Per Hour", "Counts Per Hour", null, null, null);
				hourlyChart.setVisibility(View.VISIBLE);
				hourlyChart.setOptions(options);
				hourlyChart.reload();
			}
				ArrayList<HashMap<String, Object>> orgRetweet = parseOriginalRetweetCounts(summaryObject);
				if(orgRetweet != null) {
					// Three pies share the Tweet Type title and formats. The tooltip shows the
					// count and the rounded percentage, and the slice label shows the same two
					// values on separate lines.
					HIOptions options = buildChartOptions(null, "pie", "Tweet Type", null, null, "Tweet Type", "<p><b><a>Count</a></b>:<b>{point.y:.0f}</b><br/><b><a> Percentage</a></b>:<b>{point.percentage:.0f}%</b></p>", orgRetweet, "<p><b>{point.y:.0f}</b><br/><b>{point.percentage:.0f}%</b><br/></p>");
					retweetChart.setVisibility(View.VISIBLE);
					retweetChart.setOptions(options);
					retweetChart.reload();
				}
				ArrayList<HashMap<String, Object>> mentionReply = parseMentionReplyCounts(summaryObject);
				if(mentionReply != null){
					HIOptions options = buildChartOptions(null, "pie", "Tweet Type", null, null, "Tweet Type", "<p><b><a>Count</a></b>:<b>{point.y:.0f}</b><br/><b><a> Percentage</a></b>:<b>{point.percentage:.0f}%</b></p>", mentionReply, "<p><b>{point.y:.0f}</b><br/><b>{point.percentage:.0f}%</b><br/></p>");
					mentionReplyChart.setVisibility(View.VISIBLE);
					mentionReplyChart.setOptions(options);
					mentionReplyChart.reload();
				}
				ArrayList<HashMap<String, Object>> mediaTypes = parseMediaTypeCounts(summaryObject);
				if(mediaTypes != null){
					HIOptions options = buildChartOptions(null, "pie", "Tweet Type", null, null, "Tweet Type", "<p><b><a>Count</a></b>:<b>{point.y:.0f}</b><br/><b><a> Percentage</a></b>:<b>{point.percentage:.0f}%</b></p>", mediaTypes, "<p><b>{point.y:.0f}</b><br/><b>{point.percentage:.0f}%</b><br/></p>");
					photosVideosChart.setVisibility(View.VISIBLE);
					photosVideosChart.setOptions(options);
					photosVideosChart.reload();
				}
				ArrayList<HashMap<String, Object>> sourceCounts = parseSourceCounts(summaryObject);
				if(sourceCounts != null){
					// The used-devices, user-mention and account-age pies show percentages with
					// one decimal, and their tooltip puts the series name before each value.
					HIOptions options = buildChartOptions(null, "pie", "Used Devices", null, null, "Used Devices", "{series.name}<b><a> Count</a></b>:<b>{point.y:.0f}</b><br/>{series.name}<b><a> %</a></b>:<b>{point.percentage:.1f}%</b>", sourceCounts, "{point.percentage:.1f}%");
					usedDevicesChart.setVisibility(View.VISIBLE);
					usedDevicesChart.setOptions(options);
					usedDevicesChart.reload();
				}
				ArrayList<HashMap<String, Object>> userMentions = parseUserMentions(summaryObject);
				if(userMentions != null){
					HIOptions options = buildChartOptions(null, "pie", "User Mention", null, null, "User Mention", "{series.name}<b><a> Count</a></b>:<b>{point.y:.0f}</b><br/>{series.name}<b><a> %</a></b>:<b>{point.percentage:.1f}%</b>", userMentions, "{point.percentage:.1f}%");
					userMentionChart.setVisibility(View.VISIBLE);
					userMentionChart.setOptions(options);
					userMentionChart.reload();
				}
				ArrayList<HashMap<String, Object>> ageData = parseAccountAge(summaryObject);
				if(ageData != null){
					HIOptions options = buildChartOptions(null, "pie", "Account Age", null, null, "Account Age", "{series.name}<b><a> Count</a></b>:<b>{point.y:.0f}</b><br/>{series.name}<b><a> %</a></b>:<b>{point.percentage:.1f}%</b>", ageData, "{point.percentage:.1f}%");
					accountAgeChart.setVisibility(View.VISIBLE);
					accountAgeChart.setOptions(options);
					accountAgeChart.reload();
				}
				HashMap<String, Object> tweetPost = parseTweetPosts(summaryObject);
				if(tweetPost != null){
					// Uses the area layout with screen names as x-axis categories, in the
					// descending-count order parseTweetPosts returns.
					HIOptions options = buildChartOptions(tweetPost, "area", "Active Accounts", "Screen Names", "Tweet counts", "Counts Per Hour", null, null, null);
					activeAccountsChart.setVisibility(View.VISIBLE);
					activeAccountsChart.setOptions(options);
					activeAccountsChart.reload();
				}
				ArrayList<HashMap<String, Object>> hashtagMentions = parseHashtagMentions(summaryObject);
				if(hashtagMentions != null){
					// The view's plugins list names the wordcloud module before the options are
					// set and the view is reloaded, so the wordcloud series type is available when
					// the chart renders. Touch interaction on the view is then turned off.
					hashtagMentionChart.plugins = new ArrayList<>(Arrays.asList("wordcloud"));

					HIOptions options = buildChartOptions(null, "wordcloud", "HashTag Mention", null, null, "HashTag Mention", null,  hashtagMentions, null);
					hashtagMentionChart.setVisibility(View.VISIBLE);
					hashtagMentionChart.setOptions(options);
					hashtagMentionChart.setEnabled(false); // Disable interactions
					hashtagMentionChart.reload();
				}
				ArrayList<HashMap<String, Object>> recentAccountsData = parseRecentAccounts(summaryObject);
				if(recentAccountsData != null){
					recentAccountsChart.plugins = new ArrayList<>(Arrays.asList("wordcloud"));
					HIOptions options = buildChartOptions(null, "wordcloud", "Recent Accounts", null, null, "Recent Accounts", null,  recentAccountsData, null);
					recentAccountsChart.setVisibility(View.VISIBLE);
					recentAccountsChart.setOptions(options);
					recentAccountsChart.setEnabled(false); // Disable interactions
					recentAccountsChart.reload();
				}
				ArrayList<HashMap<String, Object>> organicFollowerData = parseOrganicFollowers(summaryObject);
				if(organicFollowerData != null){
					organicFollowerChart.plugins = new ArrayList<>(Arrays.asList("wordcloud"));
					HIOptions options = buildChartOptions(null, "wordcloud", "Organic Follower", null, null, "Organic Follower", null,  organicFollowerData, null);
					organicFollowerChart.setVisibility(View.VISIBLE);
					organicFollowerChart.setOptions(options);
					organicFollowerChart.setEnabled(false); // Disable interactions
					organicFollowerChart.reload();
				}

			}
			// Runs whenever nothing has thrown, including when summaryObject is null, so a null
			// result still clears the loading bar.
			progressBar.setVisibility(View.GONE);

		} catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Reads hashtag_mentions into wordcloud points {name, weight}, heaviest first, with no limit
	 * on their number. The counts pass through a HashMap keyed by hashtag, so a repeated hashtag
	 * keeps only its last count. Hashtags tied on a count keep the HashMap's iteration order,
	 * which is not defined, because the sort is stable.
	 */
	public ArrayList<HashMap<String, Object>> parseHashtagMentions(JSONObject object) throws JSONException {
		String hashtags = object.optString("hashtag_mentions");
		if(!hashtags.isEmpty()) {
			hashtags = hashtags.replace("&#92;&#34;", "\"");
			JSONArray jsonArray = new JSONArray(hashtags);
			if (jsonArray.length() > 0) {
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
				for (Map.Entry<Object, Integer> entry : hashList) {
					HashMap<String, Object> mentionData = new HashMap<>();
					mentionData.put("name", entry.getKey());
					mentionData.put("weight", entry.getValue());
					hashTagsdata.add(mentionData);
				}
				return hashTagsdata;
			}
		}
		return null;
	}
	/**
	 * Reads hourly_count into an ordered map from hour to tweet-count string, sorted by the hour
	 * as a number. Sorting integers rather than strings puts "2" before "13", so DATE values 13, 0
	 * and 2 give keys 0, 2, 13. A repeated hour keeps its last count. Values stay strings until
	 * valuesAsInts parses them.
	 */
	public HashMap<String, Object> parseHourlyCounts(JSONObject object) throws JSONException {
		String hourly = object.optString("hourly_count");
		if(!hourly.isEmpty()) {
			hourly = hourly.replace("&#92;&#34;", "\"");
			JSONArray jsonArray = new JSONArray(hourly);
			if (jsonArray.length() > 0) {
				HashMap<Integer, Object> hashMap = new HashMap<>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject hourObject = jsonArray.getJSONObject(i);
					hashMap.put(
							Integer.parseInt(hourObject.getString("DATE")),
							hourObject.getString("TWEET_COUNT"));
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

	/**
	 * Reads stat_count, the field the original-versus-retweet and mention-versus-reply parsers
	 * also read, and emits three pie points per array element: LINKS, PHOTOS and VIDEOS. One
	 * element gives one slice of each, and a second element adds three more slices with the same
	 * names. getInt accepts a number or a numeric string and throws JSONException for a missing
	 * key.
	 */
	public ArrayList<HashMap<String, Object>> parseMediaTypeCounts(JSONObject object) throws JSONException {
		String mediaTypes = object.optString("stat_count");
		if(!mediaTypes.isEmpty()) {
			mediaTypes = mediaTypes.replace("&#92;&#34;", "\"");
			JSONArray jsonArray = new JSONArray(mediaTypes);
			if (jsonArray.length() > 0) {
				ArrayList<HashMap<String, Object>> arrayData = new ArrayList<>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject mediaObject = jsonArray.getJSONObject(i);
					HashMap<String, Object> hashMaplinks, hashMapPhotos, hashMapVideos;
					hashMaplinks = new HashMap<>();
					hashMaplinks.put("name", "LINKS");
					hashMaplinks.put("y", mediaObject.getInt("LINKS"));
					arrayData.add(hashMaplinks);
					hashMapPhotos = new HashMap<>();
					hashMapPhotos.put("name", "PHOTOS");
					hashMapPhotos.put("y", mediaObject.getInt("PHOTOS"));
					arrayData.add(hashMapPhotos);
					hashMapVideos = new HashMap<>();
					hashMapVideos.put("name", "VIDEOS");
					hashMapVideos.put("y", mediaObject.getInt("VIDEOS"));
					arrayData.add(hashMapVideos);
				}
				return arrayData;
			}
		}
		return null;
	}
	/**
	 * Same shape as parseMediaTypeCounts over stat_count, but with two points per element, MENTION
	 * and REPLY.
	 */
	public ArrayList<HashMap<String, Object>> parseMentionReplyCounts(JSONObject object) throws JSONException {
		String mentionsReply = object.optString("stat_count");
		if(!mentionsReply.isEmpty()) {
			mentionsReply = mentionsReply.replace("&#92;&#34;", "\"");
			JSONArray jsonArray = new JSONArray(mentionsReply);
			if (jsonArray.length() > 0) {
				ArrayList<HashMap<String, Object>> arrayData = new ArrayList<>();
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
	/**
	 * Builds wordcloud points from organic_follower the same way parseHashtagMentions does, keyed
	 * by SCREEN_NAME. It keeps all names, uses the post count as weight, puts the heaviest first,
	 * and a repeated name keeps its last count.
	 */
	public ArrayList<HashMap<String, Object>> parseOrganicFollowers(JSONObject object) throws JSONException {
		String followers = object.optString("organic_follower");
		if(!followers.isEmpty()) {
			followers = followers.replace("&#92;&#34;", "\"");
			JSONArray jsonArray = new JSONArray(followers);
			if (jsonArray.length() > 0) {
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
				ArrayList<HashMap<String, Object>> followersData = new ArrayList<>();
				for (Map.Entry<Object, Integer> entry : hashList) {
					HashMap<String, Object> followerData = new HashMap<>();
					followerData.put("name", entry.getKey());
					followerData.put("weight", entry.getValue());
					followersData.add(followerData);
				}
				return followersData;
			}
		}
		return null;
	}
	/**
	 * Reads stat_count into two pie points per element, ORIGINAL and RETWEET. Each of the three
	 * stat_count parsers picks its own keys from the same objects.
	 */
	public ArrayList<HashMap<String, Object>> parseOriginalRetweetCounts(JSONObject object) throws JSONException {
		String origRet = object.optString("stat_count");
		if(!origRet.isEmpty()) {
			origRet = origRet.replace("&#92;&#34;", "\"");
			JSONArray jsonArray = new JSONArray(origRet);
			if (jsonArray.length() > 0) {
				ArrayList<HashMap<String, Object>> arrayData = new ArrayList<>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject origRetobject = jsonArray.getJSONObject(i);
					HashMap<String, Object> hashMapOriginal, hashMapRetweet;
					hashMapOriginal = new HashMap<>();
					hashMapOriginal.put("name", "ORIGINAL");
					hashMapOriginal.put("y", origRetobject.getInt("ORIGINAL"));
					arrayData.add(hashMapOriginal);
					hashMapRetweet = new HashMap<>();
					hashMapRetweet.put("name", "RETWEET");
					hashMapRetweet.put("y", origRetobject.getInt("RETWEET"));
					arrayData.add(hashMapRetweet);
				}
				return arrayData;
			}
		}
		return null;
	}
	/**
	 * Same wordcloud build as parseOrganicFollowers, read from recent_created.
	 */
	public ArrayList<HashMap<String, Object>> parseRecentAccounts(JSONObject object) throws JSONException {
		String accounts = object.optString("recent_created");
		if(!accounts.isEmpty()) {
			accounts = accounts.replace("&#92;&#34;", "\"");
			JSONArray jsonArray = new JSONArray(accounts);
			if (jsonArray.length() > 0) {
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
				for (Map.Entry<Object, Integer> entry : hashList) {
					HashMap<String, Object> point = new HashMap<>();
					point.put("name", entry.getKey());
					point.put("weight", entry.getValue());
					accountData.add(point);
				}
				return accountData;
			}
		}
		return null;
	}
	/**
	 * Reads source_count into pie points {name: SOURCE, y: POST_COUNT} for the used-devices chart.
	 * Entries go into a plain list rather than a map, so a source listed twice becomes two slices.
	 * Example: twelve sources with counts 1 to 12 keep counts 12 down to 3.
	 */
	public ArrayList<HashMap<String, Object>> parseSourceCounts(JSONObject object) throws JSONException {
		String sources = object.optString("source_count");
		if(!sources.isEmpty()) {
			sources = sources.replace("&#92;&#34;", "\"");
			JSONArray jsonArray = new JSONArray(sources);
			if (jsonArray.length() > 0) {
				List<Map.Entry<Integer, Object>> hashList = new LinkedList<Map.Entry<Integer, Object>>();
				// Every entry is read and sorted by count, and the ten highest are kept.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject sourceObject = jsonArray.getJSONObject(i);
					hashList.add(new AbstractMap.SimpleEntry<Integer, Object>(Integer.parseInt(sourceObject.getString("POST_COUNT")), sourceObject.getString("SOURCE")));
				}
				Collections.sort(hashList, new Comparator<Map.Entry<Integer, Object>>() {
					public int compare(Map.Entry<Integer, Object> o1, Map.Entry<Integer, Object> o2) {
						return o2.getKey().compareTo(o1.getKey());
					}
				});
				ArrayList<HashMap<String, Object>> sourcesData = new ArrayList<>();
				for (Map.Entry<Integer, Object> entry : hashList) {
					// The size is checked before each add, so the list stops at exactly ten
					// points. The sort is stable, so ties at tenth place are cut in response
					// order.
					if (sourcesData.size() == 10)
						break;
					HashMap<String, Object> point = new HashMap<>();
					point.put("name", entry.getValue());
	
					point.put("y", entry.getKey());
					sourcesData.add(point);
				}
				return sourcesData;
			}
		}
		return null;
	}
	/**
	 * Same top-ten pie build as parseSourceCounts, with USER_MENTION as the name. A mention listed
	 * twice gives two slices.
	 */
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
				for (Map.Entry<Integer, Object> entry : hashList) {
					if (mentionsData.size() == 10)
						break;
					HashMap<String, Object> mentionData = new HashMap<>();
					mentionData.put("name", entry.getValue());
					mentionData.put("y", entry.getKey());
					mentionsData.add(mentionData);
				}
				return mentionsData;
			}
		}
		return null;
	}
	@Override
	public void onSearchResults(ArrayList<Setting> settings) {
		progressBar.setVisibility(View.GONE);
		// A null list changes nothing beyond hiding the bar, and an empty list shows noDataText.
		// Otherwise the rows replace those of the last visit in the items list the adapter was
		// built with, and noDataText is hidden.
		if(settings != null){
			if(!settings.isEmpty()){
				items.clear();
				for(Setting setting : settings) items.add(setting);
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
				// Stored before parsing, so a later exception still leaves it cached for the next
				// replay from the 30-day tab.
				statsData = metaData;
				ArrayList<HashMap<String, Object>> orgRetweet = parseOriginalRetweetCounts(statsData);
				if(orgRetweet != null) {
					HIOptions options = buildChartOptions(null, "pie", "Tweet Type", null, null, "Tweet Type", "<p><b><a>Count</a></b>:<b>{point.y:.0f}</b><br/><b><a> Percentage</a></b>:<b>{point.percentage:.0f}%</b></p>", orgRetweet, "<p><b>{point.y:.0f}</b><br/><b>{point.percentage:.0f}%</b><br/></p>");
					retweetChart.setVisibility(View.VISIBLE);
					retweetChart.setOptions(options);
					retweetChart.reload();
				}
				ArrayList<HashMap<String, Object>> mentionReply = parseMentionReplyCounts(statsData);
				if(mentionReply != null) {
					HIOptions options = buildChartOptions(null, "pie", "Tweet Type", null, null, "Tweet Type", "<p><b><a>Count</a></b>:<b>{point.y:.0f}</b><br/><b><a> Percentage</a></b>:<b>{point.percentage:.0f}%</b></p>", mentionReply, "<p><b>{point.y:.0f}</b><br/><b>{point.percentage:.0f}%</b><br/></p>");
					mentionReplyChart.setVisibility(View.VISIBLE);
					mentionReplyChart.setOptions(options);
					mentionReplyChart.reload();
				}
				ArrayList<HashMap<String, Object>> mediaTypes = parseMediaTypeCounts(statsData);
				if(mediaTypes != null) {
					HIOptions options = buildChartOptions(null, "pie", "Tweet Type", null, null, "Tweet Type", "<p><b><a>Count</a></b>:<b>{point.y:.0f}</b><br/><b><a> Percentage</a></b>:<b>{point.percentage:.0f}%</b></p>", mediaTypes, "<p><b>{point.y:.0f}</b><br/><b>{point.percentage:.0f}%</b><br/></p>");
					photosVideosChart.setVisibility(View.VISIBLE);
					photosVideosChart.setOptions(options);
					photosVideosChart.reload();
				}
				ArrayList<HashMap<String, Object>> sourceCounts = parseSourceCounts(statsData);
				if(sourceCounts != null) {
					HIOptions options = buildChartOptions(null, "pie", "Used Devices", null, null, "Used Devices", "{series.name}<b><a> Count</a></b>:<b>{point.y:.0f}</b><br/>{series.name}<b><a> %</a></b>:<b>{point.percentage:.1f}%</b>", sourceCounts, "{point.percentage:.1f}%");
					usedDevicesChart.setVisibility(View.VISIBLE);
					usedDevicesChart.setOptions(options);
					usedDevicesChart.reload();
				}
				ArrayList<HashMap<String, Object>> userMentions = parseUserMentions(statsData);
				if(userMentions != null) {
					HIOptions options = buildChartOptions(null, "pie", "User Mention", null, null, "User Mention", "{series.name}<b><a> Count</a></b>:<b>{point.y:.0f}</b><br/>{series.name}<b><a> %</a></b>:<b>{point.percentage:.1f}%</b>", userMentions, "{point.percentage:.1f}%");
					userMentionChart.setVisibility(View.VISIBLE);
					userMentionChart.setOptions(options);
					userMentionChart.reload();
				}
				ArrayList<HashMap<String, Object>> ageData = parseAccountAge(statsData);
				if(ageData != null) {
					HIOptions options = buildChartOptions(null, "pie", "Account Age", null, null, "Account Age", "{series.name}<b><a> Count</a></b>:<b>{point.y:.0f}</b><br/>{series.name}<b><a> %</a></b>:<b>{point.percentage:.1f}%</b>", ageData, "{point.percentage:.1f}%");
					accountAgeChart.setVisibility(View.VISIBLE);
					accountAgeChart.setOptions(options);
					accountAgeChart.reload();
				}
				HashMap<String, Object> tweetPost = parseTweetPosts(statsData);
				if(tweetPost != null){
					HIOptions options = buildChartOptions(tweetPost, "area", "Active Accounts", "Screen Names", "Tweet counts", "Counts Per Hour", null, null, null);
					activeAccountsChart.setVisibility(View.VISIBLE);
					activeAccountsChart.setOptions(options);
					activeAccountsChart.reload();
				}
				ArrayList<HashMap<String, Object>> hashtagMentions = parseHashtagMentions(statsData);
				if(hashtagMentions != null){
					hashtagMentionChart.plugins = new ArrayList<>(Arrays.asList("wordcloud"));
					HIOptions options = buildChartOptions(null, "wordcloud", "HashTag Mention", null, null, "HashTag Mention", null,  hashtagMentions, null);
					hashtagMentionChart.setVisibility(View.VISIBLE);
					hashtagMentionChart.setOptions(options);
					hashtagMentionChart.setEnabled(false); // Disable interactions
					hashtagMentionChart.reload();
				}
				ArrayList<HashMap<String, Object>> recentAccountsData = parseRecentAccounts(statsData);
				if(recentAccountsData != null){
					recentAccountsChart.plugins = new ArrayList<>(Arrays.asList("wordcloud"));
					HIOptions options = buildChartOptions(null, "wordcloud", "Recent Accounts", null, null, "Recent Accounts", null,  recentAccountsData, null);
					recentAccountsChart.setVisibility(View.VISIBLE);
					recentAccountsChart.setOptions(options);
					recentAccountsChart.setEnabled(false); // Disable interactions
					recentAccountsChart.reload();
				}
				ArrayList<HashMap<String, Object>> organicFollowerData = parseOrganicFollowers(statsData);
				if(organicFollowerData != null){
					organicFollowerChart.plugins = new ArrayList<>(Arrays.asList("wordcloud"));
					HIOptions options = buildChartOptions(null, "wordcloud", "Organic Follower", null, null, "Organic Follower", null,  organicFollowerData, null);
					organicFollowerChart.setVisibility(View.VISIBLE);
					organicFollowerChart.setOptions(options);
					organicFollowerChart.setEnabled(false); // Disable interactions
					organicFollowerChart.reload();
				}

			}
			progressBar.setVisibility(View.GONE);
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Draws the per-day chart into hourlyChart with Days on the x axis, then asks for 30 days of
	 * stats unless parsing or drawing threw. The request goes out both for a fresh response and
	 * for a tab replay of the cached dailyTweets, and also when arrayData is null. The progress
	 * bar is hidden first, and the request shows it again.
	 */
	@Override
	public void onDailyTweets(JSONArray arrayData) {
		try{
			progressBar.setVisibility(View.GONE);
			if (arrayData != null) {
				// Stored only when non-null, so a null result leaves any earlier cached array in
				// place.
				dailyTweets = arrayData;
				HashMap<String, Object> dayData = parseTweetCountsPerDay(arrayData);
				if(dayData != null){
					HIOptions options = buildChartOptions(dayData, "area", "Active Tweets Daily", "Days", "Tweet Counts Per Day", "Counts Per Day", null, null, null);
					hourlyChart.setVisibility(View.VISIBLE);
					hourlyChart.setOptions(options);
					hourlyChart.reload();
				}
			}
			requestTwitterStats("30");
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Closes the screen with the same slide animation as the back button and the home item. The
	 * transition is set right after finish so it applies to this exit.
	 */
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		// The application object is cast to OmatiApp, which supplies the theme, language, tinting
		// and API client used throughout this class.
		app = (OmatiApp) getApplicationContext();
		// Night mode is set before super.onCreate so it is already in effect when the activity is
		// created. app.getAppTheme() returning true selects night.
		int theme = app.getAppTheme() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
		AppCompatDelegate.setDefaultNightMode(theme);
		super.onCreate(savedInstanceState);
		// The Arabic layout is a separate resource, and the tab-building code below also uses a
		// separate tab layout for it.
		setContentView(app.isArabic() ? R.layout.activity_statistics_ar : R.layout.activity_statistics);
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		float density  = getResources().getDisplayMetrics().density;
		// Width of one of the three tabs, in pixels
		tabWidth = (outMetrics.widthPixels / density) - 24f;
		// Example: widthPixels 1080 at density 3 is 360 dp. Minus 24 gives 336, divided by three
		// gives 112, and minus 8 gives 104 dp, which dpToPx turns into 312 px when densityDpi is
		// 480.
		tabWidth = tabWidth / 3;
		tabWidth = tabWidth - 8f;
		tabWidth = dpToPx(tabWidth, this);
		// Both extras are read from the launching intent and used right away for the request
		// bodies, the adapter and the title.
		this.memberId = getIntent().getExtras().getString("memberid");
		this.fullName = getIntent().getExtras().getString("fullname");
		getIntent().getExtras().getString("oldcount");
		items = new ArrayList<>();
		recyclerView = findViewById(R.id.statistics_recyclerview);
		layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		// The adapter is built on items, the same list onSearchResults refills, and gets memberId
		// and fullName through setLabel and setFilter.
		adapter = new StatisticsAdapter(items, this);
		adapter.setLabel(memberId);
		adapter.setFilter(fullName);
		recyclerView.setAdapter(adapter);
		progressBar = findViewById(R.id.loadingimg);
		progressBar.animate();
		titleText = findViewById(R.id.title_text);
		titleText.setText(fullName);
		TextView sourceName = findViewById(R.id.result_source_name);
		backButton = findViewById(R.id.btnback);
		// The back arrow is tinted white on the night theme and black otherwise.
		if (app.getAppTheme()){
			
			app.tintBackground(backButton,Color.WHITE);
		} else {
		
			app.tintBackground(backButton,Color.BLACK);
		}
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		});
		todaysView = findViewById(R.id.todaysview);
		hourlyChart = findViewById(R.id.hourschartview);
		retweetChart = findViewById(R.id.orgretweetchartview);
		mentionReplyChart = findViewById(R.id.mentionreplychartview);
		photosVideosChart = findViewById(R.id.photosvideoschartview);
		usedDevicesChart = findViewById(R.id.usedDeviceschartview);
		userMentionChart = findViewById(R.id.usermentionchartview);
		accountAgeChart = findViewById(R.id.accountagechartview);
		activeAccountsChart = findViewById(R.id.activeacchartview);
		hashtagMentionChart = findViewById(R.id.hashtagmentionchartview);
		recentAccountsChart = findViewById(R.id.recentaccountschartview);
		organicFollowerChart = findViewById(R.id.organicfollowerchartview);

		noDataText = findViewById(R.id.nodata_text);
		noDataText.setTypeface(noDataText.getTypeface(), Typeface.BOLD);
		noDataText.setText(app.isArabic() ? "لايوجد بيانات" : "No Data");
		tabLayout = findViewById(R.id.strip);
		// The ripple color is made transparent, so pressing a tab shows no ripple over the custom
		// tab backgrounds.
		tabLayout.setTabRippleColor(ColorStateList.valueOf(Color.TRANSPARENT));
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				// Restores the unselected look on the tab's custom view: a night or day
				// background, with white or dark grey text. It needs every tab to have a custom
				// view holding tab_bg1 and tab_text1, which the tab-building loops below provide.
				View tabView = tab.getCustomView();
				RelativeLayout background = tabView.findViewById(R.id.tab_bg1);
				if(app.getAppTheme()){

					background.setBackgroundResource(R.drawable.hometab_unselected_nightmode);
					((TextView)tabView.findViewById(R.id.tab_text1)).setTextColor(Color.WHITE);
				} else {
				
					background.setBackgroundResource(R.drawable.home_tab_unselect);
					((TextView)tabView.findViewById(R.id.tab_text1)).setTextColor(Color.parseColor("#333333"));
				}


			}

			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// Gives the selected tab its highlighted background and white text, then switches
				// content by position. Each chart branch hides all charts first, then either
				// requests data or replays the cached response through the same callback a
				// response would reach.
				View tabView = tab.getCustomView();
				RelativeLayout background = tabView.findViewById(R.id.tab_bg1);
				background.setBackgroundResource(app.getAppTheme() ? R.drawable.home_tab_selected_nightmode : R.drawable.home_tab_select);
				((TextView)tabView.findViewById(R.id.tab_text1)).setTextColor(Color.WHITE);

				// Arabic tabs hold the titles in mirrored order
				if (app.isArabic()) {
					Log.v("TabSelected",": "+ arabicTabTitles[tab.getPosition()]);
				switch (tab.getPosition()){
					case 0: {
						// Arabic position 0 is the list tab. Charts are hidden, the list is shown,
						// and a fresh list request is sent on every visit.
						todaysView.setVisibility(View.GONE);
						recyclerView.setVisibility(View.VISIBLE);
						requestSocialMediaStats(memberId);
						break;
					}
					case 1: {
						todaysView.setVisibility(View.VISIBLE);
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
						// English position 0 is the one-day tab and matches Arabic position 2, so
						// the two branches must change together.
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
						// English position 2 is the list tab and matches Arabic position 0.
						todaysView.setVisibility(View.GONE);
						recyclerView.setVisibility(View.VISIBLE);
						requestSocialMediaStats(memberId);
						break;
					}
				}
				}


			}

			// Tapping the current tab does nothing, so it neither refreshes nor re-requests data.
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
					// Each Arabic tab is inflated from tablayout_stats_ar with the unselected look
					// for the current theme. The two theme branches differ only in background and
					// text color.
					View tabView = LayoutInflater.from(this).inflate(R.layout.tablayout_stats_ar, null);
					RelativeLayout background = tabView.findViewById(R.id.tab_bg1);
					ViewGroup.LayoutParams params = background.getLayoutParams();
					// The width is written into the background's existing layout params before the
					// tab is added, so all three tabs get the same computed width.
					params.width = (int) tabWidth;
					((TextView)tabView.findViewById(R.id.tab_text1)).setText(arabicTabTitles[i]);
					background.setBackgroundResource(R.drawable.hometab_unselected_nightmode);
					((TextView)tabView.findViewById(R.id.tab_text1)).setTextColor(Color.WHITE);

					TabLayout.Tab tab = tabLayout.newTab();
					tab.setCustomView(tabView);
					tabLayout.addTab(tab);
					Log.v("Tabadded",": Position " + i);
				} else {
					View tabView = LayoutInflater.from(this).inflate(R.layout.tablayout_stats_ar, null);
					RelativeLayout background = tabView.findViewById(R.id.tab_bg1);
					ViewGroup.LayoutParams params = background.getLayoutParams();
					params.width = (int) tabWidth;
					((TextView)tabView.findViewById(R.id.tab_text1)).setText(arabicTabTitles[i]);
					background.setBackgroundResource(R.drawable.home_tab_unselect);
					((TextView)tabView.findViewById(R.id.tab_text1)).setTextColor(Color.parseColor("#333333"));

					TabLayout.Tab tab = tabLayout.newTab();
					tab.setCustomView(tabView);
					tabLayout.addTab(tab);
					Log.v("Tabadded",": Position " + i);
				}
			}
		} else { for(int i=0 ; i<tabTitles.length ; i++) {
			if(app.getAppTheme()){
				View tabView = LayoutInflater.from(this).inflate(R.layout.tablayout_stats, null);
				RelativeLayout background = tabView.findViewById(R.id.tab_bg1);
				ViewGroup.LayoutParams params = background.getLayoutParams();
				params.width = (int) tabWidth;
				((TextView)tabView.findViewById(R.id.tab_text1)).setText(tabTitles[i]);
				background.setBackgroundResource(R.drawable.hometab_unselected_nightmode);
				((TextView)tabView.findViewById(R.id.tab_text1)).setTextColor(Color.WHITE);

				TabLayout.Tab tab = tabLayout.newTab();
				tab.setCustomView(tabView);
				tabLayout.addTab(tab);
				Log.v("Tabadded",": Position " + i);
			} else {
				View tabView = LayoutInflater.from(this).inflate(R.layout.tablayout_stats, null);
				RelativeLayout background = tabView.findViewById(R.id.tab_bg1);
				ViewGroup.LayoutParams params = background.getLayoutParams();
				params.width = (int) tabWidth;
				((TextView)tabView.findViewById(R.id.tab_text1)).setText(tabTitles[i]);
				background.setBackgroundResource(R.drawable.home_tab_unselect);
				((TextView)tabView.findViewById(R.id.tab_text1)).setTextColor(Color.parseColor("#333333"));

				TabLayout.Tab tab = tabLayout.newTab();
				tab.setCustomView(tabView);
				tabLayout.addTab(tab);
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
		// Adding the first tab to an empty TabLayout already selects it and runs onTabSelected,
		// because the listener was registered first. In English this call therefore reaches
		// onTabReselected. In Arabic it moves the selection from position 0 to the last tab.
		tab.select();

	}

	/**
	 * The toolbar home item closes the screen with the same slide animation as back. The return
	 * value still comes from the superclass.
	 */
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
