/*
 * Tests the settings screen, reached from the country screen's settings button, and the admin
 * login it starts for a result. openSettings builds WizaratiCountryActivity, clicks its settings
 * button, checks which activity was started, and builds SettingsActivity from that intent. It
 * keeps the main screen's controller so a test can take that screen through its later lifecycle
 * steps. Language and theme changes are checked both on the app's saved flags and on the main
 * screen already on display. The login test walks through input validation, a failed login, a
 * successful login and logout.
 */
package com.fennolor.omati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.softech.wizarati.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The settings jobs and the admin login, reached from the main screen's settings entry. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndLoginTest {
    /**
     * main and mainScreen are set by openSettings. The controller is kept so a test can pause,
     * stop and destroy the main screen.
     */
    OmatiApp app;
    WizaratiCountryActivity main;
    ActivityController<WizaratiCountryActivity> mainScreen;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        app = (OmatiApp) RuntimeEnvironment.getApplication();
    }

    SettingsActivity openSettings() {
        mainScreen = Robolectric.buildActivity(WizaratiCountryActivity.class).setup();
        main = mainScreen.get();
        main.findViewById(R.id.btnsettings).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    /**
     * Returns the message text of the latest dialog, or null when no dialog has been shown. It
     * reads the platform's android.R.id.message view, which AlertDialog uses for its message.
     */
    static String latestDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void languageIsSavedAndTheMainScreenRedrawsInIt() {
        SettingsActivity settings = openSettings();
        // Selecting tab 1 first shows that a language change redraws the main screen back on tab
        // 0.
        main.tabLayout.getTabAt(1).select();
        settings.findViewById(R.id.arabic_btn).performClick();
        assertTrue(app.isArabic());
        // The title is read from the main screen built before the change, so the new language must
        // reach that live instance.
        assertEquals("وزاراتي", ((TextView) main.findViewById(R.id.title_text)).getText().toString());
        assertEquals("الوزراء", main.tabLayout.getTabAt(0).getText().toString());
        assertEquals(0, main.tabLayout.getSelectedTabPosition());
        settings.findViewById(R.id.english_btn).performClick();
        assertFalse(app.isArabic());
        assertEquals("Ministers", main.tabLayout.getTabAt(0).getText().toString());
    }

    @Test
    public void themeIsSavedAndNightModeApplied() {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.darktheme_btn).performClick();
        assertTrue(app.getAppTheme());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // SettingsActivity.countryActivity refers to the main screen, whose root layout turns
        // black under the dark theme.
        assertEquals(Color.BLACK, ((ColorDrawable) SettingsActivity.countryActivity.rootLayout.getBackground()).getColor());
        settings.findViewById(R.id.lighttheme_btn).performClick();
        assertFalse(app.getAppTheme());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void languageChosenWhileTheMainScreenIsGoneShowsWhenItComesBack() {
        SettingsActivity settings = openSettings();
        // The main screen is destroyed before the language changes. The new screen built
        // afterwards must pick the language up from saved state.
        mainScreen.pause().stop().destroy();
        settings.findViewById(R.id.arabic_btn).performClick();
        main = Robolectric.buildActivity(WizaratiCountryActivity.class).setup().get();
        assertEquals("وزاراتي", ((TextView) main.findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void callAsksForThePermissionThenDials() {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.btncall).performClick();
        // The first click only asks for CALL_PHONE. The dial intent comes only after the result
        // callback (request code 8) reports the permission as granted.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(settings).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(settings).getNextStartedActivity().getAction());
        // Granting the permission on the shadow as well lets a later permission check inside the
        // activity pass.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        settings.onRequestPermissionsResult(8, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+15555550100", call.getDataString());
    }

    @Test
    public void mailOpensAChooserAndPrivacyACustomTab() {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.btnemail).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent travels inside the chooser's EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("support@vendor.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Murasha7i Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        settings.findViewById(R.id.btnurl).performClick();
        Intent tab = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://www.vendor.example/privacy.html", tab.getDataString());
        // The custom-tabs session extra is what makes this view intent open as a Custom Tab.
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
    }

    /**
     * Login is started for a result, so its intent is taken from the for-result record rather than
     * from the plain started-activity queue.
     */
    AdminLoginActivity openLogin(SettingsActivity settings) {
        settings.findViewById(R.id.btnlogin).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(AdminLoginActivity.class, intent).setup().get();
    }

    /**
     * Fills both fields and presses the login screen's own button, which has the same id,
     * btnlogin, as the settings button.
     */
    void logIn(AdminLoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.edit_username)).setText(user);
        ((EditText) login.findViewById(R.id.edit_pwd)).setText(password);
        login.findViewById(R.id.btnlogin).performClick();
    }

    @Test
    public void adminLoginWithEmptyWrongAndRightCredentials() {
        SettingsActivity settings = openSettings();
        AdminLoginActivity login = openLogin(settings);
        // A password of one space is rejected as missing, and a missing username gets its own
        // message. Both appear before any request is made.
        logIn(login, "admin", " ");
        assertEquals("Please enter password!!", latestDialogMessage());
        logIn(login, "", "admin-pass");
        assertEquals("Please enter username!!", latestDialogMessage());

        // Wrong credentials go to the server, so the failure dialog appears only after the reply
        // arrives; hence the wait.
        logIn(login, "admin", "wrong");
        TestSupport.waitFor(() -> "Login Failure Please try again!!".equals(latestDialogMessage()));
        assertFalse(app.isUserLoggedIn());

        logIn(login, "admin", "admin-pass");
        TestSupport.waitFor(login::isFinishing);
        assertTrue(app.isUserLoggedIn());
        assertTrue(app.isAdmin());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The login result is delivered to settings by hand, and settings then shows Logout as its
        // button title.
        shadowOf(settings).receiveResult(new Intent(settings, AdminLoginActivity.class), Activity.RESULT_OK, null);
        assertEquals("Logout", ((TextView) settings.findViewById(R.id.login_title)).getText().toString());

        // While logged in, the same button logs out straight away and clears both the login flag
        // and the admin flag.
        settings.findViewById(R.id.btnlogin).performClick();
        assertFalse(app.isUserLoggedIn());
        assertFalse(app.isAdmin());
        AdminLoginActivity again = openLogin(settings);
        // A non-admin account logs in but leaves isAdmin false.
        logIn(again, "reader", "reader-pass");
        TestSupport.waitFor(again::isFinishing);
        assertTrue(app.isUserLoggedIn());
        assertFalse(app.isAdmin());
    }
}
