/*
 * Screen that lists the keywords for one member. onCreate applies the night mode from the app
 * theme, reads memberid and fullname from the extras, sets up the list and calls loadKeywords.
 * KeywordsTask reports back to onEntries, which fills the shared keywords list and refreshes the
 * adapter.
 */
package com.fennolor.omati;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.KeywordsAdapter;
import app.callback.EntryListener;
import app.model.Attribute;
import app.profile.KeywordsTask;

import com.softech.wizarati.R;

import java.util.ArrayList;

public class KeywordsActivity extends AppCompatActivity implements EntryListener{

    String memberId, fullName;
    TextView titleText;
    RecyclerView keywordsList;
    ProgressBar loadingBar;
    KeywordsAdapter adapter;
    ArrayList<Attribute> keywords;
    ImageButton backButton;
    private OmatiApp app;

    /**
     * Sends a body that holds only AUTOID, set to the member id. With no network it shows a toast
     * and hides the loading bar, leaving the list empty.
     */
    public void loadKeywords(String memId){
        if (app.getApiClient().isNetworkAvailable(KeywordsActivity.this)){
            try {
                String jsonText = String.format("{\n" +
                        "\"AUTOID\" : \"%s\"\n" +
                        "}",memId);

                // This activity is passed as the EntryListener, so results arrive in onEntries.
                KeywordsTask keywordsTask = new KeywordsTask(KeywordsActivity.this, jsonText,this);
                keywordsTask.execute();

            }catch (Exception e) {
                // Errors are only printed, and the loading bar stays visible.
                e.printStackTrace();
            }
        }else {
            Toast.makeText(KeywordsActivity.this, "Network is not available", Toast.LENGTH_LONG).show();
            loadingBar.setVisibility(View.GONE);
        }
    }

    /**
     * Always hides the loading bar. A null or empty result leaves the list empty with no message.
     * Entries are appended to the adapter's own list, so repeated replies add up.
     */
    @Override
    public void onEntries(ArrayList<Attribute> keyword) {
        loadingBar.setVisibility(View.GONE);
        if(keyword!=null && !keyword.isEmpty()) {
            keywords.addAll(keyword);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The app object is read before super.onCreate because the night mode has to be set before
        // the activity is created. setDefaultNightMode applies to the whole process, not just this
        // screen.
        app = (OmatiApp) getApplicationContext();
        AppCompatDelegate.setDefaultNightMode(app.getAppTheme()?AppCompatDelegate.MODE_NIGHT_YES:AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keywords);
        Bundle bundle = getIntent().getExtras();
        memberId = bundle.getString("memberid");
        fullName = bundle.getString("fullname");
        loadingBar=(ProgressBar)findViewById(R.id.loadingimg);
        loadingBar.animate();
        keywords = new ArrayList<>();
        titleText =(TextView)findViewById(R.id.title_text);
        titleText.setText(fullName);
        backButton=(ImageButton)findViewById(R.id.btnback);
        if(app.getAppTheme())app.tintBackground(backButton,Color.WHITE);
        else app.tintBackground(backButton,Color.BLACK);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
        keywordsList = (RecyclerView)findViewById(R.id.keywords_recyclerview);
        keywordsList.setLayoutManager(new LinearLayoutManager(KeywordsActivity.this, RecyclerView.VERTICAL, false));
        // The adapter is built on the same keywords list that onEntries fills.
        adapter = new KeywordsAdapter(keywords,this);
        keywordsList.setAdapter(adapter);
        loadingBar.setVisibility(View.VISIBLE);
        loadKeywords(memberId);
    }
}
