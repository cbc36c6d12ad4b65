/*
 * Admin sign-in screen: it checks that both fields hold text, then builds a JSON credential
 * request and hands it to AdminAuthTask with this activity as the BooleanListener. The answer
 * comes back through onResult. A non-null answer records the login and the admin flag on the
 * shared OmatiApp, then closes the screen with RESULT_OK. A null answer shows a failure dialog and
 * leaves the form open for another try. The back button and the system back key both leave with
 * the same slide animation.
 */
package com.fennolor.omati;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.callback.BooleanListener;
import app.profile.AdminAuthTask;

import com.softech.wizarati.R;

import org.json.JSONObject;

public class AdminLoginActivity extends AppCompatActivity implements BooleanListener {
    EditText usernameField;
    EditText passwordField;
    ImageButton loginButton;
    OmatiApp app;
    ImageButton backButton;
    ConstraintLayout layout;

    /**
     * Any non-null answer counts as a successful login, whatever its value. Only null is treated
     * as failure.
     */
    @Override
    public void onResult(Boolean admin) {
        if (admin != null) {
            app.setUserLoggedIn(true);
            // The admin flag always mirrors the answer, so a non-admin login clears an admin flag
            // left by an earlier session.
            if (admin)
                app.setAdmin(true);
            else
                app.setAdmin(false);

            // The caller gets RESULT_OK only on success. On failure this screen stays open and
            // sets no result.
            setResult(RESULT_OK);
            finish();
            // The transition is set right after finish so the closing screen slides out instead of
            // using the default animation.
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage("Login Failure Please try again!!");
            builder.setPositiveButton("Ok", null);
            builder.show();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_login);
        app = (OmatiApp) getApplicationContext();
        layout = findViewById(R.id.admin_login_layout);
        // When getAppTheme returns true, the root layout gets a pure black background. Otherwise
        // the layout's own background stays.
        if (app.getAppTheme()) {
            layout.setBackgroundColor(getResources().getColor(R.color.pure_black));
        }

        backButton = findViewById(R.id.btnback);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        usernameField = findViewById(R.id.edit_username);
        passwordField = findViewById(R.id.edit_pwd);
        loginButton = findViewById(R.id.btnlogin);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks run on trimmed text, so input made only of spaces is refused. The
                // request below still sends the untrimmed username and password.
                if (usernameField.getText().toString().trim().isEmpty()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AdminLoginActivity.this, R.style.AppCompatAlertDialogStyle);
                    builder.setTitle(getResources().getString(R.string.app_name));
                    builder.setMessage("Please enter username!!");
                    builder.setPositiveButton("Ok", null);
                    builder.show();
                } else if (passwordField.getText().toString().trim().isEmpty()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AdminLoginActivity.this, R.style.AppCompatAlertDialogStyle);
                    builder.setTitle(getResources().getString(R.string.app_name));
                    builder.setMessage("Please enter password!!");
                    builder.setPositiveButton("Ok", null);
                    builder.show();
                } else {
                    try {
                        // The connectivity check comes before any JSON is built. Offline, only a
                        // toast is shown and no task starts.
                        if (app.getApiClient().isNetworkAvailable(AdminLoginActivity.this)) {
                            JSONObject credentialData = new JSONObject();
                            // Mode, AuditType, Site_ID, IsAdmin and UserType are fixed strings on
                            // every admin login. Only the language, credentials, IP address and
                            // device id vary.
                            credentialData.put("Mode", "3");
                            credentialData.put("Lang", app.isArabic() ? "AR" : "EN");
                            credentialData.put("AuditType", "0");
                            credentialData.put("Site_ID", "3");
                            credentialData.put("Username", usernameField.getText().toString());
                            // The password is hashed with OmatiApp.sha1Hex before it goes into the
                            // request, so the plain text is never placed in the JSON.
                            credentialData.put("Password", OmatiApp.sha1Hex(passwordField.getText().toString()));
                            credentialData.put("IpAddress", app.getIpAddress());
                            credentialData.put("DeviceId", app.getDeviceIdText());
                            credentialData.put("Browser", "Chrome 66.0");
                            credentialData.put("IsAdmin", "true");
                            credentialData.put("UserType", "false");
                            new AdminAuthTask(AdminLoginActivity.this, credentialData.toString(), AdminLoginActivity.this).execute();
                        } else {
                            Toast.makeText(AdminLoginActivity.this, "Please check Internet connection!!", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        // A failure while building the JSON or starting the task is only printed.
                        // The user sees no dialog and the form stays as it was.
                        e.printStackTrace();
                    }
                }
            }
        });
    }


}
