/*
 * Fetches the MemberLinks endpoint as XML and turns it into a Profile tree for a DetailListener.
 * When the first Result element's text is "True" in any case, each RECORD element becomes a child
 * Profile filled from known child tags. Otherwise a failed Profile carries the first ErrorDesc
 * text. The response is parsed in memory with the javax.xml DOM parser, and any exception yields
 * null.
 */
package app.profile;

import android.content.Context;
import android.os.AsyncTask;

import com.fennolor.omati.OmatiApp;
import com.softech.wizarati.R;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import app.callback.DetailListener;
import app.model.Profile;

public class MemberLinksTask extends AsyncTask<String, Integer, Profile> {

    private Context context;
    private DetailListener listener;
    private String userId;
    private OmatiApp app;

    public MemberLinksTask(Context _context, String _userId, DetailListener _listener) {
        this.context = _context;
        this.listener = _listener;
        this.userId = _userId;
        app = (OmatiApp) context.getApplicationContext();

    }

    @Override
    protected Profile doInBackground(String... strings) {
        String message;

        try {
            String domain = app.getApiClient().getBaseUrl();
            // Uses the profile_url resource, not append_url, so this endpoint lives under the
            // profile path.
            String path = context.getResources().getString(R.string.profile_url) + "MemberLinks";
            String endpoint = domain + path;
            HashMap<String, String> httpHeaders = app.buildRequestHeaders(app);
            String response = app.getApiClient().sendRequest(userId, endpoint, httpHeaders);
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            InputSource source = new InputSource(new StringReader(response));
            Document doc = builder.parse(source);
            Element docEle = doc.getDocumentElement();
            // getElementsByTagName searches all descendants of the root, so RECORD and Result
            // elements count at any depth.
            NodeList records = docEle.getElementsByTagName("RECORD");
            NodeList opResult = docEle.getElementsByTagName("Result");
            int len = records.getLength();
            // The message stays null when Result is missing, has no child node or holds empty
            // text, and null then takes the failure branch.
            if(opResult != null && opResult.item(0) != null && opResult.item(0).hasChildNodes() && !opResult.item(0).getFirstChild().getNodeValue().equalsIgnoreCase("")) {
                message = opResult.item(0).getFirstChild().getNodeValue();
            } else {
                message = null;
            }
            Profile ent;
            // The constant is compared first, so a null message simply fails the test instead of
            // throwing.
            if("True".equalsIgnoreCase(message)) {
                ent = new Profile();
                ent.setSuccess(true);
                ArrayList<Profile> children = new ArrayList<>();
                for(int i = 0; i < len; i++) {
                    Profile obj = new Profile();
                    Element el = (Element)records.item(i);
                    NodeList paramLst = el.getChildNodes();
                    int paramsLen = paramLst.getLength();
                    // Only direct children of each RECORD are examined. Tag names are matched
                    // case-insensitively, unknown tags and whitespace text nodes fall through, and
                    // only the first child's value is taken.
                    for(int j = 0; j < paramsLen; j++) {
                        Node node = paramLst.item(j);
                        String name = node.getNodeName();
                        if (name.equalsIgnoreCase("SCREEN_NAME") && node.hasChildNodes())
                            obj.setScreenName(node.getFirstChild().getNodeValue());
                        if (name.equalsIgnoreCase("MODULE_ID") && node.hasChildNodes())
                            obj.setModuleId(node.getFirstChild().getNodeValue());
                        if (name.equalsIgnoreCase("IMAGE_PATH") && node.hasChildNodes())
                            obj.onNoteChanged(node.getFirstChild().getNodeValue());
                        if (name.equalsIgnoreCase("DESC_EN_SMS") && node.hasChildNodes())
                            obj.setDescription(node.getFirstChild().getNodeValue());
                        if (name.equalsIgnoreCase("L_EN") && node.hasChildNodes())
                            obj.setSummary(node.getFirstChild().getNodeValue());
                    }
                    obj.onRemarkChanged("1");
                    // A record with neither L_EN nor SCREEN_NAME text is dropped, so the children
                    // list can be shorter than the RECORD count.
                    if(obj.getSummary() != null || obj.getScreenName()!= null) {
                        children.add(obj);
                    }
                }
                ent.setChildren(children);
            } else {
                NodeList errList = docEle.getElementsByTagName("ErrorDesc");
                // A missing or empty ErrorDesc gives an empty message rather than null.
                if(errList == null || errList.item(0) == null || !errList.item(0).hasChildNodes() || errList.item(0).getFirstChild().getNodeValue().equalsIgnoreCase("")) {
                    message = "";
                } else {
                    message = errList.item(0).getFirstChild().getNodeValue();
                }
                ent = new Profile();
                ent.setSuccess(false);
                // The error text is handed to onSubtitleChanged on the failed Profile.
                ent.onSubtitleChanged(message);
            }

            return ent;
        } catch (Exception e) {
            e.printStackTrace();
            // Null reaches the listener for network, XML or parse failures, apart from the
            // server-reported failure above.
            return null;
        }
    }

    @Override
    protected void onPostExecute(Profile result) {
        super.onPostExecute(result);
        // The listener is optional; with none, the result is dropped.
        if(listener != null) {
            listener.onFetchLinks(context, result);
        }
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

}
