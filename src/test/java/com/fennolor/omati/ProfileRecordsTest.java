/*
 * Covers the admin-only parts of a member profile: document sources, integrated-data kinds and
 * vehicle records. setUp starts the stub server, turns admin mode on and opens member 101's
 * profile through ProfileViewTest.open. tap finds a menu row by its title, clicks it, builds the
 * screen it launched and waits for that screen's spinner to hide. Screen contents are compared as
 * the pipe-separated text strings built by ProfileViewTest.rows.
 */
package com.fennolor.omati;

import static com.fennolor.omati.ProfileViewTest.open;
import static com.fennolor.omati.ProfileViewTest.rows;
import static com.fennolor.omati.ProfileViewTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.softech.wizarati.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ProfileRoutes;

/** An admin's document sources, integrated-data kinds and vehicles, opened from a member's profile. */
@RunWith(RobolectricTestRunner.class)
public class ProfileRecordsTest {
    /**
     * Reopened in setUp for every test, so each test starts from a freshly loaded admin profile.
     */
    ProfileViewActivity profile;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        ((OmatiApp) RuntimeEnvironment.getApplication()).setAdmin(true);
        profile = open("101", "Omar");
    }

    /** Taps the menu row with this title and starts the screen it asks for, waiting for its spinner. */
    static <T extends Activity> T tap(Activity from, int recycler, String title, Class<T> screen) {
        RecyclerView list = from.findViewById(recycler);
        // Called only for its layout pass, so the list has child views to search; the returned
        // text is discarded.
        rows(from, recycler);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Every row whose link_name equals the title is clicked; the next line expects exactly
            // one launch.
            if (title.equals(((TextView) row.findViewById(R.id.link_name)).getText().toString())) row.performClick();
        }
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, next).setup().get();
        // The spinner hiding marks the screen's records as loaded.
        TestSupport.waitFor(() -> opened.findViewById(R.id.loadingimg).getVisibility() == View.GONE);
        return opened;
    }

    @Test
    public void adminSectionsShowAndDocumentSourceOpensItsDocuments() {
        // All four admin sections are visible for member 101.
        for (int id : new int[]{R.id.documents_layout, R.id.sanctions_layout, R.id.criminals_layout, R.id.integrated_layout})
            assertTrue(shown(profile, id));
        DocumentDetailActivity gazette = tap(profile, R.id.recyclerview_documents, "Official Gazette", DocumentDetailActivity.class);
        // The stub server records each request as "<kind>:<member id>"; the latest must be the
        // gazette source for this member.
        assertEquals("OFFICIAL_DOCUMENT:101", ProfileRoutes.asked.get(ProfileRoutes.asked.size() - 1));
        // Cards open collapsed, showing only their numbered titles.
        assertEquals("1. Article 14|2. Article 31|", rows(gazette, R.id.expand_document_recycler));
        RecyclerView list = gazette.findViewById(R.id.expand_document_recycler);
        // Clicking the first card's header expands it, listing its labelled fields before the
        // second, still collapsed, card.
        list.getChildAt(0).findViewById(R.id.header_view).performClick();
        assertEquals("1. Article 14|Doc Source: Official Gazette 2019/22|Page No: #3|Names: Omar Haddad|Organizations: Ministry of Finance|"
                + "Places: Beirut|Article Content: Decree appointing Omar Haddad as Minister of Finance.|2. Article 31|",
                rows(gazette, R.id.expand_document_recycler));

        DocumentDetailActivity reference = tap(profile, R.id.recyclerview_documents, "Reference Docs", DocumentDetailActivity.class);
        assertEquals("1. R. Khalil|", rows(reference, R.id.expand_document_recycler));
        // A source with no documents shows the no-data text instead of cards.
        DocumentDetailActivity none = tap(profile, R.id.recyclerview_documents, "FARA", DocumentDetailActivity.class);
        assertTrue(shown(none, R.id.nodata_text));
    }

    @Test
    public void everyIntegratedKindOpensItsRecords() {
        // The titles come from the integrated resource array, and cards must stay in the same
        // order since both are indexed by i.
        String[] titles = profile.getResources().getStringArray(R.array.integrated);
        // The eighth kind has a single record and the ninth has two; vehicle cards add a Details
        // entry each.
        String[] cards = {"Probable Emails #1|Probable Emails #2|", "Resident Data #1|Resident Data #2|", "Visa Data #1|Visa Data #2|",
                "Hotel Registry #1|Hotel Registry #2|", "Vehicle Registery #1|Details|Vehicle Registery #2|Details|", "Traffic Violation #1|Traffic Violation #2|",
                "Immigration Border #1|Immigration Border #2|", "Voter List #1|", "Voter List #1|Voter List #2|", "Phones Owned #1|Phones Owned #2|",
                "SMS Data #1|SMS Data #2|"};
        for (int i = 0; i < titles.length; i++) {
            IntegratedDetailActivity kind = tap(profile, R.id.recyclerview_integrated, titles[i], IntegratedDetailActivity.class);
            // The detail screen repeats the tapped kind as its own heading.
            assertEquals(titles[i], ((TextView) kind.findViewById(R.id.link_name)).getText().toString());
            // The title is the assertion message, so a failure names the kind that differed.
            assertEquals(titles[i], cards[i], rows(kind, R.id.expand_document_recycler));
        }
    }

    @Test
    public void citizenDataCardsShowTheirFields() {
        IntegratedDetailActivity citizens = tap(profile, R.id.recyclerview_integrated, "Citizen Data", IntegratedDetailActivity.class);
        ((RecyclerView) citizens.findViewById(R.id.expand_document_recycler)).getChildAt(0).findViewById(R.id.header_view).performClick();
        String card = rows(citizens, R.id.expand_document_recycler);
        assertTrue(card, card.startsWith("Voter List #1|Name|Omar Haddad|Father Name|Sami Haddad|Mother Name|Mona Karam|"));
    }

    @Test
    public void vehicleOpensItsDetailAndAnUnknownOneShowsNoRecords() {
        IntegratedDetailActivity cars = tap(profile, R.id.recyclerview_integrated, "Vehicles Registry", IntegratedDetailActivity.class);
        rows(cars, R.id.expand_document_recycler);
        ((RecyclerView) cars.findViewById(R.id.expand_document_recycler)).getChildAt(1).findViewById(R.id.showdetails).performClick();
        Intent next = shadowOf(cars).getNextStartedActivity();
        assertEquals("5002", next.getStringExtra("ID"));
        VehicleDetailActivity car = Robolectric.buildActivity(VehicleDetailActivity.class, next).setup().get();
        TestSupport.waitFor(() -> car.findViewById(R.id.loadingimg).getVisibility() == View.GONE);
        String detail = rows(car, R.id.expand_document_recycler);
        // The detail list starts with a heading, then label and value pairs for the vehicle.
        assertTrue(detail, detail.startsWith("Car Details|FULL_NAME|Omar Haddad|CHASSIS|"));
        assertTrue(detail, detail.contains("|AUTO_ID|5002|"));

        // An id the server does not know still loads, then shows the no-data text.
        VehicleDetailActivity unknown = Robolectric.buildActivity(VehicleDetailActivity.class,
                new Intent(profile, VehicleDetailActivity.class).putExtra("ID", "9999")).setup().get();
        TestSupport.waitFor(() -> unknown.findViewById(R.id.loadingimg).getVisibility() == View.GONE);
        assertTrue(shown(unknown, R.id.nodata_text));
    }
}
