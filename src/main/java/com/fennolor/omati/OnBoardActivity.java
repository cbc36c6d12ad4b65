/*
 * Shows an intro pager with unlabeled tab dots and, while it is being created, sends one version
 * request whose reply comes back through onNamedValues. That reply reveals the Skip button,
 * reveals Continue if the pager already sits on index 4, and records the app data version and
 * WizaratiCountryActivity.startupFlag. Both buttons open the country screen only once
 * app.getVersionReply() is non-empty, and the page-change callback swaps Continue and Skip as the
 * user reaches or leaves index 4.
 */
package com.fennolor.omati;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.adapters.IntroScreenAdapter;
import app.callback.NamedValueListener;
import app.model.NamedValue;
import app.profile.AppVersionTask;

import com.fennolor.Utils.animation.ElasticOutInterpolator;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.softech.wizarati.R;

import java.util.ArrayList;

/**
 * Welcome Activity
 */

public class OnBoardActivity extends AppCompatActivity implements NamedValueListener{

    TabLayout tabLayout;
    ViewPager2 viewPager;
    IntroScreenAdapter pagerAdapter;
    /**
     * Application object cast in onCreate; the version reply checked by the buttons and the page
     * callback is read through it.
     */
    OmatiApp app;
    TextView startButton,skipButton;

    /**
     * Builds a JSON payload by string formatting and starts an AppVersionTask with this activity
     * as listener, so the reply is delivered to onNamedValues.
     */
    public void requestServiceVersion(String servId, String versionValue) {
        if(app.getApiClient().isNetworkAvailable(this)) {
            try {
                String ln;
                // The language code comes from resource strings, picked by the app's Arabic
                // setting.
                if(app.isArabic()) {
                    ln = this.getResources().getString(R.string.lang_ar);
                } else {
                    ln = this.getResources().getString(R.string.lang_en);
                }

                String deviceID = app.getDeviceIdText();
                String deviceName = app.getDeviceModelName();

                // Worked case: with servId "26" and versionValue "3.13", objList holds one entry,
                // {"SrvId":"26","Vers":"3.13"}, beside the app id, device fields, language and
                // device flag.
                String payload = String.format("{\n" +
                                "\t\"APPID\":\"%s\",\n" +
                                "\t\"DeviceID\":\"%s\",\n" +
                                "\t\"DeviceName\":\"%s\",\n" +
                                "\t\"Lang\":\"%s\",\n" +
                                "\t\"DeviceType\":\"%s\",\n" +
                                "\t\"objList\":[\n" +
                                "\t\t{\"SrvId\":\"%s\",\"Vers\":\"%s\"}\n" +
                                "\t\t]\n" +
                                "}",
                        this.getResources().getString(R.string.appid),deviceID,deviceName,ln,this.getResources().getString(R.string.deviceflag),
                        servId,versionValue);
                // This activity is passed twice, once as the context and once as the
                // NamedValueListener that receives the result.
                AppVersionTask xThread = new AppVersionTask(OnBoardActivity.this,payload,this);
                xThread.execute();


            } catch(Exception e) {
                // A failure while building or starting the request is only printed, and no
                // callback follows.
                e.printStackTrace();
            }
        } else {
            // With no network only a toast appears; no request is sent, so onNamedValues is not
            // reached from here.
            Context context = this;
            CharSequence text = "Network is not available";
            int duration = Toast.LENGTH_LONG;
            Toast toast = Toast.makeText(context, text, duration);
            toast.show();
        }
    }

    @Override
    public void onNamedValues(ArrayList<NamedValue> namedValues) {

        skipButton.setVisibility(View.VISIBLE);
        // Slides the button up from 200 pixels below its place to its laid-out position over 300
        // ms.
        ObjectAnimator skipanim = ObjectAnimator.ofFloat(skipButton, "translationY", 200, 0);
        skipanim.setDuration(300);
        skipanim.setInterpolator(new ElasticOutInterpolator(1.5f));
        skipanim.start();

        // Continue appears here only when the version reply has arrived and the pager is on the
        // last item.
        if((!app.getVersionReply().isEmpty()) && viewPager.getCurrentItem()==4) {
            startButton.setVisibility(View.VISIBLE);
            ObjectAnimator startanim = ObjectAnimator.ofFloat(startButton, "translationY", 200, 0);
            startanim.setDuration(300);
            startanim.setInterpolator(new ElasticOutInterpolator(1.5f));
            startanim.start();
        }

        // A non-empty list must hold at least two entries, because only the entry at index 1 is
        // read.
        if(namedValues != null && !namedValues.isEmpty()) {
            NamedValue appVer = namedValues.get(1);
            // Name "0" clears the country screen's static startupFlag; any other name stores that
            // entry's value as the app data version and sets the flag.
            if(appVer.getName().equalsIgnoreCase("0")) {
                WizaratiCountryActivity.startupFlag=false;
            } else {
                app.setAppDataVersion(appVer.getValue());
                WizaratiCountryActivity.startupFlag=true;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboard);

        // Assumes the application class is OmatiApp; the cast fails otherwise.
        app = (OmatiApp) getApplicationContext();

        startButton = (TextView)findViewById(R.id.startbtn);
        skipButton = (TextView)findViewById(R.id.skipbtn);

        Typeface font = null;

        // Bold font chosen from assets by language, applied to both buttons below.
        if(app.isArabic()){
            font = Typeface.createFromAsset(getAssets(), "fonts/Cairo-Bold.ttf");
        } else {
            font = Typeface.createFromAsset(getAssets(), "fonts/SFProText-Bold.ttf");
        }

        System.out.println("%% update call Onboard");
        // The request goes out before the pager is created; onNamedValues later reads
        // viewPager.getCurrentItem(), which relies on the assignment further down.
        requestServiceVersion("26", "3.13");

        startButton.setTypeface(font);
        skipButton.setTypeface(font);

        startButton.setText(app.isArabic() ? "استمر" : "Continue");
        skipButton.setText(app.isArabic() ? "تخطى" : "Skip");

        viewPager = findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);

        pagerAdapter = new IntroScreenAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        // The tab strategy leaves each tab empty, so the tabs act only as position dots that
        // follow the pager.
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy(){
                    @Override
                    public void onConfigureTab(TabLayout.Tab tab, int position){
                    }
                }
        ).attach();

        // First launch is marked done as soon as this screen is created, before the user taps
        // anything.
        app.markFirstLaunchDone();

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons do nothing until the version reply has arrived. Then they open the
                // country screen and finish this one, so back does not return here.
                if(!app.getVersionReply().isEmpty()) {
                    Intent mainActivity = new Intent(OnBoardActivity.this, WizaratiCountryActivity.class);
                    startActivity(mainActivity);
                    finish();
                }
            }
        });

        // Skip behaves exactly like Continue: same reply check, same target, same finish.
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!app.getVersionReply().isEmpty()) {
                    Intent mainActivity = new Intent(OnBoardActivity.this, WizaratiCountryActivity.class);
                    startActivity(mainActivity);
                    finish();
                }
            }
        });

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                // on the last intro page the start button replaces the skip button
                if(position == (4) && !app.getVersionReply().isEmpty()) {
                    // The new Handler is bound to the main thread's looper, and the 400 ms delay
                    // lets the page settle before the button animates in.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            startButton.setVisibility(View.VISIBLE);
                            skipButton.setVisibility(View.INVISIBLE);

                            ObjectAnimator startanim = ObjectAnimator.ofFloat(startButton, "translationY", 200, 0);
                            startanim.setDuration(300);
                            startanim.setInterpolator(new ElasticOutInterpolator(1.5f));
                            startanim.start();
                        }
                    }, 400);

                } else {
                    // On any other page, or before the reply, Skip is shown even if onNamedValues
                    // has not run yet.
                    startButton.setVisibility(View.INVISIBLE);
                    skipButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
