/*
 * Shows one member's header, a strip of source filters and the member's posts. onCreate reads the
 * member from the extras, builds both lists and calls loadPosts. A filter pick sets sourceCode and
 * reloads, and each reply through onData replaces the whole list. The posts list is shared with
 * NewsAdapter2, so it is changed in place and the adapter is told. The detail screen reaches back
 * through a static field to remove a deleted post, and the other member screens get the id and
 * display name.
 */
package com.fennolor.omati;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.FilterAdapter;
import app.adapters.NewsAdapter2;
import app.callback.ServerListener;
import app.model.Candidate;
import app.model.Caption;
import app.profile.MediaTask;

import com.fennolor.Utils.CircleCropTransform;
import com.squareup.picasso.Picasso;
import com.softech.wizarati.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A member's news feed: the member's posts from every source, narrowed by the filter strip.
 */
public class MemberNewsActivity extends AppCompatActivity implements ServerListener {

    OmatiApp app;
    Candidate member;
    String memberId, fullName, fullNameAr;
    /** The source code of the selected filter; "" for every source. */
    String sourceCode = "";
    ArrayList<JSONObject> posts = new ArrayList<>();
    NewsAdapter2 newsAdapter;
    FilterAdapter filterAdapter;
    ProgressBar loadingView;
    TextView titleText, nameText, positionText, countText, noDataText;
    ImageView profileImage;
    ImageButton backButton;
    boolean hideCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        app = (OmatiApp) getApplicationContext();
        // Set before super.onCreate so the screen is created in the chosen theme; the layout then
        // follows the language.
        AppCompatDelegate.setDefaultNightMode(app.getAppTheme() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(app.isArabic() ? R.layout.activity_member_news_ar : R.layout.activity_member_news);
        // Gives NewsDetailActivity a static reference to this screen; this screen never clears it.
        NewsDetailActivity.memberNewsActivity = this;

        Bundle extras = getIntent().getExtras();
        // The caller must supply "dataobj" and "memberid"; "hidecount" is optional and defaults to
        // showing the count.
        member = (Candidate) extras.getSerializable("dataobj");
        memberId = extras.getString("memberid");
        hideCount = extras.getBoolean("hidecount", false);
        // Both name forms are kept: the header shows one by language, and the detail screen gets
        // both.
        fullName = member.getFirstName() + " " + member.getLastName();
        fullNameAr = member.getFirstNameAr() + " " + member.getLastNameAr();

        backButton = (ImageButton) findViewById(R.id.btnback);
        app.tintBackground(backButton, app.getAppTheme() ? Color.WHITE : Color.BLACK);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleText = (TextView) findViewById(R.id.title_text);
        nameText = (TextView) findViewById(R.id.name);
        positionText = (TextView) findViewById(R.id.position);
        countText = (TextView) findViewById(R.id.count);
        noDataText = (TextView) findViewById(R.id.nodata_text);
        loadingView = (ProgressBar) findViewById(R.id.loadingimg);
        profileImage = (ImageView) findViewById(R.id.profile_imgview);

        titleText.setText(app.isArabic() ? R.string.news_title_ar : R.string.news_title);
        nameText.setText(app.isArabic() ? fullNameAr : fullName);
        positionText.setText(member.getJobTitle());
        countText.setVisibility(hideCount ? View.GONE : View.VISIBLE);
        // An absent or empty photo address leaves the image view as the layout set it.
        if (member.getPhotoUrl() != null && !member.getPhotoUrl().isEmpty())
            Picasso.with(this).load(member.getPhotoUrl()).fit().transform(new CircleCropTransform()).into(profileImage);

        findViewById(R.id.profilebtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MemberNewsActivity.this, ProfileViewActivity.class);
                intent.putExtra("dataobj", member);
                openMemberScreen(intent);
            }
        });
        findViewById(R.id.statisticsbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMemberScreen(new Intent(MemberNewsActivity.this, StatisticsActivity.class));
            }
        });
        findViewById(R.id.keywordsbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMemberScreen(new Intent(MemberNewsActivity.this, KeywordsActivity.class));
            }
        });
        findViewById(R.id.opinionbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMemberScreen(new Intent(MemberNewsActivity.this, PublicOpinionActivity.class));
            }
        });

        ArrayList<Caption> sources = new ArrayList<>();
        // The two arrays pair by index, so names needs at least as many entries as codes.
        String[] codes = getResources().getStringArray(R.array.news_source_codes);
        String[] names = getResources().getStringArray(R.array.news_source_images);
        for (int i = 0; i < codes.length; i++) {
            Caption caption = new Caption();
            caption.setCode(codes[i]);
            // For an image name n, the icon is the base URL plus images/sources/n_on.png when
            // selected and n_off.png otherwise.
            caption.setSelectedIconUrl(app.getApiClient().getBaseUrl() + "images/sources/" + names[i] + "_on.png");
            caption.setIconUrl(app.getApiClient().getBaseUrl() + "images/sources/" + names[i] + "_off.png");
            sources.add(caption);
        }
        RecyclerView filterList = (RecyclerView) findViewById(R.id.filter_recyclerview);
        filterList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filterAdapter = new FilterAdapter(sources, this);
        filterList.setAdapter(filterAdapter);

        RecyclerView newsList = (RecyclerView) findViewById(R.id.news_recyclerview);
        newsList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the posts list itself, which is why onData clears and refills it
        // instead of replacing it.
        newsAdapter = new NewsAdapter2(posts, this, this);
        newsList.setAdapter(newsAdapter);

        loadPosts();
    }

    /** Asks for the member's posts of the selected source. */
    void loadPosts() {
        // Offline, the spinner hides and the current posts stay as they were.
        if (!app.getApiClient().isNetworkAvailable(this)) {
            loadingView.setVisibility(View.GONE);
            Toast.makeText(this, app.isArabic() ? "الشبكة غير متوفرة" : "Network is not available", Toast.LENGTH_LONG).show();
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        noDataText.setVisibility(View.GONE);
        try {
            // The body carries the member id, the selected source code and the language code.
            String body = new JSONObject().put("AutoID", memberId).put("SM_TYPE", sourceCode)
                    .put("Lang", getString(app.isArabic() ? R.string.lang_ar : R.string.lang_en)).toString();
            new MediaTask(this, body, this).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onFilterSelected(String code) {
        // Each pick reloads, even when the same source is picked again.
        sourceCode = code;
        loadPosts();
    }

    /** Drops a post deleted on the detail screen from the list. */
    public void removeRecord(JSONObject post) {
        for (int i = 0; i < posts.size(); i++) {
            // Posts match by their UNIQUEID text; only the first match is removed, and finding
            // none is fine.
            if (posts.get(i).optString("UNIQUEID").equals(post.optString("UNIQUEID"))) {
                posts.remove(i);
                // notifyItemRemoved animates just that row instead of rebinding the list.
                newsAdapter.notifyItemRemoved(i);
                break;
            }
        }
        // The count and the no-data text are refreshed even when nothing matched.
        showCount();
    }

    @Override
    public void onData(Context context, JSONArray data) {
        loadingView.setVisibility(View.GONE);
        // Each reply replaces the list; a null reply empties it and shows the no-data text.
        posts.clear();
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject post = data.optJSONObject(i);
            // Entries that are not JSON objects are skipped.
            if (post != null) posts.add(post);
        }
        newsAdapter.notifyDataSetChanged();
        showCount();
    }

    void showCount() {
        noDataText.setVisibility(posts.isEmpty() ? View.VISIBLE : View.GONE);
        // With 12 posts the English text is "Posts " followed by formatNumber(12); the count view
        // updates even when hidden.
        countText.setText(app.isArabic() ? "عدد المنشورات " + app.formatNumber(posts.size()) : "Posts " + app.formatNumber(posts.size()));
    }

    /** Opens one of the member's screens (profile, statistics, keywords, public opinion). */
    void openMemberScreen(Intent intent) {
        // Every member screen gets the id and the name in the current language; the profile button
        // also adds the member itself.
        intent.putExtra("memberid", memberId);
        intent.putExtra("fullname", app.isArabic() ? fullNameAr : fullName);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /** A tapped post opens its detail. */
    @Override
    public void onMessage(String message) {
        Intent intent = new Intent(this, NewsDetailActivity.class);
        // The message is the tapped post passed on as text, with both name forms so the detail
        // screen can pick its language.
        intent.putExtra("dataobj", message);
        intent.putExtra("fullname", fullName);
        intent.putExtra("fullnamear", fullNameAr);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onBackPressed() {
        finish();
        // Slides back the opposite way to how the member screens open.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
