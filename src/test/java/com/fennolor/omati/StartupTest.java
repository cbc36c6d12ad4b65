/*
 * Follows app start from the splash screen. On first launch, the user picks a language and goes
 * through onboarding to reach the country screen; later launches check versions and go straight
 * there. WizaratiCountryActivity.startupFlag is static, and it becomes non-null once the version
 * check lets startup go on. It stays null when an update is forced or the reply is missing.
 * Onboarding's skip button depends on the version reply held on OmatiApp.
 */
package com.fennolor.omati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    private OmatiApp app;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // startupFlag is static, so it is cleared here; otherwise a value set in an earlier test
        // would carry over.
        WizaratiCountryActivity.startupFlag = null;
        app = (OmatiApp) RuntimeEnvironment.getApplication();
    }

    /**
     * Returns the next intent the activity started, or null when it started none.
     */
    private Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstLaunchChoosesLanguageAndOnboardsToTheMainScreen() {
        Activity splash = Robolectric.buildActivity(InitialActivity.class).setup().get();
        Intent start = next(splash);
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());

        StartActivity language = Robolectric.buildActivity(StartActivity.class, start).setup().get();
        // Choosing Arabic saves the language and clears the first-launch flag before onboarding
        // starts.
        language.findViewById(com.softech.wizarati.R.id.button_ar).performClick();
        assertTrue(app.isArabic());
        assertTrue(!app.isFirstLaunch());
        Intent onboard = next(language);
        assertEquals(OnBoardActivity.class.getName(), onboard.getComponent().getClassName());

        OnBoardActivity pages = Robolectric.buildActivity(OnBoardActivity.class, onboard).setup().get();
        View skip = pages.findViewById(com.softech.wizarati.R.id.skipbtn);
        // Skip is checked only after the version check has set startupFlag.
        TestSupport.waitFor(() -> WizaratiCountryActivity.startupFlag != null);
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        Intent main = next(pages);
        assertEquals(WizaratiCountryActivity.class.getName(), main.getComponent().getClassName());
        WizaratiCountryActivity countries = Robolectric.buildActivity(WizaratiCountryActivity.class, main).setup().get();
        // The country screen's list fills with the four entries the server returns.
        TestSupport.waitFor(() -> countries.countryRecycler.getAdapter().getItemCount() == 4);
    }

    @Test
    public void onboardingWaitsForTheVersionReply() {
        // With the version reply cleared and the activity only created, pressing skip must start
        // nothing.
        app.getVersionReply().clear();
        OnBoardActivity pages = Robolectric.buildActivity(OnBoardActivity.class).create().get();
        pages.findViewById(com.softech.wizarati.R.id.skipbtn).performClick();
        assertNull(next(pages));
    }

    @Test
    public void laterLaunchChecksTheVersionAndOpensTheMainScreen() {
        // With first launch already done, the splash skips the language screen. It saves the data
        // version and turns notifications on.
        app.markFirstLaunchDone();
        Activity splash = Robolectric.buildActivity(InitialActivity.class).setup().get();
        TestSupport.waitFor(() -> WizaratiCountryActivity.startupFlag != null);
        assertEquals(WizaratiCountryActivity.class.getName(), next(splash).getComponent().getClassName());
        assertEquals("12", app.prefs.getString("dataVersion", null));
        assertTrue(app.isNotifyEnabled());
    }

    @Test
    public void forcedUpdateShowsTheDialogThatOpensTheStore() throws Exception {
        // Raising the minimum for service 26 in the versions reply to 3.14 is enough to bring up
        // the forced-update dialog.
        StubServer.object("versions").getJSONObject("services").getJSONObject("26").put("minimum", "3.14");
        app.markFirstLaunchDone();
        Activity splash = Robolectric.buildActivity(InitialActivity.class).setup().get();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The store intent is started from queued work, so the main looper is idled before the
        // test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = next(splash);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=com.softech.wizarati"));
        // Startup does not go on to the main screen while an update is forced.
        assertNull(WizaratiCountryActivity.startupFlag);
    }

    @Test
    public void offlineLaunchStaysOnTheSplash() {
        app.markFirstLaunchDone();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no network, the splash only shows a toast and starts nothing.
        shadowOf(manager).setActiveNetworkInfo(null);
        Activity splash = Robolectric.buildActivity(InitialActivity.class).setup().get();
        assertEquals("Network is not available", ShadowToast.getTextOfLatestToast());
        assertNull(next(splash));
    }
}
