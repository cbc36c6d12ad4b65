/*
 * Opens the public-opinion screen with a member id and full name, and checks the rows its list
 * shows for the accounts and public figures with and against that member. Each test builds a new
 * activity through open. open returns only after the loading view has gone, so the assertions see
 * the finished list or the no-data message.
 */
package com.fennolor.omati;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PublicOpinionActivityTest {
    /**
     * The server has to be running before any activity is built, because the screen fetches its
     * data during setup.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    /**
     * Builds the activity with the two extras it reads and runs it through setup. It then waits
     * until loadingView is GONE, which means either the rows or the no-data text have been set.
     */
    private PublicOpinionActivity open(String memberId, String fullName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublicOpinionActivity.class)
                .putExtra("fullname", fullName).putExtra("memberid", memberId);
        PublicOpinionActivity a = Robolectric.buildActivity(PublicOpinionActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> a.loadingView.getVisibility() == View.GONE);
        return a;
    }

    @Test
    public void listsTheAccountsAndFiguresWithAndAgainstTheMember() {
        PublicOpinionActivity a = open("101", "Omar Haddad");
        assertEquals(View.GONE, a.noDataView.getVisibility());
        // ListRows joins each row's texts with '|'. The empty string is the row between the
        // accounts section and the public-figures section. Each figure row ends in a score, and
        // that score is negative under Against.
        assertEquals(Arrays.asList(
                "Twitter accounts on|Omar Haddad", "With", "@sara_k", "@ali_r", "Against", "@news_daily",
                "",
                "Public figures on|Omar Haddad", "With", "Layla Nasser|@layla_nasser|5", "Samir Aziz|@samir_aziz|3",
                "Against", "Karim Saleh|@karim_saleh|-2"), ListRows.of(a.recyclerView));

        // Each section's with/against sub-headers carry that section's own titles.
        PublicOpinionActivity b = open("106", "Huda Mansour");
        assertEquals(Arrays.asList(
                "Accounts on|Huda Mansour", "Accounts with", "@huda_fans", "Accounts against", "@critic_9",
                "",
                "Figures on|Huda Mansour", "Figures with", "Fadi Rahal|@fadi_rahal|2",
                "Figures against", "Rania Khoury|@rania_k|-1"), ListRows.of(b.recyclerView));
    }

    /**
     * A member nobody has scored gets the visible no-data message and an adapter with no items at
     * all, not even section headers.
     */
    @Test
    public void saysItIsLookingForInformationWhenNobodyScoredTheMember() {
        PublicOpinionActivity a = open("104", "Rania Khoury");
        assertEquals(View.VISIBLE, a.noDataView.getVisibility());
        assertEquals("We are looking for information, please try again later", a.noDataView.getText().toString());
        assertEquals(0, a.recyclerView.getAdapter().getItemCount());
    }
}
