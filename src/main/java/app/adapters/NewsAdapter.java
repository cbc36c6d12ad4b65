package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.CountListener;
import app.model.Candidate;
import app.model.Ticket;
import com.fennolor.omati.MemberNewsActivity;
import com.fennolor.omati.NewsDetailActivity;
import com.fennolor.omati.ProfileViewActivity;
import com.softech.wizarati.R;

import java.util.ArrayList;

/**
 * Single view type; every row is a NewsHolder, and the three shared listeners read the row's
 * Ticket from the photo tag.
 */
public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<Ticket> items;

    CountListener loadMoreListener;
    ProfileClickListener profileClickListener;
    MemberClickListener memberClickListener;
    NewsClickListener newsClickListener;

    public NewsAdapter(ArrayList<Ticket> data, Context context, CountListener loadMoreListener) {
        this.context = context;
        this.items = data;
        this.loadMoreListener = loadMoreListener;
        profileClickListener = new ProfileClickListener();
        memberClickListener = new MemberClickListener();
        newsClickListener = new NewsClickListener();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only returns NewsHolder, so this cast holds for every row.
        NewsHolder item = (NewsHolder) holder;
        item.bindItem(items.get(position), context, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_recycleritem, parent, false);
        NewsHolder holder = new NewsHolder(view);
        return holder;
    }

    public class NewsHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView countText;
        public TextView favCount;
        public ImageView photo;
        public NewsHolder(View row) {
            super(row);
            this.rootView = row;
            photo = row.findViewById(R.id.imgview);

            countText = row.findViewById(R.id.count);
            favCount = row.findViewById(R.id.favcount);
        }

        public void bindItem(Ticket object, Context context, int position){
            rootView.setTag(this);

            // reaching the last row asks for the next page
            if (position == items.size() - 1) {
                // Fires on every bind of the last row, including rebinds after scrolling away and
                // back, so the listener may receive the same position more than once.
                loadMoreListener.onCount(position);
            }
            // An empty photo URL skips the image load for this row.
            if (!object.getPhotoUrl().isEmpty()) {
                com.bumptech.glide.Glide.with(context)
                        .load(object.getPhotoUrl())
                        .centerCrop()
                        .into(photo);
            }

            photo.setTag(object);
            // A null count or favourite count leaves the view's current text unchanged.
            if (object.getCnt() != null) {
                countText.setText(object.getCnt());
            }
            if (object.getFavCount() != null) {
                favCount.setText(object.getFavCount());
            }
            // Type "1" opens a profile, "2" news detail and "3" member news; any other value
            // keeps the listener already on the view. A null type throws here.
            switch (object.getType()){
                case "1":
                    photo.setOnClickListener(profileClickListener);
                    break;
                case "2":
                    photo.setOnClickListener(newsClickListener);
                    break;
                case "3":
                    photo.setOnClickListener(memberClickListener);
                    break;
            }
        }
    }
    public class ProfileClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            Ticket src = ((Ticket) view.getTag());

            // Key comes from the auto id, job title from the title, both first names from the full name.
            Candidate item = new Candidate();
            item.setKey(src.getAutoId());
            item.setJobTitle(src.getTitle());
            item.setFirstName(src.getFullName());
            item.setFirstNameAr(src.getFullName());
            item.setLastName("");
            item.setLastNameAr("");
            item.setActiveStatus("");
            item.setPhotoUrl(src.getPhotoUrl());
            item.setDescription("");

            Intent i = new Intent(context, ProfileViewActivity.class);
            i.putExtra("dataobj", item);
            i.putExtra("memberid",item.getKey());
            i.putExtra("news",true);
            context.startActivity(i);
        }
    }

    public class MemberClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            Ticket src = ((Ticket) view.getTag());

            // Unlike the profile case, active status and description are left untouched, and "hidecount"
            // is passed.
            Candidate item = new Candidate();
            item.setKey(src.getAutoId());
            item.setJobTitle(src.getTitle());
            item.setFirstName(src.getFullName());
            item.setFirstNameAr(src.getFullName());
            item.setLastName("");
            item.setLastNameAr("");
            item.setPhotoUrl(src.getPhotoUrl());

            Intent i = new Intent(context, MemberNewsActivity.class);
            i.putExtra("dataobj", item);
            i.putExtra("memberid",item.getKey());
            i.putExtra("hidecount",true);
            context.startActivity(i);
        }
    }

    public class NewsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            Ticket src = ((Ticket) view.getTag());

            Intent i = new Intent(context, NewsDetailActivity.class);
            // The post goes as JSON text; both name extras receive the same full name.
            i.putExtra("dataobj", String.valueOf(src.getDetail()));
            i.putExtra("fullname",src.getFullName());
            i.putExtra("fullnamear",src.getFullName());
            context.startActivity(i);
        }
    }

}
