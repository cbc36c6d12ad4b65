package com.app.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Link;
import com.fennolor.omati.OmatiApp;
import com.softech.wizarati.R;

import java.util.ArrayList;

/**
 * The member's social links: the network and the screen name. When openOnTap is set, a tap opens
 * the link's address (the source's MODULE_URL) in a browser.
 */
public class SocialLinksAdapter extends RecyclerView.Adapter<SocialLinksAdapter.LinkViewHolder> {
    private ArrayList<Link> links;
    private boolean openOnTap;
    private Context context;
    private OmatiApp app;

    public SocialLinksAdapter(ArrayList<Link> links, boolean openOnTap, Context context) {
        this.links = links;
        this.openOnTap = openOnTap;
        this.context = context;
        this.app = (OmatiApp) context.getApplicationContext();
    }

    public void setItems(ArrayList<Link> links) {
        this.links = links;
        notifyDataSetChanged();
    }

    @Override
    public LinkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(app.isArabic() ? R.layout.social_link_listitem_ar : R.layout.social_link_listitem, parent, false);
        return new LinkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LinkViewHolder holder, int position) {
        final Link link = links.get(position);
        holder.titleView.setText(link.getNetwork());
        holder.screenNameView.setText(link.getScreenName());
        if (openOnTap) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link.getModuleUrl())));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return links.size();
    }

    public class LinkViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, screenNameView;

        public LinkViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.link_title);
            screenNameView = itemView.findViewById(R.id.link_screenname);
        }
    }
}
