/*
 * Shows a list of ExperienceEducation rows: type "1" rows show an institute and type "2" rows show
 * a job, with an optional type "3" toggle row that switches between a shortened list and the full
 * one. setItems builds both lists when the limit is above 2, then copies the shortened one into
 * displayItems, which is the only list the RecyclerView callbacks read. Tapping the toggle swaps
 * displayItems between allItems and collapsedItems and flips the collapsed flag. setLimit only
 * stores the value, so setItems must be called after it for a limit above 2 to take effect.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ExperienceEducation;
import com.fennolor.Utils.CircleCropTransform;
import com.fennolor.omati.OmatiApp;
import com.softech.wizarati.R;

import java.util.ArrayList;

public class ExpandableJobsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * collapsedItems is the collapsed list, allItems is the full list plus a toggle row, and
     * displayItems is what the adapter currently shows.
     */
    ArrayList<ExperienceEducation> collapsedItems = new ArrayList<>();
    ArrayList<ExperienceEducation> allItems = new ArrayList<>();
    /**
     * Tells the toggle handler which list is on screen. It starts false, and only the limit branch
     * of setItems or a toggle click changes it.
     */
    Boolean collapsed = false;
    ArrayList<ExperienceEducation> displayItems=new ArrayList<ExperienceEducation>();
    private Context context;
    private OmatiApp app;
    /**
     * Defaults to 0 and is read only by setItems, where any value above 2 turns on the shortened
     * view.
     */
    private int limit;
    public ExpandableJobsAdapter(ArrayList<ExperienceEducation> items, Context context) {
        super();
        // Runs before context and app are assigned. With limit still 0 the plain-copy branch runs,
        // and that branch does not read app.
        this.setItems(items);
        this.context = context;
        this.app=(OmatiApp)context.getApplicationContext();
    }


    /**
     * Rebuilds allItems as every given row plus a trailing type "3" toggle. Its Arabic or English
     * label comes from app.isArabic(), so app must already be set.
     */
    public void buildExpandedList(ArrayList<ExperienceEducation> items) {
        this.allItems.clear();
        this.allItems.addAll(items);
        ExperienceEducation expItem = new ExperienceEducation();
        expItem.setTypeOfView("3");
        expItem.setViewName(app.isArabic() == true ? "أقل" : "See Less");
        this.allItems.add(expItem);
    }

    public void buildCollapsedList(ArrayList<ExperienceEducation> items) {
        // Counts the type "1" rows seen so far, since each one starts a new institute group.
        int institutes=0;
        this.collapsedItems.clear();
        // Keeps rows until a third type "1" row appears, so at most two institute groups survive.
        // For types 1,2,2,1,2,1,2 the first five rows are kept and the loop stops at the sixth.
        // Every row's type must be non-null for equalsIgnoreCase.
        for (ExperienceEducation item:items) {
            if(item.getTypeOfView().equalsIgnoreCase("1"))
            {
                if(institutes>=2)
                {
                    break;
                }
                else
                {
                    institutes++;
                }
            }

            this.collapsedItems.add(item);
        }
        // The toggle row is appended even when nothing was cut off, for example when the input has
        // only one or two institutes.
        ExperienceEducation expItem = new ExperienceEducation();
        expItem.setTypeOfView("3");
        expItem.setViewName(app.isArabic() == true ? "المزيد" : "See more");
        this.collapsedItems.add(expItem);
    }
    public int getLimit() {
        return limit;
    }

    /**
     * With the limit branch, the collapsed list is shown and collapsed is true, so the next toggle
     * click switches to allItems.
     */
    public void setItems(ArrayList<ExperienceEducation> items) {
        if (!items.isEmpty() && this.getLimit() > 2) {
            collapsed=true;
            buildCollapsedList(items);
            buildExpandedList(items);
        }
        else if (!items.isEmpty()) {
            // Without a limit above 2 the rows are copied as they are, with no toggle row, and
            // collapsed keeps its previous value.
            this.collapsedItems.clear();
            for (int i = 0; i < items.size(); i++) {
                ExperienceEducation item = items.get(i);
                this.collapsedItems.add(item);
            }
        }
        // This runs for every input. On an empty list neither branch above ran, so this shows
        // whatever collapsedItems already held.
        displayItems.clear();
        displayItems.addAll(this.collapsedItems);
        this.notifyDataSetChanged();
    }
    public void setLimit(int limit) {
        this.limit = limit;
    }


    @Override
    public int getItemCount() {
      return displayItems.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Rows typed "1" and "2" get their own view types. Anything else, including the toggle
        // row's "3", becomes 3.
        if (displayItems.get(position).getTypeOfView().equalsIgnoreCase("1")) {
            return 1;
        } else if (displayItems.get(position).getTypeOfView().equalsIgnoreCase("2")) {
            return 2;
        } else {
            return 3;
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ExperienceEducation item = this.displayItems.get(position);
        int viewType=this.getItemViewType(position);
        switch (viewType)
        {
            case 1:
                ((JobViewHolder)holder).jobTitle.setText(item.getInstitute());
                ((JobViewHolder)holder).jobImage.setVisibility(View.VISIBLE);
                // Institute rows show the same placeholder drawable cropped to a circle, not an
                // image taken from the item.
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(context).load(R.drawable.boardplaceholder);
                request.transform(new CircleCropTransform());
                request.into(((JobViewHolder)holder).jobImage);
                ((JobViewHolder)holder).separator.setVisibility(View.GONE);
                break;
            case 2:
                ((JobViewHolder)holder).jobImage.setVisibility(View.INVISIBLE);
                ((JobViewHolder)holder).jobTitle.setText(item.getJobTitle());
                // Joins the dates with a dash, using each part only when it is non-empty. "2015"
                // and "2018" give "2015-2018", an empty start with "2018" gives "-2018", and two
                // empty dates give "", which hides the view. Both getters must return non-null.
                String date=(!item.getFromDate().isEmpty()?item.getFromDate():"")+(!item.getToDate().isEmpty()?"-"+item.getToDate():"");
                ((JobViewHolder)holder).expiryDate.setVisibility(date.isEmpty()?View.GONE:View.VISIBLE);
                ((JobViewHolder)holder).expiryDate.setText(date);
                ((JobViewHolder)holder).city.setText(item.getCountry());
                String currentInstitute=item.getInstituteId();
                // The separator shows only when the next row has a different instituteId, which
                // must be non-null here. The last row is compared with itself, so its separator
                // stays hidden.
                String nextInstitute=displayItems.get(position==displayItems.size()-1?position:position+1).getInstituteId();
                if(currentInstitute.equalsIgnoreCase(nextInstitute)){
                    ((JobViewHolder)holder).separator.setVisibility(View.GONE);
                }
                else
                {
                    ((JobViewHolder)holder).separator.setVisibility(View.VISIBLE);
                }

                break;
            // Binds the toggle row, whose label is the viewName set when its list was built. A new
            // click listener is attached on each bind.
            default:
                ((ShowMoreViewHolder) holder).loadMoreButton.setText(item.getViewName());
                ((ShowMoreViewHolder) holder).loadMoreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toggle flips between allItems and collapsedItems, and the flag
                        // records which list is showing.
                        if (collapsed) {
                            collapsed = false;
                            displayItems.clear();
                            displayItems.addAll(allItems);

                        } else {
                            collapsed = true;
                            displayItems.clear();
                            displayItems.addAll(collapsedItems);
                        }
                        // A full rebind is needed because the row count differs between the two
                        // lists.
                        notifyDataSetChanged();
                    }
                });
            break;
        }

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        RecyclerView.ViewHolder holder=null;
        View v=null;
        // Institute and job rows share one layout and holder. onBindViewHolder tells them apart by
        // showing or hiding the image and the separator.
        if(viewType==1 || viewType==2) {
            boolean isArabic = app.isArabic();

            v = LayoutInflater.from(parent.getContext()).inflate(isArabic == true ? R.layout.expanedu_listitem_ar : R.layout.expanedu_listitem, null);

            holder = new JobViewHolder(v);
        }
        else
        {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.showmore_list_item,parent,false);
            holder=new ShowMoreViewHolder(v);
        }
        return holder;
    }


    public class ShowMoreViewHolder extends RecyclerView.ViewHolder {
        private TextView loadMoreButton;
        public ShowMoreViewHolder(View itemView) {
            super(itemView);
            loadMoreButton=itemView.findViewById(R.id.btnloadmore);
        }

    }

    public class JobViewHolder extends RecyclerView.ViewHolder {

        private ImageView jobImage;
        private TextView jobTitle;
        private TextView expiryDate;
        private TextView city;
        private View separator;
        public JobViewHolder(View itemView) {
            super(itemView);
            jobImage=itemView.findViewById(R.id.imgview);
            jobTitle=itemView.findViewById(R.id.jobtitle);
            expiryDate=itemView.findViewById(R.id.expdate);
            city=itemView.findViewById(R.id.city);
            separator=itemView.findViewById(R.id.separator);

        }
    }

}
