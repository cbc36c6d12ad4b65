/*
 * Lists a fixed set of entries read from resources: titles come from a string array chosen by the
 * app language, and icons come from a typed array, paired by index. Each row's view carries its
 * position as a tag. The one shared click listener reads that tag back and passes the icon
 * resource id and title at that position to the host. The context must implement PageListener and
 * have an OmatiApp application, and the icon array is read at every index the title array has.
 */
package app.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.PageListener;
import com.fennolor.omati.OmatiApp;
import com.softech.wizarati.R;

public class IntegratedAdapter extends RecyclerView.Adapter<IntegratedAdapter.IntegratedViewHolder> {
    PageListener host;
    String[] titles;
    TypedArray iconArray;
    OmatiApp app;
    IntegratedClickListener clickListener;
    public IntegratedAdapter(Context context){
        this.host=(PageListener)context;
        this.app=(OmatiApp) context.getApplicationContext();
        this.titles=context.getResources().getStringArray(app.isArabic()?R.array.integrated_ar:R.array.integrated);
        // Kept open for the adapter's lifetime because both binding and clicks read icon ids from
        // it.
        this.iconArray=context.getResources().obtainTypedArray(R.array.integratedicons);
        this.clickListener=new IntegratedClickListener();
    }
    @Override
    public void onBindViewHolder(IntegratedViewHolder holder, int position) {
        holder.titleView.setText(titles[position]);
        holder.iconView.setImageResource(iconArray.getResourceId(position,0));
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public IntegratedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Arabic and other languages use separate row layouts; both must hold the docimg and
        // link_name views.
        if(app.isArabic()) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view=inflater.inflate(R.layout.document_listitem_ar,parent, false);
        }
        else{
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view=inflater.inflate(R.layout.document_listitem,parent, false);
        }

        IntegratedViewHolder holder = new IntegratedViewHolder(view);

        return holder;

    }

    @Override
    public int getItemCount() {
        return titles.length;
    }
    public class IntegratedViewHolder extends RecyclerView.ViewHolder{
        TextView titleView;
        ImageView iconView;
        public IntegratedViewHolder(View itemView) {
            super(itemView);
            iconView=itemView.findViewById(R.id.docimg);
            titleView=itemView.findViewById(R.id.link_name);
        }
    }

    public class IntegratedClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // The tag is the row position boxed as an Integer in onBindViewHolder, so it indexes
            // titles and icons alike.
            int pos=(int)v.getTag();
            host.onIntegratedSelected(iconArray.getResourceId(pos,0),titles[pos]);
        }
    }
}
