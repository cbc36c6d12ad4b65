/*
 * Shows Candidate rows with photo, country flag, name, title, age and start date, lets a text
 * query narrow them, and keeps a favourite star per row in the app cache. items holds the full
 * list and filteredItems the shown one. Binding, counting and star updates all read filteredItems,
 * and PresidentFilter swaps it for a matching subset or back to items. Tapping a row opens
 * MemberNewsActivity for that candidate if the network check passes; tapping the star toggles the
 * cache entry and rebinds just that row. The context must be a WizaratiCountryActivity whose
 * application is an OmatiApp, or the constructor's casts throw.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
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
import com.fennolor.omati.WizaratiCountryActivity;
import com.softech.wizarati.R;

import java.util.ArrayList;

public class PresidentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private ArrayList<Candidate> items;
    private ArrayList<Candidate> filteredItems;
    private Context context;
    private OmatiApp app;
    PresidentClickListener clickListener;
    WizaratiCountryActivity activity;
    /**
     * Created on the first getFilter call and reused afterwards.
     */
    PresidentFilter filter;
    /**
     * Picks which title prefix onBindViewHolder strips; set it before rows are bound.
     */
    boolean isPresident = false;
    public boolean isPresident() {
        return isPresident;
    }

    public void setPresident(boolean isPresident) {
        this.isPresident = isPresident;
    }

    public PresidentAdapter(ArrayList<Candidate> items, Context context){
        this.items=items;
        // Both fields refer to the caller's list until a filter result is published; a filter then
        // replaces only filteredItems.
        this.filteredItems=items;
        this.context=context;
        this.activity= (WizaratiCountryActivity)context;
        this.app=(OmatiApp)context.getApplicationContext();
        this.clickListener=new PresidentClickListener();
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @Override
    public Filter getFilter() {
        if(filter==null){
            filter=new PresidentFilter();
        }
        return filter;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
        final Candidate item=filteredItems.get(i);
        // The cast holds because onCreateViewHolder only creates PresidentViewHolder instances.
        PresidentViewHolder iholder = (PresidentViewHolder)holder;
        // A null or empty photo URL shows the placeholder directly; both branches set the image
        // because a recycled holder still shows the previous row's photo.
        if(item.getPhotoUrl()!=null && !item.getPhotoUrl().isEmpty()) {
            // The placeholder shows while the photo loads, and the result is cropped to a circle.
            RequestCreator imgReq=Picasso.with(context)
                    .load(item.getPhotoUrl());
            imgReq.placeholder(R.drawable.family_placeholder);
            imgReq.transform(new CircleCropTransform());
            imgReq.into(iholder.photoView);
        }
        else {
            iholder.photoView.setImageResource(R.drawable.family_placeholder);
        }
        // The flag view is hidden when there is no flag URL and shown again otherwise, since
        // holders are reused.
        if(item.getCountryFlag()!=null && !item.getCountryFlag().isEmpty()) {
            iholder.flagView.setVisibility(View.VISIBLE);
            Picasso.with(context)
                    .load(item.getCountryFlag())
                    .into(iholder.flagView);
        }
        else {
            iholder.flagView.setVisibility(View.GONE);
        }
        // Arabic shows firstNameAr then lastNameAr; otherwise firstName then lastName.
        if(app.isArabic()) {
            iholder.nameView.setText(item.getFirstNameAr() + " " + item.getLastNameAr());
        }
        else{
            iholder.nameView.setText(item.getFirstName() + " " + item.getLastName());
        }
        // Example: with isPresident true, "President of X" shows as "X"; with it false, only the
        // "Prime Minister of " prefix is removed. A null job title throws here.
        iholder.presidentView.setText(this.isPresident()?item.getJobTitle().replace("President of ",""):item.getJobTitle().replace("Prime Minister of ",""));
        iholder.descView.setText(item.getAge());
        // The Since prefix is English regardless of language.
        iholder.sinceView.setText("Since " + item.getDateFrom());
        // The star reflects the Candidate's favourite flag as it stood at bind time.
        iholder.favButton.setBackgroundResource(item.isFavorite()?R.drawable.ic_star_fill:R.drawable.ic_star_line);
        iholder.favButton.setTag(item);
        iholder.favButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                Candidate clickedItem=(Candidate) v.getTag();
                // Read at click time, not from the bind-time index, so the update reaches the
                // row's current position.
                int pos=holder.getAdapterPosition();
                boolean isFav=true;
                // The cache, not item.isFavorite, decides whether this tap adds or removes the
                // favourite.
                if(app.getCache().hasLeadFavMember(clickedItem.getKey())){
                    isFav=false;
                    v.setBackgroundResource(R.drawable.ic_star_line);
                    // Removal and insertion both key the cache entry by the candidate's key.
                    app.getCache().removeLeadFavMember(item.getKey());
                }
                else{
                    v.setBackgroundResource(R.drawable.ic_star_fill);
                    // The stored title is the displayed text, with its prefix already stripped.
                    app.getCache().insertLeadFavMember(
                            item.getActiveStatus(),
                            item.getCountryFlag(),
                            item.getPhotoUrl(),
                            item.getKey(),
                            item.getFirstName(),
                            item.getFirstNameAr(),
                            item.getLastName(),
                            item.getLastNameAr(),
                            iholder.presidentView.getText().toString(),
                            item.getAge(),
                            item.getDateFrom());
                }
                // isFav is the new state: false after a removal, true after an insert. It is
                // written back so later binds draw the right star.
                clickedItem.setFavorite(isFav);
                filteredItems.set(pos,clickedItem);
                // Passing a payload rebinds only this row instead of the whole list.
                notifyItemChanged(pos,clickedItem);

            }
        });
        // The row tag carries the candidate to PresidentClickListener.
        iholder.itemView.setTag(item);
        iholder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view;
        // Arabic and other languages use separate row layouts holding the same view ids.
        if(app.isArabic())
            view=inflater.inflate(R.layout.president_recycler_itemview_ar,viewGroup, false);
        else
            view=inflater.inflate(R.layout.president_recycler_itemview,viewGroup, false);
        PresidentViewHolder holder = new PresidentViewHolder(view);
        return holder;

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public class PresidentViewHolder extends RecyclerView.ViewHolder {
        private ImageView photoView;
        private ImageView flagView;
        private TextView nameView;
        private TextView presidentView;
        private TextView descView;
        private TextView sinceView;
        private ImageButton favButton;

        public PresidentViewHolder(View itemView) {
            super(itemView);
            this.photoView =itemView.findViewById(R.id.imgview);
            this.flagView =itemView.findViewById(R.id.countryflag);
            this.nameView =itemView.findViewById(R.id.name);
            this.presidentView =itemView.findViewById(R.id.countrypresident);
            this.descView =itemView.findViewById(R.id.desc);
            this.sinceView =itemView.findViewById(R.id.sincedate);
            this.favButton =itemView.findViewById(R.id.favbtn);

        }
    }
    public class PresidentClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // When the network check fails, the tap does nothing.
            if(app.getApiClient().isNetworkAvailable(context)){
                Candidate item=(Candidate)v.getTag();
                Intent i=new Intent(context, MemberNewsActivity.class);
                // The whole Candidate goes along with its key as a separate extra.
                i.putExtra("dataobj",item);
                i.putExtra("memberid",item.getKey());
                context.startActivity(i);
                // The slide transition is applied right after starting the activity so it replaces
                // the default animation.
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
    }
    private class PresidentFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Case-insensitive substring match over firstName, firstNameAr, lastName, lastNameAr and
            // jobTitle; a null field throws. A null or empty constraint restores the full list.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<Candidate> filteredList = new ArrayList();
                for (Candidate p : items) {
                    // Example: the query "min" keeps a candidate whose job title is "Prime
                    // Minister of X", because both sides are lower-cased.
                    if (p.getFirstName().toLowerCase().contains(constraint.toString().toLowerCase()) ||
                            p.getFirstNameAr().toLowerCase().contains(constraint.toString().toLowerCase()) ||
                            p.getLastName().toLowerCase().contains(constraint.toString().toLowerCase()) ||
                            p.getLastNameAr().toLowerCase().contains(constraint.toString().toLowerCase()) ||
                            p.getJobTitle().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        filteredList.add(p);
                    }
                }
                results.count = filteredList.size();
                results.values = filteredList;
            } else {
                results.count = items.size();
                results.values = items;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Filter calls performFiltering on a worker thread and publishResults on the UI
            // thread, so the list swap and refresh happen here.
            filteredItems = (ArrayList<Candidate>) results.values;
            notifyDataSetChanged();
        }
    }
}
