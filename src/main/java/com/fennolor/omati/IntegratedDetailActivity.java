/*
 * Detail screen that fetches one category of records for a profile and lists them. onCreate reads
 * autoid, flagname, the two headers and the icon from the intent extras, connects the adapter to
 * the shared items list and calls loadDocument with the flag name. loadDocument builds the request
 * body for that category and runs ProfileDataTask. Results reach the screen through onDataRecords,
 * which appends rows to items and refreshes the list, or through onText, which opens
 * VehicleDetailActivity.
 */
package com.fennolor.omati;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ProfileRecordAdapter;
import app.callback.JsonArrayListener;
import app.callback.MapListener;
import app.profile.ProfileDataTask;

import com.softech.wizarati.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;

public class IntegratedDetailActivity extends AppCompatActivity implements JsonArrayListener,MapListener{
    TextView titleText, linkNameText,noDataText;
    ImageView docImage;
    ImageButton backButton;
    private OmatiApp app;
    /**
     * These values are copied from the intent extras in onCreate. autoId goes into every request
     * body, and flagName picks both the request and the adapter's data type.
     */
    private String autoId, flagName, mainHeader, subHeader;
    ProgressBar loadingBar;
    RecyclerView recyclerView;
    ProfileRecordAdapter adapter;
    /**
     * Holds the rows the adapter shows. It is the same list object handed to ProfileRecordAdapter,
     * so rows are added to it in place rather than by replacing it.
     */
    List<LinkedHashMap<String, String>> items;

    /**
     * Checks the network first. With no network it shows only a toast and never starts the task,
     * so the loading bar made visible in onCreate is not hidden here.
     */
    public void loadDocument(String flag) {
        if (app.getApiClient().isNetworkAvailable(IntegratedDetailActivity.this)){
            // Each following if compares flag case-insensitively with one service name. They are
            // not chained with else, but since the names all differ, at most one of them assigns
            // jsonText. A flag that matches none leaves jsonText null, and the task is still
            // started with that null.
            String jsonText = null;
            try {
                // Most paged services ask for page 1 with up to 500 rows. In every body, AutoID is
                // the only formatted value.
                if (flag.equalsIgnoreCase("DOC_VOTE"))
                    jsonText =  String.format("{\n" +
                            "  \"Service_Flag\" : \"DOC_VOTE\",\n" +
                            "  \"AutoID\" : \"%s\",\n" +
                            "  \"Criterias\" : [\n" +
                            "    {\n" +
                            "      \"Field\" : \"page\",\n" +
                            "      \"Value\" : \"1\"\n" +
                            "    },\n" +
                            "    {\n" +
                            "      \"Field\" : \"rows\",\n" +
                            "      \"Value\" : \"500\"\n" +
                            "    }\n" +
                            "  ],\n" +
                            "  \"isProxy\" : \"0\"\n" +
                            "}", autoId);
                // Adds a PHONE criterion with an empty value after the paging pair.
                if (flag.equalsIgnoreCase("DOC_CARS"))
                    jsonText =  String.format("{\n" +
                            "  \"Service_Flag\" : \"DOC_CARS\",\n" +
                            "  \"AutoID\" : \"%s\",\n" +
                            "  \"Criterias\" : [\n" +
                            "    {\n" +
                            "      \"Field\" : \"page\",\n" +
                            "      \"Value\" : \"1\"\n" +
                            "    },\n" +
                            "    {\n" +
                            "      \"Field\" : \"rows\",\n" +
                            "      \"Value\" : \"500\"\n" +
                            "    },\n" +
                            "    {\n" +
                            "      \"Field\" : \"PHONE\",\n" +
                            "      \"Value\" : \"\"\n" +
                            "    }\n" +
                            "  ],\n" +
                            "  \"isProxy\" : \"0\"\n" +
                            "}", autoId);
                // Uses the same paging as DOC_CARS, but with an empty EMAIL_DATA criterion instead
                // of PHONE.
                if (flag.equalsIgnoreCase("DOC_PHONES"))
                    jsonText =  String.format("{\n" +
                            "  \"Service_Flag\" : \"DOC_PHONES\",\n" +
                            "  \"AutoID\" : \"%s\",\n" +
                            "  \"Criterias\" : [\n" +
                            "    {\n" +
                            "      \"Field\" : \"page\",\n" +
                            "      \"Value\" : \"1\"\n" +
                            "    },\n" +
                            "    {\n" +
                            "      \"Field\" : \"rows\",\n" +
                            "      \"Value\" : \"500\"\n" +
                            "    },\n" +
                            "    {\n" +
                            "      \"Field\" : \"EMAIL_DATA\",\n" +
                            "      \"Value\" : \"\"\n" +
                            "    }\n" +
                            "  ],\n" +
                            "  \"isProxy\" : \"0\"\n" +
                            "}", autoId);
                // Sends paging only, like DOC_VOTE.
                if (flag.equalsIgnoreCase("PROBABLE_EMAILS"))
                    jsonText =  String.format("{\n" +
                            "  \"Service_Flag\" : \"PROBABLE_EMAILS\",\n" +
                            "  \"AutoID\" : \"%s\",\n" +
                            "  \"Criterias\" : [\n" +
                            "    {\n" +
                            "      \"Field\" : \"page\",\n" +
                            "      \"Value\" : \"1\"\n" +
                            "    },\n" +
                            "    {\n" +
                            "      \"Field\" : \"rows\",\n" +
                            "      \"Value\" : \"500\"\n" +
                            "    }\n" +
                            "  ],\n" +
                            "  \"isProxy\" : \"0\"\n" +
                            "}", autoId);
                // This is the only body that asks for DOC_CONTENTS, repeats the link name as a
                // criterion, limits rows to 20 and sets EXACT to 1.
                if (flag.equalsIgnoreCase("Citizen Data"))
                    jsonText =  String.format("{\n" +
                            "  \"Service_Flag\" : \"Citizen Data\",\n" +
                            "  \"AutoID\" : \"%s\",\n" +
                            "  \"Criterias\" : [\n" +
                            "    {\n" +
                            "      \"Field\" : \"DOC_CONTENTS\",\n" +
                            "      \"Value\" : \"true\"\n" +
                            "    },\n" +
                            "    {\n" +
                            "      \"Field\" : \"LINK_NAME\",\n" +
                            "      \"Value\" : \"Citizen Data\"\n" +
                            "    },\n" +
                            "    {\n" +
                            "      \"Field\" : \"page\",\n" +
                            "      \"Value\" : \"1\"\n" +
                            "    },\n" +
                            "    {\n" +
                            "      \"Field\" : \"rows\",\n" +
                            "      \"Value\" : \"20\"\n" +
                            "    },\n" +
                            "    {\n" +
                            "      \"Field\" : \"EXACT\",\n" +
                            "      \"Value\" : \"1\"\n" +
                            "    }\n" +
                            "  ],\n" +
                            "  \"isProxy\" : \"0\"\n" +
                            "}", autoId);
                // The resident, visa, traffic and hotel bodies send an empty Criterias array, so
                // no page or row limit goes with them.
                if (flag.equalsIgnoreCase("Resident_DATA"))
                    jsonText =  String.format("{\n" +
                            "  \"Service_Flag\" : \"Resident_DATA\",\n" +
                            "  \"AutoID\" : \"%s\",\n" +
                            "  \"Criterias\" : [\n" +
                            "\n" +
                            "  ],\n" +
                            "  \"isProxy\" : \"0\"\n" +
                            "}", autoId);
                if (flag.equalsIgnoreCase("Visa_DATA"))
                    jsonText =  String.format("{\n" +
                            "  \"Service_Flag\" : \"Visa_DATA\",\n" +
                            "  \"AutoID\" : \"%s\",\n" +
                            "  \"Criterias\" : [\n" +
                            "\n" +
                            "  ],\n" +
                            "  \"isProxy\" : \"0\"\n" +
                            "}", autoId);
                // Paged with up to 500 rows, like DOC_VOTE.
                if (flag.equalsIgnoreCase("Immigration_Border_DATA"))
                    jsonText =  String.format("{\n" +
                            "  \"Service_Flag\" : \"Immigration_Border_DATA\",\n" +
                            "  \"AutoID\" : \"%s\",\n" +
                            "  \"Criterias\" : [\n" +
                            "    {\n" +
                            "      \"Field\" : \"page\",\n" +
                            "      \"Value\" : \"1\"\n" +
                            "    },\n" +
                            "    {\n" +
                            "      \"Field\" : \"rows\",\n" +
                            "      \"Value\" : \"500\"\n" +
                            "    }\n" +
                            "  ],\n" +
                            "  \"isProxy\" : \"0\"\n" +
                            "}", autoId);
                if (flag.equalsIgnoreCase("Traffic_Violation_DATA"))
                    jsonText =  String.format("{\n" +
                            "  \"Service_Flag\" : \"Traffic_Violation_DATA\",\n" +
                            "  \"AutoID\" : \"%s\",\n" +
                            "  \"Criterias\" : [\n" +
                            "\n" +
                            "  ],\n" +
                            "  \"isProxy\" : \"0\"\n" +
                            "}", autoId);
                // Another body with an empty Criterias array, so no paging is sent.
                if (flag.equalsIgnoreCase("Hotel_Registry_DATA"))
                    jsonText =  String.format("{\n" +
                            "  \"Service_Flag\" : \"Hotel_Registry_DATA\",\n" +
                            "  \"AutoID\" : \"%s\",\n" +
                            "  \"Criterias\" : [\n" +
                            "\n" +
                            "  ],\n" +
                            "  \"isProxy\" : \"0\"\n" +
                            "}", autoId);
                // Also sends no criteria, written here as a compact empty array.
                if (flag.equalsIgnoreCase("SMS_DATA"))
                    jsonText =  String.format("{\n" +
                            "  \"Service_Flag\" : \"SMS_DATA\",\n" +
                            "  \"AutoID\" : \"%s\",\n" +
                            "  \"Criterias\" : [],\n" +
                            "  \"isProxy\" : \"0\"\n" +
                            "}", autoId);

                // The task receives flagName, not the flag argument; onCreate passes the same
                // value. Replies return through the listener methods, and only onDataRecords and
                // onText act on them here.
                ProfileDataTask profileDataTask = new ProfileDataTask(IntegratedDetailActivity.this, jsonText,flagName);
                profileDataTask.execute();
            }catch (Exception e) {
                // Formatting or task errors are only printed, and the loading bar stays visible.
                e.printStackTrace();
            }
        }else {
            Toast.makeText(IntegratedDetailActivity.this, "Network is not available", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * No-op. This screen only uses onDataRecords and onText.
     */
    @Override
    public void onDocuments(JSONArray result) {

    }

    @Override
    public void onInvestors(JSONArray result) {

    }

    @Override
    public void onRelatives(JSONArray result) {

    }

    @Override
    public void onFamily(JSONArray result) {

    }

    @Override
    public void onSources(JSONArray result) {

    }

    @Override
    public void onPhotos(JSONArray result) {

    }

    @Override
    public void onBackground(JSONArray result) {

    }

    /**
     * Map lists delivered here are ignored; rows for this screen come only through onDataRecords.
     */
    @Override
    public void onMaps(List<LinkedHashMap<String, String>> mapList) {

    }

    @Override
    public void onShareholders(JSONArray result) {

    }

    @Override
    public void onInfo(JSONArray result) {

    }

    @Override
    public void onDonors(JSONArray result) {

    }

    @Override
    public void onCommittees(JSONArray result) {

    }

    @Override
    public void onAdvisors(JSONArray result) {

    }

    /**
     * Ignored as well. Background record maps never reach the items list.
     */
    @Override
    public void onBackgroundRecords(List<LinkedHashMap<String, String>> mapList) {

    }

    @Override
    public void onBoardMembers(JSONArray result) {

    }

    /**
     * Hides the loading bar on every reply. A null list leaves the screen blank, because the
     * no-data text is shown only for an empty list. A non-empty list is appended to items, so a
     * second reply adds to the rows instead of replacing them: 3 rows and then 2 rows shows 5. The
     * data type is set from flagName before the refresh, so the rebound rows use it.
     */
    @Override
    public void onDataRecords(List<LinkedHashMap<String, String>> mapList) {
        loadingBar.setVisibility(View.GONE);
        if (mapList != null) {
            if (!mapList.isEmpty()) {
                for (LinkedHashMap<String, String> map : mapList)
                    items.add(map);

                adapter.setDataType(flagName);
                adapter.notifyDataSetChanged();
            }else{
                noDataText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Expects the extras autoid, flagname, mainheader, subheader and icon. If the intent has no
     * extras at all, getExtras() returns null and the first read throws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integrated_detail);
        app = (OmatiApp) getApplicationContext();
        // The list must exist before the adapter is built, because the adapter is given this list
        // and onDataRecords fills the same instance.
        items = new ArrayList<>();
        backButton=(ImageButton)findViewById(R.id.btnback);
        // The back-button tint contrasts with the theme: white when getAppTheme() is true, black
        // otherwise.
        if(app.getAppTheme())app.tintBackground(backButton,Color.WHITE);
        else app.tintBackground(backButton,Color.BLACK);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Plays the reverse of the slide-in used when screens open forward.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
        titleText = (TextView) findViewById(R.id.title_text);
        noDataText = (TextView) findViewById(R.id.nodata_text);
        linkNameText = (TextView) findViewById(R.id.link_name);
        docImage = (ImageView) findViewById(R.id.docimg);
        Bundle bundle = getIntent().getExtras();
        autoId = bundle.getString("autoid");
        flagName = bundle.getString("flagname");
        mainHeader = bundle.getString("mainheader");
        subHeader = bundle.getString("subheader");
        titleText.setText(mainHeader);
        linkNameText.setText(subHeader);
        // icon is read as a resource id; a missing key gives 0.
        docImage.setImageResource(bundle.getInt("icon"));
        recyclerView = (RecyclerView)findViewById(R.id.expand_document_recycler);
        adapter = new ProfileRecordAdapter(this,items);
        recyclerView.setLayoutManager(new LinearLayoutManager(IntegratedDetailActivity.this));
        recyclerView.setAdapter(adapter);
        // Tells RecyclerView that changes to its content do not change its own size.
        recyclerView.setHasFixedSize(true);
        loadingBar = (ProgressBar)findViewById(R.id.loadingimg);
        // The bar is shown before the request starts; onDataRecords hides it.
        loadingBar.setVisibility(View.VISIBLE);
        loadingBar.animate();
        // The request starts last, after the views and adapter exist, so any reply has somewhere
        // to be shown.
        loadDocument(flagName);

    }

    /**
     * Opens VehicleDetailActivity with the delivered text as its ID extra. This screen does not
     * call finish(), so it stays on the back stack.
     */
    @Override
    public void onText(String text) {
        Intent intent= new Intent(IntegratedDetailActivity.this, VehicleDetailActivity.class);
        intent.putExtra("ID",text);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
