package com.fennolor.omati;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MemberListAdapter;
import app.callback.ProfileListener;
import app.callback.ValueListener;
import app.model.Candidate;
import app.model.Chip;
import app.model.ItemGroup;
import app.profile.MembersTask;

import com.softech.wizarati.R;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Pages through members for one filter. Rows live in mainActivity.getMembers(), which the adapter
 * shares, so every add goes there.
 */
public class CandidatesPagerFragment extends Fragment implements ProfileListener, ValueListener
{
    MainActivity mainActivity;
    OmatiApp omatiApp;
    MemberListAdapter adapter;
    RecyclerView pagerRecycler;
    private int page=1;
    Boolean endReached=false;
    ProgressBar progressBar;
    RelativeLayout cardView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * These argument keys are the ones onCreateView reads back with getString.
     */
    public static CandidatesPagerFragment newInstance(String filterId, String groupName, String city, String description, Boolean multiple) {
        CandidatesPagerFragment fragment = new CandidatesPagerFragment();
        Bundle args = new Bundle();
        args.putString("filterid", filterId);
        args.putString("name", groupName);
        args.putString("city", city);
        args.putString("desc", description);
        args.putBoolean("multiple", multiple);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        omatiApp = (OmatiApp)getActivity().getApplicationContext();

        View rootView;
        if(omatiApp.isArabic()){
            // Inflating with a null parent drops the root's layout params from the XML.
            rootView = inflater.inflate(R.layout.candidates_pager_itemview_ar, null);
        }else{
            rootView = inflater.inflate(R.layout.candidates_pager_itemview, null);
        }


        cardView =(RelativeLayout)rootView.findViewById(R.id.mycardview);
        if(omatiApp.getAppTheme()) {
            cardView.setBackgroundColor(Color.parseColor("#000000"));
        }else{
            cardView.setBackgroundResource(R.drawable.cardviewwithcorner_shapebg);
        }

        RelativeLayout rootview = (RelativeLayout)rootView.findViewById(R.id.rootview);
        progressBar = (ProgressBar)rootView.findViewById(R.id.progressBar1);
        progressBar.animate();
        pagerRecycler = (RecyclerView) rootView.findViewById(R.id.pager_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        pagerRecycler.setLayoutManager(layoutManager);
        pagerRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new MemberListAdapter( mainActivity.getMembers(), getActivity());

        pagerRecycler.setAdapter(adapter);


        pagerRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A page is requested only when scrolling down hits the bottom. endReached turns
                // true once it is sent so repeated scroll events cannot send duplicates. onMembers
                // clears it when a page arrives. The page index goes to mainActivity first because
                // fetchCandidates reads it from there: the first bottom hit moves 1 to 2 and sends
                // "Page":"2".
                if (dy > 0) //check for scroll down
                {
                    if (!recyclerView.canScrollVertically(1) && !endReached)
                    {
                        page+=1;
                        mainActivity.setPageIndex(page);
                        String filterId = getArguments().getString("filterid");
                        progressBar.setVisibility(View.VISIBLE);
                        endReached=fetchCandidates("",filterId);
                        // Nothing was sent: the next bottom hit asks for this page again.
                        if (!endReached) mainActivity.setPageIndex(--page);
                    }
                }
            }
        });

        // On the first view creation with no members, a Candidate built from the name, city and
        // description arguments is added as the first element before the fetch. The list is
        // therefore not empty afterwards.
        if(!mainActivity.getMembers().isEmpty()){
            progressBar.setVisibility(View.GONE);
        }else {
            String filterId = getArguments().getString("filterid");
            progressBar.setVisibility(View.VISIBLE);

            Candidate dataobject = new Candidate();
            dataobject.setSectionName(getArguments().getString("name"));
            dataobject.setCities(getArguments().getString("city"));
            dataobject.setSectionDesc(getArguments().getString("desc"));
            mainActivity.getMembers().add(dataobject);
            fetchCandidates("",filterId);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Returns whether a request was sent. Nothing is sent when getActivity() returns null or the
     * network is down; the spinner is then hidden. Every value is sent as a string, and PageSize is
     * fixed at "5".
     */
    public boolean fetchCandidates(String searchText, String filterId) {

        if(getActivity()!=null) {
            if (omatiApp.getApiClient().isNetworkAvailable(getActivity())) {
                try {
                    String deviceflag = getActivity().getResources().getString(R.string.deviceflag);

                    JSONObject postDataParams = new JSONObject();
                    postDataParams.put("AutoID", "");
                    postDataParams.put("Lang", omatiApp.isArabic() ? getActivity().getResources().getString(R.string.lang_ar) : getActivity().getResources().getString(R.string.lang_en));
                    postDataParams.put("USERNAME", omatiApp.getUserName());
                    postDataParams.put("APPNAME", omatiApp.getAppName());
                    postDataParams.put("DEVICENO", omatiApp.getDeviceIdText());
                    postDataParams.put("DEVICETYPE", omatiApp.getDeviceModelName());
                    postDataParams.put("DEVICEFLAG", deviceflag);
                    postDataParams.put("IP", omatiApp.getIpAddress());
                    postDataParams.put("LAT", omatiApp.getLatitudeText());
                    postDataParams.put("LON", omatiApp.getLongitudeText());
                    postDataParams.put("Flag", "2");
                    postDataParams.put("search", searchText);
                    postDataParams.put("IsPrime", "");
                    postDataParams.put("Filter", filterId);
                    postDataParams.put("PageSize", "5");
                    postDataParams.put("CategoryID", omatiApp.getCategoryId());
                    postDataParams.put("GroupID", omatiApp.getGroupId());
                    postDataParams.put("APPID", omatiApp.getAppId());
                    postDataParams.put("Page", ""+mainActivity.getPageIndex());

                    new MembersTask(getActivity(), postDataParams.toString(), this).execute();
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getActivity(), "Network is not available", Toast.LENGTH_LONG).show();
            }
        }
        progressBar.setVisibility(View.GONE);
        return false;
    }

    /**
     * A non-null item list, even an empty one, re-enables paging. Null items stop paging for good.
     * Null data leaves endReached as the scroll listener set it. Likes are merged before the
     * refresh so new rows show them.
     */
    @Override
    public void onMembers(Context ctx, ItemGroup data) {

        progressBar.setVisibility(View.GONE);

        if (data!=null) {
            if (data.getItems()!=null) {
                for (Candidate candidate : data.getItems()) {
                    mainActivity.getMembers().add(candidate);
                }

                onValues(omatiApp.getLikeCounts());
                adapter.notifyDataSetChanged();
                endReached=false;
            }
        }

        if(data!=null && data.getItems()==null){
            endReached=true;
        }

    }

    /**
     * Matches each chip's label to a member key, ignoring case, and checks chips against members
     * one pair at a time. An empty detail gives "0". A non-numeric detail makes Integer.parseInt
     * throw NumberFormatException.
     */
    @Override
    public void onValues(ArrayList<Chip> data) {

        if (data != null && !data.isEmpty()) {
            for (Chip cn : data) {
                for (int i=0; i<mainActivity.getMembers().size(); i++) {
                    Candidate item = mainActivity.getMembers().get(i);
                    if (item.getKey() != null && cn.getMemberId().equalsIgnoreCase(item.getKey()) ) {
                        item.setLikes(!cn.getFeedCount().isEmpty() ? omatiApp.formatNumber(Integer.parseInt(cn.getFeedCount())) : "0");
                        mainActivity.getMembers().set(i, item);
                    }
                }
            }
        }
    }

    /**
     * The hosting activity must be a MainActivity. Any AppCompatActivity is cast to it, and other
     * hosts leave mainActivity null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        omatiApp = (OmatiApp)context.getApplicationContext();
        if (context instanceof AppCompatActivity) {
            mainActivity = (MainActivity)context;
        }

    }
}
