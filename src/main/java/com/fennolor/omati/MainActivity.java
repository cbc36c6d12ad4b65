/*
 * Builds a three-tab pager after one request. onCreate sends a PRESIDENTS request when the network
 * is up, and onData stores the reply and calls showTabs. When the device is offline or the request
 * body fails, the tabs show at once with empty presidents. The tab fragments share state through
 * this activity: the candidates list and page index, the presidents array, and the selected member
 * whose news opens after the contacts consent flow.
 */
package com.fennolor.omati;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fennolor.omati.fragments.*;
import com.google.android.material.tabs.TabLayout;

import app.callback.ServerListener;
import app.model.Candidate;
import app.profile.MediaTask;

import com.softech.wizarati.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists of one country or group, opened from a card on the country screen: its candidates (one
 * page per id in "filterids"), its presidents and the search, one tab each under the fragment's
 * TITLE. The presidents are loaded first, because PresidentFragment reads getPresidents() when its
 * view is made.
 */
public class MainActivity extends AppCompatActivity implements ServerListener
{
    OmatiApp omatiApp;
    ArrayList<Candidate> members = new ArrayList<>();
    /**
     * Starts at 1; it changes only through setPageIndex.
     */
    int pageIndex = 1;
    JSONArray presidents = new JSONArray();
    /**
     * Built with the activity itself, before onCreate; the flow looks the application up only when
     * used.
     */
    final ContactsConsentFlow contactsConsent = new ContactsConsentFlow(this);
    ViewPager viewPager;
    TabLayout tabLayout;
    ProgressBar progressBar;
    Bundle tabArguments;
    /**
     * Filled by showTabs, with each title kept at the same index as its fragment.
     */
    final ArrayList<Fragment> tabs = new ArrayList<>();
    final ArrayList<String> titles = new ArrayList<>();

    /** The rows of every candidates page; the pages add to this same list. */
    public ArrayList<Candidate> getMembers() {
        return members;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /** The presidents of the current country, shown by PresidentFragment. */
    public JSONArray getPresidents() {
        return presidents;
    }

    public void setSelectedMember(Candidate selectedMember) {
        contactsConsent.setMember(selectedMember);
    }

    /** The READ_CONTACTS consent flow, after which the selected member's news opens. */
    public void retryCheckPermission() {
        contactsConsent.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passed on after the default handling; the flow ignores any request code but its own.
        contactsConsent.onPermissionResult(requestCode, grantResults);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        omatiApp = (OmatiApp) getApplicationContext();
        // The night mode is set before super.onCreate so the activity is created with the matching
        // theme.
        if (omatiApp.getAppTheme())
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        else
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Every tab gets the card's extras; the candidates pages read the ids as "filterid".
        tabArguments = new Bundle(getIntent().getExtras());
        tabArguments.putString("filterid", getIntent().getStringExtra("filterids"));

        ImageButton backButton = (ImageButton) findViewById(R.id.btnback);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        progressBar = (ProgressBar) findViewById(R.id.loading);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.main_viewpager);

        if (omatiApp.getApiClient().isNetworkAvailable(this)) {
            try {
                // The request carries the service name, the language, and the app, group and
                // country ids, with this activity as MediaTask's listener.
                JSONObject body = new JSONObject();
                body.put("Service_Flag", "PRESIDENTS");
                body.put("Lang", omatiApp.isArabic() ? getString(R.string.lang_ar) : getString(R.string.lang_en));
                body.put("APPID", omatiApp.getAppId());
                body.put("GroupID", omatiApp.getGroupId());
                body.put("CountryId", omatiApp.getCountryId());
                new MediaTask(this, body.toString(), this).execute();
            } catch (Exception e) {
                e.printStackTrace();
                // A failed body build still shows the tabs, so the spinner does not stay up.
                showTabs();
            }
        } else {
            Toast.makeText(this, "Network is not available", Toast.LENGTH_LONG).show();
            showTabs();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // The reverse of the slide used to open screens.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /** Null (a failed request) leaves the presidents empty, so that tab says there are none. */
    @Override
    public void onData(Context context, JSONArray data) {
        if (data != null) presidents = data;
        showTabs();
    }

    @Override
    public void onMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    void addTab(Fragment fragment, String title) {
        // Each fragment gets its own copy of the shared arguments, so changes made by one do not
        // reach the others.
        fragment.setArguments(new Bundle(tabArguments));
        tabs.add(fragment);
        titles.add(title);
    }

    void showTabs() {
        // A reply that arrives after the user has left must not touch the finished activity's
        // views or fragment manager.
        if (isFinishing() || isDestroyed()) return;
        // The spinner hides whether or not the presidents arrived.
        progressBar.setVisibility(View.GONE);
        // The tabs, in order; each fragment's onAttach casts this activity to MainActivity.
        addTab(new CandidatesFragment(), CandidatesFragment.TITLE);
        addTab(new PresidentFragment(), PresidentFragment.TITLE);
        addTab(new SearchFragment(), SearchFragment.TITLE);
        // With this behavior only the page on screen reaches the resumed state; the others stop at
        // started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return tabs.get(position);
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // The tab strip takes its labels from getPageTitle and follows the pager's page.
        tabLayout.setupWithViewPager(viewPager);
    }
}
