/*
 * Shows family members from a JSONArray, one row per JSONObject, with a circular photo, the full
 * name and the relation text. Each row's photo view carries its JSONObject as a tag, so one shared
 * FamilyClickListener can rebuild a Candidate from it and open ProfileViewActivity for that
 * member. The context must be a ProfileViewActivity, because the constructor casts it.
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
import com.fennolor.Utils.CircleCropTransform;
import com.fennolor.omati.OmatiApp;
import com.fennolor.omati.ProfileViewActivity;
import com.softech.wizarati.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class FamilyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private JSONArray items;
    private Context context;
    ProfileViewActivity activity;
    private OmatiApp app;
    FamilyClickListener clickListener;
    public FamilyAdapter(Context context, JSONArray items) {
        super();
        this.context=context;
        this.items=items;
        // The cast throws ClassCastException for any other context. activity is later used to
        // start the profile screen.
        this.activity=(ProfileViewActivity)context;
        this.app=(OmatiApp)context.getApplicationContext();
        // One listener serves every row and reads the row's data from the clicked view's tag.
        clickListener=new FamilyClickListener();
    }

    @Override
    public int getItemCount() {
        return this.items.length();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A missing key makes getString throw JSONException. The catch only prints it, and the
        // rest of this row's views are left as they were.
        try {
            JSONObject jsonObj = items.getJSONObject(position);
            com.squareup.picasso.RequestCreator imageRequest = null;
            if (!jsonObj.getString("PROFILE_PIC").isEmpty()) {
                imageRequest = com.squareup.picasso.Picasso.with(this.context).load(jsonObj.getString("PROFILE_PIC"));
                imageRequest.fit();
                imageRequest.transform(new CircleCropTransform());
                imageRequest.into(((FamilyViewHolder) holder).familyImage);

            } else {
                // With an empty photo URL the placeholder follows GENDER: "1" picks the male
                // drawable and any other value picks the female one.
                imageRequest = com.squareup.picasso.Picasso.with(this.context).load(jsonObj.getString("GENDER").equals("1") ? R.drawable.male_placeholder : R.drawable.female_placeholder);
                imageRequest.fit();
                imageRequest.transform(new CircleCropTransform());
                imageRequest.into(((FamilyViewHolder) holder).familyImage);
            }
            ((FamilyViewHolder) holder).familyImage.setTag(jsonObj);
            ((FamilyViewHolder) holder).familyImage.setOnClickListener(clickListener);

            ((FamilyViewHolder) holder).familyName.setText(jsonObj.getString("FULL_NAME"));
            // The golden relation color is applied only when getAppTheme() is true.
            if (app.getAppTheme()) {

                ((FamilyViewHolder) holder).familyRelation.setTextColor(this.context.getResources().getColor(R.color.golden_text));
            }
            ((FamilyViewHolder) holder).familyRelation.setText(jsonObj.getString("INC_DESC"));

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        if(app.isArabic())
        {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.family_list_item_ar, parent, false);
            return new FamilyViewHolder(v);
        }
        else
        {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.family_list_item, parent, false);
            return new FamilyViewHolder(v);
        }

    }

    public class FamilyViewHolder extends RecyclerView.ViewHolder {

        private TextView familyName;
        private TextView familyRelation;
        private ImageView familyImage;
        public FamilyViewHolder(View itemView) {
            super(itemView);
            familyImage=itemView.findViewById(R.id.family_imgview);
            familyName=itemView.findViewById(R.id.family_name);
            familyRelation=itemView.findViewById(R.id.family_relation);
        }

    }

    public class FamilyClickListener implements View.OnClickListener{

        public FamilyClickListener(){

        }
        @Override
        public void onClick(View v) {
            try{
               // The tag is the JSONObject set in onBindViewHolder. The Arabic name fields are
               // filled from the same FIRST_NAME and LAST_NAME keys, and the member ID is sent
               // both inside the Candidate and as the "memberid" extra.
               JSONObject jsonObject=(JSONObject)v.getTag();
                Candidate candidate=new Candidate();
                candidate.setKey(jsonObject.getString("ID"));
                candidate.setPhotoUrl(jsonObject.getString("PROFILE_PIC"));
                candidate.setFirstName(jsonObject.getString("FIRST_NAME"));
                candidate.setLastName(jsonObject.getString("LAST_NAME"));
                candidate.setFirstNameAr(jsonObject.getString("FIRST_NAME"));
                candidate.setLastNameAr(jsonObject.getString("LAST_NAME"));
                candidate.setActiveStatus("1");
                candidate.setJobTitle("");
                candidate.setFavorite(false);
                    Intent intent = new Intent(context, ProfileViewActivity.class);
                    intent.putExtra("dataobj", candidate);
                    intent.putExtra("memberid", jsonObject.getString("ID"));
                    activity.startActivity(intent);


            }catch (Exception exp){
                exp.printStackTrace();

            }
        }
    }
}
