/*
 * Fetches and lists the prime ministers tied to one president. onCreate applies the saved theme,
 * titles the screen with the pres extra and, when the network is up, posts a PRESIDENT_MINISTERS
 * request through MediaTask with this activity as its listener. The reply comes back through
 * onData, which hides the spinner and either fills the recycler or shows a no-records line naming
 * the president. The president field is the state shared between these two steps, and onMessage
 * only shows a toast.
 */
package com.fennolor.omati;

import android.content.Context;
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

import app.adapters.MinistryListAdapter;
import app.callback.ServerListener;
import app.profile.MediaTask;

import com.softech.wizarati.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The prime ministers who served under one president, opened from the president's "# of Prime
 * Ministers" label with the extras groupid (the president's GRPID), cid (its CID) and pres (its
 * name, the title).
 */
public class MinistersPresidentActivity extends AppCompatActivity implements ServerListener
{
    /**
     * Read once in onCreate and used again in onData for the language of the empty-list text.
     */
    OmatiApp omatiApp;
    RecyclerView ministersRecycler;
    ProgressBar progressBar;
    TextView noDataText;
    /**
     * Set from the pres extra in onCreate and read again in onData, so a missing extra makes the
     * empty text end in "null".
     */
    String president;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        omatiApp = (OmatiApp) getApplicationContext();
        // The night mode is set before super.onCreate so that the layout inflated by
        // setContentView is built in the chosen theme.
        if (omatiApp.getAppTheme())
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        else
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ministers_president);

        president = getIntent().getStringExtra("pres");
        ((TextView) findViewById(R.id.title_text)).setText(president);
        ImageButton backButton = (ImageButton) findViewById(R.id.btnback);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        progressBar = (ProgressBar) findViewById(R.id.loading);
        noDataText = (TextView) findViewById(R.id.nodata_text);
        ministersRecycler = (RecyclerView) findViewById(R.id.ministers_recycler);
        ministersRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // When offline no request is sent, so onData never runs and the no-data text stays hidden;
        // only the toast tells the user.
        if (omatiApp.getApiClient().isNetworkAvailable(this)) {
            try {
                JSONObject body = new JSONObject();
                body.put("Service_Flag", "PRESIDENT_MINISTERS");
                body.put("Lang", omatiApp.isArabic() ? getString(R.string.lang_ar) : getString(R.string.lang_en));
                body.put("APPID", omatiApp.getAppId());
                // JSONObject.put drops a key whose value is null, so a missing groupid or cid
                // extra leaves that key out of the body.
                body.put("GroupID", getIntent().getStringExtra("groupid"));
                body.put("CountryId", getIntent().getStringExtra("cid"));
                // MediaTask gets the request text and this activity as listener; its result
                // arrives through onData or onMessage.
                new MediaTask(this, body.toString(), this).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, "Network is not available", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // Called right after finish so the reverse slide plays for this exit instead of the
        // default animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /** Null (a failed request) or no rows shows the no-records text. */
    @Override
    public void onData(Context context, JSONArray data) {
        progressBar.setVisibility(View.GONE);
        if (data == null || data.length() == 0) {
            noDataText.setVisibility(View.VISIBLE);
            noDataText.setText(omatiApp.isArabic() ? " لم يتم العثور على سجلات لـ " + president : "No records for " + president);
        } else {
            // The adapter gets the raw JSONArray, and each row is read from it by the adapter.
            ministersRecycler.setAdapter(new MinistryListAdapter(data, this));
        }
    }

    @Override
    public void onMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
