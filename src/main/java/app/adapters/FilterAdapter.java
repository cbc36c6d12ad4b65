/*
 * Binds a list of Caption entries to image rows loaded with Picasso, and tracks one selected row.
 * Each bound image carries its item's code and position as view tags. The shared click listener
 * reads those tags back, stores the position as selected, reports the code to the hosting
 * MemberNewsActivity and rebinds every row so that only the selected row shows its selected icon.
 * The constructor needs a context that is a MemberNewsActivity with an OmatiApp application, or
 * its casts throw.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Caption;
import com.fennolor.omati.MemberNewsActivity;
import com.fennolor.omati.OmatiApp;
import com.squareup.picasso.Picasso;
import com.softech.wizarati.R;

import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private OmatiApp app;
    /**
     * Held by reference, so the caller's list is what gets bound; a change to it shows after the
     * next notify.
     */
    ArrayList<Caption> items;
    /**
     * One listener serves every row; it tells rows apart only by the tags set in onBindViewHolder.
     */
    FilterClickListener clickListener;
    Context context;
    MemberNewsActivity activity;
    /**
     * -1 means no row is selected, so every row starts out bound from its icon URL.
     */
    int selectedPosition=-1;
    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
    public FilterAdapter(ArrayList<Caption> items, Context context){
        this.items=items;
        this.app=(OmatiApp)context.getApplicationContext() ;
        this.context=context;
        // Throws ClassCastException unless the context is a MemberNewsActivity, which receives the
        // selected code.
        this.activity=(MemberNewsActivity) context;
        clickListener=new FilterClickListener();
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
        final Caption item=items.get(i);
        FilterViewHolder iholder = (FilterViewHolder)holder;

        // Both tags are keyed by string resource ids so the shared listener can read back this
        // row's code and position.
        iholder.filterImage.setTag(R.string.smtag,item.getCode());
        iholder.filterImage.setTag(R.string.filterpos,i);
        // The selected row is bound from getSelectedIconUrl and every other row from getIconUrl.
        if(this.getSelectedPosition()==i) {
            Picasso.with(context)
                    .load(item.getSelectedIconUrl())
                    .into(iholder.filterImage);
        }
        else {
            Picasso.with(context)
                    .load(item.getIconUrl())
                    .into(iholder.filterImage);
        }
        iholder.filterImage.setOnClickListener(clickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view;
        if(app.isArabic())
            view=inflater.inflate(R.layout.filters_recycleritem,viewGroup, false);
        else
            view=inflater.inflate(R.layout.filters_recycleritem,viewGroup, false);
        FilterViewHolder holder = new FilterViewHolder(view);
        return holder;
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        private ImageView filterImage;
        public FilterViewHolder(View itemView) {
            super(itemView);
            this.filterImage =itemView.findViewById(R.id.imgfilter);
        }
    }

    public class FilterClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            String code=(String)v.getTag(R.string.smtag);
            int position=(int)v.getTag(R.string.filterpos);
            // Example: tapping row 2 while row 0 is selected stores 2, so the rebind gives row 2
            // its selected icon and row 0 its plain one.
            setSelectedPosition(position);
            activity.onFilterSelected(code);
            // Rebinding every row is what moves the selected state, so the previously selected row
            // goes back to its icon URL.
            notifyDataSetChanged();

        }
    }
}
