/*
 * Shows ExperienceEducation entries as investor rows and, when there are more than two, adds a
 * toggle row that expands or collapses the list. setData builds a collapsed list and an expanded
 * list, then shows the collapsed one. The collapsed list holds the first two entries plus a "See
 * more" marker; the expanded list holds all entries plus a "See Less" marker, or the Arabic
 * labels. Marker rows have type "2", so getItemViewType sends them to a button layout whose click
 * swaps the shown list. One or two entries are shown as given, with no marker, and the shown list
 * is the adapter's own copy.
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
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class InvestorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    ArrayList<ExperienceEducation> items;
    /**
     * Two entries plus a See more marker when the data has more than two entries, otherwise the
     * data itself.
     */
    ArrayList<ExperienceEducation> shortList=new ArrayList<>();
    /**
     * All entries plus a See Less marker; rebuilt only when the data has more than two entries.
     */
    ArrayList<ExperienceEducation> fullList=new ArrayList<>();
    private Context context;
    private OmatiApp app;
    public InvestorAdapter(ArrayList<ExperienceEducation> items, Context context){
        this.items = new ArrayList<>();
        this.context=context;
        this.app=(OmatiApp)context.getApplicationContext();
        this.setData(items);
    }
    public void buildExpandedList(ArrayList<ExperienceEducation> list){
        fullList.clear();
        int len=list.size();
        for(int i=0;i<len;i++){
            ExperienceEducation edu=list.get(i);
            fullList.add(edu);
        }
        ExperienceEducation edu=new ExperienceEducation();
        // Type "2" makes getItemViewType route this marker row to the toggle button layout.
        edu.setTypeOfView("2");
        edu.setViewName(app.isArabic()?"أقل":"See Less");
        fullList.add(edu);
    }
    public void buildCollapsedList(ArrayList<ExperienceEducation> list){
        shortList.clear();
        // Reads indexes 0 and 1, so the list needs at least two entries; setData calls this only
        // with more than two.
        for(int i=0;i<2;i++){
            ExperienceEducation edu=list.get(i);
            shortList.add(edu);
        }
        ExperienceEducation edu=new ExperienceEducation();
        edu.setTypeOfView("2");
        edu.setViewName(app.isArabic()?"المزيد":"See more");
        shortList.add(edu);
    }
    public void setData(ArrayList<ExperienceEducation> list){
        if(!list.isEmpty() && list.size()>2){
            buildCollapsedList(list);
            buildExpandedList(list);
        }
        else if(!list.isEmpty()){
            shortList.clear();
            for(int i=0;i<list.size();i++){
                ExperienceEducation edu=list.get(i);
                shortList.add(edu);
            }
        }
        items.clear();
        items.addAll(shortList);
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return items.size();
    }
    @Override
    public int getItemViewType(int position) {
        ExperienceEducation edu=items.get(position);
        // Only a type of "1", ignoring case, is an investor row; every other value, markers
        // included, gets the toggle layout.
        if (edu.getTypeOfView().equalsIgnoreCase("1"))
            return 1;
        else
            return 2;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
        ExperienceEducation edu=items.get(i);
        if (getItemViewType(i)==1) {
            InvestorViewHolder iholder = (InvestorViewHolder)holder;
            // Every investor row shows the same placeholder drawable cropped to a circle; no
            // per-entry photo is loaded.
            RequestCreator imgReq=Picasso.with(context)
                    .load(R.drawable.investdonarplaceholder);
            imgReq.transform(new CircleCropTransform());
            imgReq.into(iholder.photoView);
            iholder.jobTitleView.setText(edu.getCompanyName());
            iholder.dateView.setText(edu.getFromDate());
            iholder.amountView.setText("Amount: " + edu.getAmount());
        }
        else{
            LoadMoreViewHolder iholder = (LoadMoreViewHolder) holder;
            iholder.loadMoreButton.setText(edu.getViewName());
            iholder.loadMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A size of three means the collapsed list is showing, since the expanded one
                    // always has at least four rows. Example: with five entries, a tap moves from
                    // three rows to six, and the next tap goes back to three.
                    if(items.size()==3){
                        items.clear();
                        items.addAll(fullList);
                    }
                    else{
                        items.clear();
                        items.addAll(shortList);
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v;
        if(i==1) {
            boolean isArabic = app.isArabic();
            // Arabic selects its own investor row layout; the toggle row layout is the same for
            // both languages.
            v = LayoutInflater.from(viewGroup.getContext()).inflate((isArabic?R.layout.investors_listitem_ar:R.layout.investors_listitem),null);
            return new InvestorViewHolder(v);
        }
        else{
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.showmore_list_item, viewGroup, false);
            return new InvestorAdapter.LoadMoreViewHolder(v);
        }
    }

    public class InvestorViewHolder extends RecyclerView.ViewHolder {
        ImageView photoView;
        private TextView dateView;
        private TextView jobTitleView;
        private TextView amountView;

        public InvestorViewHolder(View itemView) {
            super(itemView);
            this.photoView =itemView.findViewById(R.id.imgview);
            this.dateView =itemView.findViewById(R.id.fromdate);
            this.amountView =itemView.findViewById(R.id.amount);
            this.jobTitleView =itemView.findViewById(R.id.jobtitle);
        }
    }

    public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        private TextView loadMoreButton;
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            this.loadMoreButton =itemView.findViewById(R.id.btnloadmore);
        }
    }
}
