/*
 * Settings screen where the user switches language and theme, contacts the developer by phone,
 * email or the privacy page, and logs in or out as admin. onCreate themes and labels every view
 * from the OmatiApp flags, then attaches the listeners. Theme and language taps write those flags
 * first and then push the change to the country screen through the static countryActivity field.
 * Login state is carried by whichever listener sits on loginButton: LoginClickListener starts
 * AdminLoginActivity with request code 61, onActivityResult swaps in LogoutClickListener on
 * success, and logging out swaps back. Calling goes through callNumber, which may first take a
 * detour through a permission request.
 */
package com.fennolor.omati;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.appcompat.app.AlertDialog;

import com.softech.wizarati.R;

public class SettingsActivity extends AppCompatActivity {

    TextView  titleText, languageTitle, themeTitle, contactTitle, privacyTitle, loginTitle;
    Button emailButton, urlButton, callButton,loginButton, englishButton, arabicButton, lightThemeButton, darkThemeButton;
    RelativeLayout languageLayout, themeLayout, contactLayout;
    private RelativeLayout privacyUrlLayout, loginLayout, englishLayout, arabicLayout, lightThemeLayout, darkThemeLayout, numberLayout, emailLayout;
    ImageButton backButton, englishCheck, arabicCheck, lightThemeCheck, darkThemeCheck, rightArrow, rightArrow1;
    View languageLine, themeLine, contactLine;
    /**
     * Application object cast in onCreate; it holds the language, theme and login flags that every
     * listener here reads and writes.
     */
    OmatiApp app;
    /**
     * The country screen, which the theme and language listeners update at once. It is null when
     * that screen is gone (Settings restored on its own); it applies the saved choices when made.
     */
    public static WizaratiCountryActivity countryActivity;


    /**
     * Logs out by clearing both the logged-in and the admin flag. It relabels the row in the
     * current language and re-arms the button with LoginClickListener so the next tap starts a
     * login. It then confirms in a dialog whose Ok button only dismisses it.
     */
    public class LogoutClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            app.setUserLoggedIn(false);
            app.setAdmin(false);
            loginTitle.setText(app.isArabic() ? "الدخول" : "Login");
            loginButton.setOnClickListener(new LoginClickListener());

            new AlertDialog.Builder(SettingsActivity.this,R.style.AppCompatAlertDialogStyle)
                    .setTitle(SettingsActivity.this.getResources().getString(R.string.app_name))
                    .setMessage("Logout Sucessfully!!")
                    .setPositiveButton("Ok", null)
                    .show();
        }
    }

    /**
     * Opens the admin login screen with request code 61. The row only turns into Logout once
     * onActivityResult sees that code together with RESULT_OK, so a cancelled login leaves it
     * showing Login.
     */
    public class LoginClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            Intent intent = new Intent(SettingsActivity.this, AdminLoginActivity.class);
            startActivityForResult(intent, 61);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        }
    }


    /**
     * Applies the stored theme flag as the process-wide night mode. AppCompat applies a changed
     * mode to running activities, which can recreate them. Because the mode is read back from app,
     * callers must save the flag with app.setAppTheme before calling this.
     */
    public void updateNightMode() {

        if(app.getAppTheme())
        {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);

        }
        else
        {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        }
    }
    /**
     * Dials with ACTION_CALL, which needs the CALL_PHONE runtime permission. Without that
     * permission the method asks for it and returns without dialing, so the call is placed only
     * after the user grants it.
     */
    public void callNumber(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phone));
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED ) {
            // Request code 8 is answered in onRequestPermissionsResult
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    8);

        } else {
            startActivity(intent);

        }
    }
    /**
     * Only request code 8 from callNumber is handled. An empty grantResults array, which happens
     * when the request is interrupted, or a denial does nothing. A grant dials the same fixed
     * number the call button uses.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);

        switch (requestCode) {
            case 8: {
                if (grantResults != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callNumber("+15555550100");
                }
            }

            break;
        }
    }
    /**
     * Any other request code or result code leaves the login row unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from AdminLoginActivity with a successful login
        if(requestCode == 61 && resultCode== RESULT_OK){
            loginTitle.setText(app.isArabic() ? "الخروج" : "Logout");
            loginButton.setOnClickListener(new LogoutClickListener());
        }

    }


    /**
     * Finishes with the reverse of the slide used to open this screen, the same exit the back
     * arrow uses.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Night mode is set before super.onCreate so the activity is inflated in the right mode
        // from the start, rather than being recreated afterwards.
        app=(OmatiApp)getApplicationContext();
        if (app.getAppTheme())
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        else
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        // The language picks a whole separate layout, not just its strings. Both layouts must
        // carry every id looked up below, or findViewById returns null and the later setText,
        // setBackgroundColor or setOnClickListener calls fail.
        setContentView(app.isArabic() ? R.layout.settingsactivity_ar : R.layout.settingsactivity);
        titleText = findViewById(R.id.title_text);
        languageTitle = findViewById(R.id.lang_title);
        themeTitle = findViewById(R.id.theme_title);
        contactTitle = findViewById(R.id.contact_title);
        privacyTitle = findViewById(R.id.privacy_title);
        loginTitle = findViewById(R.id.login_title);
        languageLayout = (RelativeLayout) findViewById(R.id.language_layout);
        themeLayout = (RelativeLayout) findViewById(R.id.theme_layout);
        contactLayout = (RelativeLayout) findViewById(R.id.contact_layout);
        englishLayout = (RelativeLayout) findViewById(R.id.english_layout);
        arabicLayout = (RelativeLayout) findViewById(R.id.arabic_layout);
        lightThemeLayout = (RelativeLayout) findViewById(R.id.lighttheme_layout);
        darkThemeLayout = (RelativeLayout) findViewById(R.id.darktheme_layout);
        numberLayout= (RelativeLayout) findViewById(R.id.number_layout);
        emailLayout = (RelativeLayout) findViewById(R.id.email_layout);
        privacyUrlLayout = (RelativeLayout) findViewById(R.id.privacyurl_layout);
        loginLayout= (RelativeLayout) findViewById(R.id.login_layout);
        languageLine = findViewById(R.id.lang_line);
        themeLine = findViewById(R.id.theme_line);
        contactLine = findViewById(R.id.contact_line);
        // These titles are set only here. Switching language below therefore does not relabel this
        // screen until it is created again.
        titleText.setText(app.isArabic() ? "إعدادات" : "Settings");
        languageTitle.setText(app.isArabic() ? "اختر اللغة" : "Choose your language");
        themeTitle.setText(app.isArabic() ? "اختر نمطا" : "Select Theme");
        contactTitle.setText(app.isArabic() ? "تواصل معنا" : "Contact developer");
        privacyTitle.setText(app.isArabic() ? "سياسة الخصوصية" : "Privacy policy");
        englishButton = findViewById(R.id.english_btn);
        arabicButton = findViewById(R.id.arabic_btn);
        lightThemeButton = findViewById(R.id.lighttheme_btn);
        darkThemeButton = findViewById(R.id.darktheme_btn);
        englishCheck = findViewById(R.id.english_check);
        arabicCheck = findViewById(R.id.arabic_check);
        lightThemeCheck = findViewById(R.id.lighttheme_check);
        darkThemeCheck = findViewById(R.id.darktheme_check);
        rightArrow = findViewById(R.id.right_arrow);
        rightArrow1 = findViewById(R.id.right_arrow1);
        // Only the dark theme repaints the row backgrounds and divider lines. The light theme
        // keeps the layout's own colors and only sets the titles' text color. For example, dark
        // gives grey titles and light gives black ones.
        String  textColor;
        if(app.getAppTheme())
        {
            languageLayout.setBackgroundColor(Color.parseColor("#000000"));
            themeLayout.setBackgroundColor(Color.parseColor("#000000"));
            contactLayout.setBackgroundColor(Color.parseColor("#000000"));
            englishLayout.setBackgroundColor(Color.parseColor("#121417"));
            arabicLayout.setBackgroundColor(Color.parseColor("#121417"));
            lightThemeLayout.setBackgroundColor(Color.parseColor("#121417"));
            darkThemeLayout.setBackgroundColor(Color.parseColor("#121417"));
            numberLayout.setBackgroundColor(Color.parseColor("#121417"));
            emailLayout.setBackgroundColor(Color.parseColor("#121417"));
            privacyUrlLayout.setBackgroundColor(Color.parseColor("#121417"));
            loginLayout.setBackgroundColor(Color.parseColor("#121417"));
            languageLine.setBackgroundColor(Color.parseColor("#293139"));
            themeLine.setBackgroundColor(Color.parseColor("#293139"));
            contactLine.setBackgroundColor(Color.parseColor("#293139"));
            textColor = "#7F7F7F";

        }
        else
            textColor = "#000000";


        languageTitle.setTextColor(Color.parseColor(textColor));
        themeTitle.setTextColor(Color.parseColor(textColor));
        contactTitle.setTextColor(Color.parseColor(textColor));
        // Arrows are white on the dark theme and black on the light one.
        if (app.getAppTheme()) {
            app.tintBackground(rightArrow, Color.WHITE);
            app.tintBackground(rightArrow1, Color.WHITE);

        } else {
            app.tintBackground(rightArrow, Color.BLACK);
            app.tintBackground(rightArrow1, Color.BLACK);

        }
        // Exactly one check in each pair starts as enabled, mirroring the stored flags. The click
        // listeners below keep that pairing when the user switches.
        if (app.isArabic()) {
            arabicCheck
                    .setBackground(OmatiApp.getDrawableCompat(R.drawable.ic_check_enabled, this));
            englishCheck
                    .setBackground(OmatiApp.getDrawableCompat(R.drawable.ic_check_disabled, this));
        } else {
            englishCheck
                    .setBackground(OmatiApp.getDrawableCompat(R.drawable.ic_check_enabled, this));
            arabicCheck
                    .setBackground(OmatiApp.getDrawableCompat(R.drawable.ic_check_disabled, this));
        }
        if (app.getAppTheme()) {
            darkThemeCheck
                    .setBackground(OmatiApp.getDrawableCompat(R.drawable.ic_check_enabled, this));
            lightThemeCheck
                    .setBackground(OmatiApp.getDrawableCompat(R.drawable.ic_check_disabled, this));
        } else {
            lightThemeCheck
                    .setBackground(OmatiApp.getDrawableCompat(R.drawable.ic_check_enabled, this));
            darkThemeCheck
                    .setBackground(OmatiApp.getDrawableCompat(R.drawable.ic_check_disabled, this));
        }
        // Saves the light theme before calling updateNightMode, which reads the flag back;
        // reversing the order would apply the old mode. If the country screen is alive, it then
        // applies the new mode too.
        lightThemeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                app.setAppTheme (false);
                lightThemeCheck
                        .setBackground(OmatiApp.getDrawableCompat(R.drawable.ic_check_enabled, SettingsActivity.this));
                darkThemeCheck
                        .setBackground(OmatiApp.getDrawableCompat(R.drawable.ic_check_disabled, SettingsActivity.this));
                SettingsActivity.this.updateNightMode();
                if (countryActivity != null) countryActivity.applyNightMode();
            }
        });
        // Same steps as the light button, with the flag set to true.
        darkThemeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                app.setAppTheme (true);
                darkThemeCheck
                        .setBackground(OmatiApp.getDrawableCompat(R.drawable.ic_check_enabled, SettingsActivity.this));
                lightThemeCheck
                        .setBackground(OmatiApp.getDrawableCompat(R.drawable.ic_check_disabled, SettingsActivity.this));
                SettingsActivity.this.updateNightMode();
                if (countryActivity != null) countryActivity.applyNightMode();
            }
        });
        // Saves English. If the country screen is alive, this then calls its
        // setAdaptersAttached(true), applyLanguageUi and selectMinistersTab, in that order.
        englishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                englishCheck
                        .setBackground(OmatiApp.getDrawableCompat(R.drawable.ic_check_enabled, SettingsActivity.this));
                arabicCheck
                        .setBackground(OmatiApp.getDrawableCompat(R.drawable.ic_check_disabled, SettingsActivity.this));
                app.setArabic(false);
                if (countryActivity != null) {
                    countryActivity.setAdaptersAttached(true);
                    countryActivity.applyLanguageUi();
                    countryActivity.selectMinistersTab();
                }
            }
        });
        // Mirror of the English button, storing the Arabic flag instead.
        arabicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                arabicCheck
                        .setBackground(OmatiApp.getDrawableCompat(R.drawable.ic_check_enabled, SettingsActivity.this));
                englishCheck
                        .setBackground(OmatiApp.getDrawableCompat(R.drawable.ic_check_disabled, SettingsActivity.this));
                app.setArabic(true);
                if (countryActivity != null) {
                    countryActivity.setAdaptersAttached(true);
                    countryActivity.applyLanguageUi();
                    countryActivity.selectMinistersTab();
                }
            }
        });

        // The back arrow follows the same tint rule as the row arrows: white on dark and black on
        // light.
        backButton = findViewById(R.id.btnback);
        if (app.getAppTheme()) {
            app.tintBackground(backButton, Color.WHITE);

        } else {
            app.tintBackground(backButton, Color.BLACK);

        }
        // Uses the same exit animation as onBackPressed.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingsActivity.this.finish();
                SettingsActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
        callButton = findViewById(R.id.btncall);
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callNumber("+15555550100");

            }
        });
        emailButton = findViewById(R.id.btnemail);
        emailButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // The message/rfc822 type makes the chooser offer mail apps. The recipient and
                // subject are filled in and the body is left empty.
                ShareCompat.IntentBuilder.from(SettingsActivity.this)
                        .setType("message/rfc822")
                        .addEmailTo("support@vendor.example")
                        .setSubject("Murasha7i Feedback")
                        .setText("")
                        .setChooserTitle("Send Email")
                        .startChooser();
            }
        });
        urlButton = findViewById(R.id.btnurl);
        urlButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Opens the privacy page in a Custom Tab with white toolbars and the same slide
                // animations used between this app's screens.
                Uri privacyUrl = Uri.parse("https://www.vendor.example/privacy.html");
                CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
                intentBuilder.setToolbarColor(Color.WHITE);
                intentBuilder.setSecondaryToolbarColor(Color.WHITE);
                intentBuilder.setStartAnimations( SettingsActivity.this ,R.anim.slide_in_right, R.anim.slide_out_left);
                intentBuilder.setExitAnimations(SettingsActivity.this,R.anim.slide_in_left, R.anim.slide_out_right);
                CustomTabsIntent tabsIntent = intentBuilder.build();
                tabsIntent.launchUrl(SettingsActivity.this, privacyUrl);

            }
        });
        // Picks the starting title and listener from the stored login flag, using the same pairs
        // that the listeners and onActivityResult swap between.
        loginButton = findViewById(R.id.btnlogin);
        if (app.isUserLoggedIn()) {
            loginTitle.setText(app.isArabic() ? "الخروج" : "Logout");
            loginButton.setOnClickListener(new LogoutClickListener());
        }
        else
        {
            loginButton.setOnClickListener(new LoginClickListener());
            loginTitle.setText(app.isArabic() ? "الدخول" : "Login");

        }

    }
}
