/*
 * Runs the intro screen: on creation it forces light mode, picks a bold font by language, sends a
 * version request through AppVersionTask and builds a ViewPager with IntroPagerAdapter, a page
 * transformer and a circle indicator. The activity is its own NamedValueListener, so the reply
 * comes back to onNamedValues. Both that callback and the two button listeners read
 * app.getVersionReply() rather than the callback's argument, so the app object is the state they
 * share. Leaving the screen opens WizaratiCountryActivity and finishes this one.
 */
package com.fennolor.omati.Intro;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.viewpager.widget.ViewPager;

import app.adapters.IntroPagerAdapter;
import app.callback.NamedValueListener;
import app.model.NamedValue;
import app.profile.AppVersionTask;

import com.fennolor.Utils.CirclePageIndicator;
import com.fennolor.Utils.CustomPageTransformer;
import com.fennolor.Utils.animation.ElasticOutInterpolator;
import com.fennolor.omati.OmatiApp;
import com.fennolor.omati.WizaratiCountryActivity;
import com.softech.wizarati.R;

import java.util.ArrayList;

public class IntroActivity extends AppCompatActivity implements NamedValueListener {

    ViewPager viewPager;
    TextView startButton;
    TextView skipButton;
    /**
     * Cast from the application context in onCreate; every other method here uses it, so nothing
     * may run before onCreate.
     */
    OmatiApp app;
    IntroPagerAdapter pagerAdapter;
    public CirclePageIndicator pageIndicator;
    /**
     * The full display size in pixels, passed to IntroPagerAdapter when it is built.
     */
    int screenWidth;
    int screenHeight;

    /**
     * Builds the JSON body with String.format, which puts each value into the text as it is, so
     * every value must already be valid inside a JSON string. The language is the lang_ar or
     * lang_en resource, chosen by app.isArabic().
     */
    public void fetchServiceVersion(String serviceId, String serviceVersion) {
        // When offline, only a toast is shown and no request is sent, so the buttons work only if
        // a reply was stored earlier.
        if (app.getApiClient().isNetworkAvailable(this)) {
            try {
                String language = app.isArabic() ? getResources().getString(R.string.lang_ar) : getResources().getString(R.string.lang_en);
                String postBody = String.format(
                        "{\n\t\"APPID\":\"%s\",\n\t\"DeviceID\":\"%s\",\n\t\"DeviceName\":\"%s\",\n\t\"Lang\":\"%s\"," +
                                "\n\t\"DeviceType\":\"%s\",\n\t\"objList\":[\n\t\t{\"SrvId\":\"%s\",\"Vers\":\"%s\"}\n\t\t]\n}",
                        getResources().getString(R.string.appid), app.getDeviceIdText(), app.getDeviceModelName(), language,
                        getResources().getString(R.string.deviceflag), serviceId, serviceVersion);
                // The activity is passed twice because it serves both as the context and as the
                // listener for the reply.
                new AppVersionTask(this, postBody, this).execute();

            } catch (Exception e) {
                // A failure while building or starting the request is only printed, with no toast,
                // so the buttons stay inactive and the user is not told.
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "Network is not available", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Continue appears only when the version reply has already arrived and the pager is on index
     * 5, the sixth page. On any other page it stays as it is.
     */
    @Override
    public void onNamedValues(ArrayList<NamedValue> names) {
        if (!app.getVersionReply().isEmpty() && viewPager.getCurrentItem() == 5) {
            startButton.setVisibility(View.VISIBLE);
            // Slides the button up from 200 pixels below its place to its place in 300 ms, with an
            // elastic overshoot of factor 1.5.
            ObjectAnimator animation = ObjectAnimator.ofFloat(startButton, "translationY", 200, 0);
            animation.setDuration(300);
            animation.setInterpolator(new ElasticOutInterpolator(1.5f));
            animation.start();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that the activity is created in light mode from the start.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        app = (OmatiApp) getApplicationContext();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;

        startButton = (TextView) findViewById(R.id.startbtn);
        skipButton = (TextView) findViewById(R.id.skipbtn);

        Typeface bold;
        if (app.isArabic()) {
            bold = Typeface.createFromAsset(getAssets(), "fonts/Cairo-Bold.ttf");
        } else {
            bold = Typeface.createFromAsset(getAssets(), "fonts/SFProText-Bold.ttf");
        }

        System.out.println("%% update call Intro");
        // Sent before the pager exists, with a fixed service id and version string.
        fetchServiceVersion("26", "3.13");

        startButton.setTypeface(bold);
        skipButton.setTypeface(bold);
        startButton.setText(app.isArabic() ? "استمر" : "Continue");
        skipButton.setText(app.isArabic() ? "تخطى" : "Skip");

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        pagerAdapter = new IntroPagerAdapter(IntroActivity.this, screenWidth, screenHeight);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageTransformer(false, new CustomPageTransformer());
        pageIndicator = (CirclePageIndicator) findViewById(R.id.indicators);
        pageIndicator.setViewPager(viewPager);

        // Runs on every creation of this screen, before the user taps anything.
        app.markFirstLaunchDone();

        // Continue and Skip do the same thing. Until the version reply has arrived, a tap does
        // nothing.
        // finish() takes the intro off the back stack.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!app.getVersionReply().isEmpty()) {
                    Intent intent = new Intent(IntroActivity.this, WizaratiCountryActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!app.getVersionReply().isEmpty()) {
                    Intent intent = new Intent(IntroActivity.this, WizaratiCountryActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

    }
}
