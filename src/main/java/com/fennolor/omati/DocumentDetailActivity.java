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
    ArrayList<Article> documents;
    DocumentsAdapter adapter;
    ProgressBar progressBar;
    private String autoId;
    private String linkName;
    private String flagName;
    private String mainHeader;
    private String subHeader;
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
        Bundle extras = getIntent().getExtras();
        autoId = extras.getString("autoid");
        linkName = extras.getString("linkname");
        flagName = extras.getString("flagname");
        mainHeader = extras.getString("mainheader");
        subHeader = extras.getString("subheader");


        titleView.setText(mainHeader);
        linkNameView.setText(subHeader);
        docImage.setImageResource(extras.getInt("icon"));

        recyclerView = findViewById(R.id.expand_document_recycler);
        adapter = new DocumentsAdapter(DocumentDetailActivity.this, documents);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        progressBar = findViewById(R.id.loadingimg);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.animate();
        loadDocuments(flagName);
    }

    @Override
    public void onSkills(JSONArray skills) {

    }

    public void loadDocuments(String servicesFlag) {
        if (app.getApiClient().isNetworkAvailable(DocumentDetailActivity.this)) {
            try {
                JSONObject pageObject = new JSONObject();
                pageObject.put("AutoID", servicesFlag.equalsIgnoreCase("ICIJ") ? "92058870" : autoId);
                JSONArray critariaArray = new JSONArray();

                JSONObject contents = new JSONObject();
                contents.put("Field", "DOC_CONTENTS");
                contents.put("Value", "true");
                critariaArray.put(contents);

                JSONObject name = new JSONObject();
                name.put("Field", "LINK_NAME");
                name.put("Value", linkName);                // LINK_NAME
                critariaArray.put(name);


                JSONObject exact = new JSONObject();
                exact.put("Field", "EXACT");
                exact.put("Value", "1");
                critariaArray.put(exact);

                JSONObject page = new JSONObject();
                page.put("Field", "page");
                page.put("Value", pageNumber + "");
                critariaArray.put(page);

                JSONObject row = new JSONObject();
                row.put("Field", "rows");
                row.put("Value", "20");
                critariaArray.put(row);
                pageObject.put("Criterias", critariaArray);
                pageObject.put("Service_Flag", servicesFlag);
                pageObject.put("isProxy", "0");
                new ProfileLoadTask(DocumentDetailActivity.this, pageObject.toString(), "Documents").execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(DocumentDetailActivity.this, "Network is not available", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onLanguages(JSONArray languages) {

    }

    @Override
    public void onCertificates(JSONArray certificates) {

    }

    @Override
    public void onProjects(JSONArray projects) {

    }

    @Override
    public void onAwards(JSONArray awards) {

    }

    @Override
    public void onVolunteer(JSONArray volunteer) {

    }


    @Override
    public void onCourses(JSONArray courses) {

    }

    @Override
    public void onEducation(JSONArray educations) {
        progressBar.setVisibility(View.GONE);
        try {

            if (null != educations && educations.length() > 0) {
                for (int i = 0; i < educations.length(); i++) {
                    JSONObject jsonObject = educations.getJSONObject(i);
                    Article article = new Article();
                    if (subHeader.equalsIgnoreCase("Reference Docs")) {
                        article.setName(". " + jsonObject.getString("AUTHOR_NAME"));
                        article.setDocSource(jsonObject.getString("SOURCES"));

                        String holder = new String(jsonObject.getString("CONTENT").getBytes("UTF-8"), "UTF-8");
                        holder = holder.replaceAll("&lt;", "<");
                        holder = holder.replaceAll("&gt;", ">");
                        Spanned spanned = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            spanned = Html.fromHtml(holder, Html.FROM_HTML_MODE_LEGACY);
                        } else {
                            spanned = Html.fromHtml(holder);
                        }
                        holder = spanned.toString();
                        holder = holder.replaceAll("\\\\", "");
                        article.setContent(holder);
                    } else {
                        article.setName(". Article " + jsonObject.getString("ARTICLE_NO"));
                        article.setDocSource(jsonObject.getString("DOC_SOURCE"));
                        article.setPageNo(jsonObject.getString("PAGE_NO"));
                        article.setNames(jsonObject.getString("PERSON_NAMES"));
                        article.setOrganizations(jsonObject.getString("ORGANIZATIONS"));
                        article.setPlaces(jsonObject.getString("PLACES"));

                        String holder = new String(jsonObject.getString("DOC_CONTENTS").getBytes("UTF-8"), "UTF-8");
                        holder = holder.replaceAll("&lt;", "<");
                        holder = holder.replaceAll("&gt;", ">");
                        Spanned spanned = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            spanned = Html.fromHtml(holder, Html.FROM_HTML_MODE_LEGACY);
                        } else {
                            spanned = Html.fromHtml(holder);
                        }
                        holder = spanned.toString();
                        holder = holder.replaceAll("\\\\", "");
                        article.setContent(holder);
                    }
                    documents.add(article);
                }
                adapter.notifyDataSetChanged();
            } else {
                noDataView.setVisibility(View.VISIBLE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPublications(JSONArray publications) {

    }

    @Override
    public void onTags(List<LinkedHashMap<String, String>> tags) {

    }

    @Override
    public void onInterests(JSONArray interests) {

    }

    @Override
    public void onHighlights(List<LinkedHashMap<String, String>> highlights) {

    }

    @Override
    public void onReferences(JSONArray references) {

    }

    @Override
    public void onHobbies(JSONArray hobbies) {

    }

    @Override
    public void onContacts(JSONArray contacts) {

    }
}
