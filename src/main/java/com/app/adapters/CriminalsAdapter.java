package com.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.softech.wizarati.R;

import java.util.ArrayList;

/**
 * Rows of the criminals section. The profile screen builds it with its context only and never
 * gives it records, so the list stays empty and the section shows just its title.
 */
public class CriminalsAdapter extends RecyclerView.Adapter<CriminalsAdapter.CriminalViewHolder> {
    private final ArrayList<String> records = new ArrayList<>();

    public CriminalsAdapter(Context context) {
    }

    @Override
    public CriminalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CriminalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.document_listitem, parent, false));
    }

    @Override
    public void onBindViewHolder(CriminalViewHolder holder, int position) {
        holder.titleView.setText(records.get(position));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public class CriminalViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public CriminalViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.link_name);
        }
    }
}
