/*
 * Turns a list of Setting rows into a statistics screen: a total row with today and total counts,
 * header rows that name a source with its icon, and per-source result rows. getItemViewType maps
 * each row's type string to a constant, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills that holder from the same row. The list is kept as the reference passed
 * in, so after changing it the caller uses refresh to rebind every row. The dark theme flag
 * recolors header backgrounds and item separators.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Setting;
import com.fennolor.omati.OmatiApp;
import com.softech.wizarati.R;

import java.util.ArrayList;

/**
 * Shows a list of Setting rows where each row's rowType string picks one of four layouts. Each
 * layout has an Arabic variant, chosen when the view is created.
 */
public class StatisticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * These values are what getItemViewType returns for the row types "1" to "4".
         * onCreateViewHolder and onBindViewHolder switch on the same values.
         */
        private static final int TOTAL_COUNT_TYPE = 1;
        private static final int HEADER = 2;
        private static final int RESULT_TYPE = 3;
        private static final int RESULT_TYPE2 = 4;

    ArrayList<Setting> items;
    Context  context;
    androidx.appcompat.app.AppCompatActivity activity;

    private OmatiApp app;

    public StatisticsAdapter(ArrayList<Setting> items, Context context){

        super();
        this.items=items;
        this.app=(OmatiApp)context.getApplicationContext();
        this.context=context;
        // The cast throws for any context that is not an AppCompatActivity.
        this.activity=(androidx.appcompat.app.AppCompatActivity)context;
    }
    /**
     * Matches four English names exactly and case-sensitively. Any other name yields the literal
     * "No Arabic", which is then shown as the header text. A null argument throws
     * NullPointerException from the string switch.
     */
    public String translateSourceName(String text){
        String value="";
        switch (text) {
            case "Facebook":
                value = "فيسبوك";
                break;
            case "News":
                value = "أخبار";
                break;
            case "Twitter":
                value = "تويتر";
                break;
            case "Twitter Search":
                value = "بحث تويتر";
                break;
            default:
                value="No Arabic";
                break;
        }
        return  value;
    }
    /**
     * Returns a drawable id for known source names, and "Insta Hashtag" and "Instagram" share one
     * icon. Any other name returns 0. The header passes the untrimmed name here, so a name padded
     * with spaces can get a translation but no icon.
     */
    public int getSourceIcon(String text){
        int value=0;
        switch (text) {
            case "Facebook":
                value = R.drawable.icn3_1;
                break;
            case "Insta Hashtag":
                value = R.drawable.icn4_1;
                break;
            case "News":
                value = R.drawable.icn1_1;
                break;
            case "Twitter":
                value = R.drawable.icn2_1;
                break;
            case "Instagram":
                value = R.drawable.icn4_1;
                break;
            case "Youtube":
                value = R.drawable.icn7_1;
                break;
            case "Google Plus":
                value = R.drawable.icn6;
                break;
            case "Twitter Search":
                value = R.drawable.icn5_11;
                break;
            default:
                value=0;
                break;

        }
       return  value;
    }
    String label;
    public void setLabel(String label) {
        this.label=label;
    }

    String filter;
    public void setFilter(String filter) {
        this.filter=filter;
    }

    /** Shows the rows again after the list changed. */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
    @Override
    public int getItemViewType(int position) {
        // rowType must be non-null for the switch. It must also be "1" to "4", because any other
        // value returns 0, and onCreateViewHolder has no case for 0, so it returns null.
        String rowType=this.items.get(position).getRowType();
        switch (rowType){
            case "1":
                return TOTAL_COUNT_TYPE;
            case "2":
                return HEADER;
            case "3":
                return RESULT_TYPE;
            case "4":
                return RESULT_TYPE2;
        }
        return 0;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's own type rather than recomputing it from the row.
        switch (holder.getItemViewType())
        {
            case TOTAL_COUNT_TYPE:
                // item is declared in this case and only assigned in the later ones, because all
                // cases share the switch's single scope.
                Setting item = this.items.get(position);
                ((TotalViewHolder) holder).todayCount.setText(item.getToday());
                ((TotalViewHolder) holder).totalCount.setText(item.getTotal());
                break;
            case HEADER:
                item=this.items.get(position);
                ((HeaderViewHolder)holder).sourceName.setText(app.isArabic()==true?translateSourceName(item.getName().trim()):item.getName());
                ((HeaderViewHolder)holder).sourceImage.setImageResource(getSourceIcon(item.getName()));
                // Only the dark theme sets a black header background; otherwise the layout's own
                // color stays.
                if(app.getAppTheme())
                {
                    ((HeaderViewHolder)holder).statsContainer.setBackgroundColor(this.context.getResources().getColor(R.color.pure_black));
                }
                break;
            case RESULT_TYPE:
                item=this.items.get(position);
                ((StatsItemViewHolder)holder).resultSourceName.setText(item.getName());
                ((StatsItemViewHolder)holder).totalTitle.setText(item.getTotal());
                ((StatsItemViewHolder)holder).todayTitle.setText(item.getToday());
                // Only the dark theme recolors the separator line, which must exist in this
                // layout.
                if(app.getAppTheme())
                {
                    ((StatsItemViewHolder)holder).separator.setBackgroundColor(this.context.getResources().getColor(R.color.darmode_line_color));
                }
                break;

            // This type reuses StatsItemViewHolder but binds only total and today. Its layout may
            // therefore lack result_source_name and view_1.
            case RESULT_TYPE2:
                item=this.items.get(position);
                ((StatsItemViewHolder)holder).totalTitle.setText(item.getTotal());
                ((StatsItemViewHolder)holder).todayTitle.setText(item.getToday());
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        RecyclerView.ViewHolder holder=null;
        View v=null;
        LayoutInflater inflater=LayoutInflater.from(parent.getContext());
        switch (viewType){
            case TOTAL_COUNT_TYPE:
                v=inflater.inflate(app.isArabic()==true?R.layout.statistics_total_section_ar:R.layout.statistics_total_section,parent,false);

                holder=new TotalViewHolder(v);
                break;
            case HEADER:
                v=inflater.inflate(app.isArabic()==true?R.layout.statistics_header_section_ar:R.layout.statistics_header_section,parent,false);
                holder=new HeaderViewHolder(v);
                break;
            case RESULT_TYPE:
                v=inflater.inflate(app.isArabic()==true?R.layout.statistcs_item_layout_ar:R.layout.statistcs_item_layout,parent,false);
                holder=new StatsItemViewHolder(v);
                break;
            case RESULT_TYPE2:
                // Bottom rows use their own layout but the same holder class as result rows.
                v=inflater.inflate(app.isArabic()==true?R.layout.statistics_bottom_item_layout_ar:R.layout.statistics_bottom_item_layout,parent,false);

                holder=new StatsItemViewHolder(v);
                break;
        }


        return holder;
    }


    public class TotalViewHolder extends RecyclerView.ViewHolder {
        private TextView todayCount;
        private TextView totalCount;
            public TotalViewHolder(View itemView) {

                super(itemView);
               todayCount=itemView.findViewById(R.id.today);
               totalCount=itemView.findViewById(R.id.total);
            }


    }
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private ImageView sourceImage;
        private TextView sourceName;
        ConstraintLayout statsContainer;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            sourceImage=itemView.findViewById(R.id.sourceimg);
            sourceName=itemView.findViewById(R.id.result_source_name);
            // statsContainer is the view that the dark theme paints black in onBindViewHolder.
            statsContainer=itemView.findViewById(R.id.statistics_3);
        }

    }

    public class StatsItemViewHolder extends RecyclerView.ViewHolder {

        private TextView resultSourceName;
        private TextView totalTitle;
        private TextView todayTitle;
        private View separator;

        public StatsItemViewHolder(View itemView) {
            super(itemView);
            resultSourceName=itemView.findViewById(R.id.result_source_name);
            todayTitle=itemView.findViewById(R.id.todaytitle);
            totalTitle=itemView.findViewById(R.id.totaltitle);
            separator=itemView.findViewById(R.id.view_1);
        }
    }
}
