/*
 * Binds a JSONArray of president records to cards that show a photo, a name in Arabic or English,
 * a term span and a count of prime ministers. Glide loads the photo with a placeholder. The date
 * line's clock icon is set with index 2 for Arabic and 0 otherwise. A non-zero Count turns the
 * count text into a blue link that opens MinistersPresidentActivity with the record's GRPID, CID
 * and display name. Tapping the card builds a Candidate from the record and opens
 * ProfileViewActivity. A missing field ends that bind or click with a printed stack trace.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Candidate;
import com.fennolor.omati.MinistersPresidentActivity;
import com.fennolor.omati.OmatiApp;
import com.fennolor.omati.ProfileViewActivity;
import com.softech.wizarati.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class PresidentsAdapter extends RecyclerView.Adapter<PresidentsAdapter.PresidentViewHolder> {
    Context context;
    OmatiApp app;
    /**
     * Held by reference, so getItemCount and each bind read the array as it is at that moment.
     */
    JSONArray presidents;

    public PresidentsAdapter(JSONArray presidents, Context con) {
        this.presidents = presidents;
        this.context = con;

        app = (OmatiApp) context.getApplicationContext();
    }

    public class PresidentViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, dateText, countText;
        ImageView photo;

        public PresidentViewHolder(View itemview) {
            super(itemview);
            photo = itemview.findViewById(R.id.imgview);

            nameText = itemview.findViewById(R.id.name);

            dateText = itemview.findViewById(R.id.date);
            countText = itemview.findViewById(R.id.count);

        }
    }

    @Override
    public void onBindViewHolder(PresidentViewHolder holder, int position) {
        try {
            // getJSONObject throws if the entry is not an object, and the outer catch then skips
            // the rest of the bind.
            final JSONObject item = presidents.getJSONObject(position);

            com.bumptech.glide.Glide.with(context).load(item.getString("PictureLink"))
                    .placeholder(R.drawable.president_placeholder)
                    .into(holder.photo);
            // The name key follows the language flag: NameAr for Arabic, NameEN otherwise.
            holder.nameText.setText(item.getString(app.isArabic() ? "NameAr" : "NameEN"));


            if (app.isArabic())
                OmatiApp.setCompoundDrawableAt(holder.dateText, R.drawable.ic_clock, context, 2);
            else
                OmatiApp.setCompoundDrawableAt(holder.dateText, R.drawable.ic_clock, context, 0);
            // The start and end values come from the Fom and To keys joined by a hyphen, so "1970"
            // and "1980" show "1970-1980".
            holder.dateText.setText(item.getString("Fom") + "-" + item.getString("To"));
            holder.countText.setText(app.isArabic() ? " عدد رؤساء الوزراء " + item.getString("Count") : "# of Prime Ministers " + item.getString("Count"));
            // Count is compared as a string, so only "0" counts as empty. The else branch resets
            // both color and listener, so a recycled holder never keeps an earlier row's link.
            if (!item.getString("Count").equalsIgnoreCase("0")) {
                holder.countText.setTextColor(context.getResources().getColor(R.color.blueColor));
                holder.countText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The ids are read at click time from the captured record, so a
                            // missing key fails only this click.
                            String grpId = item.getString("GRPID");

                            String cid = item.getString("CID");

                            System.out.println(app.getCountryId());
                            System.out.println(app.getGroupId());
                            Intent intent = new Intent(context, MinistersPresidentActivity.class);
                            intent.putExtra("groupid", grpId);
                            intent.putExtra("cid", cid);
                            // The name extra uses the same language choice as the card title.
                            intent.putExtra("pres", app.isArabic() ? item.getString("NameAr") : item.getString("NameEN"));
                            context.startActivity(intent);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } else {
                holder.countText.setTextColor(context.getResources().getColor(R.color.mcolor12));
                holder.countText.setOnClickListener(null);
            }
            holder.itemView.setTag(item);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The record has no last name, status or contact id, so these are set to
                        // empty strings, and both language forms of the first name come from
                        // NameEN and NameAr.
                        Candidate candidate = new Candidate();
                        candidate.setKey(item.getString("MID"));
                        candidate.setJobTitle(item.getString("PositionNew"));
                        candidate.setFirstName(item.getString("NameEN"));
                        candidate.setFirstNameAr(item.getString("NameAr"));
                        candidate.setLastName("");
                        candidate.setLastNameAr("");
                        candidate.setActiveStatus("");
                        candidate.setPhotoUrl(item.getString("PictureLink"));
                        candidate.setContactId("");
                        Intent intent = new Intent(context, ProfileViewActivity.class);
                        // The Candidate travels as an extra alongside its key, which is also
                        // passed separately as memberid.
                        intent.putExtra("dataobj", candidate);
                        intent.putExtra("memberid", candidate.getKey());
                        intent.putExtra("news", true);
                        context.startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public PresidentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The layout is picked per new holder from the language flag at creation time.
        if (app.isArabic()) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.president_ar_layout, parent, false);

            PresidentViewHolder vholder = new PresidentViewHolder(view);
            return vholder;
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.president_item_layout, parent, false);

            PresidentViewHolder vholder = new PresidentViewHolder(view);
            return vholder;
        }

    }

    @Override
    public int getItemCount() {
        // The count follows the array's current length.
        return presidents.length();
    }
}
