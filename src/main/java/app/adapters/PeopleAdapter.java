package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Candidate;
import com.fennolor.Utils.CircleCropTransform;
import com.fennolor.omati.ProfileViewActivity;
import com.softech.wizarati.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

/**
 * Shows one row per Candidate; tapping a row opens ProfileViewActivity with a reduced copy of that
 * candidate.
 */
public class PeopleAdapter extends RecyclerView.Adapter<PeopleAdapter.PersonHolder> {

    public class PersonHolder extends RecyclerView.ViewHolder {

        TextView nameText, ageText,countryText;
        ImageView photo;

        public PersonHolder(View itemView) {
            super(itemView);

            photo = itemView.findViewById(R.id.people_img);
            nameText = itemView.findViewById(R.id.name_text);
            ageText = itemView.findViewById(R.id.age_text);
            countryText = itemView.findViewById(R.id.country_text);
        }
    }

    ItemClickListener clickListener;
    private Context context;
    /**
     * One timestamp shared by every row, so the one-second tap guard spans the whole list, not
     * each row separately.
     */
    private long lastClickTime = 0;
    private ArrayList<Candidate> items;

    public PeopleAdapter(Context context, ArrayList<Candidate> items) {
        this.context = context;
        this.items = items;
        clickListener = new ItemClickListener();
    }

    @Override
    public PersonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_people_recycleritem, parent, false);
        return new PersonHolder(view);
    }

    @Override
    public void onBindViewHolder(PersonHolder holder, int position) {

        final Candidate item = items.get(position);

        // A null photo URL throws here; an empty one skips the request and shows the placeholder
        // directly.
        if(!item.getPhotoUrl().isEmpty()) {
            RequestCreator request = Picasso.with(context).load(item.getPhotoUrl());
            request.placeholder(R.drawable.family_placeholder);
            request.transform(new CircleCropTransform());
            request.into(holder.photo);
        }else{
            holder.photo.setImageResource(R.drawable.family_placeholder);
        }

        holder.nameText.setText(item.getFirstName());
        // An age of exactly "-" is shown as blank text.
        holder.ageText.setText(item.getAge().equals("-") ? "": item.getAge());
        // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24 (N); older
        // devices use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.countryText.setText(Html.fromHtml(item.getNationality(), Html.FROM_HTML_MODE_COMPACT));

        } else {
            holder.countryText.setText(Html.fromHtml(item.getNationality()));
        }


        // The shared click listener reads the bound Candidate back from this tag.
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // ignore repeated taps within one second
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
                return;
            }
            // Only accepted taps move the timestamp, so rejected taps do not extend the one-second
            // window.
            lastClickTime = SystemClock.elapsedRealtime();
            Candidate src = ((Candidate) view.getTag());

            // Only key, first name and photo URL are copied; the Arabic first name is filled from the
            // first name, and the other listed fields are set to empty strings.
            Candidate item = new Candidate();
            item.setKey(src.getKey());
            item.setFirstName(src.getFirstName());
            item.setFirstNameAr(src.getFirstName());
            item.setLastName("");
            item.setLastNameAr("");
            item.setActiveStatus("");
            item.setPhotoUrl(src.getPhotoUrl());
            item.setJobTitle("");
            item.setDescription("");

            Intent i = new Intent(context, ProfileViewActivity.class);
            i.putExtra("dataobj", item);
            i.putExtra("memberid",item.getKey());
            i.putExtra("news",true);
            context.startActivity(i);
        }
    }
}
