package com.fennolor.omati;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.PresidentListAdapter;
import app.model.Candidate;
import app.profile.ContactsUploadTask;

import com.softech.wizarati.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the cached favorites and runs the READ_CONTACTS permission flow before opening a
 * favorite's news.
 */
public class WizFavoritesActivity extends AppCompatActivity
{
    Boolean cancelled;
    OmatiApp omatiApp;
    RecyclerView favoritesRecycler;
    PresidentListAdapter favoritesAdapter;
    ArrayList<Candidate> favorites;
    ImageButton backButton;
    Candidate selectedFavorite;
    TextView emptyText;

    public Candidate getSelectedFavorite() {
        return selectedFavorite;
    }

    //this method retries permission if user denies for first time or temporarily
    public void retryPermission(){
        requestContactsPermission();
    }

    public void setSelectedFavorite(Candidate selectedFavorite) {
        this.selectedFavorite = selectedFavorite;
    }

    /**
     * Before API 23 the permission is granted at install, so only the rationale dialog can appear,
     * and only when contacts are already in use. From API 23 on, a missing grant is requested with
     * code 8. An existing grant marks contacts as in use and shows the rationale.
     */
    public void requestContactsPermission(){

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if(omatiApp.isContactsUsed()) {
                showPermissionRationale();
            }
        }else{
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED) {

                //Request contacts permission
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 8);

            }else{
                omatiApp.setContactsUsed(true);
                showPermissionRationale();
            }
        }
    }
    /**
     * A favorite must already be set through setSelectedFavorite: both "Allow" and the denied
     * dialog call getKey on it. "Allow" starts the contacts upload, then opens MemberNewsActivity.
     * "Cancel" only records the choice.
     */
    public void showPermissionRationale(){
        AlertDialog.Builder alertDialog= new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        alertDialog.setTitle(this.getResources().getString(R.string.app_name));
        alertDialog.setMessage("Murasha7i app collect and process information about your Contacts, for the sole use of the Application and with no disclosure to third-parties. in order help you add your Favorites contact from the app.");
        alertDialog.setPositiveButton("Allow", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                omatiApp.markDailogShown();
                loadContacts();
                Candidate candidate = getSelectedFavorite();
                Intent intent = new Intent(WizFavoritesActivity.this, MemberNewsActivity.class);
                intent.putExtra("dataobj", candidate);
                intent.putExtra("memberid", candidate.getKey());
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                cancelled=true;
                omatiApp.markDailogShown();
            }
        });

        // With no back or outside dismissal, one of the buttons must be pressed, so
        // markDailogShown always runs.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }
    /**
     * Runs only while the contacts flag is set. THREAD_POOL_EXECUTOR lets the upload run in
     * parallel instead of queuing behind other AsyncTasks on the serial default.
     */
    public void loadContacts(){
        if(omatiApp.isContactsUsed()){
            new ContactsUploadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 8 matches the request in requestContactsPermission. An empty grantResults, as from
        // an interrupted request, is treated as a denial.
        switch (requestCode) {
            case 8: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The flag is set before the dialog so that "Allow" finds it set and actually
                    // starts the upload.
                    omatiApp.setContactsUsed(true);
                    showPermissionRationale();
                } else {
                    showPermissionDeniedDialog();
                }
                return;
            }
        }
    }

    /**
     * "I'M SURE" opens the favorite's news without contacts. "RE-TRY" goes through
     * requestContactsPermission again. If the user has blocked further prompts, the system answers
     * with a denial at once and this dialog returns.
     */
    public void showPermissionDeniedDialog(){
        AlertDialog.Builder alertDialog= new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        alertDialog.setTitle(this.getResources().getString(R.string.app_name));
        alertDialog.setMessage("Without this permission app is unable to make ur contact as Favourites. Are you sure you want to deny this permission?");
        alertDialog.setPositiveButton("I'M SURE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                omatiApp.markDailogShown();
                Candidate candidate = getSelectedFavorite();
                Intent intent = new Intent(WizFavoritesActivity.this, MemberNewsActivity.class);
                intent.putExtra("dataobj", candidate);
                intent.putExtra("memberid", candidate.getKey());
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            }
        });
        alertDialog.setNegativeButton("RE-TRY", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                retryPermission();
            }
        });

        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Delivered only inside this app. Receivers match on the action string and read "fav_status"
     * and "memberid".
     */
    public void broadcastFavoriteStatus(boolean isFavorite, String memberId){
        Intent intent = new Intent("com.updatefav.members");
        intent.putExtra("fav_status", isFavorite);
        intent.putExtra("memberid", memberId);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        omatiApp = (OmatiApp)getApplicationContext();
        // The night mode is set before super.onCreate so the activity is created with it.
        if(omatiApp.getAppTheme())
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        else
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wiz_favorites);
        emptyText = (TextView)findViewById(R.id.nodata_text);
        backButton = (ImageButton)findViewById(R.id.btnback);

        omatiApp.tintBackground(backButton, Color.WHITE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        favorites = new ArrayList<>();

        favoritesRecycler = (RecyclerView)findViewById(R.id.wizfav_recyclerveiw);
        favoritesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        favoritesAdapter = new PresidentListAdapter(favorites, this);
        favoritesRecycler.setAdapter(favoritesAdapter);

        // favorites is the adapter's backing list, so it is filled in place. A null or empty cache
        // shows the empty text instead, in Arabic when isArabic is set.
        List<Candidate> cache = omatiApp.getCache().getLeadFavMembers();
        if(cache!=null && !cache.isEmpty()) {
            favorites.addAll(cache);
            favoritesAdapter.notifyDataSetChanged();
        }else {
            emptyText.setVisibility(View.VISIBLE);
            String msg ="No Favourites added!!";
            if(omatiApp.isArabic()){
                msg = "\u0644\u0627 \u062a\u0648\u062c\u062f \u0645\u0641\u0636\u0644\u0629 \u0645\u0636\u0627\u0641\u0629";
            }

            emptyText.setText(msg);
        }
    }
}
