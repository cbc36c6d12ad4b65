package com.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Announcement;
import com.fennolor.Utils.CircleCropTransform;
import com.fennolor.omati.OmatiApp;
import com.softech.wizarati.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Shareholders grouped by organisation, as the profile screen lists them: a row type 1 row per
 * organisation (English and Arabic name, founding year) followed by its row type 2 rows (photo,
 * first and last name, relation, shares). When the limit (the number of organisations) is above 2, the first two organisations
 * show with a "See more" row that swaps to the whole list and its "See Less" row.
 */
public class ShareholderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<Announcement> previewItems = new ArrayList<>();
    ArrayList<Announcement> allItems = new ArrayList<>();
    ArrayList<Announcement> visibleItems = new ArrayList<>();
    private int limit;
    private Context context;
    private OmatiApp app;

    public ShareholderAdapter(ArrayList<Announcement> items, Context context) {
        this.context = context;
        this.app = (OmatiApp) context.getApplicationContext();
        setItems(items);
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setItems(ArrayList<Announcement> items) {
        allItems = new ArrayList<>(items);
        previewItems = new ArrayList<>();
        int groups = 0;
        for (Announcement item : items) {
            if (item.getRowType() == 1 && ++groups > 2) break;
            previewItems.add(item);
        }
        if (limit > 2) {
            previewItems.add(toggleRow(app.isArabic() ? "المزيد" : "See more"));
            allItems.add(toggleRow(app.isArabic() ? "أقل" : "See Less"));
            visibleItems = previewItems;
        } else {
            visibleItems = allItems;
        }
        notifyDataSetChanged();
    }

    private Announcement toggleRow(String caption) {
        Announcement row = new Announcement();
        row.setRowType(3);
        row.setCaption(caption);
        return row;
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return visibleItems.get(position).getRowType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 3)
            return new ShowMoreHolder(inflater.inflate(R.layout.showmore_list_item, parent, false));
        return new ShareholderHolder(inflater.inflate(app.isArabic() ? R.layout.shareholder_listitem_ar : R.layout.shareholder_listitem, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Announcement item = visibleItems.get(position);
        if (item.getRowType() == 1) {
            ShareholderHolder row = (ShareholderHolder) holder;
            Picasso.with(context).load(R.drawable.boardplaceholder).transform(new CircleCropTransform()).into(row.logo);
            String english = item.getOrgName(), arabic = item.getOrgNameAr();
            row.title.setText(app.isArabic() && !arabic.isEmpty() || english.isEmpty() ? arabic : english);
            row.detail.setText(item.getFoundedYear().isEmpty() ? "" : (app.isArabic() ? "تأسست " : "Founded ") + item.getFoundedYear());
            row.shares.setVisibility(View.GONE);
        } else if (item.getRowType() == 2) {
            ShareholderHolder row = (ShareholderHolder) holder;
            if (!item.getImageUrl().isEmpty())
                Picasso.with(context).load(item.getImageUrl()).placeholder(R.drawable.family_placeholder).transform(new CircleCropTransform()).into(row.logo);
            else
                Picasso.with(context).load(R.drawable.male_placeholder).transform(new CircleCropTransform()).into(row.logo);
            row.title.setText(item.getFirstName() + " " + item.getLastName());
            row.detail.setText(item.getRelation());
            row.shares.setVisibility(View.VISIBLE);
            row.shares.setText((app.isArabic() ? "الأسهم: " : "Shares: ") + item.getShares());
        } else {
            ShowMoreHolder row = (ShowMoreHolder) holder;
            row.button.setText(item.getCaption());
            row.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    visibleItems = visibleItems == previewItems ? allItems : previewItems;
                    notifyDataSetChanged();
                }
            });
        }
    }

    public class ShareholderHolder extends RecyclerView.ViewHolder {
        ImageView logo;
        TextView title, detail, shares;

        public ShareholderHolder(View row) {
            super(row);
            logo = row.findViewById(R.id.imgview);
            title = row.findViewById(R.id.jobtitle);
            detail = row.findViewById(R.id.company);
            shares = row.findViewById(R.id.shares);
        }
    }

    public class ShowMoreHolder extends RecyclerView.ViewHolder {
        TextView button;

        public ShowMoreHolder(View row) {
            super(row);
            button = row.findViewById(R.id.btnloadmore);
        }
    }
}
