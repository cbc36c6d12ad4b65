/*
 * First-launch language chooser. Night mode is applied before super.onCreate so the screen
 * inflates in the stored theme. Either button saves the language and marks the first launch done,
 * so SplashActivity stops routing here. It then opens OnBoardActivity and finishes, so back does
 * not return to this choice.
 */
package com.fennolor.omati;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.softech.wizarati.R;

public class StartActivity extends AppCompatActivity {

    Button englishButton, arabicButton;
    OmatiApp app;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        app = (OmatiApp) getApplicationContext();
        if (app.getAppTheme())
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        else
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chooselanguage_activity);
        englishButton = findViewById(R.id.button_eng);
        arabicButton = findViewById(R.id.button_ar);
        // The language and first-launch flags are stored before the next screen starts.
        englishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                app.setArabic(false);
                app.markFirstLaunchDone();
                Intent intent = new Intent(StartActivity.this, OnBoardActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        arabicButton = findViewById(R.id.button_ar);
        // Same steps as the English button, but storing Arabic.
        arabicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                app.setArabic(true);
                app.markFirstLaunchDone();
                Intent intent = new Intent(StartActivity.this, OnBoardActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

    }


}
