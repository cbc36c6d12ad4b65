/*
 * This screen adds a person in one of two ways: by typing a screen name under a chosen
 * social-media mode, or by picking a phone contact. The Add button sends the trimmed name, the
 * mode field and device details through CreatePersonTask, and the outcome arrives in onCandidate.
 * That method either shows the confirmation overlay and forwards the candidate to the static
 * listActivity, or shows an error snackbar. The address-book path runs pickContact, then a
 * permission request with code 8 when needed, then a picker with code 114, then onActivityResult,
 * readContact, and finally uploadContact, which posts a hand-built JSON body through
 * FriendContactTask. Arabic or English layouts, fonts and messages follow app.isArabic(), and
 * colors follow the app theme.
 */
package com.fennolor.omati;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.callback.CandidateListener;
import app.model.Candidate;
import app.model.Section;
import app.profile.CreatePersonTask;
import app.profile.FriendContactTask;

import com.google.android.material.snackbar.Snackbar;
import com.softech.wizarati.R;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

import org.json.JSONObject;

public class AddContactsActivity extends AppCompatActivity implements CandidateListener {
    OmatiApp app;
    Button continueButton;
    Button addressBookButton;
    Button addButton;
    ImageButton backButton;
    Typeface semiBoldFont;
    Typeface boldFont;
    EditText screenNameEdit;
    TextView addText;
    Typeface arabicSemiBoldFont;
    Typeface arabicBoldFont;
    Button facebookButton;
    Button twitterButton;
    Button instagramButton;
    RelativeLayout facebookBackground;
    RelativeLayout twitterBackground;
    RelativeLayout instagramBackground;
    RelativeLayout editBackground;
    RelativeLayout rootView;
    RelativeLayout socialMediaView;
    RelativeLayout addressBookLayout;
    LinearLayout mediaLayout;
    LinearLayout linearLayout;
    RelativeLayout dialogView;
    View  facebookLine, twitterLine, instagramLine;
    /**
     * Holds "1", "2" or "3", set by the Facebook, Twitter and Instagram buttons; it starts as "2"
     * and is sent as "Mode" in submitScreenName.
     */
    String mode="2";
    /**
     * Static reference that onCandidate calls addContact on, so it must be assigned before a valid
     * candidate arrives, or that call throws.
     */
    public static MyListActivity listActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The night mode is set before super.onCreate so the first inflation already uses it.
        app = (OmatiApp) getApplicationContext();
        if(app.getAppTheme())
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        else
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        app=(OmatiApp)getApplicationContext();
        // Both layouts must contain every id looked up below, since the results are cast and used
        // without null checks.
        setContentView(app.isArabic()?R.layout.add_contacts_activity_ar:R.layout.add_contacts_activity);
        rootView=(RelativeLayout)findViewById(R.id.rootview);
        dialogView=(RelativeLayout)findViewById(R.id.dailogview);
        editBackground=(RelativeLayout)findViewById(R.id.edit_back_grond_screen);
        addText=(TextView)findViewById(R.id.text_add);
        facebookLine=findViewById(R.id.fbline);
        twitterLine=findViewById(R.id.twline);
        instagramLine=findViewById(R.id.insline);
        socialMediaView=(RelativeLayout)findViewById(R.id.socialmediaview);
        addressBookLayout=(RelativeLayout)findViewById(R.id.addressbook_layout);
        mediaLayout=(LinearLayout)findViewById(R.id.media_layout);
        linearLayout=(LinearLayout)findViewById(R.id.linear_layout);




   // The dark theme repaints the section backgrounds, hides the three social underline views and
   // switches the add label to the regular font.
   if(app.getAppTheme()){
       socialMediaView.setBackgroundColor(getResources().getColor(R.color.pure_black));
       mediaLayout.setBackgroundColor(getResources().getColor(R.color.bacground_darmode_color));
       linearLayout.setBackgroundColor(getResources().getColor(R.color.bacground_darmode_color));
       addressBookLayout.setBackgroundColor(getResources().getColor(R.color.bacground_darmode_color));
       editBackground.setBackground(getResources().getDrawable(R.drawable.edit_background_screen));
       facebookLine.setVisibility(View.INVISIBLE);
       twitterLine.setVisibility(View.INVISIBLE);
       instagramLine.setVisibility(View.INVISIBLE);
       addText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/SFProText-Regular.ttf"));

   }else {
       editBackground.setBackground(getResources().getDrawable(R.drawable.enterscreenname_bg));
   }

        // Tapping the overlay hides it again; onCandidate makes it visible after a successful add.
        dialogView.setOnClickListener((view) ->{
            dialogView.setVisibility(View.GONE);
        });

        semiBoldFont = Typeface.createFromAsset(getAssets(),"fonts/SFProText-SemiBold.ttf");
        boldFont = Typeface.createFromAsset(getAssets(),"fonts/SFProText-Bold.ttf");
        arabicSemiBoldFont = Typeface.createFromAsset(getAssets(),"fonts/Cairo-SemiBold.ttf");
        arabicBoldFont = Typeface.createFromAsset(getAssets(),"fonts/Cairo-Bold.ttf");
        backButton = (ImageButton)findViewById(R.id.btnback);
 if(app.getAppTheme()) {
     // The back arrow is tinted to contrast with the theme: white on dark, black on light.
     app.tintBackground(backButton, Color.WHITE);
 }else {
     app.tintBackground(backButton, Color.BLACK);
 }

        // Back, Continue and onBackPressed all finish with the same slide_in_left/slide_out_right
        // pair, which reverses the slide used when the picker opens.
        backButton.setOnClickListener((view)->{
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        });

        continueButton = (Button)findViewById(R.id.btncontinue);
        ((GradientDrawable)continueButton.getBackground()).setColor(Color.parseColor("#ff219ee6"));
        continueButton.setTypeface(app.isArabic()?arabicBoldFont:boldFont);
        continueButton.setOnClickListener((view)->{
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        });


        addButton = (Button)findViewById(R.id.btnadd);
        addButton.setTypeface(app.isArabic()?arabicSemiBoldFont:semiBoldFont);
        addressBookButton = (Button)findViewById(R.id.btnaddressbook);
        if(app.getAppTheme()){
            ((GradientDrawable)addressBookButton.getBackground()).setColor(Color.parseColor("#336699"));
        }else {
            ((GradientDrawable) addressBookButton.getBackground()).setColor(Color.parseColor("#ff219ee6"));
        }


        addressBookButton.setTypeface(app.isArabic()?arabicBoldFont:boldFont);
        addressBookButton.setOnClickListener((view)->{
            pickContact();
        });



        facebookBackground = (RelativeLayout)findViewById(R.id.fbbgview);
        twitterBackground = (RelativeLayout)findViewById(R.id.twbgview);
        instagramBackground = (RelativeLayout)findViewById(R.id.instabgview);
        facebookButton = (Button)findViewById(R.id.fbbtn);
        twitterButton = (Button)findViewById(R.id.twbtn);
        instagramButton = (Button)findViewById(R.id.instabtn);

        // Each social button sets mode and gives only its own background the active drawable, so
        // the last button tapped decides the mode that is submitted.
        facebookButton.setOnClickListener((view)->{
            mode="1";
            facebookBackground.setBackgroundResource(R.drawable.fb_activebg);
            twitterBackground.setBackgroundResource(R.drawable.deactivebg);
            instagramBackground.setBackgroundResource(R.drawable.deactivebg);

        });
        twitterButton.setOnClickListener((view)->{
            mode="2";
            facebookBackground.setBackgroundResource(R.drawable.deactivebg);
            twitterBackground.setBackgroundResource(R.drawable.tw_activebg);
            instagramBackground.setBackgroundResource(R.drawable.deactivebg);
        });
        instagramButton.setOnClickListener((view)->{
            mode="3";
            facebookBackground.setBackgroundResource(R.drawable.deactivebg);
            twitterBackground.setBackgroundResource(R.drawable.deactivebg);
            instagramBackground.setBackgroundResource(R.drawable.insta_activebg);
        });

        screenNameEdit = (EditText)findViewById(R.id.edit_screenname);
        screenNameEdit.setTypeface(app.isArabic()?arabicSemiBoldFont:semiBoldFont);

        addButton.setOnClickListener((c)->{
            // A name that is empty after trimming, such as "   ", shows a language-matched
            // snackbar and sends nothing.
            if (screenNameEdit.getText().toString().trim().length()==0)
            {
                final Snackbar snackbar =  Snackbar.make(rootView,
                        app.isArabic()?"يرجى إدخال اسم الشاشة":"Please enter Screen Name..", Snackbar.LENGTH_LONG);
                snackbar.setAction(app.isArabic()?"حسنا":"OK", (view)->{
                    snackbar.dismiss();
                });
                snackbar.show();
            }
            else
            {
                submitScreenName(screenNameEdit.getText().toString().trim());
            }

        });

    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    /**
     * Reads the first row of the picked phone data URI and builds a Section from its id, display
     * name, number and type, then uploads it. The name is split on single spaces: "Ana Maria
     * Lopez" gives first "Ana" and last "Maria", while "Ana" alone gives last "" and full name
     * "Ana ". An empty cursor, a missing column, a null name or a non-numeric type throws inside
     * the try and ends in the catch, so nothing is uploaded.
     */
    private void readContact(Intent data){
        ContentResolver cr = getContentResolver();
        Cursor phoneCursor = null;
        try{
            Section contact = new Section();
            Uri uri = data.getData();
            phoneCursor =   cr.query(uri, null ,null ,null, null);
            phoneCursor.moveToFirst();
            String contactId =   phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.Contacts._ID));
            contact.setId(contactId);
            String contactName =   phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String names[] = contactName.trim().split(" ");
            String firstName = names[0];
            String lastName="";
            if(names.length>1)
                lastName =  names[1];

            contact.setFirstName(firstName);
            contact.setLastName(lastName);
            contact.setFullName(firstName+" "+lastName);

            String phoneNumber =   phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            // Removes spaces, parentheses, CR and LF but keeps other characters: "(555) 123-4567"
            // becomes "555123-4567".
            phoneNumber=phoneNumber.replace(" ","").replace("(","").replace(")","").replaceAll("\r","").replaceAll("\n","");
            try{
                phoneNumber=new String(phoneNumber.getBytes(),"utf-8");

            }catch(UnsupportedEncodingException e){
                e.printStackTrace();;
            }

            contact.setPhoneNumber(phoneNumber);

            String phoneNumberType =   phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
            // The TYPE column comes back as a string and must parse as an int before it is mapped
            // to a label.
            contact.setPhoneLabel(phoneLabelFor(Integer.parseInt(phoneNumberType)));
            uploadContact(contact);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // The cursor is closed on every path, including after a failed read.
            if (phoneCursor != null) phoneCursor.close();
        }

    }
    /**
     * On API 23 and higher without READ_CONTACTS, this only requests the permission with code 8
     * and returns; onRequestPermissionsResult then opens the picker. Otherwise it opens the picker
     * on Phone.CONTENT_URI with code 114, so the returned row carries the Phone columns that
     * readContact reads.
     */
    public void pickContact(){
        Intent pickContactIntent ;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(AddContactsActivity.this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 8);
                return;
            } else {
                pickContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            }
        } else {
            pickContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        }
        startActivityForResult(pickContactIntent, 114);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * The positive button just closes the dialog, while RE-TRY calls pickContact again, which asks
     * for the permission again.
     */
    public void showPermissionDeniedDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(AddContactsActivity.this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage("You deined Contacts permission app is unable to add a person. Are you sure you want to deny this permission?");
        builder.setPositiveButton("I'M SURE", (dialog, which) -> {
            dialog.cancel();
        });
        builder.setNegativeButton("RE-TRY", (dialog, which) -> {
            pickContact();
        });
        builder.show();
    }

    // Escapes a value so it can be placed inside a JSON string literal
    private static String jsonEscape(String value) {
        if (value == null) {
            return null;
        }
        // JSONObject.quote wraps the value in quotes and escapes it, and the substring strips
        // those outer quotes; for example, a"b becomes "a\"b" and then a\"b.
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

    public void uploadContact(Section contact){
        // A fresh random UUID is prefixed to the contact id, so each upload of the same contact
        // carries a new identifier.
        String id = UUID.randomUUID().toString()+contact.getId();
        // The argument order must match the %s placeholders: device id, phone label, number,
        // identifier, given name, last name, IP address, app id.
        String params = String.format("{\n" +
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
                "}",app.getDeviceIdText(),contact.getPhoneLabel(),jsonEscape(contact.getPhoneNumber()),jsonEscape(id),jsonEscape(contact.getFirstName()),jsonEscape(contact.getLastName()),app.getIpAddress(),getResources().getString(R.string.appid));

        // The same activity instance is passed twice; the activity implements CandidateListener.
        FriendContactTask contactTask = new FriendContactTask(params, this,this);
        contactTask.execute();
    }

    /**
     * Runs only when the API client reports a network; otherwise the call does nothing and shows
     * no message. JSONObject handles escaping of the criteria and the other values. Any exception
     * while building the request or starting the task is printed and swallowed.
     */
    public void submitScreenName(String criteria){
        if(app.getApiClient().isNetworkAvailable(this)) {
            try {
                JSONObject requestParams = new JSONObject();
                requestParams.put("Mode", mode);
                requestParams.put("APPID", getResources().getString(R.string.appid));
                requestParams.put("DeviceId", app.getDeviceIdText());
                requestParams.put("DEVICEFLAG", getResources().getString(R.string.deviceflag));
                requestParams.put("DEVICETYPE", app.getDeviceModelName());
                requestParams.put("Criteria", criteria);

                // The activity, which implements CandidateListener, is passed to the task
                // alongside the serialized request.
                CreatePersonTask personTask = new CreatePersonTask(this, requestParams.toString(),this);
                personTask.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Labels for the Phone.TYPE values of ContactsContract; any other type gives an empty label.
     */
    public String phoneLabelFor(int type){
        String label ="";
        switch (type){
            case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                label="Home";
                break;
            case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                label="Mobile";
                break;
            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                label="Work";
                break;
            case ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK:
                label="Work Fax";
                break;
            case ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME:
                label="Home Fax";
                break;
            case ContactsContract.CommonDataKinds.Phone.TYPE_PAGER:
                label="Pager";
                break;
            // TYPE_CUSTOM maps to the fixed word "Custom", not to the contact's own custom label.
            case ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM:
                label="Custom";
                break;
            case ContactsContract.CommonDataKinds.Phone.TYPE_OTHER:
                label="Other";
                break;
            case ContactsContract.CommonDataKinds.Phone.TYPE_MAIN:
                label="Main";
                break;
        }
        return label;
    }
    @Override
    public void onCandidate(Candidate candidate) {
        // The field is cleared before branching, so the typed name is lost even when the request
        // failed.
        screenNameEdit.setText("");
        // A candidate counts as valid only when it is non-null and its key is not the text "null"
        // in any case; a null key would throw here.
        if(candidate != null && !candidate.getKey().equalsIgnoreCase("null")){
            dialogView.setVisibility(View.VISIBLE);
            listActivity.addContact(candidate);
        }
        else {
            final Snackbar snackbar =  Snackbar.make(rootView,
                    app.isArabic()?"لم تتم معالجة طلبك ، فأدخل اسم شاشة صالحًا":"Your request has not been processed , enter a valid Screen Name", Snackbar.LENGTH_LONG);
            snackbar.setAction(app.isArabic()?"حسنا":"OK", (view)->{
                snackbar.dismiss();
            });
            snackbar.show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker request 114 with RESULT_OK is handled, so a cancelled pick does nothing.
        if(requestCode==114 && resultCode== Activity.RESULT_OK){
            readContact(data);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 8) {
            // An empty grantResults array, which comes back when the request is interrupted, is
            // treated as a denial and shows the dialog.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // On grant, the app records that contacts were used and launches the same picker
                // as pickContact, with the same code 114 and transition.
                app.setContactsUsed(true);
                Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                startActivityForResult(contactPickerIntent, 114);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            } else {
                showPermissionDeniedDialog();
            }
        }
    }
}
