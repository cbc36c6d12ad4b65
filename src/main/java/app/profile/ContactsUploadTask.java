package app.profile;

import android.content.Context;
import android.os.AsyncTask;

import com.fennolor.omati.OmatiApp;
import com.softech.wizarati.R;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.Section;

/**
 * Reads the device's contacts (as ContactsLoaderTask does) and uploads them all in one
 * FriendContactsUpload request, in the contactItem format of the single-contact upload. Nothing
 * is reported back.
 */
public class ContactsUploadTask extends AsyncTask<Void, Void, Void> {
    private Context context;
    private OmatiApp app;

    public ContactsUploadTask(Context context) {
        this.context = context;
        app = (OmatiApp) context.getApplicationContext();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            Section contacts = new ContactsLoaderTask(null, context).doInBackground();
            if (contacts.getChildren() == null || contacts.getChildren().isEmpty()) return null;
            JSONArray items = new JSONArray();
            for (Section section : contacts.getChildren()) {
                JSONObject phone = new JSONObject();
                phone.put("Label", section.getPhoneLabel());
                phone.put("Value", section.getPhoneNumber());
                JSONObject item = new JSONObject();
                item.put("phoneNumbers", new JSONArray().put(phone));
                item.put("identifier", UUID.randomUUID().toString() + section.getId());
                item.put("givenName", section.getFirstName());
                item.put("lastName", section.getLastName());
                items.put(item);
            }
            JSONObject body = new JSONObject();
            body.put("DEVICENO", app.getDeviceIdText());
            body.put("contactItem", items);
            body.put("IP", app.getIpAddress());
            body.put("APPID", context.getResources().getString(R.string.appid));
            String url = app.getApiClient().getBaseUrl() + context.getResources().getString(R.string.append_url) + "FriendContactsUpload";
            app.getApiClient().sendRequest(body.toString(), url, app.buildRequestHeaders(app));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
