/*
 * Fetches the MemberTimeline endpoint as XML and turns it into a Category tree for a
 * DetailListener's onFetchTimeline. When the first Result element's text is "True" in any case,
 * each RECORD becomes a child Category. Otherwise the first ErrorDesc text is stored as the root's
 * error. The root's selected flag records success or failure, and any exception yields null
 * instead of a Category.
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
import app.model.Category;

public class MemberTimelineTask extends AsyncTask<String, Void, Category> {
    private Context context;
    private DetailListener listener;
    private String userId;
    private OmatiApp app;

    public MemberTimelineTask(Context _context, String _userId, DetailListener _listener) {
        this.context = _context;
        this.userId = _userId;
        this.listener = _listener;
        app = (OmatiApp) context.getApplicationContext();
    }

    @Override
    protected Category doInBackground(String... strings) {
        String message;

        try {
            String domain = app.getApiClient().getBaseUrl();
            // Uses the profile_url resource followed by "MemberTimeline" to form the endpoint
            // path.
            String path = context.getResources().getString(R.string.profile_url) + "MemberTimeline";
            String endpoint = domain + path;
            HashMap<String, String> httpHeaders = app.buildRequestHeaders(app);
            String response = app.getApiClient().sendRequest(userId, endpoint, httpHeaders);
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            InputSource source = new InputSource(new StringReader(response));
            Document doc = builder.parse(source);
            Element docEle = doc.getDocumentElement();
            NodeList records = docEle.getElementsByTagName("RECORD");
            NodeList opResult = docEle.getElementsByTagName("Result");
            int len = records.getLength();
            // The message stays null when Result is missing, has no child node or holds empty
            // text, which sends control to the error branch.
            if(opResult != null && opResult.item(0) != null && opResult.item(0).hasChildNodes() && !opResult.item(0).getFirstChild().getNodeValue().equalsIgnoreCase("")) {
                message = opResult.item(0).getFirstChild().getNodeValue();
            } else {
                message = null;
            }
            Category ent;
            if("True".equalsIgnoreCase(message)) {
                ent = new Category();
                // The selected flag serves as the success marker: true here and false in the error
                // branch.
                ent.setSelected(true);
                ArrayList<Category> children = new ArrayList<>();
                for(int i = 0; i < len; i++) {
                    Category obj = new Category();
                    Element el = (Element) records.item(i);
                    NodeList paramLst = el.getChildNodes();
                    int paramsLen = paramLst.getLength();
                    // Only direct children of the RECORD are read, matched case-insensitively by
                    // tag name, and only each element's first child node supplies the value.
                    for(int j = 0; j < paramsLen; j++) {
                        Node node = paramLst.item(j);
                        String name = node.getNodeName();
                        if (name.equalsIgnoreCase("PARTY_NAME_AR") && node.hasChildNodes())
                            obj.setPartyName(node.getFirstChild().getNodeValue());
                        if (name.equalsIgnoreCase("T_COMPANY_NAME") && node.hasChildNodes())
                            obj.setCode(node.getFirstChild().getNodeValue());
                        if (name.equalsIgnoreCase("T_JOB_TITLE") && node.hasChildNodes())
                            obj.setName(node.getFirstChild().getNodeValue());
                        if (name.equalsIgnoreCase("IMG") && node.hasChildNodes())
                            obj.setSubtitle(node.getFirstChild().getNodeValue());
                        if (name.equalsIgnoreCase("F_YEAR") && node.hasChildNodes())
                            obj.setTitle(node.getFirstChild().getNodeValue());
                    }
                    // Every record is kept, even one with no matching tags, and each child is
                    // marked with item type "1".
                    obj.setItemType("1");
                    children.add(obj);
                }
                ent.setChildren(children);
            } else {
                NodeList errList = docEle.getElementsByTagName("ErrorDesc");
                // A missing or empty ErrorDesc leaves an empty error description rather than null.
                if(errList == null || errList.item(0) == null || !errList.item(0).hasChildNodes() || errList.item(0).getFirstChild().getNodeValue().equalsIgnoreCase("")) {
                    message = "";
                } else {
                    message = errList.item(0).getFirstChild().getNodeValue();
                }
                ent = new Category();
                ent.setSelected(false);
                ent.setErrorDesc(message);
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
    protected void onPostExecute(Category result) {
        super.onPostExecute(result);
        // The listener is optional; with none, the result is dropped.
        if(listener != null) {
            listener.onFetchTimeline(context, result);
        }
    }
}
