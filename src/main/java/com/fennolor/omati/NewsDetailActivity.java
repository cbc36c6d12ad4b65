/*
 * Shows the detail screen for one post passed in as a JSON string, and lets admins score or delete
 * that post. onCreate parses the "dataobj" extra into postData and fills the header, body text,
 * images, link icon and repost counts, choosing what to show from the post's SM_TYPE. For SM_TYPE
 * 45 viewed by an admin, a seek bar sends a score through SaveStatsTask when dragging stops, and
 * the delete button sends a request through DeleteSolrDataTask. That task reports back through
 * onFlag, which removes the post from the static memberNewsActivity list and closes the screen.
 * Each way out (system back, the toolbar back button, the home menu item) finishes with the same
 * slide-out animation pair.
 */
package com.fennolor.omati;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.callback.CandidateListener;
import app.callback.FlagListener;
import app.model.Candidate;
import app.profile.DeleteSolrDataTask;
import app.profile.SaveStatsTask;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import com.fennolor.Utils.CircleCropTransform;
import com.fennolor.Utils.CircleImageView;
import com.fennolor.Utils.ImageOptionsBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.softech.wizarati.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONObject;

public class NewsDetailActivity extends AppCompatActivity implements FlagListener, CandidateListener {

    TextView titleText;

    /**
     * Parsed post from the "dataobj" extra; set in onCreate and read later by the click, seek bar,
     * delete and onFlag handlers, so none of those work if parsing failed.
     */
    JSONObject postData;
    private OmatiApp app;

    RelativeLayout contentLayout,tweetNoLayout,originalTweetLayout,retweetScreenLayout;
    TextView nameText;
    TextView dateText;
    TextView contentText;
    TextView subText;
    TextView tweetsCount,tweetsCountTitle,tweetsBy,orgTweetTitle;

    LinearLayout retweetLayout,retweetRoot;

    ImageView sourceImage;
    ImageView urlImage;
    ImageView profileImage;
    ImageView removeImage;

    CircleImageView linkImage;

    RelativeLayout rootView,actionDialogView,msgDialogView,action3Layout,delLayout,seekBarLayout;
    View line2,tweetLine1,tweetLine2,sliderBg;
    Button actionButton1,actionButton2,actionButton3,cancelButton,okButton,deleteButton;
    ImageButton backButton;
    SeekBar publicOpinionSeekBar;
    Drawable defaultBg,redBg,greenBg;
    Typeface tf,tfRegular;

    /**
     * Corner-rounding transform built in onCreate and applied to the main picture; it stays null
     * if onCreate fails before building it.
     */
    Transformation imageOptions;
    /**
     * Built once in onCreate with the primary toolbar colour and slide animations, then reused
     * each time the content area is tapped.
     */
    CustomTabsIntent customTabsIntent;

    // Delete request body; filled in with String.format when a deletion is confirmed
    String requestTemplate = "{\"APPID\":\"%s\",\n\"Browser\":\"Chrome 64.0\",\n\"DeviceId\":\"%s\",\"AutoId\":\"%s\",\"SM_Type\":\"%s\",\"ID\":\"%s\",\"IpAddress\":\"%s\",\n\"IsAdmin\":false,\"Password\":null,\"Resource\":null, \"Username\":null}";

    /**
     * Probes for a Custom Tabs service in one fixed package by binding and unbinding at once; the
     * result only says whether the bind call was accepted, and no connection callback is used.
     */
    public static boolean isCustomTabsAvailable(Context context) {
        final String CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome";

        Intent serviceIntent = new Intent("android.support.customtabs.action.CustomTabsService");
        serviceIntent.setPackage(CUSTOM_TAB_PACKAGE_NAME);
        CustomTabsServiceConnection serviceConnection = new CustomTabsServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName componentName) {

            }

            @Override
            public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient client) {

            }
        };

        // BIND_WAIVE_PRIORITY keeps this probe from raising the service's process priority; the
        // connection is dropped on the next line, so nothing is held across calls.
        boolean bound = context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE | Context.BIND_WAIVE_PRIORITY);
        context.unbindService(serviceConnection);

        return bound;
    }

    /**
     * Adds thousands separators to a plain integer string. Null, "0" and strings that already
     * contain a comma come back unchanged. A non-numeric or out-of-int-range string makes parseInt
     * throw; the caller runs inside onCreate's try block, so that ends the remaining setup.
     */
    private String formatCount(String countStr) {
        if (countStr != null && !countStr.equalsIgnoreCase("0") && !countStr.contains(",")) {
            int count = Integer.parseInt(countStr);
            // DecimalFormat applies only the grouping size nearest the decimal point, so this
            // groups by three: "1234567" becomes "1,234,567".
            countStr = new DecimalFormat("#,##,###").format(count);
        }
        return countStr;
    }

    @Override
    public void onBackPressed() {
        // The slide animations reverse the direction used to open screens here, so leaving looks
        // like sliding back.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        app=((OmatiApp)getApplicationContext());
        // The night mode has to be set before super.onCreate so the theme is chosen when the
        // activity's views are built.
        AppCompatDelegate.setDefaultNightMode(app.getAppTheme() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        // Arabic users get a separate layout, so every view id looked up below must exist in both
        // layouts.
        setContentView(app.isArabic()?R.layout.activity_news_detail_ar:R.layout.activity_news_detail);

        // Everything below runs in one try block. A missing extra, an invalid dataobj or an absent
        // SM_TYPE stops the rest of the screen setup and only prints the stack trace. An absent
        // text key leaves its view empty.
        try {

            // Rounded corners with no border and no oval crop; the result is used only for the
            // PICTURES image.
            ImageOptionsBuilder builder;
            builder = new ImageOptionsBuilder();
            builder.borderColor(Color.BLACK);
            builder.borderWidth(0);
            builder.cornerRadius(10f);
            builder.oval(false);


            imageOptions = builder.build();
            removeImage=(ImageView)findViewById(R.id.removeimg);

            // The dark theme uses a plain drawable for the remove icon, while the light theme
            // loads a vector through the app's compat helper.
            removeImage.setBackground(app.getAppTheme()? getResources().getDrawable(R.drawable.delete_img):OmatiApp.getDrawableCompat(R.drawable.ic_remove_icon,NewsDetailActivity.this));

            tf = Typeface.createFromAsset(getAssets(), "fonts/SFProText-SemiBold.ttf");
            // tf is the Latin font and tfRegular the Arabic one; the OK and Cancel buttons pick
            // one by language.
            tfRegular =  Typeface.createFromAsset(getAssets(), "fonts/Cairo-SemiBold.ttf");


            rootView = (RelativeLayout) findViewById(R.id.rootview);
            actionDialogView = (RelativeLayout) findViewById(R.id.action_dailogview);
            msgDialogView = (RelativeLayout) findViewById(R.id.msg_dailogview);
            line2 = findViewById(R.id.line2);
            action3Layout = (RelativeLayout) findViewById(R.id.action3);

            // Non-admins lose the third action and its divider.
            if (!app.isAdmin()) {
                line2.setVisibility(View.GONE);
                action3Layout.setVisibility(View.GONE);
            }
            actionButton1 = (Button) findViewById(R.id.actionbtn1);
            actionButton2 = (Button) findViewById(R.id.actionbtn2);
            actionButton3 = (Button) findViewById(R.id.actionbtn3);
            cancelButton = (Button) findViewById(R.id.btncancel);
            okButton = (Button) findViewById(R.id.btnok);
            okButton.setTypeface(app.isArabic()?tfRegular:tf);
            cancelButton.setTypeface(app.isArabic()?tfRegular:tf);
            // Tapping the dim overlay of either in-page dialog hides it, the same as Cancel or OK.
            actionDialogView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionDialogView.setVisibility(View.GONE);
                }
            });
            msgDialogView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    msgDialogView.setVisibility(View.GONE);
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionDialogView.setVisibility(View.GONE);
                }
            });
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    msgDialogView.setVisibility(View.GONE);
                }
            });

            titleText = (TextView) findViewById(R.id.title_text);


            // "dataobj" must be present and valid JSON; otherwise b.getString or the JSONObject
            // constructor fails, and the catch at the end skips all remaining setup.
            Bundle b = getIntent().getExtras();
            String dataObject=b.getString("dataobj");
            postData=new JSONObject(dataObject);
            backButton = (ImageButton)findViewById(R.id.btnback);

            if (app.getAppTheme()) {
                app.tintBackground(backButton, Color.WHITE);
            } else {
                app.tintBackground(backButton, Color.BLACK);
            }



            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
            });

            delLayout=(RelativeLayout)findViewById(R.id.dellayout);

            deleteButton=(Button)findViewById(R.id.deletebtn);
            // The seek bar is looked up here only to restyle its thumb for dark mode; it is looked
            // up again below when SM_TYPE is 45 and the user is an admin.
            if (app.getAppTheme()) {
                delLayout.setBackgroundResource(R.drawable.delete_background_drakmode);
                publicOpinionSeekBar=(SeekBar)findViewById(R.id.publicopinion_seekBar);
                publicOpinionSeekBar.setThumb(getResources().getDrawable(R.drawable.seekbarthumb1));

            }

            // Deletion asks for confirmation first; the request body is built only after OK so
            // that the current postData fields are used.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(NewsDetailActivity.this,R.style.AppCompatAlertDialogStyle);

                    builder.setTitle("Warning");
                    builder.setMessage("Ary you sure you want to delete this record!!");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try
                            {
                                // Fills the six placeholders in order: app id, device id, AUTO_ID,
                                // SM_TYPE, UNIQUEID, IP address. A missing AUTO_ID, SM_TYPE or
                                // UNIQUEID makes getString throw, which lands in the catch below
                                // and shows the failure toast instead.
                                requestTemplate=String.format(requestTemplate,getResources().getString(R.string.appid), app.getDeviceIdText(), postData.getString("AUTO_ID"),postData.getString("SM_TYPE"), postData.getString("UNIQUEID")+"", app.getIpAddress());

                                // The activity is passed both as the context and as the listener,
                                // so the task's result comes back through onFlag.
                                new DeleteSolrDataTask(NewsDetailActivity.this, requestTemplate, NewsDetailActivity.this).execute();

                                dialog.cancel();
                            }
                            catch (Exception ex)
                            {
                                ex.printStackTrace();
                                Toast.makeText(NewsDetailActivity.this, "Unable to delete this record!!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    builder.setNegativeButton("Cancel", null);

                    builder.show();

                }

            });

            // The header title comes from separate Arabic and English extras, not from postData.
            if (app.isArabic()) {
                titleText.setText(getIntent().getExtras().getString("fullnamear"));
            }else
                titleText.setText(getIntent().getExtras().getString("fullname"));

            profileImage = (ImageView) findViewById(R.id.imgview);
            linkImage= (CircleImageView) findViewById(R.id.linkimage);
            sourceImage = (ImageView) findViewById(R.id.sourceimg);
            urlImage = (ImageView) findViewById(R.id.urlimg);
            nameText = (TextView) findViewById(R.id.name);
            dateText = (TextView) findViewById(R.id.date);
            contentText = (TextView) findViewById(R.id.content);
            TextView newsTitle=(TextView) findViewById(R.id.newstitle);
            subText=(TextView)findViewById(R.id.subtext);
            tweetsCount=(TextView)findViewById(R.id.tweetscount);
            tweetsCountTitle=(TextView)findViewById(R.id.tweetscounttitle);
            tweetsBy=(TextView)findViewById(R.id.tweetsby);


            orgTweetTitle=(TextView)findViewById(R.id.orgtweetttitle);
            TextView orgTweetBy=(TextView)findViewById(R.id.orgtweet);
            TextView orgTweetDate=(TextView)findViewById(R.id.orgtweetdate);
            originalTweetLayout=(RelativeLayout)findViewById(R.id.orginaltweetlayout);

            contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
            tweetNoLayout=(RelativeLayout)findViewById(R.id.tweet_no_layout);
            retweetScreenLayout=(RelativeLayout)findViewById(R.id.retweetscreen_layout);
            tweetLine1=findViewById(R.id.tweetline1);
            tweetLine2=findViewById(R.id.tweetline2);

            sliderBg=findViewById(R.id.sliderbg);

            defaultBg=getResources().getDrawable(R.drawable.defaultbg);;
            redBg=getResources().getDrawable(R.drawable.redbg);
            greenBg=getResources().getDrawable(R.drawable.greenbg);


            seekBarLayout=(RelativeLayout) findViewById(R.id.seekbarlayout);
            // Dark mode swaps the repost panel's background and makes the "by" label white.
            if (app.getAppTheme()) {
                retweetScreenLayout.setBackground(getResources().getDrawable(R.drawable.news_view_shape));
                tweetsBy.setTextColor(Color.WHITE);
            }

            // getString throws if SM_TYPE is absent, which skips everything below, including the
            // source icon.
            final String smType = postData.getString("SM_TYPE");

            // Scoring and deletion are available only for SM_TYPE 45 and only to admins; all other
            // cases hide the seek bar and the delete controls.
            if (smType.equalsIgnoreCase("45") && app.isAdmin() ) {


                publicOpinionSeekBar=(SeekBar)findViewById(R.id.publicopinion_seekBar);
                publicOpinionSeekBar.setKeyProgressIncrement(1);
                // Eleven positions, 0 to 10, with 5 as the neutral middle; progressToScore turns
                // them into -5..5.
                publicOpinionSeekBar.setMax(10);
                publicOpinionSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Colour follows the side of the middle: 3 gives red, 7 gives green, and
                        // exactly 5 gives the neutral background.
                        if(progress<5)
                            sliderBg.setBackground(redBg);
                        else if(progress>5)
                            sliderBg.setBackground(greenBg);
                        else
                            sliderBg.setBackground(defaultBg);

                        Log.v("**Progvalue***", "" + progress);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                        Log.v("**Starttracking***", "called");
                    }

                    // The score is saved once, when the user lifts the finger, and not on every
                    // intermediate step.
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        try{
                            Log.v("**Stoptracking***", "called"+ progressToScore(seekBar.getProgress()));
                            // For example, releasing at position 2 gives score -3, so sign becomes
                            // "-1"; a score of 0 or above keeps sign "1".
                            int scoreToSave = progressToScore(seekBar.getProgress());
                            String sign="1";
                            if(scoreToSave<0)
                                sign="-1";
                            // Thirteen %s placeholders are filled in order from the arguments at
                            // the end: the outer record uses POST_ID_INT as ID and POST_ID_EXT as
                            // SRC_ID, sign goes into CLASS_ID, and scoreToSave into SENT_SCORE.
                            // The IP is joined into the string directly, not through a
                            // placeholder.
                            String statsInfo = String.format("{\"AUTO_ID\":\"%s\",\n" +
                                    "\"ID\":\"%s\",\n" +
                                    "\"IP\":\"" + app.getIpAddress() + "\",\n" +
                                    "\"SCREEN_NAME\":\"%s\",\n" +
                                    "\"SM_D_ID\":null,\n" +
                                    "\"SM_TYPE\":\"45\",\n" +
                                    "\"SRC_ID\":\"%s\",\n" +
                                    "\"USER_ID\":\"%s\",\n" +
                                    "\"error\":null,\n" +
                                    "\"meRows\":[\n" +
                                    "{\"AUTO_ID\":\"0\",\"CLASS_ID\":\"%s\",\n" +
                                    "\"ID\":\"%s\",\n" +
                                    "\"IP\":null,\"MODE\":\"1\",\"REMOVE\":\"0\",\n" +
                                    "\"SCREEN_NAME\":\"%s\",\n" +
                                    "\"SENT_SCORE\":\"%s\",\n" +
                                    "\"SM_D_ID\":\"0\",\n" +
                                    "\"SM_TYPE\":\"%s\",\n" +
                                    "\"SRC_ID\":\"%s\",\n" +
                                    "\"TA_AUTO_ID\":\"%s\",\n" +
                                    "\"TA_ID\":\"0\",\"TA_SCREEN_NAME\":\"%s\",\n" +
                                    "\"TA_SM_D_ID\":\"0\",\"TA_TYPE\":\"1\",\"TIME_STAMP\":null,\"UP_DATE\":null,\"USER_ID\":null}]}",  postData.getString("AUTO_ID"),postData.getString("POST_ID_INT"),postData.getString("SCREEN_NAME"), postData.getString("POST_ID_EXT"), app.getDeviceIdText(),sign,postData.getString("POST_ID_INT"), postData.getString("SCREEN_NAME"),scoreToSave, postData.getString("SM_TYPE"),postData.getString("POST_ID_EXT"),postData.getString("AUTO_ID"),"***");


                            // Any missing JSON key throws before the task starts, so nothing is
                            // sent and the exception is only printed.
                            new SaveStatsTask(NewsDetailActivity.this, statsInfo).execute();}catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                });

                // optString returns an empty string for an absent key, and a JSON null can come
                // back as the text "null"; both are treated as "no score yet".
                if(postData.optString("SCORE")!=null && !postData.optString("SCORE").equalsIgnoreCase("null")) {

                    // An empty SCORE counts as 0, which maps to position 5. A SCORE outside -5..5
                    // also lands on 5. A non-numeric SCORE throws and ends the setup.
                    int scoreValue = scoreToProgress((postData.optString("SCORE").isEmpty() ? 0 : Integer.parseInt(postData.optString("SCORE"))));
               // Position 0 (score -5) gets its red background set directly: if the bar already
               // sits at 0, setProgress(0) changes nothing, so onProgressChanged does not fire.
               if(scoreValue!=0)
                   publicOpinionSeekBar.setProgress(scoreValue);
               else {
                   publicOpinionSeekBar.setProgress(scoreValue);
                   sliderBg.setBackground(redBg);
               }}
            }else{
                seekBarLayout.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
                delLayout.setVisibility(View.GONE);


            }
            retweetLayout=(LinearLayout)findViewById(R.id.retweetlayout);
            retweetRoot=(LinearLayout)findViewById(R.id.retweetRoot);
            getLayoutInflater();
            // Custom Tabs slide in from the right and leave toward the right, matching this
            // screen's own transitions.
            CustomTabsIntent.Builder tabsBuilder = new CustomTabsIntent.Builder();
            tabsBuilder.setToolbarColor(getResources().getColor(R.color.colorPrimary));
            tabsBuilder.setSecondaryToolbarColor(getResources().getColor(R.color.colorPrimary));
            tabsBuilder.setStartAnimations(NewsDetailActivity.this, R.anim.slide_in_right, R.anim.slide_out_left);
            tabsBuilder.setExitAnimations(NewsDetailActivity.this, R.anim.slide_in_left, R.anim.slide_out_right);
            customTabsIntent= tabsBuilder.build();

            // TITLE fills the sub-line when present; SM_TYPE 45 and 2 overwrite it below with
            // DISPLAY_NAME.
            String title=postData.optString("TITLE");
            if (title != null && !title.isEmpty()) {
                Log.v("SUB", title);
                subText.setVisibility(View.VISIBLE);
                subText.setText(title);
            }else{
                subText.setVisibility(View.GONE);

            }


            // The name line depends on the type: types 5 and 4 show CHANNEL_NAME, types 45 and 2
            // show "@" plus SCREEN_NAME, and any other type shows DISPLAY_NAME.
            if (smType.equalsIgnoreCase("5") || smType.equalsIgnoreCase("4")) {
                nameText.setText(postData.optString("CHANNEL_NAME"));
            }else if (smType.equalsIgnoreCase("45") || smType.equalsIgnoreCase("2")) {
                subText.setVisibility(View.VISIBLE);
                subText.setText(postData.optString("DISPLAY_NAME"));
                nameText.setText("@"+postData.optString("SCREEN_NAME"));
            }

            else {
                nameText.setText(postData.optString("DISPLAY_NAME") );
            }


            dateText.setText(postData.optString("POST_DATE"));

            Spanned spanned;
            // FROM_HTML_MODE_LEGACY on API 24 and later gives the same block spacing as the
            // one-argument overload used on older releases.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                spanned = Html.fromHtml( postData.optString("POST"),Html.FROM_HTML_MODE_LEGACY);
            } else {
                spanned =Html.fromHtml( postData.optString("POST"));  // or for older api
            }

            contentText.setText(spanned);



            if (app.getAppTheme()) {
                contentLayout.setBackgroundResource(R.drawable.news_view_shape);
                tweetLine1.setBackgroundColor(getResources().getColor(R.color.darmode_line_color));
                retweetRoot.setBackgroundColor(getResources().getColor(R.color.bacground_darmode_color));
                orgTweetTitle.setTextColor(Color.WHITE);
            }

            // Tapping the post opens POST_URL in a Custom Tab when the probe succeeds, otherwise
            // in any app that handles ACTION_VIEW. With no handler the user gets a toast. A
            // missing POST_URL or any other error is only logged.
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String urlText = postData.getString("POST_URL");

                        Uri url = Uri.parse(urlText);


                        if (isCustomTabsAvailable(NewsDetailActivity.this)) {
                            customTabsIntent.launchUrl(NewsDetailActivity.this, url);
                        } else {
                            Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(urlText));
                            startActivity(browser);
                        }

                    } catch (ActivityNotFoundException ae) {
                        Toast.makeText(NewsDetailActivity.this, "Not a valid url!!", Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {
                        Log.v("TabEx", ex.getMessage() + "");
                    }
                }
            });



            // The profile picture is fitted to its view and cropped to a circle; if loading fails,
            // the view is hidden instead of leaving an empty frame.
            String imgProfile=postData.optString("PROFILE_PIC");
            if(imgProfile!=null && !imgProfile.isEmpty()) {
                profileImage.setVisibility(View.VISIBLE);
                RequestCreator request = Picasso.with(NewsDetailActivity.this).load(imgProfile);

                request.fit();
                request.transform(new CircleCropTransform());
                request.into(profileImage, new Callback() {
                    @Override
                    public void onSuccess() {


                    }

                    @Override
                    public void onError() {
                        profileImage.setVisibility(View.GONE);
                    }
                });
            } else
                profileImage.setVisibility(View.GONE);


            // Only SM_TYPE 4 shows the link icon, and only when POST_URL passes
            // URLUtil.isValidUrl; the tap goes straight to ACTION_VIEW without the Custom Tab
            // probe.
            if (smType.equalsIgnoreCase("4")) {
                final String postUrl = postData.optString("POST_URL");
                if (URLUtil.isValidUrl(postUrl)) {
                    linkImage.setVisibility(View.VISIBLE);
                    linkImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(postUrl));
                            startActivity(browser);
                        }
                    });
                }
            }

            final String pictureUrl=postData.optString("PICTURES");
            if (pictureUrl != null && !pictureUrl.isEmpty() ) {

                // The image is resized to 1800x1800, rounded by imageOptions and then
                // centre-cropped. It becomes visible and clickable only once it has loaded, so a
                // failed load never leaves a dead tap target.
                RequestCreator request = Picasso.with(NewsDetailActivity.this).load(pictureUrl);
                request.resize(1800,1800);
                request.transform(imageOptions);
                request.centerCrop();
                request.into(urlImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        urlImage.setVisibility(View.VISIBLE);

                        urlImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                // The photo viewer takes a list of URLs and a start index; here
                                // the list holds only this post's picture, at index 0.
                                Intent i = new Intent(NewsDetailActivity.this, PhotoViewerActivity.class);
                                i.putExtra("position", 0);
                                ArrayList<String> imgUrlArray=new ArrayList<String>();
                                imgUrlArray.add(pictureUrl);
                                i.putStringArrayListExtra("imgArrayList", imgUrlArray);
                                startActivity(i);
                            }
                        });


                    }

                    @Override
                    public void onError() {
                        urlImage.setVisibility(View.GONE);
                    }
                });


            } else {

                urlImage.setVisibility(View.GONE);




            }



            // Types 45 and 2 show the repost panel. retweetRoot is INVISIBLE rather than GONE, so
            // it still takes up its layout space.
            if (smType.equalsIgnoreCase("45") || smType.equalsIgnoreCase("2")) {
                retweetScreenLayout.setVisibility(View.VISIBLE);
                retweetRoot.setVisibility(View.INVISIBLE);
                if (app.getAppTheme()) {
                    tweetNoLayout.setBackgroundColor(Color.parseColor("#000000"));
                    originalTweetLayout.setBackgroundColor(getResources().getColor(R.color.bacground_darmode_color));
                    tweetLine2.setBackgroundColor(getResources().getColor(R.color.darmode_line_color));
                    tweetsCount.setTextColor(Color.WHITE);
                    orgTweetTitle.setTextColor(Color.WHITE);


                }

                // An empty RET_COUNT hides the count, its title and the divider; otherwise the
                // count is shown with separators through formatCount.
                String retweetCount=postData.optString("RET_COUNT");

                if (retweetCount != null && !retweetCount.isEmpty()) {
                    tweetsCountTitle.setText(app.isArabic()?  "عدد إعادات التغريد :":"No.of Retweets :");

                    tweetsCount.setText(app.isArabic() ? formatCount(retweetCount)+"":""+formatCount(retweetCount));

                }else{
                    tweetLine1.setVisibility(View.GONE);
                    tweetsCount.setVisibility(View.GONE);
                    tweetsCountTitle.setVisibility(View.GONE);
                }

            }else{

                tweetsCount.setVisibility(View.GONE);
                tweetsBy.setVisibility(View.GONE);
                retweetLayout.setVisibility(View.GONE);
            }
            // sourceIconFor returns 0 for an unknown type, and setBackgroundResource(0) removes
            // the background, so such posts show no source icon.
            sourceImage.setBackgroundResource(sourceIconFor(smType));


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    // Maps a seek bar position (0..10) to a score (-5..5); the middle position is 0
    public  int progressToScore(int progress)
    {
        // Position 5, and any value outside 0..10, falls through the switch and gives 0. For
        // example, 0 gives -5, 4 gives -1 and 10 gives 5.
        int result=0;
        switch (progress)
        {
            case 0:
                result=-5;
                break;
            case 1:
                result=-4;
                break;
            case 2:
                result=-3;
                break;
            case 3:
                result=-2;
                break;
            case 4:
                result=-1;
                break;
            case 6:
                result=1;
                break;
            case 7:
                result=2;
                break;
            case 8:
                result=3;
                break;
            case 9:
                result=4;
                break;
            case 10:
                result=5;
                break;
        }
        return result;
    }

    // Maps a score (-5..5) back to a seek bar position; anything else lands in the middle
    public  int scoreToProgress(int score)
    {
        // This is the inverse of progressToScore for -5..5: for example, -3 gives 2 and 5 gives
        // 10. Score 0, and any out-of-range score, keeps the default 5.
        int result=5;
        switch (score)
        {
            case -5:
                result=0;
                break;
            case -4:
                result=1;
                break;
            case -3:
                result=2;
                break;
            case -2:
                result=3;
                break;
            case -1:
                result=4;
                break;
            case 1:
                result=6;
                break;
            case 2:
                result=7;
                break;
            case 3:
                result=8;
                break;
            case 4:
                result=9;
                break;
            case 5:
                result=10;
                break;
        }
        return result;
    }

    /**
     * Maps the SM_TYPE string to its source icon drawable. String switch matching is
     * case-sensitive and exact, so a value like " 4" gets 0.
     */
    public int  sourceIconFor(String smType)
    {
        int drawableResource=0;
        switch (smType)
        {
            case "1":
                drawableResource=R.drawable.icn3_1;
                break;
            case "5":
                drawableResource=R.drawable.icn7_1;
                break;
            case "4":
                drawableResource=R.drawable.icn1_1;
                break;
            case "45":
                drawableResource=R.drawable.icn5_11;
                break;
            case "2":
                drawableResource=R.drawable.icn2_1;
                break;
            case "3":
                drawableResource=R.drawable.icn4_1;
                break;
            case "9":
                drawableResource=R.drawable.icn6;
                break;
        }
        return drawableResource;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The toolbar home button leaves with the same animation as onBackPressed. The event is
        // still passed to super afterwards.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Callback for a candidate lookup. A null result, or one whose key is the text "null", shows a
     * dismissible snackbar in the current language; any other result opens the in-page message
     * dialog. A non-null candidate with a null key would throw at equalsIgnoreCase.
     */
    @Override
    public void onCandidate(Candidate candidate) {

        String message =app.isArabic()  ?"لم تتم معالجة طلبك ، فأدخل اسم شاشة صالحًا" : "Your request has not been processed , enter a valid Screen Name";

        if (candidate == null || candidate.getKey().equalsIgnoreCase("null")) {

            final Snackbar snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG);
            snackbar.setAction(app.isArabic() ? "حسنا" :"OK",new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbar.dismiss();
                }
            });


            snackbar.show();

            return;
        }

        msgDialogView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onFlag(Boolean flagged) {
        // Only an explicit TRUE counts as a successful deletion; false or null leaves the screen
        // open.
        if (flagged != null && flagged == true) {
            // memberNewsActivity must already be assigned by the list screen; the deleted post is
            // removed there before this screen closes, so the list no longer shows it.
            memberNewsActivity.removeRecord(postData);
            finish();
        }
    }

    /**
     * Static link to the list screen that opened this one, used only by onFlag. It is shared by
     * all instances and is not cleared here.
     */
    public static MemberNewsActivity memberNewsActivity;

}
