/*
 * Drives the personal list screen end to end against the stub server and a fake address book. It
 * covers opening the list, adding people by screen name or from the address book, deleting rows by
 * swiping, and the friends screen that reads device contacts. setUp starts the server, sets the
 * device id, registers the fake provider, grants contacts permission and stores one favourite, so
 * every test starts with a favourites section and the server's two contacts. Helpers bind every
 * adapter row directly and reduce each to a text string. Server-side state is read back from the
 * stub server's JSON kept for device "device-7". Loading is asynchronous, so checks wait through
 * TestSupport.waitFor rather than asserting at once.
 */
package com.fennolor.omati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.softech.wizarati.R;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** My list, adding a person by screen name or from the address book, and the Friends screen. */
@RunWith(RobolectricTestRunner.class)
public class MyListTest {
    /**
     * Set in setUp and used for the cache, content resolver and permission shadows in every test.
     */
    private OmatiApp app;

    /** The device's address book: Karim and Nour have structured names, Sami only a display name. */
    public static class Contacts extends ContentProvider {
        /**
         * Columns by index: 0 contact id, 1 display name, 2 given name, 3 family name, 4 phone
         * data row id, 5 number, 6 the value served in the phone query's data2 column. The third
         * entry has no given or family name, so a name lookup for it returns an empty cursor.
         */
        static final Object[][] PEOPLE = {
                {"1", "Karim Saleh", "Karim", "Saleh", "11", "+968 9100 0103", "2"},
                {"2", "Nour Haddad", "Nour", "Haddad", "12", "(555) 010-2000", "1"},
                {"3", "Sami", null, null, "13", "+968 9555 0003", "3"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Chooses the reply from the URI path alone; selection and sort are ignored.
            // "contacts" by itself lists every contact, "contacts/<id>/..." returns that contact's
            // name parts, and anything else is treated as phone data.
            List<String> path = uri.getPathSegments();
            MatrixCursor cursor;
            // Every contact is reported with has_phone_number "1", so the app never skips one for
            // lacking a phone.
            if (path.get(0).equals("contacts") && path.size() == 1) {
                cursor = new MatrixCursor(new String[]{"_id", "display_name", "has_phone_number"});
                for (Object[] p : PEOPLE) cursor.addRow(new Object[]{p[0], p[1], "1"});
            } else if (path.get(0).equals("contacts")) {
                cursor = new MatrixCursor(new String[]{"data2", "data3"});
                // The contact id is taken from the second path segment; an entry with a null given
                // name adds no row, which is how a display-name-only contact is simulated.
                for (Object[] p : PEOPLE) if (p[0].equals(path.get(1)) && p[2] != null) cursor.addRow(new Object[]{p[2], p[3]});
            } else {
                cursor = new MatrixCursor(new String[]{"_id", "display_name", "data1", "data2", "contact_id"});
                // A picked phone URI such as Phone.CONTENT_URI + "/11" has segments data, phones,
                // 11, so id is "11" and the first entry (phone row id 11) is returned. Without a
                // third segment the contact id must come in args[0].
                String id = path.size() > 2 ? path.get(2) : null;
                for (Object[] p : PEOPLE) {
                    // Output columns are remapped so _id is the phone row id and contact_id is the
                    // contact id, matching the layout of the platform's phone table.
                    if (id != null ? p[4].equals(id) : p[0].equals(args[0])) cursor.addRow(new Object[]{p[4], p[1], p[5], p[6], p[0]});
                }
            }
            return cursor;
        }

        /**
         * Returning true makes the provider usable; the remaining operations are inert because the
         * app only reads contacts.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        // The server must be running before any screen or helper tries to reach it.
        TestSupport.startServer();
        app = (OmatiApp) RuntimeEnvironment.getApplication();
        // ANDROID_ID is the key under which the server stores this device's contacts, which is why
        // serverFriends reads devices/device-7.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
        // Registering under ContactsContract.AUTHORITY routes every contacts query from the app's
        // resolver to the Contacts class above.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Stores the one favourite with member id "102"; the "c" among its values is the category
        // the first test expects to be restored when it is tapped.
        app.getCache().insertFavMember("1", "", "102", "Layla", "ليلى", "Nasser", "ناصر", "3", "Wizarati", "u", "c", "g", "Minister", "0");
    }

    /** Opens My list the way the favourites card does and waits for the server's contacts. */
    private MyListActivity openMyList() {
        // setup() runs create, start and resume. The "My Contacts" header appearing means the
        // server's contacts have arrived and been bound.
        MyListActivity list = Robolectric.buildActivity(MyListActivity.class, new Intent(app, MyListActivity.class)).setup().get();
        TestSupport.waitFor(() -> texts(list).contains("My Contacts"));
        return list;
    }

    /** The rows as the adapter binds them, laid out on a 320 px wide list. */
    private static List<View> rows(MyListActivity list) {
        // Binds a fresh holder for every position instead of reading attached children, so all
        // items are returned whatever the scroll state.
        RecyclerView recycler = list.findViewById(R.id.mylist_recyclerview);
        RecyclerView.Adapter adapter = recycler.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Because each call builds new views, views from an earlier call do not follow later
            // data changes; tests call rows again after every change.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // A real measure and layout gives child views their widths, which the swipe test needs
            // for a non-zero delete button width.
            holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(72, View.MeasureSpec.EXACTLY));
            holder.itemView.layout(0, 0, 320, 72);
            rows.add(holder.itemView);
        }
        return rows;
    }

    private static String text(View row) {
        TextView name = row.findViewById(R.id.name_text), status = row.findViewById(R.id.status_info);
        // Section header rows have no name_text, so their section_text is returned instead.
        // Favourite rows have no status_info and give just the name; contact rows give "<name> |
        // <status>".
        if (name == null) return ((TextView) row.findViewById(R.id.section_text)).getText().toString();
        return name.getText().toString().trim() + (status == null ? "" : " | " + status.getText());
    }

    private static List<String> texts(MyListActivity list) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) texts.add(text(row));
        return texts;
    }

    private static JSONArray serverFriends() throws Exception {
        // The stub server keeps contacts per device under contacts.devices.<ANDROID_ID>.
        return StubServer.object("contacts").getJSONObject("devices").getJSONArray("device-7");
    }

    /** Waits until the server keeps this many people for the device. */
    private static void waitForServerFriends(int count) {
        TestSupport.waitFor(() -> {
            try {
                // JSON access throws checked exceptions, which the lambda cannot declare, so they
                // are rethrown unchecked.
                return serverFriends().length() == count;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    private static boolean shows(View root, String text) {
        // Depth-first search for a TextView whose whole text equals the given string; partial
        // matches do not count.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // launch. Building from that intent passes its extras on to the new screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private AddContactsActivity openAdd(MyListActivity list) {
        list.findViewById(R.id.btn_addperson).performClick();
        return next(list, AddContactsActivity.class);
    }

    private static void submit(AddContactsActivity add, int network, String name) {
        // Picks the network by its button id, then types the name and presses add.
        add.findViewById(network).performClick();
        ((EditText) add.findViewById(R.id.edit_screenname)).setText(name);
        add.findViewById(R.id.btnadd).performClick();
    }

    @Test
    public void myListShowsFavouritesAndContactsAndOpensThem() {
        MyListActivity list = openMyList();
        // Favourites come first, each section under its header; the verified and pending server
        // contacts follow "My Contacts".
        assertEquals(List.of("Favourites", "Layla Nasser", "My Contacts", "Rania Khoury | Verified",
                "@salim_writes | Pending Verification"), texts(list));

        // A favourite restores the category it was stored under.
        rows(list).get(1).performClick();
        // The favourite row opens with the member id stored in setUp.
        assertEquals("102", shadowOf(list).getNextStartedActivity().getStringExtra("memberid"));
        assertEquals("c", app.getCategoryId());

        // Index 3 is the verified server contact; it opens that member's news with the server's
        // member id.
        rows(list).get(3).performClick();
        Intent news = shadowOf(list).getNextStartedActivity();
        assertEquals(MemberNewsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("104", news.getStringExtra("memberid"));

        // A contact still pending verification explains itself instead of opening.
        rows(list).get(4).performClick();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "The Contact that you have added is pending Verification.\nPlease check back within 24 hrs"));
        // Null shows nothing was launched; earlier launches were already consumed by
        // getNextStartedActivity.
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void screenNameAddedAppearsInMyListAndOnTheServer() throws Exception {
        MyListActivity list = openMyList();
        AddContactsActivity add = openAdd(list);
        submit(add, R.id.twbtn, "omar_haddad");
        // The confirmation view turning visible is the sign that the add succeeded.
        TestSupport.waitFor(() -> add.findViewById(R.id.dailogview).getVisibility() == View.VISIBLE);

        // The new person is appended after the existing five rows, and the server list gains a
        // third entry with id 101.
        assertEquals("Omar Haddad | Verified", text(rows(list).get(5)));
        assertEquals("101", serverFriends().getJSONObject(2).getString("Frd_AUTOID"));
        // The input is cleared after a successful add.
        assertEquals("", ((EditText) add.findViewById(R.id.edit_screenname)).getText().toString());
    }

    @Test
    public void emptyOrUnacceptableScreenNamesAddNobody() throws Exception {
        MyListActivity list = openMyList();
        AddContactsActivity add = openAdd(list);
        // A name made only of spaces is rejected before anything reaches the server.
        submit(add, R.id.fbbtn, "   ");
        TestSupport.waitFor(() -> shows(add.getWindow().getDecorView(), "Please enter Screen Name.."));
        // OK takes the message away, so the next one shows at once: Snackbar's manager keeps a
        // message queued behind a shown one only weakly, and a garbage collection can drop it.
        add.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        TestSupport.waitFor(() -> !shows(add.getWindow().getDecorView(), "Please enter Screen Name.."));

        // A name the app does not accept gives a different message. No confirmation view appears,
        // and neither the list nor the server changes.
        submit(add, R.id.instabtn, "not a name!");
        TestSupport.waitFor(() -> shows(add.getWindow().getDecorView(),
                "Your request has not been processed , enter a valid Screen Name"));
        assertEquals(View.GONE, add.findViewById(R.id.dailogview).getVisibility());
        assertEquals(5, rows(list).size());
        assertEquals(2, serverFriends().length());
    }

    @Test
    public void pickedAddressBookContactIsAdded() throws Exception {
        MyListActivity list = openMyList();
        AddContactsActivity add = openAdd(list);
        add.findViewById(R.id.btnaddressbook).performClick();
        // The address book button launches a pick on phone rows rather than contacts, so the
        // result identifies a phone row.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, pick.getData());

        // The returned URI ends in phone row id "11", which the provider's third branch maps to
        // the first entry.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "11")));
        TestSupport.waitFor(() -> rows(list).size() == 6);
        assertEquals("Karim Saleh | Verified", text(rows(list).get(5)));
        // The picked person reaches the server as its third entry with id 103.
        assertEquals("103", serverFriends().getJSONObject(2).getString("Frd_AUTOID"));
    }

    @Test
    public void deniedContactsPermissionOffersRetry() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS);
        AddContactsActivity add = openAdd(openMyList());
        add.findViewById(R.id.btnaddressbook).performClick();
        // The shadow records the permission request as a started activity; answering it with
        // result -1 (denied) makes the app show its dialog.
        Intent ask = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.READ_CONTACTS})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{-1}));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The test expects the negative button to be the one that asks again.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs posted main-thread work so any renewed request is started before counting.
        shadowOf(Looper.getMainLooper()).idle();
        int asked = 0;
        // Drains every remaining started-for-result intent. Exactly one must carry request code 8,
        // so the retry asks once, not repeatedly.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(add).getNextStartedActivityForResult()) != null; ) {
            if (started.requestCode == 8) asked++;
        }
        assertEquals(1, asked);
    }

    /** Drags the row leftwards past its menu, as a finger would. */
    private static void swipe(View row) {
        // Events are 16 ms apart starting now, so the gesture reads as a continuous drag.
        long t = SystemClock.uptimeMillis();
        // DOWN at x 300, MOVEs to 260 and 150, UP at 20, all at y 30: 280 px leftward on a 320 px
        // row, further than the menu is wide.
        float[] xs = {300, 260, 150, 20};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(t, t + i * 16, action, xs[i], 30, 0);
            row.dispatchTouchEvent(event);
            // Returns the event to the MotionEvent pool once the row has handled it.
            event.recycle();
        }
    }

    @Test
    public void swipingAndDeletingRemovesRowsHereAndOnTheServer() throws Exception {
        MyListActivity list = openMyList();
        View rania = rows(list).get(3);
        View delete = rania.findViewById(R.id.delete);
        swipe(rania);
        // After the drag the row rests scrolled by exactly the delete button's width, neither
        // short of it nor past it.
        assertEquals(delete.getWidth(), rania.getScrollX());
        assertTrue(delete.getWidth() > 0);

        delete.performClick();
        assertEquals(List.of("Favourites", "Layla Nasser", "My Contacts", "@salim_writes | Pending Verification"), texts(list));
        // Deleting the verified contact also removes it on the server, leaving only the pending
        // one, whose Frd_ID is 7002.
        waitForServerFriends(1);
        assertEquals("7002", serverFriends().getJSONObject(0).getString("Frd_ID"));

        // The last row of a section takes its header with it; a favourite leaves the store too.
        rows(list).get(3).findViewById(R.id.delete).performClick();
        rows(list).get(1).findViewById(R.id.delete).performClick();
        assertEquals(0, rows(list).size());
        assertTrue(app.getCache().getFavMembers().isEmpty());
        waitForServerFriends(0);
    }

    @Test
    public void friendsListsTheDeviceContactsAndFilters() {
        MyListActivity list = openMyList();
        list.findViewById(R.id.btn_friends).performClick();
        FreindsActivity friends = next(list, FreindsActivity.class);
        // The first visit asks before reading the address book.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView recycler = friends.findViewById(R.id.frnds_recyclerveiw);
        TestSupport.waitFor(() -> recycler.getAdapter().getItemCount() == 3);
        // All three device contacts appear by display name, including the one that has only a
        // display name.
        assertEquals(List.of("Karim Saleh", "Nour Haddad", "Sami"), names(recycler));

        ((SearchView) friends.findViewById(R.id.search)).setQuery("HAD", false);
        assertEquals(List.of("Nour Haddad"), names(recycler));
        ((SearchView) friends.findViewById(R.id.search)).setQuery("", false);
        assertEquals(3, recycler.getAdapter().getItemCount());
        assertFalse(friends.findViewById(R.id.loadingimg).isShown());
    }

    @Test
    public void tappedFriendsAreFollowedAndShowInMyList() throws Exception {
        // Opens My list from the main screen's row 3, the same route a user takes, so the instance
        // can be reopened later.
        WizaratiCountryActivity main = MainScreenTest.start(4);
        MainScreenTest.row(main.countryRecycler, 3).performClick();
        MyListActivity list = next(main, MyListActivity.class);
        list.findViewById(R.id.btn_friends).performClick();
        FreindsActivity friends = next(list, FreindsActivity.class);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView recycler = friends.findViewById(R.id.frnds_recyclerveiw);
        TestSupport.waitFor(() -> recycler.getAdapter().getItemCount() == 3);
        // Tapping a friend adds them; two taps take the list from five to seven rows.
        MainScreenTest.row(recycler, 0).performClick();
        MainScreenTest.row(recycler, 1).performClick();
        TestSupport.waitFor(() -> texts(list).size() == 7);

        MainScreenTest.row(main.countryRecycler, 3).performClick();
        // A second, fresh My list loaded from the server shows the same rows, so the additions
        // were stored server-side and not just on the first screen.
        MyListActivity again = next(main, MyListActivity.class);
        TestSupport.waitFor(() -> texts(again).size() == 7);
        assertEquals(texts(list), texts(again));
        assertEquals(List.of("My Contacts", "Rania Khoury | Verified", "@salim_writes | Pending Verification",
                "Karim Saleh | Verified", "Nour Haddad | Pending Verification"), texts(again).subList(2, 7));
    }

    private static List<String> names(RecyclerView recycler) {
        RecyclerView.Adapter adapter = recycler.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Every item is bound with view type 0, since the friends list has a single row kind.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, 0);
            adapter.bindViewHolder(holder, i);
            names.add(((TextView) holder.itemView.findViewById(R.id.contact_name)).getText().toString());
        }
        return names;
    }
}
