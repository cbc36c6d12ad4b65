package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Candidate;
import com.bumptech.glide.Glide;
import com.fennolor.omati.MemberNewsActivity;
import com.fennolor.omati.OmatiApp;
import com.fennolor.omati.ProfileViewActivity;
import com.softech.wizarati.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * MinistryListAdapter - RecyclerView adapter for displaying ministry members
 *
 * Key features:
 * - Displays profile pictures loaded via Glide
 * - Shows name (bilingual) and tenure dates
 * - Displays ministry name
 * - Info button opening the profile view
 * - Item click opening the news feed
 * - Bilingual support (Arabic/English) with appropriate fonts
 * - Dynamic layout switching based on language
 */
public class MinistryListAdapter extends RecyclerView.Adapter<MinistryListAdapter.MinistryViewHolder> {

    // Data source - JSONArray of ministry data
    JSONArray jsonData;

    // Context for resources and starting activities
    Context context;

    // App instance for language settings
    OmatiApp app;

    // Font for bold text (Cairo font for Arabic, SFProText for English)
    Typeface typeface = null;

    // Listeners for item click events
    MemberNewsClickListener newsClickListener;      // For accessing news feed
    ProfileClickListener profileClickListener;      // For accessing member profile

    /**
     * Constructor - Initializes adapter with data, context, and fonts
     * @param jsonData JSONArray containing ministry data
     * @param context Context
     */
    public MinistryListAdapter(JSONArray jsonData, Context context) {
        // The array is read by position on every bind. Each element must be a JSONObject holding
        // the keys used in onBindViewHolder.
        this.jsonData = jsonData;
        this.context = context;
        this.app = (OmatiApp) context.getApplicationContext();
        newsClickListener = new MemberNewsClickListener();
        // The typeface is loaded once below from the language at construction. A later language
        // switch needs a new adapter for the button font to follow.
        profileClickListener = new ProfileClickListener();

        // Select appropriate typeface based on language
        if (this.app.isArabic()) {
            // Arabic: use Cairo font
            typeface = Typeface.createFromAsset(context.getAssets(), String.format("fonts/%s", "Cairo-Bold.ttf"));
        } else {
            // English: use SF Pro Text Bold
            typeface = Typeface.createFromAsset(context.getAssets(), String.format("fonts/%s", "SFProText-Bold.ttf"));
        }
    }

    /**
     * Bind data to ViewHolder for a given position
     * Retrieves data from JSONObject and populates views
     *
     * @param holder ViewHolder to populate with data
     * @param position Position in the list
     */
    @Override
    public void onBindViewHolder(final MinistryViewHolder holder, final int position) {
        // Keys read: PictureLink, NameAr or NameEN, Fom, To, and MinistryNameAR or MinistryNameEN.
        // A missing key throws JSONException, and the catch only prints it. Views set before the
        // failing key keep their new values, and the rest keep whatever a recycled holder showed.
        try {
            // Extract object from JSONArray
            JSONObject obj = jsonData.getJSONObject(position);

            // Load profile picture using Glide with placeholder
            Glide.with(context)
                .load(obj.getString("PictureLink"))
                .placeholder(R.drawable.president_placeholder)  // Shown while loading
                .into(holder.imageView);

            // Set name based on app language (NameAr for Arabic, NameEN for English)
            String name = app.isArabic() ? obj.getString("NameAr") : obj.getString("NameEN");
            holder.nameView.setText(name);

            // Display tenure dates as "FromDate-ToDate"
            String date = obj.getString("Fom") + "-" + obj.getString("To");
            // Fom "2016" and To "2020" give "2016-2020". No spaces are added and the values are
            // not reformatted.
            holder.dateView.setText(date);

            // Display ministry name based on app language
            String org = app.isArabic() ? obj.getString("MinistryNameAR") : obj.getString("MinistryNameEN");
            holder.ministryView.setText(org);

            // Apply appropriate typeface to the info button text
            holder.infoButton.setTypeface(typeface);
            holder.infoButton.setText(app.isArabic() ? "عرض" : "info");  // "عرض" = "View" in Arabic
            // The button and the row are tagged with the same JSONObject. Both listeners cast
            // getTag() back to JSONObject.
            holder.infoButton.setTag(obj);  // Store the object in tag for later retrieval in click handler
            holder.infoButton.setOnClickListener(profileClickListener);  // Attach profile click listener

            // Store the full object tag on item view for news click handler
            holder.itemView.setTag(obj);
            holder.itemView.setOnClickListener(newsClickListener);  // Attach news click listener
        } catch (Exception e) {
            // Log any parsing errors
            e.printStackTrace();
        }
    }

    /**
     * Inflate appropriate layout based on app language and create ViewHolder
     * Uses different layouts for Arabic and English
     *
     * @param parent Parent ViewGroup
     * @param viewType View type (unused in this implementation)
     * @return New ViewHolder instance
     */
    @Override
    public MinistryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // The layout is chosen by language when the holder is created. Existing holders keep
        // theirs if the language changes.
        if (this.app.isArabic()) {
            // Arabic layout
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ministry_ar_layout, parent, false);
            return new MinistryViewHolder(itemView);
        } else {
            // English layout
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ministry_item_layout, parent, false);
            return new MinistryViewHolder(itemView);
        }
    }

    /**
     * Get total item count
     * @return Number of entries in the dataset
     */
    @Override
    public int getItemCount() {
        // One row per array element, with no header row.
        return jsonData.length();
    }

    /**
     * ViewHolder for an individual ministry item
     * Contains references to all UI elements in each list item
     *
     * Views:
     * - imageView: Profile picture
     * - nameView: Full name (bilingual)
     * - dateView: Tenure period (FromDate - ToDate)
     * - ministryView: Name of the ministry
     * - infoButton: Button to view detailed profile
     */
    public class MinistryViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;    // Profile picture
        TextView nameView;      // Name
        TextView dateView;      // Tenure dates
        TextView ministryView;  // Ministry name
        Button infoButton;      // Profile view button

        public MinistryViewHolder(View itemView) {
            super(itemView);
            // Find and bind views from inflated layout
            this.imageView = itemView.findViewById(R.id.imgview);
            this.nameView = itemView.findViewById(R.id.name);
            this.dateView = itemView.findViewById(R.id.date);
            this.ministryView = itemView.findViewById(R.id.ministryname);
            this.infoButton = itemView.findViewById(R.id.btninfo);
        }
    }

    /**
     * Click listener for the info button - opens the profile view
     * Retrieves data from the button's tag and creates
     * a Candidate object to pass to ProfileViewActivity
     *
     * Flow:
     * 1. Extract JSON object from button tag
     * 2. Create Candidate object with the person's information
     * 3. Navigate to ProfileViewActivity with candidate data
     */
    public class ProfileClickListener implements View.OnClickListener {
        /**
         * A missing key, or a tag that is not a JSONObject, ends in the catch. The click then does
         * nothing but print the stack trace.
         */
        @Override
        public void onClick(View v) {
            try {
                // Extract data from button tag
                JSONObject obj = (JSONObject) v.getTag();

                // Create Candidate object to store the person's information
                Candidate candidate = new Candidate();
                candidate.setKey(obj.getString("MID"));              // Member ID
                candidate.setJobTitle(obj.getString("PositionNew"));  // Current position
                candidate.setFirstName(obj.getString("NameEN"));            // English name
                candidate.setFirstNameAr(obj.getString("NameAr"));       // Arabic name
                // Unused fields are set to "" rather than left unset, so code reading this
                // Candidate gets empty strings.
                candidate.setLastName("");
                candidate.setLastNameAr("");
                candidate.setActiveStatus("");
                candidate.setPhotoUrl(obj.getString("PictureLink"));   // Profile picture URL
                candidate.setNationality("");

                // Navigate to profile view activity
                Intent intent = new Intent(context, ProfileViewActivity.class);
                // The Candidate must be Serializable or Parcelable to be passed as an Intent
                // extra.
                intent.putExtra("dataobj", candidate);
                intent.putExtra("memberid", candidate.getKey());
                // This flag is the only extra that differs from MemberNewsClickListener, which
                // sends "hidecount" instead.
                intent.putExtra("news", true);
                context.startActivity(intent);
            } catch (Exception e) {
                // Log any errors during profile navigation
                e.printStackTrace();
            }
        }
    }

    /**
     * Click listener for item - opens the news feed
     * Retrieves data from the item view's tag and creates
     * a Candidate object to pass to MemberNewsActivity
     *
     * Flow:
     * 1. Extract JSON object from item view tag
     * 2. Create Candidate object with the person's information
     * 3. Navigate to MemberNewsActivity with candidate data and hidecount flag
     */
    public class MemberNewsClickListener implements View.OnClickListener {
        /**
         * Builds the same Candidate as ProfileClickListener from the row's tag. Only the target
         * activity and the flag extra differ, and failures are likewise printed and swallowed.
         */
        @Override
        public void onClick(View v) {
            try {
                // Extract data from item view tag
                JSONObject obj = (JSONObject) v.getTag();

                // Create Candidate object to store the person's information
                Candidate candidate = new Candidate();
                candidate.setKey(obj.getString("MID"));              // Member ID
                candidate.setJobTitle(obj.getString("PositionNew"));  // Current position
                candidate.setFirstName(obj.getString("NameEN"));            // English name
                candidate.setFirstNameAr(obj.getString("NameAr"));       // Arabic name
                candidate.setLastName("");
                candidate.setLastNameAr("");
                candidate.setActiveStatus("");
                candidate.setPhotoUrl(obj.getString("PictureLink"));   // Profile picture URL
                candidate.setNationality("");

                // Navigate to member news activity
                Intent intent = new Intent(context, MemberNewsActivity.class);
                intent.putExtra("dataobj", candidate);
                intent.putExtra("memberid", candidate.getKey());
                // MemberNewsActivity receives this flag only from this adapter's row clicks. The
                // other adapters open it without the extra.
                intent.putExtra("hidecount", true);
                context.startActivity(intent);
            } catch (Exception e) {
                // Log any errors during news navigation
                e.printStackTrace();
            }
        }
    }
}
