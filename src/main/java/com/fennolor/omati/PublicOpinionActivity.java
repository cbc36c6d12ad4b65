/*
 * Shows a vertical list of Option records for a member whose name and id arrive as intent extras.
 * onCreate builds the empty list and adapter, shows the spinner and calls loadOpinions, which
 * sends a JSON payload through ScoreTask. Results arrive in onRecords, which hides the spinner and
 * either appends them to the list the adapter holds or shows the no-data text. The back button,
 * system back and the home item all finish with the same slide animation.
 */
package com.fennolor.omati;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.OpinionAdapter;
import app.callback.RecordListener;
import app.model.Option;
import app.profile.ScoreTask;

import com.softech.wizarati.R;

import java.util.ArrayList;

public class PublicOpinionActivity extends AppCompatActivity implements RecordListener {

    /**
     * The same list instance is handed to the adapter, so onRecords adds to it in place for the
     * adapter to see.
     */
    ArrayList<Option> opinions;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    OpinionAdapter adapter;
    String memberId;
    String fullName;
    ProgressBar loadingView;
    TextView titleView, noDataView;
    ImageButton backButton;
    private OmatiApp app;

    /**
     * Requests the opinions for the given AutoID.
     *
     * @param autoId id sent as AutoID
     */
    private void loadOpinions(String autoId) {
        if (this.app.getApiClient().isNetworkAvailable(this)) {
            try {
                // Worked case: autoId "123" with English gives {"AutoID":"123","Lang":<value of
                // lang_en>}.
                String payload = String.format("{\n" +
                                "\t\"AutoID\":\"%s\",\n" +
                                "\t\"Lang\":\"%s\"\n" +
                                "}",
                        autoId,
                        this.app.isArabic() ? this.getResources().getString(R.string.lang_ar) : this.getResources().getString(R.string.lang_en)
                );
                // The task gets the member's full name as well as the payload, and this activity
                // as the RecordListener.
                ScoreTask scoreTask = new ScoreTask(this, fullName, payload, this);
                scoreTask.execute();
            } catch (Exception e) {
                // Failures are only printed; onRecords is not called, so the spinner stays
                // visible.
                e.printStackTrace();
            }

        } else {
            // Without a network a toast is shown, and onRecords(null) hides the loading spinner
            // and shows the no-data text.
            Context context = this;
            CharSequence text = "Network is not available";
            int duration = Toast.LENGTH_LONG;
            Toast toast = Toast.makeText(context, text, duration);
            toast.show();
            onRecords(null);
        }
    }


    @Override
    public void onBackPressed() {
        // System back leaves with the same slide as the back button.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        app = (OmatiApp) getApplicationContext();
        // Night mode is set before super.onCreate so the theme applies to this creation.
        AppCompatDelegate.setDefaultNightMode(app.getAppTheme() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_opinion);

        // Extras must be present; "memberid" is what is sent as AutoID.
        fullName = getIntent().getExtras().getString("fullname");
        memberId = getIntent().getExtras().getString("memberid");

        loadingView = (ProgressBar) this.findViewById(R.id.loadingimg);
        loadingView.animate();

        titleView = (TextView) this.findViewById(R.id.title_text);
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        titleView.setText(fullName);

        backButton = (ImageButton) this.findViewById(R.id.btnback);
        // The back icon is tinted white in the dark theme and black otherwise.
        app.tintBackground(backButton, app.getAppTheme() ? Color.WHITE : Color.BLACK);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        noDataView = (TextView) this.findViewById(R.id.nodata_text);
        noDataView.setTypeface(noDataView.getTypeface(), Typeface.BOLD);
        noDataView.setText(app.isArabic() ? "المعلومات غير متوفرة حاليا ، حاول بعد قليل" : "We are looking for information, please try again later");

        // The list is created before the adapter so both refer to one instance.
        opinions = new ArrayList<Option>();
        recyclerView = (RecyclerView) findViewById(R.id.opinionrecyclerView);
        layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new OpinionAdapter(opinions,this);
        recyclerView.setAdapter(adapter);

        // The spinner stays on until onRecords runs.
        loadingView.setVisibility(View.VISIBLE);

        loadOpinions(memberId);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The home button leaves like back, then the call still falls through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRecords(ArrayList<Option> options) {

        loadingView.setVisibility(View.GONE);

        if(options != null && !options.isEmpty()){
            for(Option opinion : options){
                opinions.add(opinion);
            }
            adapter.notifyDataSetChanged();
        } else {
            // Shown for null or empty results; nothing here hides it again.
            noDataView.setVisibility(View.VISIBLE);
        }
    }
}
