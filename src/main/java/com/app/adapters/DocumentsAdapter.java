package com.app.adapters;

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

/**
 * Fixed menu of the document sources (R.array.documents, whose titles are the ones the host's
 * toLinkName/toFlagName know) with their icons (R.array.documentsicons, same order). A tap hands
 * the row's icon and title to the host's onDocumentSelected.
 */
public class DocumentsAdapter extends RecyclerView.Adapter<DocumentsAdapter.SourceViewHolder> {
    PageListener host;
    String[] titles;
    TypedArray iconArray;
    OmatiApp app;

    public DocumentsAdapter(Context context) {
        this.host = (PageListener) context;
        this.app = (OmatiApp) context.getApplicationContext();
        this.titles = context.getResources().getStringArray(R.array.documents);
        this.iconArray = context.getResources().obtainTypedArray(R.array.documentsicons);
    }

    @Override
    public void onBindViewHolder(SourceViewHolder holder, final int position) {
        holder.titleView.setText(titles[position]);
        holder.iconView.setImageResource(iconArray.getResourceId(position, 0));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.onDocumentSelected(iconArray.getResourceId(position, 0), titles[position]);
            }
        });
    }

    @Override
    public SourceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(app.isArabic() ? R.layout.document_listitem_ar : R.layout.document_listitem, parent, false);
        return new SourceViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    public class SourceViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView iconView;

        public SourceViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.docimg);
            titleView = itemView.findViewById(R.id.link_name);
        }
    }
}
