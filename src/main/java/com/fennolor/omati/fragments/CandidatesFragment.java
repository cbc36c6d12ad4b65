/*
 * Splits the comma-separated "filterid" argument and makes one CandidatesPagerFragment per id,
 * passing each page the optional name, city and description arguments. The pages go into a padded
 * ViewPager through PagerFragmentAdapter, which uses the child fragment manager, and a
 * RoundCornerIndicaor follows the pager. The title shows the name, and the indicator row is hidden
 * when there is only one page.
 */
package com.fennolor.omati.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.adapters.PagerFragmentAdapter;

import com.fennolor.Utils.RoundCornerIndicaor;
import com.fennolor.omati.CandidatesPagerFragment;
import com.fennolor.omati.MainActivity;
import com.fennolor.omati.OmatiApp;
import com.softech.wizarati.R;

import java.util.ArrayList;

public class CandidatesFragment extends Fragment {
    public static String TITLE = "Candidates";
    MainActivity activity;
    RelativeLayout indicatorLayout;
    ViewPager viewPager;
    String[] filterIds;
    RoundCornerIndicaor indicator;
    ArrayList<CandidatesPagerFragment> candidates;
    TextView titleText;
    /**
     * These stay empty unless the arguments hold "name".
     */
    String name = "";
    String city = "";
    String description = "";
    OmatiApp app;
    PagerFragmentAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        app = (OmatiApp) context.getApplicationContext();
        if (context instanceof AppCompatActivity) {
            // The fragment must be hosted by MainActivity. A host that is not an AppCompatActivity
            // leaves activity null, and onCreateView needs it for the font assets.
            activity = (MainActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        candidates = new ArrayList<>();
        // The arguments and "filterid" are required here. For example, "12,15" gives two ids and
        // "12" gives one. An empty string also gives one id, namely "".
        filterIds = getArguments().getString("filterid").split(",");
        if (getArguments().containsKey("name")) {
            name = getArguments().getString("name");
            // These are read only when "name" is present. If either key is missing, its field
            // becomes null instead of "".
            city = getArguments().getString("city");
            description = getArguments().getString("desc");
        }
        // With several ids every page gets TRUE. A single id gets FALSE.
        if (filterIds.length > 1) {
            for (int i = 0; i < filterIds.length; i++) {
                candidates.add(CandidatesPagerFragment.newInstance(filterIds[i], name, city, description, Boolean.TRUE));
            }
        } else {
            candidates.add(CandidatesPagerFragment.newInstance(filterIds[0], name, city, description, Boolean.FALSE));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        rootView = inflater.inflate(R.layout.activity_list_candidates, null);
        Typeface bold;
        if (app.isArabic()) {
            bold = Typeface.createFromAsset(activity.getAssets(), "fonts/Cairo-Bold.ttf");
        } else {
            bold = Typeface.createFromAsset(activity.getAssets(), "fonts/SFProText-Bold.ttf");
        }
        titleText = (TextView) rootView.findViewById(R.id.title_text);
        titleText.setTypeface(bold);
        titleText.setText(name);
        indicatorLayout = (RelativeLayout) rootView.findViewById(R.id.indicator_layout);
        ImageView loadingImage = (ImageView) rootView.findViewById(R.id.loadingimg);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager_candidates);
        // With clipping off, the 25-pixel side padding lets the neighbouring pages show at the
        // edges. The page margin puts 13 pixels between pages.
        viewPager.setClipToPadding(false);
        viewPager.setPadding(25, 0, 25, 0);
        viewPager.setPageMargin(13);
        adapter = new PagerFragmentAdapter(getChildFragmentManager(), candidates);
        viewPager.setAdapter(adapter);
        indicator = (RoundCornerIndicaor) rootView.findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        // The count is 1 only when "filterid" held a single id.
        if (candidates.size() == 1) {
            indicatorLayout.setVisibility(View.GONE);
        }
        return rootView;
    }

}
