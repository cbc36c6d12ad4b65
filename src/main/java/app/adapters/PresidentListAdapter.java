package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Candidate;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.fennolor.Utils.CircleCropTransform;
import com.fennolor.omati.MemberNewsActivity;
import com.fennolor.omati.OmatiApp;
import com.fennolor.omati.WizFavoritesActivity;
import com.fennolor.omati.WizaratiCountryActivity;
import com.softech.wizarati.R;

import java.util.ArrayList;

/**
 * PresidentListAdapter - RecyclerView adapter for displaying list of presidents/heads of state
 *
 * Key features:
 * - Displays each person with image, name, position and start date
 * - Country flag display
 * - Favorite/unfavorite functionality (star icon)
 * - Click to view news
 * - Bilingual support (Arabic/English)
 */
public class PresidentListAdapter extends RecyclerView.Adapter<PresidentListAdapter.PresidentViewHolder> {

    // Context and references
    private Context context;
    /**
     * At most one of these two is set, depending on the constructor's context. The item click
     * listener calls favoritesActivity whenever countryActivity is null, so the context must be
     * one of the two activities.
     */
    WizaratiCountryActivity countryActivity;    // Reference for country-based view
    WizFavoritesActivity favoritesActivity;     // Reference for favorites view
    private OmatiApp app;
    PresidentClickListener clickListener;

    // Data source - list of presidents/leaders
    private ArrayList<Candidate> items;

    /**
     * Constructor - Initializes adapter with data and context
     * Automatically detects which activity calls the adapter (country view vs favorites)
     * @param items Array of Candidate objects representing heads of state
     * @param context Activity context (either WizaratiCountryActivity or WizFavoritesActivity)
     */
    public PresidentListAdapter(ArrayList<Candidate> items, Context context) {
        this.items = items;
        this.context = context;

        // Determine which activity context we're in
        if (this.context instanceof WizaratiCountryActivity) {
            countryActivity = (WizaratiCountryActivity) context;
        } else if (this.context instanceof WizFavoritesActivity) {
            favoritesActivity = (WizFavoritesActivity) context;
        }

        // The application object must be an OmatiApp. Language, favourites cache, network check
        // and dialog state come from it.
        this.app = (OmatiApp) context.getApplicationContext();
        clickListener = new PresidentClickListener();
    }

    /**
     * Bind data to ViewHolder for a given position
     * Populates the ViewHolder with president/leader data
     *
     * @param holder ViewHolder to populate
     * @param position Position in the list
     */
    @Override
    public void onBindViewHolder(final PresidentViewHolder holder, final int position) {
        final Candidate current = items.get(position);

        // Load president photo
        if( current.getPhotoUrl() != null && !current.getPhotoUrl().isEmpty()) {
            RequestCreator req =    Picasso.with( context).load(current.getPhotoUrl());
            req.placeholder(R.drawable.family_placeholder);
            req.transform(new CircleCropTransform());
            req.into(holder.avatarView);
        }
        else {
            holder.avatarView.setImageResource(R.drawable.family_placeholder);
        }

        // Load country flag (if available)
        if( current.getCountryFlag() != null && !current.getCountryFlag().isEmpty()) {
            // Made visible again here because a recycled row may have hidden the flag for an entry
            // without one.
            holder.flagView.setVisibility(View.VISIBLE);
            RequestCreator flagrequest = Picasso.with( context).load(current.getCountryFlag());
            flagrequest.into(holder.flagView);
        }
        else {
            holder.flagView.setVisibility(View.GONE);
        }

        // Set name display based on app language
        if (app.isArabic()) {
            // The Arabic name is firstNameAr plus lastNameAr, and the English name is firstName plus
            // lastName, joined by a single space.
            holder.nameView.setText(current.getFirstNameAr() + " " + current.getLastNameAr());
        } else {
            holder.nameView.setText(current.getFirstName() + " " + current.getLastName());
        }

        // Set position/title held by this person
        holder.presidentView.setText(current.getJobTitle());

        // Set person's age
        holder.descView.setText(current.getAge());

        // Set "since date" information
        holder.sinceView.setText("Since " + current.getDateFrom());

        // Set favorite button icon (filled star if favorite, empty star if not)
        holder.favButton.setBackgroundResource(current.isFavorite() ? R.drawable.ic_star_fill : R.drawable.ic_star_line);
        // The star is drawn from isFavorite(), while the click handler decides from the cache. The
        // setFavorite call below keeps the two in step for rows that get clicked.
        holder.favButton.setTag(current);

        // Favorite button click handler
        holder.favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Candidate candidate = (Candidate) v.getTag();
                // indexOf compares with Candidate.equals. If the tagged item is no longer in
                // items, it returns -1 and items.set below throws.
                int index = items.indexOf(candidate);
                boolean isFavorite = true;

                // Favourite state is read from the cache by key, not from isFavorite(). The toggle
                // therefore follows what is stored even if the row's flag is stale.
                if (app.getCache().hasLeadFavMember(candidate.getKey())) {
                    // Currently marked as favorite - remove from favorites
                    isFavorite = false;
                    v.setBackgroundResource(R.drawable.ic_star_line);
                    app.getCache().removeLeadFavMember(current.getKey());
                } else {
                    // Not a favorite - add to favorites
                    isFavorite = true;
                    v.setBackgroundResource(R.drawable.ic_star_fill);
                    // The eleven values are passed by position, so their order must match the
                    // parameter order of the cache's add method.
                    app.getCache().insertLeadFavMember(
                        current.getActiveStatus(), current.getCountryFlag(), current.getPhotoUrl(),
                        current.getKey(), current.getFirstName(), current.getFirstNameAr(),
                        current.getLastName(), current.getLastNameAr(), current.getJobTitle(),
                        current.getAge(), current.getDateFrom()
                    );
                }

                // Update item favorite status
                candidate.setFavorite(isFavorite);
                items.set(index, candidate);
                // Only this row is redrawn. Because onBindViewHolder takes no payload list,
                // RecyclerView rebinds the whole row through it.
                notifyItemChanged(index, candidate);

                // Inform the favorites screen of the change (if applicable)
                if (favoritesActivity != null)
                    favoritesActivity.broadcastFavoriteStatus(candidate.isFavorite(), candidate.getKey());
            }
        });

        // Bind member data to click listener
        holder.itemView.setTag(current);
        // The tag carries the Candidate to the shared PresidentClickListener, which reads it back
        // with getTag().
        holder.itemView.setOnClickListener(clickListener);
    }

    /**
     * Inflate appropriate layout based on app language
     * Creates and returns new ViewHolder
     *
     * @param parent The parent ViewGroup
     * @param viewType The view type
     * @return New ViewHolder instance
     */
    @Override
    public PresidentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is chosen by language when the holder is created. Existing holders keep
        // theirs if the language changes.
        int layoutId = app.isArabic() ? R.layout.president_recycler_itemview_ar : R.layout.president_recycler_itemview;
        final View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new PresidentViewHolder(view);
    }

    /**
     * Get total item count
     * @return Number of presidents/leaders in the dataset
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * ViewHolder for individual president/leader item
     * Holds references to all UI components in each list item
     *
     * Views:
     * - Avatar: Photo of the president/PM
     * - Name: Person's name (bilingual)
     * - Position: Title/position held
     * - Description: Additional information
     * - Since: Start date
     * - Country Flag: Flag of the country
     * - Favorite Button: Star icon for bookmarking
     */
    public class PresidentViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatarView;       // Photo of president
        private TextView nameView;          // Full name
        private TextView presidentView;     // Position/title
        private TextView descView;          // Description
        private TextView sinceView;         // Start date
        private ImageView flagView;         // Country flag
        private ImageButton favButton;      // Favorite/bookmark button

        public PresidentViewHolder(View itemView) {
            super(itemView);

            // Bind views from layout
            avatarView = itemView.findViewById(R.id.imgview);
            flagView = itemView.findViewById(R.id.countryflag);
            nameView = itemView.findViewById(R.id.name);
            presidentView = itemView.findViewById(R.id.countrypresident);
            descView = itemView.findViewById(R.id.desc);
            sinceView = itemView.findViewById(R.id.sincedate);
            favButton = itemView.findViewById(R.id.favbtn);
        }
    }

    /**
     * Click listener for president/leader items
     *
     * Flow:
     * 1. Verify network connectivity
     * 2. If dialog not shown, hand the item to the hosting activity
     * 3. If dialog shown, navigate directly to news view
     * 4. Apply transition animation
     */
    public class PresidentClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Nothing happens without network. With no dialog shown, the item goes to whichever
            // host activity was stored in the constructor, which then retries its permission
            // request. Otherwise MemberNewsActivity opens with the candidate and its key.
            if (app.getApiClient().isNetworkAvailable(context)) {
                Candidate candidate = (Candidate) v.getTag();

                if (!app.isDailogShown()) {
                    // Let the hosting activity handle the selected item
                    if (countryActivity != null) {
                        countryActivity.setSelectedMember(candidate);
                        countryActivity.retryContactsPermission();
                    } else {
                        favoritesActivity.setSelectedFavorite(candidate);
                        favoritesActivity.retryPermission();
                    }
                } else {
                    // Navigate to member/president news activity
                    Intent i = new Intent(context, MemberNewsActivity.class);
                    // The Candidate must be Serializable or Parcelable to travel as an Intent
                    // extra.
                    i.putExtra("dataobj", candidate);
                    i.putExtra("memberid", candidate.getKey());
                    context.startActivity(i);
                }

                // Apply slide transition animation
                if (countryActivity != null) {
                    // The animation is set on the same host activity that received the item, so
                    // the null check mirrors the one above.
                    countryActivity.overridePendingTransition(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    );
                } else {
                    favoritesActivity.overridePendingTransition(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    );
                }
            }
        }
    }
}
