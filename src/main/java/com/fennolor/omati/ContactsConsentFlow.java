/*
 * Runs in steps driven by the activity. start asks for READ_CONTACTS or, if it is already granted,
 * records contact use on the application and shows the consent dialog. The activity passes its
 * permission result to onPermissionResult, which does the same on a grant. The consent's Allow
 * starts the upload on a background pool and opens the news of the member set by setMember.
 */
package com.fennolor.omati;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.model.Candidate;
import app.profile.ContactsUploadTask;

import com.softech.wizarati.R;

/**
 * The READ_CONTACTS consent flow the member lists run before a member's news opens, as
 * WizFavoritesActivity does it: the permission (request code 8), then the consent dialog whose
 * Allow uploads the contacts and opens the news; a denial offers to go on without them or retry.
 */
public class ContactsConsentFlow {
    private final AppCompatActivity activity;
    /**
     * Must be set before any path reaches openMemberNews, which reads its key.
     */
    private Candidate member;

    /** Made with its activity, before the activity has its application. */
    public ContactsConsentFlow(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Looked up each time instead of kept, so the first call after the activity's onCreate already
     * finds the application.
     */
    private OmatiApp app() {
        return (OmatiApp) activity.getApplicationContext();
    }

    public void setMember(Candidate member) {
        this.member = member;
    }

    public void start() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            // Code 8 is the one onPermissionResult answers; any other code is ignored there.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, 8);
        } else {
            app().setContactsUsed(true);
            showConsent();
        }
    }

    /** Hands on the activity's permission result. */
    public void onPermissionResult(int requestCode, int[] grantResults) {
        // An empty result array counts as a denial.
        if (requestCode != 8) return;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            app().setContactsUsed(true);
            showConsent();
        } else {
            new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                    .setTitle(R.string.app_name)
                    .setMessage("Without this permission app is unable to make ur contact as Favourites. Are you sure you want to deny this permission?")
                    .setPositiveButton("I'M SURE", new DialogInterface.OnClickListener() {
                        // Going on without the permission still marks the dialog shown and opens
                        // the news, with nothing uploaded.
                        public void onClick(DialogInterface dialog, int which) {
                            app().markDailogShown();
                            openMemberNews();
                        }
                    })
                    .setNegativeButton("RE-TRY", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Retry runs the whole flow again, asking for the permission anew.
                            start();
                        }
                    })
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * Both grant paths reach it. It cannot be cancelled, so it closes only through a button.
     */
    void showConsent() {
        new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                .setTitle(R.string.app_name)
                .setMessage("Murasha7i app collect and process information about your Contacts, for the sole use of the Application and with no disclosure to third-parties. in order help you add your Favorites contact from the app.")
                .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        app().markDailogShown();
                        // THREAD_POOL_EXECUTOR lets the upload run beside other tasks rather than
                        // wait in the default serial queue.
                        new ContactsUploadTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        openMemberNews();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only marks the dialog shown; the news does not open.
                        app().markDailogShown();
                    }
                })
                .setCancelable(false)
                .show();
    }

    void openMemberNews() {
        // Passes the member whole and its key as the id, the extras MemberNewsActivity reads.
        Intent intent = new Intent(activity, MemberNewsActivity.class);
        intent.putExtra("dataobj", member);
        intent.putExtra("memberid", member.getKey());
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
