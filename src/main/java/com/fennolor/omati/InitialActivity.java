/*
 * Splash screen that themes itself from the app settings, fades the logo in and decides where to
 * go next. A first launch goes straight to StartActivity. Otherwise, while
 * WizaratiCountryActivity.startupFlag is still null, checkVersion posts a version request through
 * AppVersionTask, and onNamedValues handles the reply. That reply either shows an update dialog or
 * records in startupFlag whether the data changed, then moves on to WizaratiCountryActivity. Each
 * navigation path calls finish(), so the splash does not stay on the back stack.
 */
package com.fennolor.omati;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.callback.NamedValueListener;
import app.model.NamedValue;
import app.profile.AppVersionTask;

import com.softech.wizarati.R;

import java.util.ArrayList;

public class InitialActivity extends AppCompatActivity implements NamedValueListener {
    RelativeLayout splashLayout;
    ImageView logoView;
    OmatiApp app;

    /**
     * Sends the version check only when the network is up. Without a network it shows a toast and
     * does nothing else, so the splash stays on screen. The request carries the app id, device id
     * and model, language code and device-type flag, plus one objList entry that pairs srvId with
     * vers.
     */
    public void checkVersion(String srvId,String vers){
        if (app.getApiClient().isNetworkAvailable(InitialActivity.this)) {
            try {

                // The language code follows the app's Arabic setting: lang_ar when isArabic() is
                // true, otherwise lang_en.
                String lang= (app.isArabic()? getResources().getString(R.string.lang_ar): getResources().getString(R.string.lang_en));
                // String.format fills the placeholders in order: appid, device id, device model,
                // lang, deviceflag, srvId, vers.
                String jsonText = String.format("{\n" +
                        "\t\"APPID\":\"%s\",\n" +
                        "\t\"DeviceID\":\"%s\",\n" +
                        "\t\"DeviceName\":\"%s\",\n" +
                        "\t\"Lang\":\"%s\",\n" +
                        "\t\"DeviceType\":\"%s\",\n" +
                        "\t\"objList\":[\n" +
                        "\t\t{\"SrvId\":\"%s\",\"Vers\":\"%s\"}\n" +
                        "\t\t]\n" +
                        "}", getResources().getString(R.string.appid),app.getDeviceIdText(),app.getDeviceModelName(),lang,getResources().getString(R.string.deviceflag),srvId,vers);
                // The task gets this activity as its NamedValueListener, so the reply arrives in
                // onNamedValues.
                new AppVersionTask(InitialActivity.this, jsonText,this).execute();
            }catch (Exception e) {
                // An exception while building or starting the request is only printed; no retry or
                // message follows.
                e.printStackTrace();
            }
        }else {
            Toast.makeText(InitialActivity.this, "Network is not available", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reads the first entry as the update status and the second as the data version, so a
     * non-empty list must hold at least two entries. A null or empty list does nothing and leaves
     * the splash up. A status name of "1" shows the update dialog; any other status continues to
     * WizaratiCountryActivity.
     */
    @Override
    public void onNamedValues(ArrayList<NamedValue> results) {
        System.out.println("%% interface call splash");
        if(results !=null && !results.isEmpty()){
            NamedValue status=results.get(0);
            NamedValue date=results.get(1);
            if(status.getName().equalsIgnoreCase("1")){
                // an update is required: offer the store page
                AlertDialog.Builder alert = new AlertDialog.Builder(InitialActivity.this, R.style.AppCompatAlertDialogStyle);
                alert.setTitle("Wizarati Update");
                alert.setMessage("Update your App to ensure the best features.");

                // The dialog has only a positive button. Pressing it closes the dialog, opens the
                // store page with ACTION_VIEW and finishes the splash.
                alert.setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.softech.wizarati"));
                        startActivity(intent);
                        finish();

                    }
                });

                alert.show();
            }else{
                Boolean flag;
                // A data-version name of "0" sets the flag to false. Any other name sets it to
                // true and stores the entry's value as the app data version. For example, name "2"
                // with value "x" gives true and setAppDataVersion("x").
                if(date.getName().equalsIgnoreCase("0"))flag=false;
                else{ flag=true; app.setAppDataVersion(date.getValue()); }
                // Because the flag is static, a later onCreate of this activity sees it as
                // non-null and finishes instead of checking the version again.
                WizaratiCountryActivity.startupFlag=flag;
                Intent i = new Intent(InitialActivity.this, WizaratiCountryActivity.class);
                startActivity(i);
                // The slide transition is set right after startActivity so that it applies to this
                // switch.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
                System.out.println("%% navigate to main");


            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        System.out.println("%% oncreate call");
        // The application object must be an OmatiApp, or this cast throws.
        app=(OmatiApp)getApplicationContext();
        splashLayout = (RelativeLayout) findViewById(R.id.splash_layout);
        logoView = (ImageView)findViewById(R.id.textview);

        // When getAppTheme() is true, the dark look is used: a plain black background and the dark
        // logo.
        if(app.getAppTheme()) {
            splashLayout.setBackgroundColor(getResources().getColor(R.color.pure_black));
            logoView.setImageDrawable(getResources().getDrawable(R.drawable.darklogo));

        }else{
            splashLayout.setBackground(getResources().getDrawable(R.drawable.splashbg));
            logoView.setImageDrawable(getResources().getDrawable(R.drawable.logo_new));
        }

        // News alarms are scheduled only when isNotifyEnabled() returns false.
        if(!app.isNotifyEnabled()) {
            app.scheduleNewsAlarms();
        }

        if(app.isFirstLaunch()) {
            // first launch goes to the start screen
            Intent i= new Intent(InitialActivity.this, StartActivity.class);
            startActivity(i);
            finish();

        }else {
            // startupFlag stays null until onNamedValues sets it, so the version check runs only
            // until a reply has been handled. After that, creating this activity just finishes it.
            if(WizaratiCountryActivity.startupFlag==null) {
                System.out.println("%% update call splash");
                checkVersion("26", "3.13");
            }else {
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fades the logo from fully transparent to opaque over 1000 ms on every resume. The end
        // callback makes the logo visible so it stays shown after the animation.
        final Animation animation = new AlphaAnimation((float) 0.0, 1 );
        animation.setDuration(1000);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                logoView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if(logoView != null) {
            logoView.startAnimation(animation);
        }

        }
}
