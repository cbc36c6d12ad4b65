package com.fennolor.omati.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.NewsAdapter;
import app.adapters.PeopleAdapter;
import app.callback.AttachmentListener;
import app.callback.CountListener;
import app.model.Candidate;
import app.model.Ticket;
import app.profile.SearchDataTask;
import app.profile.SearchTask;

import com.arasthel.spannedgridlayoutmanager.SpanSize;
import com.arasthel.spannedgridlayoutmanager.SpannedGridLayoutManager;
import com.fennolor.omati.MainActivity;
import com.fennolor.omati.OmatiApp;
import com.softech.wizarati.R;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * Holds two lists. One is a vertical list of name-search results that loads further pages on
 * scroll. The other is a grid of items kept in app.getGridItems(), fetched in pages and reused
 * across view recreation for up to 15 minutes.
 */
public class SearchFragment extends Fragment implements AttachmentListener, CountListener, SearchView.OnQueryTextListener {
    public static String TITLE = "Search";

    MainActivity activity;
    RecyclerView recycler;
    PeopleAdapter adapter;
    EditText searchEdit;
    TextView statusText;
    OmatiApp app;
    ProgressBar loadingBar;
    ArrayList<Candidate> results;
    RecyclerView gridRecycler;
    NewsAdapter gridAdapter;
    Button cancelButton;
    Boolean isLoadingMore = Boolean.FALSE;
    Boolean isLoading = Boolean.FALSE;
    String sessionId;
    private int page = 1;

    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // check if no view has focus:
        View currentFocusedView = activity.getCurrentFocus();
        if (currentFocusedView == null) {
            // A View that has never been attached gives a window token, so the call below still
            // has something to act on.
            currentFocusedView = new View(activity);
        }
        inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        app = (OmatiApp) context.getApplicationContext();
        if (context instanceof AppCompatActivity) {
            activity = (MainActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One id per fragment instance, sent with every grid page request. The UUID's 32 hex
        // digits are read as a number and written in decimal, padded to at least 20 digits,
        // usually 38 or 39. Characters 8 to 24 are kept, giving 17 digits.
        sessionId = "" + String.format("%020d",
                new BigInteger(UUID.randomUUID().toString().replace("-", ""), 16)).substring(8, 25);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        rootView = inflater.inflate(R.layout.search_fragment, null);
        // The list is recreated with each view, and the adapter is bound to this new instance.
        results = new ArrayList<>();
        cancelButton = (Button) rootView.findViewById(R.id.cancel);
        statusText = (TextView) rootView.findViewById(R.id.loadingtext);
        loadingBar = (ProgressBar) rootView.findViewById(R.id.loadingimg);
        recycler = (RecyclerView) rootView.findViewById(R.id.searchpeople_recyler);
        recycler.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(linearLayoutManager);

        adapter = new PeopleAdapter(activity, results);
        recycler.setAdapter(adapter);

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                /**
                 * dy is greater than 0 means it scrolls downward so need to check for bottom of the list
                 */
                Log.d("Scrolling called","End detected");
                // The next page is requested only on a downward scroll that has reached the bottom
                // (canScrollVertically(1) is false) and while no page is in flight. onProfiles
                // clears isLoadingMore.
                if (dy > 0) //check for scroll down
                {
                    if (!recyclerView.canScrollVertically(1)) {
                        Log.d("Scrolling called","End detected");
                        if(!isLoadingMore)
                        {
                            // page starts at 1, so the first scroll load asks for page 2.
                            page = page +1;
                            isLoadingMore = Boolean.TRUE;
                            loadingBar.setVisibility(View.VISIBLE);
                            loadingBar.animate();
                            requestSearchPage(searchEdit.getText().toString());
                        }
                    }
                }
            }
        });

        gridRecycler = (RecyclerView)rootView.findViewById(R.id.grid_recylerview);
        gridRecycler.setHasFixedSize(true);
        SpannedGridLayoutManager gridLayoutManager = new SpannedGridLayoutManager(
                SpannedGridLayoutManager.Orientation.VERTICAL, 3);

        // the item's count decides the size of its tile in the grid
        gridLayoutManager.setSpanSizeLookup(new SpannedGridLayoutManager.SpanSizeLookup(new Function1<Integer, SpanSize>() {
            // The grid is 3 spans wide. A count of 2 gives SpanSize(2, 2) and 3 gives SpanSize(1,
            // 2); any other count gets one cell. position indexes app.getGridItems(), the same
            // list the adapter below shows.
            @Override public SpanSize invoke(Integer position) {
                int count = app.getGridItems().get(position).getCount();
                switch (count) {
                    case 1:
                        return new SpanSize(1, 1);
                    case 2:
                        return new SpanSize(2, 2);
                    case 3:
                        return new SpanSize(1, 2);
                    default:
                        return new SpanSize(1, 1);
                }
            }
        }));
        gridRecycler.setLayoutManager(gridLayoutManager);

        gridAdapter = new NewsAdapter(app.getGridItems(), getActivity(), this);
        gridRecycler.setAdapter(gridAdapter);

        searchEdit = (EditText) rootView.findViewById(R.id.searchview);
        searchEdit.setHint(app.isArabic()?"بحث عن اسم":"Search name");


        if(app.getAppTheme()){
            searchEdit.setBackground(getResources().getDrawable(R.drawable.profile_search_background));
            searchEdit.setHintTextColor(Color.WHITE);
            OmatiApp.setCompoundDrawableAt(searchEdit, R.drawable.ic_search_top, getActivity(), 0);
        }
        OmatiApp.setCompoundDrawableAt(searchEdit, R.drawable.ic_search_top, getActivity(), 0);
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener());

        // Returning false lets the EditText still handle the touch itself, for focus and the
        // cursor.
        searchEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                recycler.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                return false;
            }
        });

        // Cancel hides the keyboard and the list but leaves the loaded results in place.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(getActivity());
                searchEdit.setText("");
                recycler.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
            }
        });

        // On a first load (no group stored, no items), the group id is stored and the grid is fetched. If
        // the group is unchanged and minutesSince is under 15, the items already loaded are reused
        // and no request or loading bar is shown. Otherwise the page counter goes back to 1 and
        // the items are cleared before refetching.
        if(app.getGridGroupId().isEmpty() && app.getGridItems().isEmpty()){
            app.setGridGroupId(app.getGroupId());
        }else {

            if(app.getGridGroupId().equalsIgnoreCase(app.getGroupId()) && app.minutesSince(Calendar.getInstance().getTimeInMillis()) < 15){
                return rootView;
            } else {
                app.setGridGroupId(app.getGroupId());
                app.setGridPage(1);
                app.getGridItems().clear();
                gridAdapter.notifyDataSetChanged();
            }
        }

        loadingBar.setVisibility(View.VISIBLE);
        requestGridPage();

        return rootView;
    }

    private void requestSearchPage(String text){
        // escape the search text so quotes or backslashes cannot break the JSON body
        String escapedText = JSONObject.quote(text);
        // quote adds surrounding double quotes; they are stripped because the template supplies
        // its own. Example: a"b becomes "a\"b", which is stored as a\"b.
        escapedText = escapedText.substring(1, escapedText.length() - 1);
        // Requests 20 rows per page. page is the 1-based counter from the scroll listener; group
        // id and country id fill SOURCE and COUNTRY_ID.
        String postParam = String.format("{\n" +
                "  \"Criterias\" : [\n" +
                "    {\n" +
                "      \"Field\" : \"page\",\n" +
                "      \"Value\" : \"%s\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Field\" : \"rows\",\n" +
                "      \"Value\" : \"20\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Field\" : \"SEARCH_KEY\",\n" +
                "      \"Value\" : \"%s\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Field\" : \"Service_Flag\",\n" +
                "      \"Value\" : \"SEARCH\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Field\" : \"CURRENT_INDEX\",\n" +
                "      \"Value\" : \"1\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Field\" : \"INDEXES\",\n" +
                "      \"Value\" : \"1\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Field\" : \"PAGE_DIFF\",\n" +
                "      \"Value\" : \"0\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Field\" : \"SOURCE\",\n" +
                "      \"Value\" : \"%s\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"Field\" : \"COUNTRY_ID\",\n" +
                "      \"Value\" : \"%s\"\n" +
                "    }\n" +
                "  ]\n" +
                "}",page,escapedText,app.getGroupId(),app.getCountryId());

        new SearchTask(activity,postParam, this).execute();
    }


    /**
     * The keyboard's search action clears the old results first, so the response replaces them
     * instead of being appended. Other actions return false and get default handling.
     */
    class SearchEditorActionListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(getActivity());

                loadingBar.setVisibility(View.VISIBLE);
                loadingBar.animate();
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("Searching for '" + searchEdit.getText().toString() + "'");
                results.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                requestSearchPage((searchEdit.getText().toString()));
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * isLoadingMore is cleared on every response, including null or empty ones, so scroll loading
     * can continue; a failed scroll page (null) is asked for again. Results are appended, never
     * replaced.
     */
    @Override
    public void onProfiles(ArrayList<Candidate> contacts) {

        isLoadingMore = Boolean.FALSE;
        if (contacts == null && page > 1) page -= 1;
        loadingBar.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        if (contacts != null && !contacts.isEmpty()) {
            this.results.addAll(contacts);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests one grid page of 5 items, with the page number taken from app.getGridPage().
     * JSONObject escapes every value. When offline, only a toast is shown, the loading bar is
     * hidden and nothing is sent. Returns whether a request was sent.
     */
    public boolean requestGridPage() {
        if (app.getApiClient().isNetworkAvailable(getActivity())) {

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("AutoID", "");
                jsonObject.put("Lang", app.isArabic() ?
                        getActivity().getResources().getString(R.string.lang_ar) : getActivity().getResources().getString(R.string.lang_en));
                jsonObject.put("USERNAME", app.getUserName());
                jsonObject.put("APPNAME", app.getAppName());
                jsonObject.put("DEVICENO", app.getDeviceIdText());
                jsonObject.put("DEVICETYPE", app.getDeviceModelName());
                jsonObject.put("DEVICEFLAG",  getActivity().getResources().getString(R.string.deviceflag));
                jsonObject.put("IP", app.getIpAddress());
                jsonObject.put("LAT", app.getLatitudeText());
                jsonObject.put("LON", app.getLongitudeText());
                jsonObject.put("Flag", "2");
                jsonObject.put("SessionId", sessionId);
                jsonObject.put("PageSize", "5");
                jsonObject.put("CategoryID", app.getCategoryId());
                jsonObject.put("GroupID", app.getGroupId());
                jsonObject.put("APPID", app.getAppId());
                jsonObject.put("Page", ""+app.getGridPage());
                jsonObject.put("CountryId", app.getCountryId());

                new SearchDataTask(getActivity(), jsonObject.toString(), this).execute();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getActivity(), "Network is not available", Toast.LENGTH_LONG).show();
        }
        loadingBar.setVisibility(View.GONE);
        return false;
    }

    /**
     * Unlike the keyboard action, this keeps the existing results; matches are appended by
     * onProfiles.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        loadingBar.setVisibility(View.VISIBLE);
        loadingBar.animate();
        statusText.setVisibility(View.VISIBLE);
        statusText.setText("Searching for '" + query + "'");

        requestSearchPage(query);
        return true;
    }

    /**
     * Returning false leaves text changes to SearchView's default handling.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    /**
     * The start time is recorded only when page 1 brings items. Items go into the app-wide list,
     * which is why they survive recreating this view.
     */
    @Override
    public void onSearchItems(ArrayList<Ticket> tickets) {
        loadingBar.setVisibility(View.GONE);
        isLoading = Boolean.FALSE;
        if (tickets != null && !tickets.isEmpty()) {
            if(app.getGridPage() == 1) {
                app.setStartTime(Calendar.getInstance().getTimeInMillis());
            }
            app.getGridItems().addAll(tickets);
            gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * While a grid page is in flight, further counts are ignored. Otherwise the page counter
     * advances by one and the next page is requested; when nothing is sent, it goes back.
     */
    @Override
    public void onCount(int count) {
        if(!isLoading) {
            int nextPage = app.getGridPage();
            nextPage += 1;
            app.setGridPage(nextPage);
            loadingBar.setVisibility(View.VISIBLE);
            isLoading = requestGridPage();
            if (!isLoading) app.setGridPage(nextPage - 1);
        }
    }



}
