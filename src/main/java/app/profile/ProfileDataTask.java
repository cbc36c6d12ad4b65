/*
 * Fetches the records of one profile category off the main thread and hands them to the screen
 * that started the task. Each JSON object becomes an ordered map from a label to a string value.
 * The constructor picks one of two callback interfaces from the category and keeps the application
 * object, which builds the request headers and owns the API client. doInBackground sends the
 * request, escapes the "Result" text, parses it as an array and copies fields chosen by category.
 * onPostExecute routes the list, or null, to the callback picked in the constructor, so the
 * category tests in the constructor and in the routing must agree.
 */
package app.profile;

import android.content.Context;
import android.os.AsyncTask;

import app.callback.JsonArrayListener;
import app.callback.MapListener;
import com.fennolor.omati.OmatiApp;
import com.softech.wizarati.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The task takes no parameters and reports no progress, and its result is a list of LinkedHashMap.
 * A LinkedHashMap keeps its keys in the order the put calls ran, so each case below fixes the
 * iteration order of its record's fields.
 */
public class ProfileDataTask extends AsyncTask<Void, Void, List<LinkedHashMap<String, String>>> {

    /**
     * Serves three uses: it reads the URL string resource, it reaches the application object, and
     * it is cast to the callback. The task keeps a strong reference to it until the task is
     * collected.
     */
    private Context context;

    /**
     * Passed with the resource URL to sendRequest; how the two are combined is up to the API
     * client.
     */
    private String endpoint;
    /**
     * Chooses the callback in the constructor, the field mapping in doInBackground and the routing
     * in onPostExecute. Both equals and switch compare case-sensitively and exactly, so "Citizen
     * Data" must arrive with its space and capitals.
     */
    private String category;
    private OmatiApp omatiApp;

    /**
     * Set for every category except CAR_DETAIL, and null for CAR_DETAIL.
     */
    JsonArrayListener listener;
    /**
     * Set only for CAR_DETAIL and null otherwise, so exactly one of the two callback fields is
     * non-null after construction.
     */
    MapListener carListener;


    /**
     * Preconditions: category is non-null, because equals is called on it. The context must
     * implement MapListener for CAR_DETAIL and JsonArrayListener for anything else, and its
     * application context must be an OmatiApp. A broken rule throws here, at construction.
     */
    public ProfileDataTask(Context context, String endpoint, String category) {
        this.context = context;

        // Casting here means a context without the needed interface fails with ClassCastException
        // when the task is built, not later on the main thread when results arrive.
        if (category.equals("CAR_DETAIL"))
            carListener = (MapListener) context;
        else
            listener = (JsonArrayListener) context;

        // The application object is read once and reused in doInBackground for headers and the API
        // client.
        omatiApp = (OmatiApp) context.getApplicationContext();
        this.endpoint = endpoint;
        this.category = category;
    }

    /**
     * Runs on a worker thread and returns one map per array element. It returns null when the
     * result text is exactly "{}" and when any step throws: network, JSON parsing, a missing key
     * or a non-object element.
     */
    @Override
    protected List<LinkedHashMap<String, String>> doInBackground(Void... params) {
        try {

            List<LinkedHashMap<String, String>> listData = new ArrayList<LinkedHashMap<String, String>>();
            // Both the URL and the endpoint are needed for sendRequest; the URL comes from
            // resources, so it is the same for every category.
            String url = context.getResources().getString(R.string.profile_produrl);
            // Headers are rebuilt on each run rather than cached, so each request takes whatever
            // the application object supplies at that moment.
            HashMap<String, String> headers = omatiApp.buildRequestHeaders(omatiApp);
            // A blocking network call, allowed here only because doInBackground runs off the main
            // thread. Any exception it throws is caught below and turns the result into null.
            String resultString = omatiApp.getApiClient().sendRequest(endpoint, url, headers);
            // The response must be a JSON object; otherwise the constructor throws and the task
            // yields null.
            JSONObject jsonobject = new JSONObject(resultString);
            // Stays null until the text passes the "{}" check.
            JSONArray jsonarray = null;
            // "Result" is read as text, not as an array, so the escaping below can rewrite the raw
            // characters before the second parse. A missing "Result" key throws and ends in null.
            String data = jsonobject.getString("Result");
            // These replacements run on the raw JSON text before it is parsed, so they apply to
            // every value. For example, the text [{"NAME":"<a>"}] becomes [{"NAME":"&lt;a&gt;"}],
            // and NAME then reads as &lt;a&gt;. An escaped quote written as a backslash and a
            // quote becomes &#92;&#34;, an escaped backslash stays. The text stays valid JSON, and
            // the parsed value carries the entity text instead of a quote.
            data = data.replace("<", "&lt;").replace(">", "&gt;").replaceAll("(?<!\\\\)((?:\\\\\\\\)*)\\\\\"", "$1&#92;&#34;");
            // Only the exact text "{}" counts as no records and yields null without an exception.
            // "{ }" with a space is not caught here: the array parse below throws and the result
            // is null all the same.
            if ("{}".equalsIgnoreCase(data))
                return null;

                // Any text that is not a JSON array throws here and becomes null. "[]" parses to
                // an empty array, so the loop is skipped and an empty list is returned, not null.
                jsonarray = new JSONArray(data);
                // Keeps the server's order: the map for element i is added at index i of the list.
                for (int i = 0; i < jsonarray.length(); i++) {
                    // A fresh map for each element, so records never share entries.
                    LinkedHashMap<String, String> resultMap = new LinkedHashMap<>();
                    // Throws if an element is not an object, for example a bare string, and that
                    // one element makes the whole result null.
                    JSONObject object = jsonarray.getJSONObject(i);


                    // Each case reads its fields with getString, which throws when a key is
                    // absent. So a single record that lacks one listed field makes the whole list
                    // null, not just that record. A category with no case falls through with no
                    // match and yields an empty map for each element.
                    switch (category) {
                        // Uses the server field names as map keys and adds no expanded entry,
                        // unlike the other list categories.
                        case "BACKGROUND":
                            resultMap.put("JOB_TITLE", object.getString("JOB_TITLE"));
                            resultMap.put("INSTITUTE", object.getString("INSTITUTE"));
                            resultMap.put("INSTITUTE_ID", object.getString("INSTITUTE_ID"));
                            resultMap.put("FROM_DATE", object.getString("FROM_DATE"));
                            resultMap.put("TO_DATE", object.getString("TO_DATE"));
                            resultMap.put("COUNTRY", object.getString("COUNTRY"));
                            resultMap.put("CITY", object.getString("CITY"));
                            resultMap.put("BACK_TYPE", object.getString("BACK_TYPE"));
                            break;
                        // Both categories share one mapping. Several labels differ from their
                        // source keys: IDEOLOGY is read from RELIGION, DOB from BIRTH_DATE and
                        // Probability from PROB.
                        case "Citizen Data":
                        case "DOC_VOTE":
                            resultMap.put("Name", object.getString("NAME"));
                            resultMap.put("Father Name", object.getString("FATHER"));
                            resultMap.put("Mother Name", object.getString("MOTHER"));
                            resultMap.put("DOB", object.getString("BIRTH_DATE"));
                            resultMap.put("IDEOLOGY", object.getString("RELIGION"));
                            resultMap.put("REG NO", object.getString("REG_NO"));
                            resultMap.put("Province", object.getString("PROVINCE"));
                            resultMap.put("District", object.getString("DISTRICT"));
                            resultMap.put("City", object.getString("CITY"));
                            resultMap.put("Probability", object.getString("PROB"));
                            // Every case except BACKGROUND ends by putting "expanded". It is "0"
                            // here and in the other list cases and "1" only for CAR_DETAIL.
                            // Because it is put last, it is the last key when the map is iterated.
                            resultMap.put("expanded", "0");
                            break;
                        // Labels are renamed from the server keys: MODEL takes AQUISITION_YEAR,
                        // SERIES takes CAR_BRAND_TYPE and NUMBER takes NB. The record ID is also
                        // copied under ID.
                        case "DOC_CARS":
                            resultMap.put("Name", object.getString("FULL_NAME"));
                            resultMap.put("Father Name", object.getString("FATHER_NAME"));
                            resultMap.put("Mother Name", object.getString("MOTHER_NAME"));
                            resultMap.put("DOB", object.getString("BIRTH_DATE"));
                            resultMap.put("NUMBER", object.getString("NB"));
                            resultMap.put("BRAND", object.getString("CAR_BRAND"));
                            resultMap.put("SERIES", object.getString("CAR_BRAND_TYPE"));
                            resultMap.put("MODEL", object.getString("AQUISITION_YEAR"));
                            resultMap.put("COLOR", object.getString("COLOR"));
                            resultMap.put("Probability", object.getString("PROB"));
                            resultMap.put("ID", object.getString("ID"));
                            resultMap.put("expanded", "0");
                            break;

                        // Ten fields copied under readable labels. As in every case, any one
                        // absent key throws and empties the whole result to null.
                        case "DOC_PHONES":
                            resultMap.put("First Name", object.getString("FIRSTNAME"));
                            resultMap.put("Full Name", object.getString("FULLNAME"));
                            resultMap.put("Home Address", object.getString("HOMEADDRESS"));
                            resultMap.put("Home Address City", object.getString("HOMEADDRESSCITY"));
                            resultMap.put("Home Address Country", object.getString("HOMEADDRESSCOUNTRY"));
                            resultMap.put("Phone Search", object.getString("PHONE_SEARCH"));
                            resultMap.put("Home Telephone No", object.getString("HOMETELEPHONENUMBER"));
                            resultMap.put("Business Telephone No", object.getString("BUSINESSTELEPHONENUMBER"));
                            resultMap.put("IM Address", object.getString("IMADDRESS"));
                            resultMap.put("Suffix", object.getString("SUFFIX"));
                            resultMap.put("expanded", "0");
                            break;

                        // The smallest mapping: three fields plus the expanded flag.
                        case "PROBABLE_EMAILS":
                            resultMap.put("User Name", object.getString("USER_NAME"));
                            resultMap.put("Email Address", object.getString("EMAIL_ADDRESS"));
                            resultMap.put("Domain Name", object.getString("DOMAIN_NAME"));
                            resultMap.put("expanded", "0");
                            break;

                        // This case and the four "_DATA" cases after it, except SMS_DATA, copy the
                        // server's "_version_" key, underscores included, under the label Version.
                        case "Resident_DATA":
                            resultMap.put("Occupation Id", object.getString("OCCUPATION_ID"));
                            resultMap.put("Passport Expiry Date", object.getString("PASSPORT_EXPIRY_DATE"));
                            resultMap.put("QAMA Number", object.getString("QAMA_NO"));
                            resultMap.put("Passport Number", object.getString("PASSPORT_NO"));
                            resultMap.put("Resident DOB", object.getString("RESIDENT_DOB"));
                            resultMap.put("Resident Father Name", object.getString("RESIDENT_FATHER_NAME"));
                            resultMap.put("Resident First Name", object.getString("RESIDENT_FIRST_NAME"));
                            resultMap.put("Resident Last Name", object.getString("RESIDENT_LAST_NAME"));
                            resultMap.put("Resident Mother Name", object.getString("RESIDENT_MOTHER_NAME"));
                            resultMap.put("Resident Nationality Id", object.getString("RESIDENT_NATIONALITY_ID"));
                            resultMap.put("Sponsor Company", object.getString("SPONSOR_COMPANY"));
                            resultMap.put("Sponsor Company CR_NO", object.getString("SPONSOR_COMPANY_CR_NO"));
                            resultMap.put("Sponsor DOB", object.getString("SPONSOR_DOB"));
                            resultMap.put("Sponsor Father Name", object.getString("SPONSOR_FATHER_NAME"));
                            resultMap.put("Sponsor First Name", object.getString("SPONSOR_FIRST_NAME"));
                            resultMap.put("Sponsor Id Number", object.getString("SPONSOR_ID_NO"));
                            resultMap.put("Sponsor Id Type", object.getString("SPONSOR_ID_TYPE"));
                            resultMap.put("Sponsor Last Name", object.getString("SPONSOR_LAST_NAME"));
                            resultMap.put("Sponsor Mother Name", object.getString("SPONSOR_MOTHER_NAME"));
                            resultMap.put("Timestamp", object.getString("TIMESTAMP"));
                            resultMap.put("Visa From", object.getString("VISA_FROM"));
                            resultMap.put("Visa To", object.getString("VISA_TO"));
                            resultMap.put("Version", object.getString("_version_"));
                            resultMap.put("expanded", "0");
                            break;

                        // Labels are matched exactly by any later reader, so they must be used as
                        // written; for example, ISSUED_IN and ISSUED_ON are stored as "Issues In"
                        // and "Issues On".
                        case "Visa_DATA":
                            resultMap.put("Duration Of Stay", object.getString("DURATION_OF_STAY"));
                            resultMap.put("First name", object.getString("FIRST_NAME"));
                            resultMap.put("From Date", object.getString("FROM_DATE"));
                            resultMap.put("Issues In", object.getString("ISSUED_IN"));
                            resultMap.put("Issues On", object.getString("ISSUED_ON"));
                            resultMap.put("Last Name", object.getString("LAST_NAME"));
                            resultMap.put("Number Of Entries", object.getString("NO_OF_ENTRIES"));
                            resultMap.put("Passport Number", object.getString("PASSPORT_NO"));
                            resultMap.put("Remarks", object.getString("REMARKS"));
                            resultMap.put("Timestamp", object.getString("TIMESTAMP"));
                            resultMap.put("To Date", object.getString("TO_DATE"));
                            resultMap.put("Valid For", object.getString("VALID_FOR"));
                            resultMap.put("Visa Code Reference", object.getString("VISA_CODE_REF"));
                            resultMap.put("Visa Number", object.getString("VISA_NO"));
                            resultMap.put("Visa Type", object.getString("VISA_TYPE"));
                            resultMap.put("Version", object.getString("_version_"));
                            resultMap.put("expanded", "0");
                            break;

                        // As above, a reader must use each label with its exact spelling, for
                        // example "Identificatino Type" for IDENTIFICATION_TYPE and "Visa
                        // validity" with a lower-case v.
                        case "Immigration_Border_DATA":
                            resultMap.put("First Name", object.getString("FIRST_NAME"));
                            resultMap.put("Last Name", object.getString("LAST_NAME"));
                            resultMap.put("Father Name", object.getString("FATHER_NAME"));
                            resultMap.put("Mother Name", object.getString("MOTHER_NAME"));
                            resultMap.put("Nationality", object.getString("NATIONALITY"));
                            resultMap.put("Airlines", object.getString("AIRLINES"));
                            resultMap.put("Border", object.getString("BORDER"));
                            resultMap.put("Border Number", object.getString("BORDER_NO"));
                            resultMap.put("Entry Number", object.getString("ENTRY_NO"));
                            resultMap.put("Flight Number", object.getString("FLIGHT_NO"));
                            resultMap.put("Has Visa", object.getString("HAS_VISA"));
                            resultMap.put("Identificatino Type", object.getString("IDENTIFICATION_TYPE"));
                            resultMap.put("Id Number", object.getString("ID_NO"));
                            resultMap.put("Passport Number", object.getString("PASSPORT_NO"));
                            resultMap.put("Plane Type", object.getString("PLANE_TYPE"));
                            resultMap.put("Timestamp", object.getString("TIMESTAMP"));
                            resultMap.put("Travel Date", object.getString("TRAVEL_DATE"));
                            resultMap.put("Travel From", object.getString("TRAVEL_FROM"));
                            resultMap.put("Travel To", object.getString("TRAVEL_TO"));
                            resultMap.put("Type", object.getString("TYPE"));
                            resultMap.put("Visa Type", object.getString("VISA_TYPE"));
                            resultMap.put("Visa validity", object.getString("VISA_VALIDITY"));
                            resultMap.put("Version", object.getString("_version_"));
                            resultMap.put("expanded", "0");
                            break;


                        // The longest mapping. Each of its getString calls is a point where one
                        // missing key turns the whole list into null, so adding a label here also
                        // requires every record to carry that key.
                        case "Traffic_Violation_DATA":
                            resultMap.put("Car Category", object.getString("CAR_CATEGORY"));
                            resultMap.put("Car Color", object.getString("CAR_COLOR"));
                            resultMap.put("Car Plate Number", object.getString("CAR_PLATE_NUMBER"));
                            resultMap.put("Car Plate Number Code", object.getString("CAR_PLATE_NUMBER_CODE"));
                            resultMap.put("Car Sub Type", object.getString("CAR_SUB_TYPE"));
                            resultMap.put("Car Type", object.getString("CAR_TYPE"));
                            resultMap.put("Driving License Country", object.getString("DRIVING_LICENSE_COUNTRY"));
                            resultMap.put("Driving License Number", object.getString("DRIVING_LICENSE_NO"));
                            resultMap.put("Driving License Type", object.getString("DRIVING_LICENSE_TYPE"));
                            resultMap.put("Is Officer Signature", object.getString("IS_OFFICER_SIGNATURE"));
                            resultMap.put("Is Violator Signature", object.getString("IS_VIOLATOR_SIGNATURE"));
                            resultMap.put("Report Date", object.getString("REPORT_DATE"));
                            resultMap.put("Station", object.getString("STATION"));
                            resultMap.put("Station id", object.getString("STATION_ID"));
                            resultMap.put("Ticket Amount", object.getString("TICKET_AMOUNT"));
                            resultMap.put("Ticket Area", object.getString("TICKET_AREA"));
                            resultMap.put("Ticket Date", object.getString("TICKET_DATE"));
                            resultMap.put("Ticket Number", object.getString("TICKET_NO"));
                            resultMap.put("Ticket Office", object.getString("TICKET_OFFICE"));
                            resultMap.put("Ticket Officer Number", object.getString("TICKET_OFFICER_NO"));
                            resultMap.put("Ticket Office Number", object.getString("TICKET_OFFICE_NO"));
                            resultMap.put("Ticket Street", object.getString("TICKET_STREET"));
                            resultMap.put("Ticket Type", object.getString("TICKET_TYPE"));
                            resultMap.put("Ticket Village", object.getString("TICKET_VILLAGE"));
                            resultMap.put("Timestamp", object.getString("TIMESTAMP"));
                            resultMap.put("Violation Article number", object.getString("VIOLATION_ARTICLE_NO"));
                            resultMap.put("Violator Address", object.getString("VIOLATOR_ADDRESS"));
                            resultMap.put("Violator Address City", object.getString("VIOLATOR_ADDRESS_CITY"));
                            resultMap.put("Violator Address Living In", object.getString("VIOLATOR_ADDRESS_LIVING_IN"));
                            resultMap.put("Violator Address Own", object.getString("VIOLATOR_ADDRESS_OWNS"));
                            resultMap.put("Violator Address Street", object.getString("VIOLATOR_ADDRESS_STREET"));
                            resultMap.put("Violator Father", object.getString("VIOLATOR_FATHER"));
                            resultMap.put("Violator First Name", object.getString("VIOLATOR_FIRST_NAME"));
                            resultMap.put("Violator Last Name", object.getString("VIOLATOR_LAST_NAME"));
                            resultMap.put("Violator Mother", object.getString("VIOLATOR_MOTHER"));
                            resultMap.put("Violator Name", object.getString("VIOLATOR_NAME"));
                            resultMap.put("Violator Nationality", object.getString("VIOLATOR_NATIONALITY"));
                            resultMap.put("Violator Owns Vehicle", object.getString("VIOLATOR_OWNS_VEHICLE"));
                            resultMap.put("Violator Phone Number", object.getString("VIOLATOR_PHONE_NO"));
                            resultMap.put("Violator YOB", object.getString("VIOLATOR_YOB"));
                            resultMap.put("Version", object.getString("_version_"));
                            resultMap.put("expanded", "0");
                            break;

                        // The only case routed to MapListener. Keys are kept as the server names,
                        // for example REG_NO and CHASSIS, and expanded is set to "1" rather than
                        // "0".
                        case "CAR_DETAIL":
                            resultMap.put("FULL_NAME", object.getString("FULL_NAME"));
                            resultMap.put("CHASSIS", object.getString("CHASSIS"));
                            resultMap.put("REGISTRATION_NUMBER", object.getString("REGISTRATION_NUMBER"));
                            resultMap.put("COLOR", object.getString("COLOR"));
                            resultMap.put("MOTHER_NAME", object.getString("MOTHER_NAME"));
                            resultMap.put("NB", object.getString("NB"));
                            resultMap.put("FATHER_NAME", object.getString("FATHER_NAME"));
                            resultMap.put("REG_NO", object.getString("REG_NO"));
                            resultMap.put("OUT_OF_SERVICE", object.getString("OUT_OF_SERVICE"));
                            resultMap.put("MOTOR", object.getString("MOTOR"));
                            resultMap.put("AQUISITION_YEAR", object.getString("AQUISITION_YEAR"));
                            resultMap.put("TEL_NO", object.getString("TEL_NO"));
                            resultMap.put("AUTO_ID", object.getString("AUTO_ID"));
                            resultMap.put("BIRTH_PLACE", object.getString("BIRTH_PLACE"));
                            resultMap.put("FIRST_NAME", object.getString("FIRST_NAME"));
                            resultMap.put("PRODDATE", object.getString("PRODDATE"));
                            resultMap.put("CAR_BRAND_TYPE", object.getString("CAR_BRAND_TYPE"));
                            resultMap.put("DATE_YEAR", object.getString("DATE_YEAR"));
                            resultMap.put("CAR_BRAND", object.getString("CAR_BRAND"));
                            resultMap.put("ADDRESS", object.getString("ADDRESS"));
                            resultMap.put("LAST_NAME", object.getString("LAST_NAME"));
                            resultMap.put("AQUISITION_DATE", object.getString("AQUISITION_DATE"));
                            resultMap.put("BIRTH_DATE", object.getString("BIRTH_DATE"));
                            resultMap.put("CODE_DESC", object.getString("CODE_DESC"));
                            resultMap.put("CAR_LICENSE_TYPE", object.getString("CAR_LICENSE_TYPE"));
                            resultMap.put("expanded", "1");
                            break;

                        // Hotel fields copied under readable labels, with the server's "_version_"
                        // stored as Version as in the other "_DATA" cases.
                        case "Hotel_Registry_DATA":
                            resultMap.put("Entry Date", object.getString("ENTRY_DATE"));
                            resultMap.put("Exit Date", object.getString("EXIT_DATE"));
                            resultMap.put("Guest Has Visa", object.getString("GUEST_HAS_VISA"));
                            resultMap.put("Guest Id Number", object.getString("GUEST_ID_NO"));
                            resultMap.put("Guest Id Type", object.getString("GUEST_ID_TYPE"));
                            resultMap.put("Guest Name", object.getString("GUEST_NAME"));
                            resultMap.put("Guest Nationality", object.getString("GUEST_NATIONALITY"));
                            resultMap.put("Guest Phone Number", object.getString("GUEST_PHONE_NO"));
                            resultMap.put("Guest Phone Number Code", object.getString("GUEST_PHONE_NO_CODE"));
                            resultMap.put("Hotel Address Area", object.getString("HOTEL_ADDRESS_AREA"));
                            resultMap.put("Hotel Address City", object.getString("HOTEL_ADDRESS_CITY"));
                            resultMap.put("Hotel Address District", object.getString("HOTEL_ADDRESS_DISTRICT"));
                            resultMap.put("Hotel Address Postal Code", object.getString("HOTEL_ADDRESS_POSTAL_CODE"));
                            resultMap.put("Hotel Address Street", object.getString("HOTEL_ADDRESS_STREET"));
                            resultMap.put("Hotel Name", object.getString("HOTEL_NAME"));
                            resultMap.put("Hotel Phone Number Code", object.getString("HOTEL_PHONE_NO_CODE"));
                            resultMap.put("Number Of Days", object.getString("NO_OF_DAYS"));
                            resultMap.put("Room Number", object.getString("ROOM_NO"));
                            resultMap.put("Timestamp", object.getString("TIMESTAMP"));
                            resultMap.put("Visit Number", object.getString("VISIT_NO"));
                            resultMap.put("Version", object.getString("_version_"));
                            resultMap.put("expanded", "0");
                            break;

                        // SMS fields copied under readable labels, then Timestamp, Version and the
                        // expanded flag.
                        case "SMS_DATA":
                            resultMap.put("Sms From Country", object.getString("SMS_FROM_COUNTRY"));
                            resultMap.put("Sms From Country Code", object.getString("SMS_FROM_COUNTRY_CODE"));
                            resultMap.put("Sms From Country Number", object.getString("SMS_FROM_COUNTRY_NUMBER"));
                            resultMap.put("Sms From IMEI", object.getString("SMS_FROM_IMEI"));
                            resultMap.put("Sms From Name", object.getString("SMS_FROM_NAME"));
                            resultMap.put("Sms From Phone Type", object.getString("SMS_FROM_PHONE_TYPE"));
                            resultMap.put("Sms From Tower Id", object.getString("SMS_FROM_TOWER_ID"));
                            resultMap.put("Sms From Tower Name", object.getString("SMS_FROM_TOWER_NAME"));
                            resultMap.put("Sms No", object.getString("SMS_NO"));
                            resultMap.put("Sms Text", object.getString("SMS_TEXT"));
                            resultMap.put("Sms To Country", object.getString("SMS_TO_COUNTRY"));
                            resultMap.put("Sms To Country Code", object.getString("SMS_TO_COUNTRY_CODE"));
                            resultMap.put("Sms To Country Number", object.getString("SMS_TO_COUNTRY_NUMBER"));
                            resultMap.put("Sms To IMEI", object.getString("SMS_TO_IMEI"));
                            resultMap.put("Sms To Phone Type", object.getString("SMS_TO_PHONE_TYPE"));
                            resultMap.put("Sms To Tower Id", object.getString("SMS_TO_TOWER_ID"));
                            resultMap.put("Sms To Tower Name", object.getString("SMS_TO_TOWER_NAME"));
                            resultMap.put("Timestamp", object.getString("TIMESTAMP"));
                            resultMap.put("Version", object.getString("_version_"));
                            resultMap.put("expanded", "0");
                            break;

                    }
                    // Added even when no case matched, so the list length always equals the array
                    // length, and for an unknown category it holds only empty maps.
                    listData.add(resultMap);
                }

            // A complete parse returns the list, which is empty for "[]"; callers therefore see
            // three outcomes: a filled list, an empty list or null.
            return listData;
        } catch (Exception e) {
            // Every failure is printed and then swallowed. Callers get no exception or error
            // detail, only the null from the line below.
            e.printStackTrace();
        }

        // Reached only after an exception. The "{}" case returns null earlier.
        return null;
    }

    /**
     * Runs on the main thread after doInBackground. results may be null, and the callback receives
     * it unchanged, so every listener method must handle null.
     */
    @Override
    protected void onPostExecute(List<LinkedHashMap<String, String>> results) {
        // Calls the base implementation before routing the results.
        super.onPostExecute(results);
        // Routes by the same category as the constructor. CAR_DETAIL is the only value that sets
        // carListener and the only one sent to it, so the field used here is never the null one.
        switch (category) {

            case "BACKGROUND":
                // Only BACKGROUND uses onBackgroundRecords. Its maps carry server field names and
                // have no expanded entry.
                listener.onBackgroundRecords(results);
                break;
            case "CAR_DETAIL":
                // Receives the car detail maps, whose keys are server names and whose expanded
                // value is "1".
                carListener.onMaps(results);
                break;
            default:
                // Handles every category other than BACKGROUND and CAR_DETAIL, including one with
                // no case in doInBackground, whose list then holds only empty maps.
                listener.onDataRecords(results);
                break;
        }

    }
}
