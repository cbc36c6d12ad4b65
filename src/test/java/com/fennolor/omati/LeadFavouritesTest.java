package com.fennolor.omati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.softech.wizarati.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The lead favourites screen, opened from the main screen after starring heads of state there. */
@RunWith(RobolectricTestRunner.class)
public class LeadFavouritesTest {
    OmatiApp app;

    /** The device's address book: id, given name, family name, number. */
    public static class DeviceContacts extends ContentProvider {
        static final String[][] PEOPLE = {{"1", "Sara", "Malik", "+1 (555) 010 0001"}, {"2", "Jad", "Nour", "5550100002"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            java.util.List<String> path = uri.getPathSegments();
            MatrixCursor cursor;
            if (path.get(0).equals("contacts") && path.size() == 1) {
                cursor = new MatrixCursor(new String[]{"_id", ContactsContract.Contacts.HAS_PHONE_NUMBER});
                for (String[] person : PEOPLE) cursor.addRow(new Object[]{person[0], "1"});
            } else if (path.get(0).equals("contacts")) {
                cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME});
                String[] person = PEOPLE[Integer.parseInt(path.get(1)) - 1];
                cursor.addRow(new Object[]{person[1], person[2]});
            } else {
                cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.Data.DATA1});
                cursor.addRow(new Object[]{"2", PEOPLE[Integer.parseInt(args[0]) - 1][3]});
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        app = (OmatiApp) RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
        Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
    }

    /** Stars the given heads of state on the main screen, then opens the favourites from its top bar. */
    WizFavoritesActivity openFavourites(WizaratiCountryActivity main, String... keys) {
        TestSupport.waitFor(() -> main.presidents.size() == 4);
        main.tabLayout.getTabAt(1).select();
        for (String key : keys) {
            for (int i = 0; i < main.presidents.size(); i++) {
                if (main.presidents.get(i).getKey().equals(key)) MainScreenTest.row(main.presidentRecycler, i).findViewById(R.id.favbtn).performClick();
            }
        }
        main.findViewById(R.id.btnfavorites).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(WizFavoritesActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheStarsKeptOnTheMainScreenAndUnstarringRemovesOne() {
        WizaratiCountryActivity main = Robolectric.buildActivity(WizaratiCountryActivity.class).setup().get();
        assertEquals("No Favourites added!!", ((TextView) openFavourites(main).findViewById(R.id.nodata_text)).getText().toString());

        WizFavoritesActivity favourites = openFavourites(main, "301", "303");
        RecyclerView list = favourites.findViewById(R.id.wizfav_recyclerveiw);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Youssef Hamdan", MainScreenTest.text(list, 0, R.id.name));
        assertEquals("Walid Jaber", MainScreenTest.text(list, 1, R.id.name));

        MainScreenTest.row(list, 0).findViewById(R.id.favbtn).performClick();
        assertFalse(app.getCache().hasLeadFavMember("301"));
        assertEquals(1, app.getCache().getLeadFavMembers().size());
        TestSupport.waitFor(() -> !main.presidents.get(0).isFavorite());
        MainScreenTest.row(list, 0).findViewById(R.id.favbtn).performClick();
        assertTrue(app.getCache().hasLeadFavMember("301"));
        assertEquals("https://m.service.example/images/flag.png", app.getCache().getLeadFavMembers().get(1).getCountryFlag());
    }

    @Test
    public void firstTapUploadsTheContactsAfterConsentThenOpensTheNews() throws Exception {
        WizaratiCountryActivity main = Robolectric.buildActivity(WizaratiCountryActivity.class).setup().get();
        WizFavoritesActivity favourites = openFavourites(main, "302");
        RecyclerView list = favourites.findViewById(R.id.wizfav_recyclerveiw);
        MainScreenTest.row(list, 0).performClick();
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(favourites).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(favourites).getNextStartedActivity();

        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        favourites.onRequestPermissionsResult(8, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent news = shadowOf(favourites).getNextStartedActivity();
        assertEquals(MemberNewsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("302", news.getStringExtra("memberid"));
        assertTrue(app.isDailogShown());

        JSONObject devices = StubServer.object("contact_uploads").getJSONObject("devices");
        TestSupport.waitFor(() -> devices.has("device-7"));
        JSONArray uploaded = devices.getJSONArray("device-7");
        assertEquals(2, uploaded.length());
        assertEquals("Sara", uploaded.getJSONObject(0).getString("givenName"));
        assertEquals("+15550100001", uploaded.getJSONObject(0).getString("Value"));
        assertEquals("Nour", uploaded.getJSONObject(1).getString("lastName"));

        MainScreenTest.row(list, 0).performClick();
        assertEquals("302", shadowOf(favourites).getNextStartedActivity().getStringExtra("memberid"));
    }
}
