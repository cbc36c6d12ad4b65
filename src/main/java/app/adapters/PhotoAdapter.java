/*
 * Shows a list of photos from a JSON array, loading each entry's PIC_URL with Picasso through a
 * rounded-corner transformation built once in the constructor. Tapping a photo opens
 * PhotoViewerActivity with the tapped position and the URL list. The URL list is kept apart from
 * the JSON array and stays empty unless setImageUrls is called, so the viewer gets whatever list
 * was last set.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennolor.omati.PhotoViewerActivity;
import com.softech.wizarati.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private JSONArray photos;
    private Context context;
    ArrayList<String> imageUrls;
    /**
     * Built once with corner radius 8, border width 0 and no oval crop, and applied to every photo
     * load.
     */
    com.squareup.picasso.Transformation requestOptions;

    public PhotoAdapter(JSONArray list, Context context) {
        this.photos = list;
        this.context = context;
        imageUrls = new ArrayList<String>();

        com.fennolor.Utils.ImageOptionsBuilder builder = new com.fennolor.Utils.ImageOptionsBuilder();
        builder.borderColor(Color.BLACK);
        builder.borderWidth(0);
        builder.cornerRadius(8);
        builder.oval(false);
        requestOptions = builder.build();
    }

    /**
     * Replaces the list reference without notifying the adapter; it only changes what later taps
     * send to the viewer.
     */
    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    @Override
    public int getItemCount() {
        return photos.length();
    }

    public class PhotoHolder extends RecyclerView.ViewHolder {

        private ImageView photoView;

        public PhotoHolder(View view) {
            super(view);
            photoView = view.findViewById(R.id.photoimg);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewtype) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listitem = layoutInflater.inflate(R.layout.biophotos_list_item, parent, false);
        RecyclerView.ViewHolder holder = new PhotoHolder(listitem);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        try {
            JSONObject jsonObject = photos.getJSONObject(position);
            PhotoHolder photoHolder = (PhotoHolder) holder;
            // A missing PIC_URL key or a non-object entry throws JSONException, which the catch
            // below prints, leaving the row unbound.
            com.squareup.picasso.RequestCreator req = com.squareup.picasso.Picasso.with(context).load(jsonObject.getString("PIC_URL"));
            req.transform(requestOptions);
            req.into(photoHolder.photoView);
            photoHolder.photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PhotoViewerActivity.class);
                    // The position captured at bind time is sent as the viewer's start index into
                    // imageUrls, so the JSON array and the URL list need the same order.
                    intent.putExtra("position", position);
                    intent.putStringArrayListExtra("imgArrayList", imageUrls);//here imageUrls is array list
                    context.startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
