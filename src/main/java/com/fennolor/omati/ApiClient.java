/*
 * Sends one POST per call over HttpURLConnection and returns the whole reply as a UTF-8 string.
 * getBaseUrl supplies the root that callers build addresses on, and isNetworkAvailable is the
 * check they make before a request.
 */
package com.fennolor.omati;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.softech.wizarati.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Talks to the backend: every task posts its body to a full URL and reads the reply as text.
 */
public class ApiClient {
    private final Context context;

    public ApiClient(Context context) {
        this.context = context;
    }

    public String getBaseUrl() {
        return context.getResources().getString(R.string.base_url);
    }

    /** Posts body to url with the given headers and returns the response text; throws on failure. */
    public String sendRequest(String body, String url, HashMap<String, String> headers) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            // Headers must not be null; an empty map sends only the connection's defaults.
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // For an HTTP error status getInputStream throws, so the caller gets an exception
            // instead of the error body.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    text.write(buffer, 0, n);
                }
                // Decoding once at the end keeps multi-byte characters whole even when they are
                // split across two reads.
                return text.toString("UTF-8");
            }
        } finally {
            // Runs on success and failure alike.
            connection.disconnect();
        }
    }

    public boolean isNetworkAvailable(Context context) {
        // Uses the context passed in, not the one the client holds.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
