/*
 * Lists the phone's contacts so the user can pick people to follow. On the first visit an
 * explanation dialog asks to use contacts. The answer is stored in OmatiApp through
 * markDailogShown and setContactsUsed, and later visits use those flags instead of asking again.
 * Once READ_CONTACTS is granted, ContactsLoaderTask fills the contacts list through
 * onContactsLoaded. The search box swaps the RecyclerView between that list and a filtered copy.
 * uploadContact posts one contact as a JSON record through FriendContactTask. onCandidate then
 * hands a valid result to AddContactsActivity or shows a snackbar.
 */
package com.fennolor.omati;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ContactAdapter;
import app.callback.CandidateListener;
import app.callback.ExperienceListener;
import app.model.Candidate;
import app.model.Section;
import app.profile.ContactsLoaderTask;
import app.profile.FriendContactTask;

import com.google.android.material.snackbar.Snackbar;

import com.softech.wizarati.R;

import java.util.ArrayList;
import java.util.UUID;

public class FreindsActivity extends AppCompatActivity implements ExperienceListener, CandidateListener {

    /**
     * contacts holds every loaded contact and backs the adapter when the search is empty.
     * filteredContacts is rebuilt on each query change.
     */
    ArrayList<Section> contacts;
    ArrayList<Section> filteredContacts;
    ContactAdapter contactAdapter;
    ImageView loadingImage;
    private OmatiApp app;
    TextView titleView;
    SearchView searchView;
    Toolbar toolbar;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;

    /**
     * From Android M the permission is checked at run time. Below M it is granted at install, so
     * loading starts directly.
     */
    public void requestContactsPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                // Request code 8 must match the case in onRequestPermissionsResult, or the grant
                // would never start loading.
                ActivityCompat.requestPermissions(FreindsActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, 8);
            } else {
                //contact permission granted
                loadingImage.setVisibility(View.VISIBLE);
                new ContactsLoaderTask(FreindsActivity.this, FreindsActivity.this).execute();
            }
        } else {
            //permission granted
            loadingImage.setVisibility(View.VISIBLE);
            new ContactsLoaderTask(FreindsActivity.this, FreindsActivity.this).execute();
        }
    }

    /**
     * Loaded entries are appended to whatever contacts already holds, since nothing clears it
     * first. The loading image is hidden even when the address book is null or empty.
     */
    @Override
    public void onContactsLoaded(Context ctx, Section addressBook) {
        if (null != addressBook && null != addressBook.getChildren() && !addressBook.getChildren().isEmpty()) {
            for (Section contact : addressBook.getChildren()) {
                contacts.add(contact);
            }
            contactAdapter.notifyDataSetChanged();
        }
        loadingImage.setVisibility(View.GONE);
    }

    /**
     * Shown after Cancel in the first-visit dialog. "I'M SURE" stores contacts as unused, so later
     * visits show showContactsDeniedDialog. "RE-TRY" runs the permission request again.
     */
    public void showPermissionDeniedDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(FreindsActivity.this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage("Without this permission app is unable to make a favourite. Are you sure you want to deny this permission?");
        builder.setPositiveButton("I'M SURE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                app.setContactsUsed(false);
            }
        });
        builder.setNegativeButton("RE-TRY", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                requestContactsPermission();
            }
        });
        builder.show();
    }

    /**
     * Shown on later visits when contacts are marked unused. Its buttons work the same as in
     * showPermissionDeniedDialog: store the refusal, or ask for the permission again.
     */
    public void showContactsDeniedDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(FreindsActivity.this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage("You deined Contacts permission app is unable to make a favourite. Are you sure you want to deny this permission?");
        builder.setPositiveButton("I'M SURE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                app.setContactsUsed(false);
            }
        });
        builder.setNegativeButton("RE-TRY", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                requestContactsPermission();
            }
        });
        builder.show();
    }

    /**
     * Fills a fixed JSON template with one contact's phone entry and names, plus this device's id,
     * IP address and the app id. Every other contact field is sent as an empty string or an empty
     * array.
     */
    public void uploadContact(Section contact) {
        // A fresh random UUID with the contact id appended makes a new identifier on every call.
        // For contact id "42" that is the UUID text followed by "42".
        String identifier = UUID.randomUUID().toString() + contact.getId();
        String contactRecord = "{\n" +
                "  \"DEVICENO\" : \"%s\",\n" +
                "  \"contactItem\" : [\n" +
                "    {\n" +
                "      \"instantMessageAddresses\" : [\n" +
                "\n" +
                "      ],\n" +
                "      \"birthday\" : \"\",\n" +
                "      \"nonGregorianBirthday\" : \"\",\n" +
                "      \"contactRelationArr\" : [\n" +
                "\n" +
                "      ],\n" +
                "      \"nickname\" : \"\",\n" +
                "      \"organizationName\" : \"\",\n" +
                "      \"departmentName\" : \"\",\n" +
                "      \"socialProfiles\" : [\n" +
                "\n" +
                "      ],\n" +
                "      \"phoneNumbers\" : [\n" +
                "        {\n" +
                "          \"Label\" : \"%s\",\n" +
                "          \"Value\" : \"%s\"\n" +
                "        }\n" +
                "      ],\n" +
                "      \"identifier\" : \"%s\",\n" +
                "      \"urlAddresses\" : [\n" +
                "\n" +
                "      ],\n" +
                "      \"middleName\" : \"\",\n" +
                "      \"jobTitle\" : \"\",\n" +
                "      \"note\" : \"\",\n" +
                "      \"phoneticMiddleName\" : \"\",\n" +
                "      \"phoneticGivenName\" : \"\",\n" +
                "      \"emailAddresses\" : [\n" +
                "\n" +
                "      ],\n" +
                "      \"phoneticFamilyName\" : \"\",\n" +
                "      \"givenName\" : \"%s\",\n" +
                "      \"lastName\" : \"%s\",\n" +
                "      \"Addresses\" : [\n" +
                "\n" +
                "      ],\n" +
                "      \"previousFamilyName\" : \"\"\n" +
                "    }\n" +
                "  ],\n" +
                "  \"IP\" : \"%s\",\n" +
                "  \"APPID\" : \"%s\"\n" +
                "}";

        // The eight arguments fill the eight %s slots in template order: device id, phone label,
        // number, identifier, given name, last name, IP, app id. Reordering either side shifts
        // values into the wrong fields.
        contactRecord = String.format(contactRecord,
                app.getDeviceIdText(),
                contact.getPhoneLabel(),  // type
                contact.getPhoneNumber(),  // number
                identifier,  // random uuid + id
                contact.getFirstName(),
                contact.getLastName(),
                app.getIpAddress(),
                getResources().getString(R.string.appid)
        );
        // The record is passed to FriendContactTask together with this activity, which implements
        // CandidateListener.
        new FriendContactTask(contactRecord, this, this).execute();
    }

    /** A followed contact goes to My List; a failure says so. */
    @Override
    public void onCandidate(Candidate candidate) {
        // A key holding the text "null", in any letter case, counts as failure just like a null
        // candidate.
        if (candidate != null && !candidate.getKey().equalsIgnoreCase("null")) {
            // The candidate goes through AddContactsActivity's static listActivity field, so that
            // field must be set when this runs.
            AddContactsActivity.listActivity.addContact(candidate);
        } else {
            Snackbar.make(recyclerView, app.isArabic() ? "لم تتم معالجة طلبك" : "Your request has not been processed", Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Day mode is forced before super.onCreate, so this screen is built with the light theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freinds);
        app = (OmatiApp) getApplicationContext();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        titleView = findViewById(R.id.title_text);
        titleView.setText(app.isArabic() ? getResources().getString(R.string.str_freinds_ar) : getResources().getString(R.string.str_freinds));

        contacts = new ArrayList<>();
        filteredContacts = new ArrayList<>();
        loadingImage = findViewById(R.id.loadingimg);
        searchView = findViewById(R.id.search);
        recyclerView = findViewById(R.id.frnds_recyclerveiw);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        contactAdapter = new ContactAdapter(this, contacts);
        recyclerView.setAdapter(contactAdapter);
        // Asking for the permission
        if (!app.isDailogShown()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(FreindsActivity.this, R.style.AppCompatAlertDialogStyle);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage("The app will help you start following any person. Allow the app to access your contact and choose a favorite one");
            builder.setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    // Allow starts the permission request and marks contacts as used before the
                    // user has answered the system prompt.
                    requestContactsPermission();
                    app.markDailogShown();
                    app.setContactsUsed(true);
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    app.markDailogShown();
                    // Cancel marks the dialog as shown without changing the contacts flag, then
                    // asks for confirmation in showPermissionDeniedDialog.
                    showPermissionDeniedDialog();
                }
            });
            builder.show();
        } else {
            // Later visits: if contacts are marked as used, this repeats the same permission check
            // as requestContactsPermission.
            if (app.isContactsUsed()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(FreindsActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, 8);

                    } else {
                        loadingImage.setVisibility(View.VISIBLE);
                        new ContactsLoaderTask(FreindsActivity.this, FreindsActivity.this).execute();
                    }
                } else {
                    //permission granted
                    loadingImage.setVisibility(View.VISIBLE);
                    new ContactsLoaderTask(FreindsActivity.this, FreindsActivity.this).execute();
                }
            } else {
                // Contacts permission denied
                showContactsDeniedDialog();
            }
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // The filtered list is cleared and rebuilt on every keystroke. It never holds
                // entries from an earlier query.
                filteredContacts.clear();
                if (!query.trim().isEmpty()) {
                    for (Section section : contacts) {
                        // The match is a case-insensitive substring test on the trimmed query. For
                        // example, the query " bc " matches the full name "ABC DEF".
                        if (section.getFullName().toLowerCase().contains(query.trim().toLowerCase()))
                            filteredContacts.add(section);
                    }
                    // A new adapter is set on each change instead of notifying the old one. A
                    // blank query goes back to the full contacts list.
                    contactAdapter = new ContactAdapter(FreindsActivity.this, filteredContacts);
                } else {
                    contactAdapter = new ContactAdapter(FreindsActivity.this, contacts);
                }

                recyclerView.setAdapter(contactAdapter);
                // Returning false leaves any default SearchView handling in place.
                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen with the same slide animation as back.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Only request code 8, the contacts request, is handled.
            case 8: {
                // On a grant, contacts are marked as used and loading starts. A denial or an empty
                // result array does nothing here, and the list stays empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //permission granted
                    app.setContactsUsed(true);
                    loadingImage.setVisibility(View.VISIBLE);
                    new ContactsLoaderTask(FreindsActivity.this, FreindsActivity.this).execute();
                }
            }
        }


    }
}
