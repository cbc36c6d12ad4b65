/*
 * Shows one or more candidate pages in a ViewPager. onCreate splits the filterids extra on commas,
 * builds one CandidatesPagerFragment per id with the optional name, city and desc extras, and
 * passes them to PagerFragmentAdapter. A rounded indicator follows the pager and is hidden when
 * there is only one page.
 */
package com.fennolor.omati;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.viewpager.widget.ViewPager;

import app.adapters.PagerFragmentAdapter;

import com.fennolor.Utils.RoundCornerIndicaor;
import com.softech.wizarati.R;

import java.util.ArrayList;

public class ListCandidatesActivity extends AppCompatActivity {

    ViewPager viewPager;
    ArrayList<CandidatesPagerFragment> candidates;
    RoundCornerIndicaor indicator;
    RelativeLayout indicatorLayout;
    PagerFragmentAdapter adapter;
    TextView titleText;
    ImageButton backButton;
    /**
     * These empty defaults go to the fragments when the intent has no name extra.
     */
    String name="", city="", desc="";
    OmatiApp app;

    /**
     * A back press finishes with the same slide-out animation as the back button.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Forces day mode process-wide before super.onCreate, so this screen is created in it.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list_candidates);

        app = (OmatiApp)getApplicationContext();
        candidates = new ArrayList<>();
        // A filterids extra is required. Splitting on commas gives one element for a string
        // without commas ("7" gives one id, "7,9" gives two), and an empty string still gives one
        // empty id.
        String[] filterIds = getIntent().getExtras().getString("filterids").split(",");

        // city and desc are read only when name is present, and either may still be null.
        if(getIntent().hasExtra( "name")){
            name = getIntent().getExtras().getString("name");
            city = getIntent().getExtras().getString("city");
            desc = getIntent().getExtras().getString("desc");
        }


        // The last newInstance argument is true only when there are several ids.
        if(filterIds.length>1){
            for (int i=0; i<filterIds.length; i++) {
                candidates.add(CandidatesPagerFragment.newInstance(filterIds[i],name,city,desc,true));
            }
        }else {
            candidates.add(CandidatesPagerFragment.newInstance(filterIds[0],name,city,desc, false));
        }

        Typeface bold;
        // The bold title font comes from assets: one font for Arabic and another for everything
        // else.
        if (app.isArabic())
            bold = Typeface.createFromAsset(getAssets(), "fonts/Cairo-Bold.ttf");
        else
            bold = Typeface.createFromAsset(getAssets(), "fonts/SFProText-Bold.ttf");

        titleText =(TextView)findViewById(R.id.title_text);
        titleText.setTypeface(bold);
        // The title uses the name extra directly, so it shows empty when that extra is absent.
        titleText.setText(getIntent().getExtras().getString("name"));
        backButton =(ImageButton)findViewById(R.id.btnback);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        indicatorLayout = (RelativeLayout)findViewById(R.id.indicator_layout);

        ImageView loadingImg=(ImageView)findViewById(R.id.loadingimg);

        viewPager = (ViewPager) findViewById(R.id.viewpager_candidates);
        // With clipping off and 25-pixel side padding, the neighbouring pages show at the edges;
        // pages sit 13 pixels apart.
        viewPager.setClipToPadding(false);
        viewPager.setPadding(25, 0, 25, 0);
        viewPager.setPageMargin(13);

        adapter = new PagerFragmentAdapter(getSupportFragmentManager(),candidates);
        viewPager.setAdapter(adapter);
        indicator =(RoundCornerIndicaor) findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);

        // With a single page, the whole indicator row is hidden.
        if(candidates.size()==1){
            indicatorLayout.setVisibility(View.GONE);
        }

    }
}
