package com.fennolor.omati;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.softech.wizarati.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeywordsActivityTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void listsTheMembersKeywordsByNameWithTheirSourceIcon() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KeywordsActivity.class)
                .putExtra("memberid", "101").putExtra("fullname", "Omar Haddad");
        KeywordsActivity a = Robolectric.buildActivity(KeywordsActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> a.loadingBar.getVisibility() == View.GONE);
        assertEquals("Omar Haddad", a.titleText.getText().toString());
        assertEquals(Arrays.asList("Omar Haddad", "#OmarHaddad", "@omar_haddad", "عمر حداد", "Omar Haddad page"),
                ListRows.of(a.keywordsList));
        ImageView icon = a.keywordsList.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.imgsourcetype);
        assertEquals(R.drawable.icn1, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
