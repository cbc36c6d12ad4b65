/*
 * Renders social-media posts, held as JSONObject rows, in a RecyclerView whose row layout follows
 * the app's Arabic flag. For each row, onBindViewHolder reads SM_TYPE to choose which name field,
 * source icon, tweet-count line and share payload apply. It maps SCORE to a thumb icon, renders
 * POST as HTML and loads the profile and post pictures through Picasso. Taps on the row or on the
 * content pass the item's JSON text, kept in the view tag, to the caller's ServerListener. The
 * share button opens a plain-text share chooser. A JSON error while binding is caught and printed,
 * which ends that row's bind early.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.ServerListener;
import com.fennolor.Utils.CircleCropTransform;
import com.fennolor.Utils.ImageOptionsBuilder;
import com.fennolor.omati.OmatiApp;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.softech.wizarati.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsAdapter2 extends RecyclerView.Adapter<NewsAdapter2.NewsViewHolder> {
    ArrayList<JSONObject> items;
Context context;
/**
 * Shared by every row and content view; it relies on each such view having a tag set before the
 * listener is attached.
 */
TagClickListener clickListener;
ServerListener actionListener;
OmatiApp app;
    /**
     * Built once in the constructor from the builder settings and reused by every post-picture
     * request.
     */
    Transformation imageOptions;
    public class TagClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The tag is the whole item serialized with toString, so the receiver gets the full
            // JSON text of the tapped post.
            actionListener.onMessage(v.getTag().toString());
        }
    }
    public NewsAdapter2(ArrayList<JSONObject> items, Context con, ServerListener action)
    {
        this.items=items;
        this.context=con;

       this.actionListener=action;
      app=(OmatiApp)context.getApplicationContext();

        clickListener=new TagClickListener();

        ImageOptionsBuilder builder = new ImageOptionsBuilder();
        builder.borderColor(0xFF000000);
        builder.borderWidth(0f);
        builder.cornerRadius(10f);
        builder.oval(false);

        //Build the options object
        imageOptions = builder.build();
    }
    public class NewsViewHolder extends  RecyclerView.ViewHolder{
        private TextView nameText,subtextView,dateText,contentText,tweetsCountText;
        private ImageView imageView;
        private ImageView  urlImageView,sourceImageView;
        private ImageButton shareButton,scoreButton;
        private RelativeLayout rootView;
        private View dividerView;


        public NewsViewHolder(View itemView)
        {
            super(itemView);
            rootView=itemView.findViewById(R.id.rootview);
            nameText=itemView.findViewById(R.id.name);
            subtextView=itemView.findViewById(R.id.subtext);
            tweetsCountText=itemView.findViewById(R.id.tweetscount);
            imageView=itemView.findViewById(R.id.imgview);
            urlImageView=itemView.findViewById(R.id.urlimg);
            sourceImageView=itemView.findViewById(R.id.sourceimg);
            dateText=itemView.findViewById(R.id.date);
            contentText=itemView.findViewById(R.id.content);
            shareButton=itemView.findViewById(R.id.shareicon);
            scoreButton=itemView.findViewById(R.id.scoreimg);
            dividerView=itemView.findViewById(R.id.v_i_e_w);


        }
    }
    /**
     * Maps the SCORE string "1", "-1" or "0" to a thumb drawable. Any other value, including the
     * empty string optString returns for a missing key, gives 0, which the bind treats as no icon.
     */
    public int scoreDrawable(String score)
    {
        switch (score)
        {
            case "1":return R.drawable.thumb_up;
            case "-1":return R.drawable.thumb_down;
            case "0": return R.drawable.thumb_right;
            default: return 0;
        }
    }
    /**
     * Unknown SM_TYPE values return 0, and setBackgroundResource(0) clears the source icon instead
     * of showing a stale one.
     */
    public int sourceDrawable(String smType)
    {
        switch(smType)
        {
            case "1":return R.drawable.icn3_1;
            case "2":return R.drawable.icn2_1;
            case "3":return R.drawable.icn4_1;
            case "4":return R.drawable.icn1_1;
            case "5":return R.drawable.icn7_1;
            case "9":return R.drawable.icn6;
            case "45":return R.drawable.icn5_11;
            default: return 0 ;
        }
    }
    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        try
        {
            final JSONObject item=items.get(position);
            // getString throws JSONException when SM_TYPE is absent, and the outer catch then
            // skips the rest of this bind.
            String smType=item.getString("SM_TYPE");
            String sub=item.optString("TITLE");
            // optString returns an empty string for a missing key, so an absent TITLE hides the
            // subtitle the same way an empty one does.
            if(sub==null || sub.isEmpty())
            {
                holder.subtextView.setText("");
                holder.subtextView.setVisibility(View.GONE);
            }
            else  {
                Log.v("SUB",sub);
                holder.subtextView.setVisibility(View.VISIBLE);
                holder.subtextView.setText(sub);
            }


                // INVISIBLE rather than GONE keeps the score button's space in the layout when no
                // icon applies.
                int scoreIcon= scoreDrawable(item.optString("SCORE"));
                if (scoreIcon != 0) {
                    holder.scoreButton.setVisibility(View.VISIBLE);
                    holder.scoreButton.setBackgroundResource(scoreIcon);
                } else
                    holder.scoreButton.setVisibility(View.INVISIBLE);

            holder.sourceImageView.setBackgroundResource(sourceDrawable(smType));

            // The root view carries the serialized item because the shared click listener sends
            // its tag.
            holder.rootView.setTag(item.toString());
            // When getAppTheme is true, the share icon is tinted and the night background and
            // divider color are applied; otherwise only the divider is hidden.
            if(app.getAppTheme())
            {
                app.tintBackground(holder.shareButton, Color.parseColor("#cccccc"));
                holder.rootView.setBackgroundResource(R.drawable.news_background_nightmode);
                holder.dividerView.setBackgroundResource(R.color.news_line_color);
            }
            else {
                holder.dividerView.setVisibility(View.GONE);
            }
            // Types 4 and 5 take CHANNEL_NAME, type 1 takes SCREEN_NAME, and every other type
            // takes DISPLAY_NAME.
            if(smType.equalsIgnoreCase("5") || smType.equalsIgnoreCase("4"))
                holder.nameText.setText(item.getString("CHANNEL_NAME"));
            else if(smType.equalsIgnoreCase("1"))
                holder.nameText.setText(item.getString("SCREEN_NAME"));
            else
                holder.nameText.setText(item.getString("DISPLAY_NAME"));

            holder.dateText.setText(item.getString("POST_DATE"));

                String content=item.optString("POST");
        if(content==null || content.isEmpty()) {
            holder.contentText.setText("");
            // A recycled row may keep an earlier post's listener, so the tag follows this item.
            holder.contentText.setTag(item.toString());
        }
        else {
            Spanned spanned;
            // API 24 and above use the two-argument fromHtml with legacy mode; older releases only
            // have the single-argument form. Both turn POST markup into styled text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned =
                        Html.fromHtml(item.getString("POST"), Html.FROM_HTML_MODE_LEGACY);
            } else {
                spanned = Html.fromHtml(item.getString("POST"));

            }
            holder.contentText.setText(spanned);
            holder.contentText.setTag(item.toString());
            holder.contentText.setOnClickListener(clickListener);

        }
            // Only types 2 and 45 show a count, and only when RET_COUNT is not "0": "12" gives the
            // language's label followed by 12, while "0" or any other type clears the line.
            if(smType.equalsIgnoreCase("2") || smType.equalsIgnoreCase("45"))
            {
                holder.tweetsCountText.setText(!item.getString("RET_COUNT").equalsIgnoreCase("0")? (app.isArabic()? "عدد التغريدات " :"No. of Tweets ")+item.getString("RET_COUNT"):"");
            }
            else
                holder.tweetsCountText.setText("");

            String pic=item.optString("PROFILE_PIC");
            if(pic==null || pic.isEmpty()) {
                holder.imageView.setVisibility(View.GONE);
            }
            else {
                holder.imageView.setVisibility(View.VISIBLE);
           // The profile picture is fitted to the view and circle-cropped. A failed load hides the
           // view; on success it stays visible as set above.
           RequestCreator req=Picasso.with(context).load(pic);
                req.fit();
                req.transform(new CircleCropTransform());
                req.into(holder.imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError() {
holder.imageView.setVisibility(View.GONE);
                    }
                });

            }

            String pictureUrl=item.optString("PICTURES");
            // An empty PICTURES value hides the view. Otherwise the success callback makes it
            // visible and the error callback hides it.
            if(pictureUrl==null || pictureUrl.isEmpty())
            holder.urlImageView.setVisibility(View.GONE);
            else {

                RequestCreator req=Picasso.with(context).load(pictureUrl);
                // Picasso's centerCrop needs a target size, so the picture is resized to 1800 by
                // 1800, cropped, then passed through the shared image options.
                req.resize(1800,1800);
                req.transform(imageOptions);
                req.centerCrop();
               req.into(holder.urlImageView, new Callback() {
                   @Override
                   public void onSuccess() {

                       holder.urlImageView.setVisibility(View.VISIBLE);
                   }

                   @Override
                   public void onError() {
holder.urlImageView.setVisibility(View.GONE);
                   }
               });
            }


            holder.dividerView.setTag(item.toString());
            // The root view's tag was set earlier in this bind, so the shared listener sends this
            // item's JSON.
            holder.rootView.setOnClickListener(clickListener);
            // A new listener per bind captures this item and smType. Types 4 and 5 share POST_URL;
            // the others share the raw POST string, markup included.
            holder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try
                    {
                        if(smType.equalsIgnoreCase("5") || smType.equalsIgnoreCase("4"))
                        shareText(item.getString("POST_URL"));
                        else
                            shareText(item.getString("POST"));
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }

                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


    }

    /**
     * The layout is chosen per new holder from the language flag at creation time.
     */
    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View  view;

            view = LayoutInflater.from(parent.getContext())
                    .inflate(app.isArabic()? R.layout.news_list_item_ar:R.layout.news_list_item, parent, false);


        NewsViewHolder vholder=new NewsViewHolder(view);
        return vholder;

    }
    /**
     * Wraps an ACTION_SEND plain-text intent with a fixed subject in a chooser, then starts it
     * from the context given to the constructor.
     */
    public void shareText(String text) {

        Intent intentshare = new Intent(android.content.Intent.ACTION_SEND);
        intentshare.setType("text/plain");
        intentshare.putExtra(Intent.EXTRA_SUBJECT, "Feed shared from Ahzab app");
        intentshare.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intentshare, "Share via"));
    }


    @Override
    public int getItemCount() {
        // The count follows the caller's list, which the adapter holds by reference.
        return items.size();
    }

}
