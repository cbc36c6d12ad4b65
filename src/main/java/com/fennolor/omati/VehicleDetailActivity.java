package com.fennolor.omati;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ProfileRecordAdapter;
import app.callback.MapListener;
import app.profile.ProfileDataTask;

import com.softech.wizarati.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Shows the document list for one vehicle. The list is filled from a single ProfileDataTask
 * request, and the results come back through onMaps.
 */
public class VehicleDetailActivity extends AppCompatActivity
        implements MapListener {

    private OmatiApp omatiApp;
    ImageButton backButton;
    String vehicleId, detailType;
    ProgressBar loadingBar;
    RecyclerView documentRecycler;
    TextView emptyText;
    ProfileRecordAdapter documentAdapter;
    List<LinkedHashMap<String, String>> documents;

    /**
     * The same "CAR_DETAIL" value is sent with the request and set as the adapter's data type, so
     * the two always agree.
     */
    public VehicleDetailActivity(){
        this.detailType = "CAR_DETAIL";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_detail);
        omatiApp = (OmatiApp)getApplicationContext();
        documents = new ArrayList<>();
        backButton = (ImageButton)findViewById(R.id.btnback);

        if(omatiApp.getAppTheme()){
            omatiApp.tintBackground(backButton, Color.WHITE);
        }else{
            omatiApp.tintBackground(backButton, Color.BLACK);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        // The launching intent must carry an "ID" extra. It becomes the vehicle id sent with the
        // request.
        Bundle extras = getIntent().getExtras();
        vehicleId = extras.getString("ID");
        emptyText = (TextView)findViewById(R.id.nodata_text);
        documentRecycler = (RecyclerView)findViewById(R.id.expand_document_recycler);
        documentAdapter = new ProfileRecordAdapter(this, documents);
        documentRecycler.setLayoutManager(new LinearLayoutManager(this));
        documentRecycler.setAdapter(documentAdapter);
        documentRecycler.setHasFixedSize(true);
        loadingBar = (ProgressBar)findViewById(R.id.loadingimg);
        loadingBar.setVisibility(View.VISIBLE);
        loadingBar.animate();
        fetchDocuments(vehicleId);

    }

    public void fetchDocuments(String id){

        if (omatiApp.getApiClient().isNetworkAvailable(VehicleDetailActivity.this)) {
            try {
                // The template has exactly one %s, which String.format fills with the id. The DTL
                // criterion is always "1". For example, id "42" yields "Value" : "42" in the
                // ID criterion.
                String serviceParameters = "{\n" +
                        "  \"Service_Flag\" : \"DOC_CARS\",\n" +
                        "  \"Criterias\" : [\n" +
                        "    {\n" +
                        "      \"Field\" : \"ID\",\n" +
                        "      \"Value\" : \"%s\"\n" +
                        "    },\n" +
                        "    {\n" +
                        "      \"Field\" : \"DTL\",\n" +
                        "      \"Value\" : \"1\"\n" +
                        "    }\n" +
                        "  ]\n" +
                        "}";
                String formattedJson = String.format(serviceParameters, id);
                new ProfileDataTask(this, formattedJson, this.detailType).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "Network is not available", Toast.LENGTH_LONG).show();
        }
    }

    //interface callback passing messages and data
    @Override
    public void onText(String text) {

    }

    /**
     * The loading bar is hidden on every callback, including null data. Rows are appended to the
     * same list the adapter was built with, so notifyDataSetChanged is enough to show them.
     */
    @Override
    public void onMaps(List<LinkedHashMap<String,String>> data){
        loadingBar.setVisibility(View.GONE);
        if (data!=null) {
            if (!data.isEmpty()) {
                for (LinkedHashMap<String, String> document : data){
                    documents.add(document);
                }
                // The data type is set before the refresh so the rows bind with it.
                documentAdapter.setDataType(this.detailType);
                documentAdapter.notifyDataSetChanged();
            } else {
                emptyText.setVisibility(View.VISIBLE);
            }
        }

    }
}
