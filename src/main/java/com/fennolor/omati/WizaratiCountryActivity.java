/*
 * Drives the main screen's two tabs: tab 0 shows countryRecycler with the country cards, and tab 1
 * shows the heads-of-state list with a search box that filters it. onCreate wires the views,
 * builds both adapters, applies language and then theme (the theme step is what attaches the
 * adapters), registers a local receiver for star changes, and then starts both loads. Results come
 * back through onCountries and onMembers. The activity also puts itself into
 * SettingsActivity.countryActivity so settings can call applyLanguageUi, applyNightMode and
 * selectMinistersTab, clears that on destroy, and hands permission results to ContactsConsentFlow.
 */
package com.fennolor.omati;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.softech.wizarati.R;

import org.json.JSONObject;

import java.util.ArrayList;

import app.adapters.FavouritesAdapter;
import app.adapters.PresidentAdapter;
import app.callback.ProfileListener;
import app.callback.SectionListener;
import app.model.Candidate;
import app.model.ItemGroup;
import app.model.PersonDetails;
import app.profile.CountriesTask;
import app.profile.MembersTask;

/**
 * The main screen every start lands on. The ministers tab shows the country's list cards
 * (CountriesList, kept in the store by country and read back from it when offline) and the
 * favourites card; the heads-of-state tab shows list "13" with a text filter and favourite stars.
 * Settings and the lead favourites open from the top bar.
 */
public class WizaratiCountryActivity extends AppCompatActivity implements SectionListener, ProfileListener {
    /** The version check's data flag; null until a check has answered. */
    public static Boolean startupFlag;
    /** The country whose cards are shown; also the store's group key for them. */
    public String selectedCountryId = "1";

    OmatiApp app;
    View rootLayout, presidentsLayout;
    TextView titleText;
    TabLayout tabLayout;
    RecyclerView countryRecycler, presidentRecycler;
    EditText searchEdit;
    /**
     * Final because the adapters hold these same list instances; loads clear and refill them
     * rather than replacing them.
     */
    final ArrayList<PersonDetails> countries = new ArrayList<>();
    final ArrayList<Candidate> presidents = new ArrayList<>();
    FavouritesAdapter countryAdapter;
    PresidentAdapter presidentAdapter;
    /**
     * Built with this activity when the activity is constructed; it keeps the member passed to
     * setSelectedMember until start runs.
     */
    final ContactsConsentFlow contactsConsent = new ContactsConsentFlow(this);

    /** A star changed on the lead favourites screen: the same row here follows it. */
    final BroadcastReceiver favouriteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Rows are matched by getKey against the memberid extra; a missing extra matches
            // nothing, but the list is still redrawn.
            for (Candidate candidate : presidents) {
                if (candidate.getKey().equals(intent.getStringExtra("memberid"))) {
                    candidate.setFavorite(intent.getBooleanExtra("fav_status", false));
                }
            }
            // Redraws the whole list, since the changed row's position is not tracked.
            presidentAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        app = (OmatiApp) getApplicationContext();
        AppCompatDelegate.setDefaultNightMode(app.getAppTheme() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wizarati_country);
        SettingsActivity.countryActivity = this;

        rootLayout = findViewById(R.id.country_layout);
        presidentsLayout = findViewById(R.id.presidents_layout);
        titleText = findViewById(R.id.title_text);
        tabLayout = findViewById(R.id.tab_layout);
        countryRecycler = findViewById(R.id.country_recycler);
        presidentRecycler = findViewById(R.id.president_recycler);
        searchEdit = findViewById(R.id.search_edit);
        countryRecycler.setLayoutManager(new LinearLayoutManager(this));
        presidentRecycler.setLayoutManager(new LinearLayoutManager(this));

        ImageButton settingsButton = findViewById(R.id.btnsettings);
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openScreen(SettingsActivity.class);
            }
        });
        ImageButton favoritesButton = findViewById(R.id.btnfavorites);
        favoritesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openScreen(WizFavoritesActivity.class);
            }
        });

        // Two untitled tabs; applyLanguageUi sets their texts through getTabAt(0) and getTabAt(1),
        // so both must exist before it runs.
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only one of the two panes is visible at a time, following the selected tab's
                // position.
                countryRecycler.setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
                presidentsLayout.setVisibility(tab.getPosition() == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-filters the heads-of-state list with the whole current text.
                presidentAdapter.getFilter().filter(s.toString());
            }
        });

        // Both adapters must exist before applyNightMode, which attaches them through
        // setAdaptersAttached.
        countryAdapter = new FavouritesAdapter(countries, this);
        presidentAdapter = new PresidentAdapter(presidents, this);
        presidentAdapter.setPresident(true);
        applyLanguageUi();
        applyNightMode();
        // Registered before the loads start and unregistered in onDestroy, so star changes are
        // followed for as long as this screen lives.
        LocalBroadcastManager.getInstance(this).registerReceiver(favouriteReceiver, new IntentFilter("com.updatefav.members"));
        loadCountries();
        loadPresidents();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(favouriteReceiver);
        // The static field is cleared only if it still points at this instance, so a newer
        // instance of this screen stays registered.
        if (SettingsActivity.countryActivity == this) SettingsActivity.countryActivity = null;
        super.onDestroy();
    }

    void openScreen(Class<?> screen) {
        startActivity(new Intent(this, screen));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    String lang() {
        // The language code sent as Lang in both requests.
        return getResources().getString(app.isArabic() ? R.string.lang_ar : R.string.lang_en);
    }

    /** Online the cards come from CountriesList; offline, or when it fails, from the store. */
    void loadCountries() {
        if (app.getApiClient().isNetworkAvailable(this)) {
            try {
                JSONObject body = new JSONObject();
                body.put("APPID", getResources().getString(R.string.appid));
                body.put("DeviceID", app.getDeviceIdText());
                body.put("Lang", lang());
                body.put("CountryId", selectedCountryId);
                new CountriesTask(this, body.toString(), this, selectedCountryId).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Offline goes straight to onCountries(null), which reads the cards back from the
            // store.
            onCountries(null);
        }
    }

    @Override
    public void onCountries(ArrayList<PersonDetails> entries) {
        // Null means offline or a failed request, so the store is read with the country id as its
        // group key. Example: with three stored cards for "1", countries ends up with those three
        // plus the favourites card, four rows in all.
        if (entries == null) entries = app.getCache().loadVotingsByFlag(selectedCountryId);
        countries.clear();
        countries.addAll(entries);
        // The one row with no kind is the favourites card.
        countries.add(new PersonDetails());
        countryAdapter.notifyDataSetChanged();
    }

    /** The heads of state: list "13", prime members only, all on one page. */
    void loadPresidents() {
        // Unlike loadCountries, this request is sent without a network check, and nothing retries
        // it.
        try {
            JSONObject body = new JSONObject();
            body.put("AutoID", "");
            body.put("Lang", lang());
            body.put("USERNAME", app.getUserName());
            body.put("APPNAME", app.getAppName());
            body.put("DEVICENO", app.getDeviceIdText());
            body.put("DEVICETYPE", app.getDeviceModelName());
            body.put("DEVICEFLAG", getResources().getString(R.string.deviceflag));
            body.put("IP", app.getIpAddress());
            body.put("LAT", app.getLatitudeText());
            body.put("LON", app.getLongitudeText());
            body.put("Flag", "2");
            body.put("search", "");
            body.put("IsPrime", "1");
            // Filter "13" with IsPrime "1" selects the heads of state, and Page "1" with an empty
            // PageSize asks for them on one page.
            body.put("Filter", "13");
            body.put("PageSize", "");
            body.put("CategoryID", app.getCategoryId());
            body.put("GroupID", app.getGroupId());
            body.put("APPID", app.getAppId());
            body.put("Page", "1");
            new MembersTask(this, body.toString(), this).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMembers(Context context, ItemGroup group) {
        // A null reply or a group without items keeps the rows already shown.
        if (group != null && group.getItems() != null) {
            presidents.clear();
            presidents.addAll(group.getItems());
            presidentAdapter.notifyDataSetChanged();
        }
    }

    /** Settings: the saved theme is applied here and to the cards' backgrounds. */
    public void applyNightMode() {
        boolean dark = app.getAppTheme();
        // Changing the default night mode may make AppCompat recreate running activities, so the
        // colours below are set for the case where it does not.
        AppCompatDelegate.setDefaultNightMode(dark ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        rootLayout.setBackgroundColor(ContextCompat.getColor(this, dark ? R.color.country_dark_bg : R.color.country_light_bg));
        searchEdit.setTextColor(dark ? Color.WHITE : Color.BLACK);
        // Reattaching makes both lists build fresh rows in the new theme.
        setAdaptersAttached(true);
    }

    /** Attaching (again) makes the lists build fresh rows, in the current language and theme. */
    public void setAdaptersAttached(boolean attached) {
        // Passing null detaches a list, and attaching again rebinds every visible row.
        countryRecycler.setAdapter(attached ? countryAdapter : null);
        presidentRecycler.setAdapter(attached ? presidentAdapter : null);
    }

    /** Settings: the texts of this screen in the saved language. */
    public void applyLanguageUi() {
        boolean arabic = app.isArabic();
        // Arabic mirrors the whole screen right to left.
        rootLayout.setLayoutDirection(arabic ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        titleText.setText(arabic ? R.string.country_title_ar : R.string.country_title);
        tabLayout.getTabAt(0).setText(arabic ? R.string.tab_ministers_ar : R.string.tab_ministers);
        tabLayout.getTabAt(1).setText(arabic ? R.string.tab_heads_ar : R.string.tab_heads);
        searchEdit.setHint(arabic ? R.string.search_heads_ar : R.string.search_heads);
    }

    public void selectMinistersTab() {
        tabLayout.getTabAt(0).select();
    }

    public void setSelectedMember(Candidate member) {
        // Kept in the consent flow until retryContactsPermission starts it.
        contactsConsent.setMember(member);
    }

    /** The contacts consent flow (READ_CONTACTS, code 8), then the selected member's news. */
    public void retryContactsPermission() {
        contactsConsent.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result is passed on after super, along with its request code, and the flow decides
        // which ones concern it.
        contactsConsent.onPermissionResult(requestCode, grantResults);
    }
}
