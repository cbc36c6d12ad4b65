/*
 * Reads an optional "name" argument for the title and the empty-list message. It then fills a
 * PresidentsAdapter from MainActivity.getPresidents() and uses the Cairo bold font for the title
 * and the label only in Arabic.
 */
package com.fennolor.omati.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.PresidentsAdapter;

import com.fennolor.omati.MainActivity;
import com.fennolor.omati.OmatiApp;
import com.softech.wizarati.R;

/**
 * Two-column grid of the host activity's presidents, with a label shown when there are none.
 */
public class PresidentFragment extends Fragment {
    public static String TITLE = "president";
    MainActivity activity;
    RecyclerView recycler;
    PresidentsAdapter adapter;
    TextView noDataLabel;
    TextView titleText;
    String name = "";
    OmatiApp app;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        app = (OmatiApp) context.getApplicationContext();
        if (context instanceof AppCompatActivity) {
            // The host must be MainActivity, because onCreateView reads its presidents.
            activity = (MainActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String city;
        String description;

        // The arguments are optional. Without "name" the title is empty and the empty label reads
        // "No records for ".
        if (getArguments() != null && getArguments().containsKey("name")) {
            name = getArguments().getString("name");
            city = getArguments().getString("city");
            description = getArguments().getString("desc");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;

        rootView = inflater.inflate(R.layout.fragment_president, container, false);
        titleText = (TextView) rootView.findViewById(R.id.title_text);
        noDataLabel = (TextView) rootView.findViewById(R.id.nodatalabel);

        // In English no typeface is set, so both texts keep the one from the layout.
        if (app.isArabic()) {
            titleText.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Cairo-Bold.ttf"));
            noDataLabel.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Cairo-Bold.ttf"));
        }

        titleText.setText(name);
        recycler = (RecyclerView) rootView.findViewById(R.id.president_recyler);

        // The grid uses two columns, and the host activity serves as its context.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        recycler.setLayoutManager(gridLayoutManager);
        // Both the adapter and the empty check read activity.getPresidents(), so the fragment must
        // be attached to MainActivity before its view is created.
        adapter = new PresidentsAdapter(activity.getPresidents(), activity);
        recycler.setAdapter(adapter);
        // This code only ever sets the label to VISIBLE. When the list is not empty, the layout's
        // own default decides whether the label shows. For a name X with no presidents, the label
        // reads "No records for X".
        if (activity.getPresidents().length() == 0) {
            noDataLabel.setVisibility(View.VISIBLE);
            noDataLabel.setText(app.isArabic() ? " لم يتم العثور على سجلات لـ " + name : "No records for " + name);
        }
        return rootView;
    }
}
