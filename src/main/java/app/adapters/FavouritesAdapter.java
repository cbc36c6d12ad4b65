/*
 * Lists PersonDetails entries, each with a name, cities, a description with a count, an optional
 * subtitle and a remote image. Text, image URL and layout each come in an Arabic or English
 * variant chosen by app.isArabic(), and backgrounds and the image URL also depend on the theme
 * flag. Tapping an entry stores its ids and names on the app object, then opens MainActivity with
 * extras that depend on the host activity's selectedCountryId and on filterId.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.PersonDetails;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.fennolor.omati.MainActivity;
import com.fennolor.omati.MyListActivity;
import com.fennolor.omati.OmatiApp;
import com.fennolor.omati.WizaratiCountryActivity;
import com.softech.wizarati.R;

import java.util.ArrayList;

/**
 * Rows with a non-null app id are entries. All other rows are a single card that opens
 * MyListActivity. The context must be a WizaratiCountryActivity, or the constructor's cast throws.
 */
public class FavouritesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<PersonDetails> items;
    private Context context;
    private WizaratiCountryActivity activity;
    private OmatiApp app;
    public FavouritesAdapter(ArrayList<PersonDetails> items, Context context){
        super();
        this.items=items;
        this.context=context;
        this.activity=(WizaratiCountryActivity)context;
        app=(OmatiApp)context.getApplicationContext();
    }
    /**
     * Inserts insertText at offset index + 1, so index 38 places it after the first 39 characters,
     * and ("abc", "X", 0) gives "aXbc". An offset past the end of the text makes
     * StringBuffer.insert throw.
     */
    public static String insertAfterIndex(String text, String insertText, int index) {
        StringBuffer sb = new StringBuffer(text);
        sb.insert(index + 1, insertText);
        return sb.toString();
    }
    /**
     * Read during binding to choose the image background, and passed to MainActivity as the
     * "isexplore" extra. Set it before the list is bound.
     */
    String filterId ="";

    public String getFilterId() {
        return filterId;
    }

    public void setFilterId(String filterId) {
        this.filterId = filterId;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // The choice depends on appId alone: an entry with a null appId is bound as the favourites
        // card, whatever its other fields hold.
        return this.items.get(position).getAppId()!=null?1:2;

    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the holder's own type, which was produced by getItemViewType for this position.
        if (holder.getItemViewType() == 1) {
            PersonDetails item = this.items.get(position);
            ((VotingViewHolder)holder).name.setText(app.isArabic()==true?item.getNameAr():item.getName());
            ((VotingViewHolder)holder).cities.setText(app.isArabic()==true?item.getCitiesAr():item.getCities());
            ((VotingViewHolder)holder).description.setText((app.isArabic()==true? item.getDescriptionAr(): item.getDescription()) +" "+"("+item.getCount()+")");
            String subtitles =app.isArabic()==true?item.getSubtitleAr():item.getSubtitle();
            // The subtitle is hidden when blank and shown again for a recycled row that has one.
            // The chosen getter must be non-null for trim().
            if(!subtitles.trim().isEmpty()){
                ((VotingViewHolder)holder).subtitle.setVisibility(View.VISIBLE);
                ((VotingViewHolder)holder).subtitle.setText(subtitles);
            }
            else
            {
                ((VotingViewHolder)holder).subtitle.setVisibility(View.GONE);
            }

            // In Arabic filterId is compared with "11", in English with "13". On a match the image
            // background follows the theme flag.
            if(app.isArabic()==true?filterId.equalsIgnoreCase("11"):filterId.equalsIgnoreCase("13") )
            {
                ((VotingViewHolder) holder).votingImage.setBackground(app.getAppTheme()?this.context.getResources().getDrawable(R.drawable.cardview_backgroundof_light_theme):this.context.getResources().getDrawable(R.drawable.addcontactbtn_bg));
            }
            RequestCreator request;
            // In the dark theme, a color equal to the literal text "null" selects a URL with
            // "black/" inserted after the first 39 characters. Both URLs are built here, so both
            // fields need at least 39 characters.
            if (app.getAppTheme() && item.getColor().equalsIgnoreCase("null")) {
                ((VotingViewHolder) holder).rootView.setBackground(app.getAppTheme()==true?this.context.getResources().getDrawable(R.drawable.tabs_noimge_background):this.context.getResources().getDrawable(R.drawable.cardview_backgroundof_light_theme));
                String darkImageUrl = insertAfterIndex(item.getImageUrl(), "black/",38);
                String darkImageUrlAr = insertAfterIndex(item.getImageUrlAr(), "black/",38);
                request = Picasso.with(context).load(app.isArabic() == true ? darkImageUrlAr : darkImageUrl);


            } else {
                if(app.getAppTheme()==false)
                {
                    ((VotingViewHolder) holder).rootView.setBackground(this.context.getResources().getDrawable(R.drawable.backshape_layout));
                }
                ((VotingViewHolder) holder).rootView.setBackground(app.getAppTheme()==true?this.context.getResources().getDrawable(R.drawable.tabs_noimge_background):this.context.getResources().getDrawable(R.drawable.cardview_backgroundof_light_theme));
                request = Picasso.with(context).load(app.isArabic() == true ? item.getImageUrlAr() : item.getImageUrl());

            }


            // Picasso loads the image asynchronously into the view, with no placeholder or
            // transform set.
            request.into(((VotingViewHolder)holder).votingImage);
            ((VotingViewHolder)holder).rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // These app-level values must be set before MainActivity starts. "countryname"
                    // always stores the English name, whatever the language.
                    app.setAppId(item.getAppId());
                    app.setCategoryId(item.getCategoryId());
                    app.setGroupId(item.getGroupId());
                    app.setUserName(item.getUserName());
                    app.setAppName(item.getAppName());
                    app.setCountryId(item.getCountryId());
                    app.prefs.edit().putString("countryname",item.getName()).apply();
                    Intent intent=null;
                    // Country "2" passes the default list id. Every other country passes the id,
                    // and any country besides "1" also passes name, city and desc.
                    if(activity.selectedCountryId.equalsIgnoreCase("2"))
                    {
                        intent = new Intent(context, MainActivity.class);
                        intent.putExtra("filterids", item.getDefaultListId());

                    }
                   else if(activity.selectedCountryId.equalsIgnoreCase("1"))
                    {
                         intent = new Intent(context, MainActivity.class);
                        intent.putExtra("filterids", item.getId());
                    }
                   else
                    {

                         intent = new Intent(context, MainActivity.class);
                        intent.putExtra("filterids", item.getId());

                        intent.putExtra("name", app.isArabic()==true?item.getNameAr():item.getName());
                        intent.putExtra("city", app.isArabic()==true?item.getCitiesAr():item.getCities());
                        intent.putExtra("desc", (app.isArabic()==true? item.getDescriptionAr(): item.getDescription()) +" "+"("+item.getCount()+")");

                    }
                    intent.putExtra("isexplore",getFilterId());
                    intent.putExtra("IsFav", false);
                    // Sets "name" for every country from the shown TextView. For the last branch
                    // this replaces the value put above with the same language-chosen name.
                    intent.putExtra("name",((VotingViewHolder)holder).name.getText().toString());

                        // The slide transition is applied through the host activity right after
                        // MainActivity is started.
                        context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in_right,
                            R.anim.slide_out_left);

                }
            });

        } else {
            ((FavouritesViewHolder) holder).favText.setText(app.isArabic()==true?this.context.getResources().getString(R.string.str_fav_ar):this.context.getResources().getString(R.string.str_fav));
            ((FavouritesViewHolder) holder).cardRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The card opens MyListActivity with no extras.
                    Intent intent = new Intent(context, MyListActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in_right,
                            R.anim.slide_out_left);
                }
            });
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        RecyclerView.ViewHolder holder = null;
        View v = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // getItemViewType returns only 1 or 2, so one of these two cases always builds the holder.
        switch (viewType) {
            case 1:
                v = inflater.inflate(app.isArabic() == true ? R.layout.voting_list_item_ar : R.layout.voting_list_item, parent, false);
                holder = new VotingViewHolder(v);
                break;
            case 2:
                v = inflater.inflate(app.isArabic() == true ? R.layout.favourites_flag_list_item_ar : R.layout.favourites_flag_list_item, parent, false);
                holder = new FavouritesViewHolder(v);
                break;
        }
        return holder;
    }

    public class FavouritesViewHolder extends RecyclerView.ViewHolder {

        private CardView cardRoot;
        private TextView favText;
        public FavouritesViewHolder(View itemView) {
            super(itemView);
            cardRoot=itemView.findViewById(R.id.rootview);
            favText=itemView.findViewById(R.id.favtext);
        }

    }
    public class VotingViewHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private TextView cities;
        private TextView description;
        private TextView subtitle;
        private ImageView votingImage;
        private CardView rootView;
        public VotingViewHolder(View itemView) {
            super(itemView);
            rootView=itemView.findViewById(R.id.rootview);
            name=itemView.findViewById(R.id.name);
            cities=itemView.findViewById(R.id.cities);
            description=itemView.findViewById(R.id.description);
            subtitle=itemView.findViewById(R.id.subtitle);
            votingImage=itemView.findViewById(R.id.votingimg);
        }

    }

}
