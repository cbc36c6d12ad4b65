package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Candidate;
import com.fennolor.Utils.CircleCropTransform;
import com.fennolor.omati.MainActivity;
import com.fennolor.omati.MemberNewsActivity;
import com.fennolor.omati.OmatiApp;
import com.softech.wizarati.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * MemberListAdapter - RecyclerView adapter for displaying a list of members
 *
 * This adapter handles two view types:
 * 1. Header view (first position, section information)
 * 2. Member items
 *
 * Features:
 * - Displays member photo, name, description and status
 * - Supports member status badges (Won/Withdrawn)
 * - Handles click events to open member news/detail views
 * - Shows the daily feeds count for each member
 * - Dark/light theme support
 * - Bilingual support (Arabic/English)
 */
public class MemberListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Position 0 always gets VIEW_TYPE_HEADER and every other position VIEW_TYPE_ITEM.
     * onCreateViewHolder uses this value to pick both the layout and the holder class.
     */
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_ITEM = 2;

    // Context and references
    private Context context;
    /**
     * Set by casting the constructor's context. The click listener hands the selected member to
     * this activity, so the adapter can only be built from a MainActivity.
     */
    MainActivity activity;
    private OmatiApp app;
    MemberClickListener clickListener;

    // Data source
    private ArrayList<Candidate> members;

    // Colors for the daily feeds count
    int accentColor = Color.parseColor( "#6AA9FF" );    // Count is "0"
    int altColor = Color.parseColor( "#6AA9FF" );       // Any other count

    /**
     * Constructor - Initializes adapter with data and context
     * @param members Array of Candidate objects to display
     * @param context Activity context
     */
    public MemberListAdapter(ArrayList<Candidate> members, Context context) {
        this.members = members;
        this.context = context;
        // Throws ClassCastException unless the context passed in is a MainActivity.
        this.activity = (MainActivity) context;
        // The application object must be an OmatiApp. Theme, language, network check and dialog
        // state are all read from it.
        this.app = (OmatiApp) context.getApplicationContext();
        clickListener = new MemberClickListener();
    }

    /**
     * Get total number of items
     * @return Items count, the header included
     */
    @Override
    public int getItemCount() {

        // The header is element 0 of members itself, not an extra row, so no offset is added here
        // or in onBindViewHolder. An empty list shows nothing, not even a header.
        return members.size() ;
    }

    /**
     * Determine the view type for each position in the list
     * @param position Position in the list
     * @return VIEW_TYPE_HEADER for first position, VIEW_TYPE_ITEM for others
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    /**
     * Bind data to ViewHolder based on view type
     * Populates ViewHolder with corresponding member data
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fetched before the type check because the header row also takes its text from
        // members.get(0). Position indexes members directly.
        Candidate current = members.get(position);
        if (getItemViewType(position) == VIEW_TYPE_ITEM)
        {
            MemberViewHolder memberViewHolder = (MemberViewHolder)holder;

            // Apply theme styling for dark mode
            if( app.getAppTheme())
            {
                memberViewHolder.cardView.setBackgroundColor(  Color.parseColor( "#000000" ));

                memberViewHolder.descView.setTextColor( Color.parseColor(  "#FFFFFF" ));
            }
            else
            {
                memberViewHolder.line1.setVisibility(View.GONE);
                memberViewHolder.line2.setVisibility(View.GONE);
                memberViewHolder.line3.setVisibility(View.GONE);
                memberViewHolder.newsStatusView.setTextColor( Color.GREEN );
            }


            // Load member photo with circular crop
            if( current.getPhotoUrl() != null && !current.getPhotoUrl().isEmpty()) {
                com.squareup.picasso.RequestCreator req =    com.squareup.picasso.Picasso.with( context).load(current.getPhotoUrl());
                req.placeholder(R.drawable.family_placeholder);
                req.transform(new CircleCropTransform());
                req.into(memberViewHolder.avatarView);

            }
            else {
                memberViewHolder.avatarView.setImageResource(R.drawable.family_placeholder);
            }

            // Display member status badge based on the active status code
            final String status = current.getActiveStatus();
            // Switching on a String throws NullPointerException when getActiveStatus() returns null, so
            // every item row needs a non-null active status. Codes are matched exactly: "0"
            // withdrawn, "1" no badge text, "2" won. Any other value matches no case and changes
            // nothing in the badge.
            switch (status)
            {
                case "0": // Withdrawn
                   memberViewHolder.statusLayout.setVisibility( View.GONE );
                    memberViewHolder.statusView.setText(app.isArabic() ? "انسحب" : "Withdrawn");
                    memberViewHolder.statusView.setTextColor(Color.parseColor("#cb4545"));
                    memberViewHolder.statusIcon.setBackgroundResource(app.isArabic() ? R.drawable.status_withdrawn_ar : R.drawable.status_withdrawn);
                    break;
                case "1":
                   memberViewHolder.statusLayout.setVisibility( View.GONE );
                    break;
                case "2": // Won
                    memberViewHolder.statusLayout.setVisibility( View.GONE );
                    memberViewHolder.statusView.setText(app.isArabic() ? "ربح" : "Won");
                    memberViewHolder.statusView.setTextColor(Color.parseColor("#84b85f"));
                    memberViewHolder.statusIcon.setBackgroundResource(app.isArabic() ? R.drawable.status_won : R.drawable.status_won);
                    break;

            }

            // Set name display based on language
            if (app.isArabic()) {
                // The Arabic name is firstNameAr then lastNameAr, and the English name is firstName
                // then lastName, joined by one space. For example, firstName "Ali" and lastName
                // "Hassan" give "Ali Hassan". A null part prints as "null".
                memberViewHolder.nameView.setText(current.getFirstNameAr() + " " + current.getLastNameAr());
            } else {
                memberViewHolder.nameView.setText(current.getFirstName() + " " + current.getLastName());
            }

            // Set age/birth info
            memberViewHolder.agenBirthView.setText(current.getAge());

            // Apply custom font if not Arabic, golden text color in dark theme
            Typeface typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), String.format( Locale.US, "fonts/%s","SFPro.ttf" ));
            // Only non-Arabic rows get the SF Pro face. Arabic text keeps the layout's own font.
            if(!app.isArabic())memberViewHolder.agenBirthView.setTypeface(typeface);
            if( app.getAppTheme())
                memberViewHolder.agenBirthView.setTextColor(context.getResources().getColor(R.color.golden_text ) );

            // Display member position/job title
            if(current.getJobTitle().isEmpty())
            {
                // With no job title, the parties are shown alone, even when they are empty as well.
                memberViewHolder.descView.setText( current.getParties());
            }
            else
            {
                // Job title and parties are both dereferenced, so neither may be null. For
                // example, "Minister" and "Finance" give "Minister\nFinance". Empty parties
                // leaves the job title alone, with no trailing line break.
                String description = current.getParties().isEmpty() ? current.getJobTitle() : current.getJobTitle() + "\n" + current.getParties();
                memberViewHolder.descView.setText( description);
            }

            // Show or hide news layout based on whether a feed count exists
            if( current.getFeedCount() != null && !current.getFeedCount().isEmpty()) {
                // VISIBLE is set explicitly because a recycled holder may have had this layout
                // hidden by an earlier bind. A feed count of "3" shows "Today’s Feeds (3)", or the
                // Arabic equivalent.
                memberViewHolder.newsLayout.setVisibility(View.VISIBLE);

                // Display daily feeds count
                memberViewHolder.newsStatusView.setText( app.isArabic() ? "الأخبار اليوم (" + current.getFeedCount() + ")" : "Today’s Feeds (" + current.getFeedCount() + ")");
            }
            else
                memberViewHolder.newsLayout.setVisibility(View.GONE);

            // Set color indicator based on whether member has news today
            memberViewHolder.newsStatusView.setTextColor("0".equalsIgnoreCase(current.getFeedCount()) ? accentColor : altColor);

            // Bind member data to click listener
            memberViewHolder.itemView.setTag(current);
            // The tag carries the Candidate to MemberClickListener, which reads it back with
            // getTag(). One listener instance serves every row.
            memberViewHolder.itemView.setOnClickListener(clickListener);
        }
        else if (getItemViewType(position) == VIEW_TYPE_HEADER)
        {
            // Header section
            SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;

            // The department header is chosen when either count field is non-null. The branch then
            // calls isEmpty() on both counts and trim() on the chosen titles. So it expects
            // maleCount, femaleCount, sectionNameAr or sectionName, and sectionDescAr or sectionDesc all
            // to be non-null.
            if(current.getMaleCount() != null || current.getFemaleCount() !=null)
            {
                // Department-specific header
                String title = app.isArabic() ? current.getSectionNameAr() : current.getSectionName();
                if(title.trim().isEmpty())
                    sectionViewHolder.sectionName.setVisibility(View.GONE);
                else
                    sectionViewHolder.sectionName.setText( title);

                // Display gender statistics (male/female count)
                if(current.getMaleCount().isEmpty() && current.getFemaleCount().isEmpty())
                    sectionViewHolder.genderLayout.setVisibility(View.GONE);
                else
                {
                    // Counts are shown exactly as stored strings, with no number formatting.
                    sectionViewHolder.maleCount.setText( current.getMaleCount());
                    sectionViewHolder.femaleCount.setText( current.getFemaleCount());
                }

                // Display the section description based on language
                title = app.isArabic() ? current.getSectionDescAr() : current.getSectionDesc();
                if( title.trim().isEmpty()) sectionViewHolder.subtitle.setVisibility(View.GONE);
                else sectionViewHolder.subtitle.setText(title);
            }
            else
            {
                // General session header
                sectionViewHolder.genderLayout.setVisibility(View.GONE);
                // General header: each field is null-checked, and its view is set back to VISIBLE
                // when present. A recycled header therefore shows only what this entry has.
                String sectionName = current.getSectionName();
                String cities = current.getCities();
                String sectionDesc = current.getSectionDesc();

                // Display section name
                if(sectionName == null || sectionName.isEmpty())
                    sectionViewHolder.sectionName.setVisibility(View.GONE);
                else {
                    sectionViewHolder.sectionName.setVisibility(View.VISIBLE);
                    sectionViewHolder.sectionName.setText(current.getSectionName());
                }

                // Display cities
                if(cities == null || cities.isEmpty())
                    sectionViewHolder.sectionCities.setVisibility(View.GONE);
                else {
                    sectionViewHolder.sectionCities.setVisibility(View.VISIBLE);
                    sectionViewHolder.sectionCities.setText( current.getCities());
                }

                // Display section description
                if(sectionDesc == null || sectionDesc.isEmpty())
                    sectionViewHolder.subtitle.setVisibility(View.GONE);
                else {
                    sectionViewHolder.subtitle.setVisibility(View.VISIBLE);
                    sectionViewHolder.subtitle.setText( current.getSectionDesc());
                }
            }

        }
    }

    /**
     * Create new ViewHolder based on view type
     * Inflates appropriate layout for header or item
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is chosen by language when the holder is created. Holders already created
        // keep their layout if the language changes later.
        if (viewType == VIEW_TYPE_HEADER) {
            int layoutId = app.isArabic() ? R.layout.pagerlisttopitem_ar : R.layout.pagerlisttopitem;
            final View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new SectionViewHolder(view);
        } else {
            int layoutId = app.isArabic() ? R.layout.pager_recycler_itemview_ar : R.layout.pager_recycler_itemview;
            final View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new MemberViewHolder(view);
        }
    }

    /**
     * Only delegates to the base adapter
     * @param holder The ViewHolder
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * ViewHolder for regular member items
     * Contains member photo, name, position, status, and news information
     */
    public class MemberViewHolder extends RecyclerView.ViewHolder {

        // Member information views
        private TextView descView;      // Position/job title and additional info
        private TextView nameView;      // Member name
        private TextView agenBirthView; // Age and birth information
        private ImageView avatarView;   // Member photo/avatar

        // News-related views
        private TextView newsStatusView; // Daily news count indicator
        private LinearLayout newsLayout; // Container for news status

        // Status-related views
        private TextView statusView;    // Status badge text
        private ImageView statusIcon;   // Status badge icon
        private LinearLayout statusLayout;  // Status badge container

        // Theme styling views
        private CardView cardView;      // Card background
        private View line1, line2, line3;  // Separator lines (hidden in light theme)

        public MemberViewHolder(View itemView) {
            super(itemView);

            // Bind views from layout
            avatarView = itemView.findViewById(R.id.imgview);
            nameView = itemView.findViewById(R.id.name);
            agenBirthView = itemView.findViewById(R.id.agenbirth);
            descView = itemView.findViewById(R.id.desc);

            statusView = itemView.findViewById(R.id.status);
            newsStatusView = itemView.findViewById(R.id.news_status);
            statusIcon = itemView.findViewById(R.id.status_icon);

            newsLayout = itemView.findViewById(R.id.news_layout);
            statusLayout = itemView.findViewById(R.id.status_layout);

            cardView = itemView.findViewById(R.id.crd_view_black);
            line1 = itemView.findViewById(R.id.line_1);
            line2 = itemView.findViewById(R.id.line_2);
            line3 = itemView.findViewById(R.id.line_3);
        }
    }

    /**
     * ViewHolder for header/section items
     * Contains section information, gender statistics, and subtitle
     */
    public class SectionViewHolder extends RecyclerView.ViewHolder {
        // Section information views
        private TextView sectionName;   // Section name
        private TextView maleCount;     // Count of male members
        private TextView femaleCount;   // Count of female members
        private TextView subtitle;      // Subtitle text
        private TextView sectionCities; // Cities/locations
        private LinearLayout genderLayout;  // Gender statistics container

        public SectionViewHolder(View headerView) {
            super(headerView);

            // Bind views from layout
            sectionName = itemView.findViewById(R.id.section_name);
            maleCount = itemView.findViewById(R.id.male_count);
            femaleCount = itemView.findViewById(R.id.female_count);
            subtitle = itemView.findViewById(R.id.subtitle);
            sectionCities = itemView.findViewById(R.id.section_cities);
            genderLayout = itemView.findViewById(R.id.genderview);
        }
    }

    /**
     * Click listener for member items
     * Opens MemberNewsActivity or hands the member to the main activity, depending on dialog state
     */
    public class MemberClickListener implements View.OnClickListener {
        /**
         * Nothing happens when the network check fails. With no dialog shown, the member goes to
         * MainActivity, which is asked to retry its permission check. With a dialog shown,
         * MemberNewsActivity opens directly.
         */
        @Override
        public void onClick(View v) {
            if (app.getApiClient().isNetworkAvailable(context)) {
                Candidate candidate = (Candidate) v.getTag();

                if (!app.isDailogShown()) {
                    // Let the main activity handle the selected member
                    activity.setSelectedMember(candidate);
                    activity.retryCheckPermission();
                } else {
                    // Navigate to member news activity
                    Intent i = new Intent(context, MemberNewsActivity.class);
                    // Putting the Candidate as an extra requires it to be Serializable or
                    // Parcelable. Its key is also sent on its own as "memberid".
                    i.putExtra("dataobj", candidate);
                    i.putExtra("memberid", candidate.getKey());
                    context.startActivity(i);
                }

                // Runs in both branches. After startActivity it sets the slide animation for that
                // transition.
                activity.overridePendingTransition(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
                );
            }
        }
    }
}
