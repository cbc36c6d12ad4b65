/*
 * Holds app-wide state for every activity, which casts getApplicationContext() to this class.
 * Settings live in the "omati" SharedPreferences file opened in onCreate: each getter reads one
 * key with a default, and each setter writes it asynchronously through apply(). The API client and
 * FavoritesStore are created on first request and then shared by all screens. The search grid's
 * items, group id, page and start time live only in memory and reset when the process ends, while
 * static helpers cover drawables and SHA-1 hex strings.
 */
package com.fennolor.omati;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import app.favorites.FavoritesStore;
import app.model.Chip;
import app.model.NamedValue;
import app.model.Ticket;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

/**
 * The application: saved settings, the current country/group, device details, the API client,
 * the local store and the search grid's cache.
 */
public class OmatiApp extends Application {
    /**
     * Opened in onCreate, which runs before any activity, so the getters below can use it from any
     * screen.
     */
    public SharedPreferences prefs;
    private ApiClient apiClient;
    private FavoritesStore cache;
    /**
     * The same list instance is always returned, so callers change the grid cache in place.
     */
    private final ArrayList<Ticket> gridItems = new ArrayList<>();
    private final ArrayList<NamedValue> versionReply = new ArrayList<>();
    private ArrayList<Chip> likeCounts;
    private String gridGroupId = "";
    /**
     * Pages count from 1.
     */
    private int gridPage = 1;
    private long startTime;

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = getSharedPreferences("omati", Context.MODE_PRIVATE);
    }

    public ApiClient getApiClient() {
        // Created on first call and reused after, so every screen shares one client.
        if (apiClient == null) apiClient = new ApiClient(this);
        return apiClient;
    }

    public FavoritesStore getCache() {
        if (cache == null) cache = new FavoritesStore(this);
        return cache;
    }

    /**
     * Defaults to false, so a first run is in English and, through getAppTheme, in the light
     * theme.
     */
    public Boolean isArabic() { return prefs.getBoolean("arabic", false); }
    public void setArabic(boolean arabic) { prefs.edit().putBoolean("arabic", arabic).apply(); }

    /** True for the dark theme. */
    public Boolean getAppTheme() { return prefs.getBoolean("dark", false); }
    public void setAppTheme(Boolean dark) { prefs.edit().putBoolean("dark", dark).apply(); }

    /**
     * Stays true until markFirstLaunchDone writes false.
     */
    public boolean isFirstLaunch() { return prefs.getBoolean("firstLaunch", true); }
    public void markFirstLaunchDone() { prefs.edit().putBoolean("firstLaunch", false).apply(); }

    public void setAppDataVersion(String version) { prefs.edit().putString("dataVersion", version).apply(); }

    public boolean isNotifyEnabled() { return prefs.getBoolean("notify", false); }

    /** Schedules the news alarm twice a day and marks notifications as on. */
    public void scheduleNewsAlarms() {
        AlarmManager alarms = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent("com.softech.wizarati.NEWS").setPackage(getPackageName());
        // Request code 0 with the same explicit intent yields the same PendingIntent on every
        // call, so calling this again replaces the earlier alarm instead of adding one;
        // FLAG_IMMUTABLE is required from Android 12.
        PendingIntent pending = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        // The first alarm fires half a day from now, then about every half day; inexact repeating
        // lets the system batch it, and RTC does not wake a sleeping device.
        alarms.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_HALF_DAY,
                AlarmManager.INTERVAL_HALF_DAY, pending);
        // The flag is written only after the alarm is set, so isNotifyEnabled reads true from here
        // on.
        prefs.edit().putBoolean("notify", true).apply();
    }

    public boolean isUserLoggedIn() { return prefs.getBoolean("loggedIn", false); }
    public void setUserLoggedIn(boolean loggedIn) { prefs.edit().putBoolean("loggedIn", loggedIn).apply(); }

    public boolean isAdmin() { return prefs.getBoolean("admin", false); }
    public void setAdmin(boolean admin) { prefs.edit().putBoolean("admin", admin).apply(); }

    public boolean isContactsUsed() { return prefs.getBoolean("contactsUsed", false); }
    public void setContactsUsed(boolean used) { prefs.edit().putBoolean("contactsUsed", used).apply(); }

    public boolean isDailogShown() { return prefs.getBoolean("dialogShown", false); }
    public void markDailogShown() { prefs.edit().putBoolean("dialogShown", true).apply(); }

    /** The current country/group values, sent as APPID, APPNAME, USERNAME, CategoryID, GroupID and CountryId. */
    public String getAppId() { return prefs.getString("appId", ""); }
    public void setAppId(String value) { prefs.edit().putString("appId", value).apply(); }
    public String getAppName() { return prefs.getString("appName", ""); }
    public void setAppName(String value) { prefs.edit().putString("appName", value).apply(); }
    public String getUserName() { return prefs.getString("userName", ""); }
    public void setUserName(String value) { prefs.edit().putString("userName", value).apply(); }
    public String getCategoryId() { return prefs.getString("categoryId", ""); }
    public void setCategoryId(String value) { prefs.edit().putString("categoryId", value).apply(); }
    public String getGroupId() { return prefs.getString("groupId", ""); }
    public void setGroupId(String value) { prefs.edit().putString("groupId", value).apply(); }
    public String getCountryId() { return prefs.getString("countryId", ""); }
    public void setCountryId(String value) { prefs.edit().putString("countryId", value).apply(); }

    public String getDeviceIdText() {
        // The ANDROID_ID value for this device, sent as the device id in request bodies.
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getDeviceModelName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** The first IPv4 address of this device that is not a loopback one, or "". */
    public String getIpAddress() {
        try {
            // If getNetworkInterfaces returns null, Collections.list throws, and the catch below
            // turns that into "".
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    // The first match in the system's interface order wins, so with Wi-Fi and
                    // mobile data both up either address may be returned.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) return address.getHostAddress();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** The app asks for no location, so these stay empty. */
    public String getLatitudeText() { return ""; }
    public String getLongitudeText() { return ""; }

    public HashMap<String, String> buildRequestHeaders(Context context) {
        // A new map on every call, so a caller may add headers without touching anyone else's.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("Accept", "application/json");
        return headers;
    }

    public String formatNumber(int number) {
        // Always US grouping whatever the app language: 1234567 becomes "1,234,567".
        return NumberFormat.getIntegerInstance(Locale.US).format(number);
    }

    public void tintBackground(View view, int color) {
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color));
    }

    public ArrayList<Ticket> getGridItems() { return gridItems; }
    public String getGridGroupId() { return gridGroupId; }
    public void setGridGroupId(String groupId) { this.gridGroupId = groupId; }
    public int getGridPage() { return gridPage; }
    public void setGridPage(int page) { this.gridPage = page; }
    public void setStartTime(long millis) { this.startTime = millis; }
    /**
     * Integer division truncates: 150000 ms after the start gives 2; a time before startTime gives
     * a negative count.
     */
    public long minutesSince(long nowMillis) { return (nowMillis - startTime) / 60000; }

    public ArrayList<Chip> getLikeCounts() { return likeCounts; }

    /** The version check's last reply; onboarding lets the user on once it has arrived. */
    public ArrayList<NamedValue> getVersionReply() { return versionReply; }

    public static Drawable getDrawableCompat(int res, Context context) {
        return ContextCompat.getDrawable(context, res);
    }

    /** Puts a drawable at one compound position of the text: 0 left, 1 top, 2 right, 3 bottom. */
    public static void setCompoundDrawableAt(TextView view, int res, Context context, int position) {
        // The other three slots stay null, so any drawable already at those positions is removed;
        // a position outside 0 to 3 throws.
        Drawable[] drawables = new Drawable[4];
        drawables[position] = getDrawableCompat(res, context);
        view.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    public static String sha1Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            // Each byte becomes two lowercase hex digits, even negative ones (-1 gives "ff"), so
            // the result is always 40 characters.
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            // A missing algorithm or encoding is turned into an unchecked exception, so callers
            // need no try block.
            throw new IllegalStateException(e);
        }
    }
}
