/*
 * Shows one flat list of Candidate rows whose rowType tells ContactListAdapter how to draw each
 * one: "0" is a section header, "1" and "2" are favourite rows with "2" on the last, and contact
 * rows end with a "4" that addContact demotes to "3" when it appends. Favourites are read from the
 * app's store right away in onCreate, and the contacts arrive later through FriendContactsTask and
 * onCandidates, which appends them. The activity puts itself into AddContactsActivity.listActivity
 * so the add screen can call addContact on this instance.
 */
package com.fennolor.omati;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ContactListAdapter;
import app.callback.CandidateListListener;
import app.model.Candidate;
import app.profile.FriendContactsTask;

import com.softech.wizarati.R;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * My list: the member favourites kept on this device, then the people this device follows ("My
 * Contacts", from FriendContactByDevice), as swipe rows. Opened by the favourites card; it opens
 * the screens that add a person and list the device's friends.
 */
public class MyListActivity extends AppCompatActivity implements CandidateListListener {
    OmatiApp app;
    RecyclerView listView;
    ContactListAdapter listAdapter;
    /**
     * The adapter's backing list; every change to it is followed by a notify call on listAdapter
     * so the rows stay in step.
     */
    ArrayList<Candidate> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        app = (OmatiApp) getApplicationContext();
        AppCompatDelegate.setDefaultNightMode(app.getAppTheme() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_list);
        // Static reference through which the add screen reaches this instance to call addContact.
        AddContactsActivity.listActivity = this;

        TextView titleView = findViewById(R.id.title_text);
        titleView.setText(app.isArabic() ? R.string.str_mylist_ar : R.string.str_mylist);
        ImageButton backButton = findViewById(R.id.btnback);
        // The back arrow is tinted white in the dark theme and black in the light one.
        app.tintBackground(backButton, app.getAppTheme() ? Color.WHITE : Color.BLACK);
        backButton.setOnClickListener((view) -> onBackPressed());
        Button addButton = findViewById(R.id.btn_addperson);
        addButton.setText(app.isArabic() ? R.string.str_add_person_ar : R.string.str_add_person);
        addButton.setOnClickListener((view) -> open(AddContactsActivity.class));
        Button friendsButton = findViewById(R.id.btn_friends);
        friendsButton.setText(app.isArabic() ? R.string.str_freinds_ar : R.string.str_freinds);
        friendsButton.setOnClickListener((view) -> open(FreindsActivity.class));

        // The favourites section: a header row ("0"), then rows "1" with the last one "2".
        items = new ArrayList<>();
        // Example: three favourites become header "0", then "1", "1", "2"; a single favourite gets
        // "2" at once, being both first and last; none gives no header at all.
        ArrayList<Candidate> favourites = app.getCache().getFavMembers();
        if (!favourites.isEmpty()) {
            items.add(header(app.isArabic() ? "المفضلة" : "Favourites"));
            for (int i = 0; i < favourites.size(); i++) {
                favourites.get(i).setRowType(i == favourites.size() - 1 ? "2" : "1");
                items.add(favourites.get(i));
            }
        }
        listView = findViewById(R.id.mylist_recyclerview);
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is attached before the contacts request, so favourites show without waiting
        // for the network.
        listAdapter = new ContactListAdapter(items, this);
        listView.setAdapter(listAdapter);

        // Offline there is no request and no message, so only the favourites section shows.
        if (app.getApiClient().isNetworkAvailable(this)) {
            try {
                JSONObject body = new JSONObject();
                body.put("APPID", getResources().getString(R.string.appid));
                body.put("DeviceId", app.getDeviceIdText());
                new FriendContactsTask(this, body.toString(), this).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A Candidate used only as a header row: just rowType "0" and the title are set.
     */
    private Candidate header(String title) {
        Candidate header = new Candidate();
        header.setRowType("0");
        header.setSectionTitle(title);
        return header;
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /** The contacts section (its header included) goes after the favourites; null means the request failed. */
    @Override
    public void onCandidates(ArrayList<Candidate> candidates) {
        // A null or empty reply leaves the list as it was; a non-empty one carries its own header,
        // so nothing is added here before it.
        if (candidates != null && !candidates.isEmpty()) {
            items.addAll(candidates);
            listAdapter.notifyDataSetChanged();
        }
    }

    /** A person just added on the add screen becomes the last row of My Contacts, which starts when there is none. */
    public void addContact(Candidate candidate) {
        // Example: items [h "0", fav "2", h "0", c "4"] gives last = 3 with "4", which turns into
        // "3" and the new person is appended as "4". If the list is empty (last = -1) or ends in a
        // favourite, a My Contacts header is inserted first.
        int last = items.size() - 1;
        if (last >= 0 && items.get(last).getRowType().equals("4")) {
            items.get(last).setRowType("3");
            listAdapter.notifyItemChanged(last);
        } else {
            items.add(header(app.isArabic() ? "جهات الاتصال الخاصة بي" : "My Contacts"));
            listAdapter.notifyItemInserted(items.size() - 1);
        }
        candidate.setRowType("4");
        items.add(candidate);
        // The header and the row are each announced with notifyItemInserted, so the adapter sees
        // every position it gained.
        listAdapter.notifyItemInserted(items.size() - 1);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
