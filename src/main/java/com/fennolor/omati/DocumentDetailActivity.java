/*
 * Shows the document list for one link. It reads the headers, link name, service flag, id and icon
 * from the launching intent, then asks ProfileLoadTask for the "Documents" data. Of all the
 * JsonArrayListener callbacks, only onDocuments does any work. It turns each JSON row into an
 * Article and appends it to the list that DocumentsAdapter shows. The subheader text picks which
 * JSON fields a row is read from. A progress bar stays visible from onCreate until onDocuments
 * runs.
 */
package com.fennolor.omati;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.DocumentsAdapter;
import app.callback.JsonArrayListener;
import app.model.Article;
import app.profile.ProfileLoadTask;

import com.softech.wizarati.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DocumentDetailActivity extends AppCompatActivity implements JsonArrayListener {

    ImageView docImage;
    TextView titleView;
    TextView noDataView;
    TextView linkNameView;
    ImageButton backButton;
    RecyclerView recyclerView;
    private OmatiApp app;
    /**
     * This is the same list instance given to DocumentsAdapter, so appending to it and calling
     * notifyDataSetChanged is how rows reach the screen.
     */
    ArrayList<Article> documents;
    DocumentsAdapter adapter;
    ProgressBar progressBar;
    private String autoId;
    private String linkName;
    private String flagName;
    private String mainHeader;
    private String subHeader;
    /**
     * Nothing in this class changes pageNumber, so every request from here asks for page 1.
     */
    int pageNumber = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_detail);
        app = (OmatiApp) getApplicationContext();
        documents = new ArrayList<>();

        backButton = findViewById(R.id.btnback);
        app.tintBackground(backButton, app.getAppTheme() ? Color.WHITE : Color.BLACK);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            }
        });

        titleView = findViewById(R.id.title_text);
        noDataView = findViewById(R.id.nodata_text);
        linkNameView = findViewById(R.id.link_name);
        docImage = findViewById(R.id.docimg);
        // All of these extras are read without a null check on the bundle, so the launching intent
        // must carry them.
        Bundle extras = getIntent().getExtras();
        autoId = extras.getString("autoid");
        linkName = extras.getString("linkname");
        flagName = extras.getString("flagname");
        mainHeader = extras.getString("mainheader");
        subHeader = extras.getString("subheader");


        titleView.setText(mainHeader);
        // subHeader is both the second title line and the selector in onDocuments between the
        // "Reference Docs" row layout and the article layout.
        linkNameView.setText(subHeader);
        // "icon" is expected to hold a drawable resource id.
        docImage.setImageResource(extras.getInt("icon"));

        recyclerView = findViewById(R.id.expand_document_recycler);
        adapter = new DocumentsAdapter(DocumentDetailActivity.this, documents);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        progressBar = findViewById(R.id.loadingimg);
        // The bar is hidden only in onDocuments. If loadDocuments finds no network, the bar stays
        // visible.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.animate();
        loadDocuments(flagName);
    }

    @Override
    public void onInfo(JSONArray info) {

    }

    public void loadDocuments(String servicesFlag) {
        if (app.getApiClient().isNetworkAvailable(DocumentDetailActivity.this)) {
            try {
                JSONObject request = new JSONObject();
                // When the flag matches "ICIJ" in any letter case, a fixed AutoID replaces the one
                // from the intent. Every other flag sends the intent's autoid.
                request.put("AutoID", servicesFlag.equalsIgnoreCase("ICIJ") ? "92058870" : autoId);
                // Criterias is an array of Field/Value pairs, all sent as strings. It asks for
                // document contents, an exact match on LINK_NAME, and paging at 20 rows per page.
                JSONArray criteria = new JSONArray();

                JSONObject contents = new JSONObject();
                contents.put("Field", "DOC_CONTENTS");
                contents.put("Value", "true");
                criteria.put(contents);

                JSONObject name = new JSONObject();
                name.put("Field", "LINK_NAME");
                name.put("Value", linkName);                // LINK_NAME
                criteria.put(name);


                JSONObject exact = new JSONObject();
                exact.put("Field", "EXACT");
                exact.put("Value", "1");
                criteria.put(exact);

                JSONObject page = new JSONObject();
                page.put("Field", "page");
                // Appending an empty string turns the int into text: page 1 becomes "1".
                page.put("Value", pageNumber + "");
                criteria.put(page);

                JSONObject row = new JSONObject();
                row.put("Field", "rows");
                row.put("Value", "20");
                criteria.put(row);
                request.put("Criterias", criteria);
                request.put("Service_Flag", servicesFlag);
                request.put("isProxy", "0");
                // The "Documents" label goes to ProfileLoadTask along with the serialized request.
                new ProfileLoadTask(DocumentDetailActivity.this, request.toString(), "Documents").execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Offline, only a toast is shown. No request starts and the progress bar is not
            // hidden.
            Toast.makeText(DocumentDetailActivity.this, "Network is not available", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onInvestors(JSONArray investors) {

    }

    @Override
    public void onFamily(JSONArray family) {

    }

    @Override
    public void onSources(JSONArray sources) {

    }

    @Override
    public void onPhotos(JSONArray photos) {

    }

    @Override
    public void onBackground(JSONArray background) {

    }


    @Override
    public void onCommittees(JSONArray committees) {

    }

    @Override
    public void onDocuments(JSONArray docs) {
        // The bar is hidden before anything else, so it also disappears for empty data or a parse
        // failure.
        progressBar.setVisibility(View.GONE);
        try {

            // A null or empty array shows the no-data text and leaves the list untouched.
            if (null != docs && docs.length() > 0) {
                for (int i = 0; i < docs.length(); i++) {
                    JSONObject jsonObject = docs.getJSONObject(i);
                    Article article = new Article();
                    // The comparison ignores case. For example, "reference docs" also takes this
                    // branch and reads AUTHOR_NAME, SOURCES and CONTENT instead of the article
                    // fields.
                    if (subHeader.equalsIgnoreCase("Reference Docs")) {
                        article.setName(". " + jsonObject.getString("AUTHOR_NAME"));
                        article.setDocSource(jsonObject.getString("SOURCES"));

                        // The content arrives with escaped angle brackets. These are turned back
                        // into real tags so that Html.fromHtml parses them, and toString then
                        // drops the markup. For example, "&lt;b&gt;Hi&lt;/b&gt;" becomes
                        // "<b>Hi</b>" and then "Hi".
                        String content = new String(jsonObject.getString("CONTENT").getBytes("UTF-8"), "UTF-8");
                        content = content.replaceAll("&lt;", "<");
                        content = content.replaceAll("&gt;", ">");
                        Spanned spanned = null;
                        // From Android N the mode flag is required. Older versions only have the
                        // one-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            spanned = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
                        } else {
                            spanned = Html.fromHtml(content);
                        }
                        content = spanned.toString();
                        // The regex "\\\\" matches one literal backslash, so every backslash is
                        // deleted. For example, "a\b" becomes "ab".
                        content = content.replaceAll("\\\\", "");
                        article.setContent(content);
                    } else {
                        // The name is built from the article number, so ARTICLE_NO "7" shows as ".
                        // Article 7".
                        article.setName(". Article " + jsonObject.getString("ARTICLE_NO"));
                        article.setDocSource(jsonObject.getString("DOC_SOURCE"));
                        article.setPageNo(jsonObject.getString("PAGE_NO"));
                        article.setNames(jsonObject.getString("PERSON_NAMES"));
                        article.setOrganizations(jsonObject.getString("ORGANIZATIONS"));
                        article.setPlaces(jsonObject.getString("PLACES"));

                        String content = new String(jsonObject.getString("DOC_CONTENTS").getBytes("UTF-8"), "UTF-8");
                        content = content.replaceAll("&lt;", "<");
                        content = content.replaceAll("&gt;", ">");
                        Spanned spanned = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            spanned = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
                        } else {
                            spanned = Html.fromHtml(content);
                        }
                        content = spanned.toString();
                        content = content.replaceAll("\\\\", "");
                        article.setContent(content);
                    }
                    documents.add(article);
                }
                // The adapter is notified once after the whole array is read, not once per row.
                adapter.notifyDataSetChanged();
            } else {
                noDataView.setVisibility(View.VISIBLE);
            }


        } catch (Exception e) {
            // getString throws when a key is missing. That ends the loop here: rows added before
            // the bad one stay in documents, but the adapter is not notified of them.
            e.printStackTrace();
        }
    }

    @Override
    public void onAdvisors(JSONArray advisors) {

    }

    @Override
    public void onBackgroundRecords(List<LinkedHashMap<String, String>> records) {

    }

    @Override
    public void onBoardMembers(JSONArray boardMembers) {

    }

    @Override
    public void onDataRecords(List<LinkedHashMap<String, String>> records) {

    }

    @Override
    public void onRelatives(JSONArray relatives) {

    }

    @Override
    public void onDonors(JSONArray donors) {

    }

    @Override
    public void onShareholders(JSONArray shareholders) {

    }
}
