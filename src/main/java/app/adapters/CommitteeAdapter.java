package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ExperienceEducation;
import com.fennolor.omati.OmatiApp;
import com.softech.wizarati.R;

import java.util.ArrayList;

/**
 * Same preview/full toggle pattern as BoardAdapter, keyed on typeOfView: "1" is an entry row and
 * anything else a show-more row.
 */
public class CommitteeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<ExperienceEducation> previewItems = new ArrayList<>();
    ArrayList<ExperienceEducation> allItems = new ArrayList<>();
    ArrayList<ExperienceEducation> visibleItems = new ArrayList<>();
    private OmatiApp app;

    public void buildFullList(ArrayList<ExperienceEducation> items){
        allItems.clear();
        for(int f = 0; f < items.size(); f++) {
            allItems.add(items.get(f));
        }
        ExperienceEducation button = new ExperienceEducation();
        button.setTypeOfView("2");
        button.setViewName(app.isArabic() ? "أقل" : "See Less");
        allItems.add(button);
    }
    /**
     * Takes exactly the first two items, so it needs at least two; setItems calls it only when
     * there are more than two.
     */
    public void buildPreviewList(ArrayList<ExperienceEducation> items) {
        previewItems.clear();
        for(int f = 0; f < 2; f ++) {
            previewItems.add(items.get(f));
        }
        ExperienceEducation button = new ExperienceEducation();
        button.setTypeOfView("2");
        button.setViewName(app.isArabic() ? "المزيد" : "See more");
        previewItems.add(button);
    }

    public void setItems(ArrayList<ExperienceEducation> items){
        // Five items give a three-row preview (two items plus "See more") and a six-row full list
        // (five items plus "See Less").
        if(!items.isEmpty() && items.size() > 2) {
            buildPreviewList(items);
            buildFullList(items);
        } else {
            // Two or fewer items are shown as-is with no button row; empty input leaves
            // previewItems unchanged.
            if(!items.isEmpty()) {
                previewItems.clear();
                for (int f = 0; f < items.size(); f++) {
                    ExperienceEducation item = items.get(f);
                    previewItems.add(item);
                }
            }
        }

        visibleItems.clear();
        visibleItems.addAll(previewItems);
        notifyDataSetChanged();
    }
    /**
     * app must be assigned before setItems, because the list builders read app.isArabic().
     */
    public CommitteeAdapter(ArrayList<ExperienceEducation> items, Context context){
        app = (OmatiApp) context.getApplicationContext();
        this.setItems(items);
    }

    public class CommitteeHolder extends RecyclerView.ViewHolder {

        private TextView title, amount;

        public CommitteeHolder(View row) {
            super(row);
            title = row.findViewById(R.id.jobtitle);
            amount = row.findViewById(R.id.amount);
        }
    }



    public class ShowMoreHolder extends RecyclerView.ViewHolder {

        private TextView button;

        public ShowMoreHolder(View row) {
            super(row);
            button = row.findViewById(R.id.btnloadmore);
        }
    }


    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        ExperienceEducation s = visibleItems.get(position);
        // A null typeOfView throws here; any value other than "1", including the button's "2",
        // selects the show-more layout.
        if(s.getTypeOfView().equalsIgnoreCase("1")) {
            return 1;
        }
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            int layout = R.layout.committee_listitem;
            if (app.isArabic() == true) {
                layout = R.layout.committee_listitem_ar;
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, null);
            CommitteeHolder holder  = new CommitteeHolder(view);
            return holder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.showmore_list_item, parent, false);
            ShowMoreHolder holder  = new   ShowMoreHolder(view);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ExperienceEducation object = visibleItems.get(position);
        if(getItemViewType(position) == 1) {
            CommitteeHolder item = (CommitteeHolder) holder;
            item.title.setText(object.getJobTitle());
            item.amount.setText(object.getCountry());
        }  else {
            ShowMoreHolder item = (ShowMoreHolder) holder;
            item.button.setText(object.getViewName());
            item.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // three rows means the collapsed preview (two items plus the button) is shown
                    if(visibleItems.size() == 3) {
                        // The full list only exists with three or more items and so has at least
                        // four rows, which means a size of 3 can only be the preview.
                        visibleItems.clear();
                        visibleItems.addAll(allItems);
                    } else {
                        visibleItems.clear();
                        visibleItems.addAll(previewItems);
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

}
