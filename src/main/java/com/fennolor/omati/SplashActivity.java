/*
 * Launch screen that themes its logo and sends a first launch to StartActivity. Otherwise it asks
 * the server for a version check through AppVersionTask. The task reports back to onNamedValues,
 * which either forces an update dialog or records whether new data exists in
 * WizaratiCountryActivity.startupFlag and opens that screen half a second later. onResume fades
 * the logo in each time the screen comes to the front.
 */
package com.fennolor.omati;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.callback.NamedValueListener;
import app.model.NamedValue;
import app.profile.AppVersionTask;

import com.softech.wizarati.R;

import java.util.ArrayList;

public class SplashActivity extends AppCompatActivity implements NamedValueListener {
    OmatiApp app;
    ImageView logoView;
    RelativeLayout splashLayout;

    /**
     * Builds the request body by hand as a JSON string with String.format. It holds the app id,
     * device id and name, language code, device type, and a one-item objList with SrvID and
     * version. With no network only a toast is shown and onNamedValues is never reached, so the
     * splash stays up. A thrown exception is printed and has the same effect.
     */
    public void checkVersion(String SrvID, String version) {
        if (this.app.getApiClient().isNetworkAvailable(this)) {
            try {
                String lang;
                // The language code comes from a string resource chosen by the stored language
                // flag.
                if (this.app.isArabic()) {
                    lang = getResources().getString(R.string.lang_ar);
                } else {
                    lang = getResources().getString(R.string.lang_en);
                }
                new AppVersionTask(this, String.format("{\n\t\"APPID\":\"%s\",\n\t\"DeviceID\":\"%s\",\n\t\"DeviceName\":\"%s\",\n\t\"Lang\":\"%s\",\n\t\"DeviceType\":\"%s\",\n\t\"objList\":[\n\t\t{\"SrvId\":\"%s\",\"Vers\":\"%s\"}\n\t\t]\n}", getResources().getString(R.string.appid), this.app.getDeviceIdText(), this.app.getDeviceModelName(), lang, getResources().getString(R.string.deviceflag), SrvID, version), this).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "Network is not available", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A null or empty list does nothing. The first entry's name decides a forced update: "1" shows
     * a dialog whose button opens the store page and finishes, and the method returns so the app
     * never moves on. Otherwise a second-entry name of "0" means no new data. Any other name, say
     * "2" with value "x", stores "x" as the data version and sets the flag to true.
     */
    @Override
    public void onNamedValues(ArrayList<NamedValue> values) {
        if (values != null && !values.isEmpty()) {
            NamedValue force = values.get(0);
            NamedValue isDataUpdated = values.get(1);
            if (force.getName().equalsIgnoreCase("1")) {
                new androidx.appcompat.app.AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                        .setTitle("Wizarati Update")
                        .setMessage("Update your App to ensure the best features.")
                        .setPositiveButton("UPDATE", new DialogInterface.OnClickListener () {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                Intent intent = new Intent ("android.intent.action.VIEW",Uri.parse("https://play.google.com/store/apps/details?id=com.softech.wizarati"));


                                startActivity(intent);
                                finish();

                            }})
                        .show();
                return;
            }
            Boolean bool;
            if (isDataUpdated.getName().equalsIgnoreCase("0")) {
                bool = Boolean.FALSE;
            } else {
                bool = Boolean.TRUE;
                this.app.setAppDataVersion(isDataUpdated.getValue());
            }
            WizaratiCountryActivity.startupFlag = bool;
            // The Handler posts to the looper of the thread running this callback. It waits 500
            // ms, then opens the country screen and finishes, so back does not return here.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SplashActivity.this.startActivity(new Intent(SplashActivity.this, WizaratiCountryActivity.class));
                    SplashActivity.this.finish();
                    SplashActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }, 500);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        this.app = (OmatiApp) getApplicationContext();
        this.splashLayout = (RelativeLayout) findViewById(R.id.splash_layout);
        this.logoView = (ImageView) findViewById(R.id.textview);
        if (this.app.getAppTheme()) {
            this.splashLayout.setBackgroundColor(getResources().getColor(R.color.pure_black));
            this.logoView.setImageDrawable(getResources().getDrawable(R.drawable.darklogo));
        } else {
            this.splashLayout.setBackground(getResources().getDrawable(R.drawable.splashbg));
            this.logoView.setImageDrawable(getResources().getDrawable(R.drawable.logo_new));
        }
        // A first launch goes to the language chooser and returns before the version check;
        // StartActivity marks the first launch done.
        if (this.app.isFirstLaunch()) {
            startActivity(new Intent(this, StartActivity.class));
            finish();
            return;
        }
        System.out.println("%% update call splash");
        checkVersion("26", "3.13");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A one-second fade from transparent to opaque. The end listener sets the logo VISIBLE so
        // it stays shown once the animation is over.
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(1000);
        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                SplashActivity.this.logoView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        ImageView imageView = this.logoView;
        if (imageView != null) {
            imageView.startAnimation(fadeIn);
        }
    }
}
