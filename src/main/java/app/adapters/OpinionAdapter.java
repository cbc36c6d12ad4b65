package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Option;
import com.squareup.picasso.Picasso;
import com.softech.wizarati.R;

import java.util.ArrayList;

/**
 * Lists the score rows in order, one layout per row kind: 1 section header, 2 with/against
 * sub-header, 3 person with score, 4 separator, 5 screen name only.
 */
public class OpinionAdapter extends RecyclerView.Adapter<OpinionAdapter.OpinionViewHolder> {
    ArrayList<Option> opinions;
    Context context;

    public OpinionAdapter(ArrayList<Option> opinions, Context context) {
        // The list is kept by reference, so rows follow it directly.
        this.opinions = opinions;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        return Integer.parseInt(opinions.get(position).getType());
    }

    @Override
    public OpinionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        switch (viewType) {
            case 1:
                layout = R.layout.opinion_header_item;
                break;
            case 2:
                layout = R.layout.opinion_subheader_item;
                break;
            case 3:
                layout = R.layout.opinion_person_item;
                break;
            case 4:
                layout = R.layout.opinion_separator_item;
                break;
            default:
                layout = R.layout.opinion_screenname_item;
                break;
        }
        return new OpinionViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(OpinionViewHolder holder, int position) {
        Option opinion = opinions.get(position);
        switch (holder.getItemViewType()) {
            case 1:
                holder.titleView.setText(opinion.getTitle());
                holder.nameView.setText(opinion.getFullName());
                break;
            case 2:
                // The with sub-header and the against one differ by icon and colour.
                boolean with = Boolean.TRUE.equals(opinion.getEnabled());
                holder.titleView.setText(opinion.getFullName());
                holder.imageView.setImageResource(with ? R.drawable.opinion_with : R.drawable.opinion_against);
                holder.titleView.setTextColor(context.getResources().getColor(with ? R.color.opinion_with : R.color.opinion_against));
                break;
            case 3:
                holder.nameView.setText(opinion.getFullName());
                holder.screenNameView.setText("@" + opinion.getTaScreenName());
                holder.scoreView.setText(opinion.getScore());
                Picasso.with(context).load(opinion.getImagePath()).placeholder(R.drawable.opinion_person).into(holder.imageView);
                break;
            case 5:
                holder.screenNameView.setText("@" + opinion.getTaScreenName());
                break;
        }
    }

    @Override
    public int getItemCount() {
        return opinions.size();
    }

    public class OpinionViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, nameView, screenNameView, scoreView;
        ImageView imageView;

        public OpinionViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.opinion_title);
            nameView = itemView.findViewById(R.id.opinion_name);
            screenNameView = itemView.findViewById(R.id.opinion_screen_name);
            scoreView = itemView.findViewById(R.id.opinion_score);
            imageView = itemView.findViewById(R.id.opinion_img);
        }
    }
}
