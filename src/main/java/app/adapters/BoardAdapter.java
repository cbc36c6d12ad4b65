package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.WorkRecord;
import com.fennolor.Utils.CircleCropTransform;
import com.fennolor.omati.OmatiApp;
import com.softech.wizarati.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class BoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<WorkRecord> previewItems = new ArrayList<>();
    ArrayList<WorkRecord> allItems = new ArrayList<>();
    /**
     * True while the preview is showing; the toggle button then switches to allItems and clears
     * it.
     */
    Boolean showingPreview=false;
    ArrayList<WorkRecord> visibleItems = new ArrayList<>();

    private Context context;
    private OmatiApp app;

    private int previewLimit;

    /**
     * Full list is every item in order plus a trailing row type 3 row that acts as the localized
     * "See Less" button.
     */
    public void buildFullList(ArrayList<WorkRecord> items){
        allItems.clear();
        allItems.addAll(items);
        WorkRecord button = new WorkRecord();
        button.setRowType(3);
        button.setCaption(app.isArabic() ? "أقل" : "See Less");
        allItems.add(button);
    }
    /**
     * Copies items in order and stops at the third row type 1 entry, dropping it and everything
     * after it. Row types [1,2,1,2,1,2] give [1,2,1,2] plus the button row.
     */
    public void buildPreviewList(ArrayList<WorkRecord> items) {
        previewItems.clear();
        // keep at most two row type 1 entries in the preview
        int groups = 0;
        for(int f = 0; f < items.size(); f ++) {
            if(items.get(f).getRowType() == 1) {
                if(groups < 2) {
                    groups++;
                } else {
                    break;
                }
            }
            previewItems.add(items.get(f));
        }
        WorkRecord button = new WorkRecord();
        button.setRowType(3);
        button.setCaption(app.isArabic() ? "المزيد" : "See more");
        previewItems.add(button);
    }

    public int getPreviewLimit() {
        return previewLimit;
    }

    public void setPreviewLimit(int previewLimit) {
        this.previewLimit = previewLimit;
    }

    public void setItems(ArrayList<WorkRecord> items){
        // previewLimit stays 0 until setPreviewLimit is called. The constructor calls setItems
        // before that, and before app is assigned, so this branch, whose builders read app, is not
        // taken during construction.
        if(!items.isEmpty() && getPreviewLimit() > 2) {
            showingPreview=true;
            buildPreviewList(items);
            buildFullList(items);
        } else {
            // Two or fewer allowed previews: items are copied as-is with no button row. Empty
            // input leaves previewItems unchanged.
            if (!items.isEmpty()) {
                previewItems.clear();
                for (int f = 0; f < items.size(); f++) {
                    WorkRecord item = items.get(f);
                    previewItems.add(item);
                }
            }
        }
        visibleItems.clear();
        visibleItems.addAll(previewItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    /**
     * Row types 1 to 3 map to the same view type; any other row type yields 0, which
     * onCreateViewHolder inflates as a show-more row.
     */
    @Override
    public int getItemViewType(int position) {
        WorkRecord s = visibleItems.get(position);
        switch (s.getRowType()) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
        }
        return 0;
    }

    /**
     * setItems runs before context and app are assigned, so it must not reach code that reads
     * them.
     */
    public BoardAdapter(ArrayList<WorkRecord> data, Context context) {
        setItems(data);
        this.context = context;
        app = (OmatiApp) context.getApplicationContext();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1 and 2 share the member layout, with an Arabic variant; every other type,
        // including 0, gets the show-more layout.
        if (viewType == 1 || viewType == 2) {
            int layout = R.layout.boardmember_listitem;
            if (app.isArabic() == true) {
                layout = R.layout.boardmember_listitem_ar;
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, null);
            BoardMemberHolder holder  = new BoardMemberHolder(view);
            return holder;


        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.showmore_list_item, parent, false);
            ShowMoreHolder holder  = new   ShowMoreHolder(view);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final WorkRecord object = visibleItems.get(position);
        int viewType = getItemViewType(position);
        // Row type 1: title falls back to the Arabic name when the organisation name is empty, and
        // the separator is always hidden.
        if (viewType == 1) {

            BoardMemberHolder item = (BoardMemberHolder) holder;
            RequestCreator request = Picasso.with(context).load(R.drawable.boardplaceholder);
            request.transform(new CircleCropTransform());
            request.into(item.logo);
            item.title.setText(object.getOrgName().isEmpty() ? object.getOrgNameAr() : object.getOrgName());
            item.company.setText(object.getFoundedYear().isEmpty() ? "" : "Founded " + object.getFoundedYear());
            item.separator.setVisibility(View.GONE);

        } else if (viewType == 2) {
            BoardMemberHolder item = (BoardMemberHolder) holder;
            // Row type 2: an empty image URL uses the male placeholder
            // instead.
            if(!object.getImageUrl().isEmpty()) {
                RequestCreator request = Picasso.with(context).load(object.getImageUrl());
                request.placeholder(R.drawable.family_placeholder);
                request.transform(new CircleCropTransform());
                request.into(item.logo);
            } else {
                RequestCreator request = Picasso.with(context).load(R.drawable.male_placeholder);
                request.transform(new CircleCropTransform());
                request.into(item.logo);
            }

            item.title.setText(object.getFirstName() + " " + object.getLastName());
            item.company.setText(object.getRelation());
            // hide the separator between consecutive entries of the same group
            if (object.getOrgId().equalsIgnoreCase(visibleItems.get(position == visibleItems.size() - 1 ? position : position + 1).getOrgId()))
            {
                // On the last row the entry is compared with itself, so its separator is always
                // hidden.
                item.separator.setVisibility(View.GONE);
            }else {
                item.separator.setVisibility(View.VISIBLE);
            }



        } else {
            ShowMoreHolder item = (ShowMoreHolder) holder;
            item.button.setText(object.getCaption());
            // The listener is replaced on every bind; each click swaps visibleItems between the
            // full and preview lists and redraws.
            item.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (showingPreview) {
                        showingPreview = false;
                        visibleItems.clear();
                        visibleItems.addAll(allItems);
                    } else {
                        showingPreview = true;
                        visibleItems.clear();
                        visibleItems.addAll(previewItems);
                    }
                    notifyDataSetChanged();
                }
            });
        }
        }



    public class BoardMemberHolder extends RecyclerView.ViewHolder {

        private TextView title, company;
        private ImageView logo;
        private View separator;

        public BoardMemberHolder(View row) {
            super(row);
            logo = row.findViewById(R.id.imgview);
            title = row.findViewById(R.id.jobtitle);
            company = row.findViewById(R.id.company);
            separator = row.findViewById(R.id.separator);

        }
    }

    public class ShowMoreHolder extends RecyclerView.ViewHolder {

        private TextView button;

        public ShowMoreHolder(View row) {
            super(row);
            button = row.findViewById(R.id.btnloadmore);
        }
    }

}
