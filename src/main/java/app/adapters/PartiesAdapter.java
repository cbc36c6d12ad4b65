/*
 * Shows Category objects as party cards with a circular image, a name, a founded line and a
 * description. The Arabic or default item layout is chosen from the app's language flag. Each bind
 * loads either the item's remote image URL or a bundled background drawable through Picasso and
 * circle-crops it into the holder's image view.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Category;
import com.fennolor.Utils.CircleCropTransform;
import com.fennolor.Utils.CircleImageView;
import com.fennolor.omati.OmatiApp;
import com.softech.wizarati.R;

import java.util.ArrayList;

/**
 * Typed on the generic ViewHolder, so binding casts to PartyViewHolder; the cast holds because
 * both branches of onCreateViewHolder return PartyViewHolder.
 */
public class PartiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<Category> parties;
    private Context context;
    private OmatiApp app;

    public PartiesAdapter(ArrayList<Category> parties, Context context) {
        this.parties = parties;
        this.context = context;
        // The context's application must be OmatiApp, since the language flag is read from it when
        // holders are created.
        app = (OmatiApp) context.getApplicationContext();
    }

    @Override
    public int getItemCount() {
        return parties.size();
    }

    public class PartyViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView image;
        private TextView nameText;
        private TextView foundedText;
        private TextView detailText;

        public PartyViewHolder(View itemview) {
            super(itemview);
            image = itemview.findViewById(R.id.partie_img);
            nameText = itemview.findViewById(R.id.text_parti_1);
            foundedText = itemview.findViewById(R.id.text_parti_2);
            detailText = itemview.findViewById(R.id.text_parti_3);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Category item = parties.get(position);
        PartyViewHolder viewHolder = (PartyViewHolder) holder;
        viewHolder.nameText.setText(item.getName());
        // The line is the founded string resource, a space, then getFounded(), or nothing after
        // the space when that value is null.
        viewHolder.foundedText.setText(context.getResources().getString(R.string.founded) + " " + (item.getFounded() != null ? item.getFounded() : ""));
        viewHolder.detailText.setText(item.getDescription());

        com.squareup.picasso.RequestCreator req;
        // A non-empty URL is loaded with a placeholder shown while it downloads and is not fitted.
        // A null or empty URL falls back to the bundled drawable, which is fitted to the view
        // before the circle crop.
        if(item.getImageUrl()!=null && !item.getImageUrl().isEmpty())
        {
            req= com.squareup.picasso.Picasso.with(context).load(item.getImageUrl());

            req.placeholder(R.drawable.male_placeholder);
req.transform(new CircleCropTransform());
        }
        else
        {
            req= com.squareup.picasso.Picasso.with(context).load(R.drawable.parties_img_background);

            req.fit();
            req.transform(new CircleCropTransform());
        }

        // Each bind starts a new request into the same view, so the image always follows the item
        // currently bound.
        req.into(viewHolder.image);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Both layouts must define the four ids the holder looks up.
        if (app.isArabic()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.parties_ar_layout, parent, false);
            PartyViewHolder vholder = new PartyViewHolder(view);
            return vholder;
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.parties_item_layout, parent, false);
            PartyViewHolder vholder = new PartyViewHolder(view);
            return vholder;
        }
    }
}
