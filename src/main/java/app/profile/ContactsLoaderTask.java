/*
 * Reads the device's contacts through the ContentResolver on a background thread and returns them
 * to an ExperienceListener on the main thread, wrapped in one Section. doInBackground queries
 * every contact that has a phone number, sorted by upper-cased display name. For each contact it
 * builds a child Section from getContactName and a second query on that contact's phone rows, and
 * labels the number with getPhoneTypeLabel. onPostExecute then passes the context and the result
 * to the callback. An exception while reading leaves the returned Section with no children list
 * set.
 */
package app.profile;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import app.callback.ExperienceListener;
import app.model.Section;

public class ContactsLoaderTask extends AsyncTask<Void, Void, Section> {
    /**
     * Receives the loaded Section in onPostExecute without a null check there, so the constructor
     * must be given a non-null listener.
     */
    ExperienceListener callback;
    /**
     * Used for the ContentResolver in the background, and passed back to the callback alongside
     * the result.
     */
    Context context;

    public ContactsLoaderTask(ExperienceListener _callback, Context _context) {
        this.callback = _callback;
        this.context = _context;
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Section doInBackground(Void... voids) {
        // Returned even when reading fails, so the caller always gets a Section, possibly with no
        // children set.
        Section obj = new Section();
        ArrayList<Section> phoneNumberList;
        Cursor cursor = null, cursor1 = null;

        try {
            ContentResolver contentResolver = context.getContentResolver();
            // Only contacts whose HAS_PHONE_NUMBER is non-zero are returned, ordered
            // case-insensitively through UPPER(display name) ASC.
            cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, ContactsContract.Contacts.HAS_PHONE_NUMBER + " != 0", null,
                    "UPPER(" + ContactsContract.Contacts.DISPLAY_NAME + ") ASC");
            phoneNumberList = new ArrayList<>();
            // With zero rows the loop is skipped, and the empty list is still set as the children
            // below.
            if (cursor.getCount() > 0) {

                while (cursor.moveToNext()) {
                    Section sec = new Section();
                    // The contact's _id is kept as a string; it keys both the structured-name
                    // lookup and the phone query.
                    String id = cursor.getString(cursor.getColumnIndex("_id"));
                    // Names come from the contact's first structured-name row; the display name
                    // from the outer query stands in when there is none.
                    String[] names = getContactName(Long.parseLong(id));
                    System.out.print(names.length);
                    String firstName = names.length > 0 ? names[0] : cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    String lastName;
                    // The family name may be null. In that case the last name is empty and the full name ends
                    // with a trailing space.
                    if(names.length > 1 && names[1] != null) {
                        lastName = names[1];
                    } else {
                        lastName = "";
                    }
                    sec.setId(id);
                    sec.setFirstName(firstName);
                    sec.setLastName(lastName);
                    sec.setFullName(firstName +" " + lastName);

                    // The outer query already keeps only contacts with HAS_PHONE_NUMBER != 0, so
                    // this check normally passes; it gates the per-contact phone query.
                    int hasPhoneNumber = Integer.parseInt(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)));
                    if (hasPhoneNumber > 0) {
                        // Fetches every phone row whose CONTACT_ID equals this contact's id, which
                        // is bound as a selection argument.
                        cursor1 = contentResolver.query(Phone.CONTENT_URI,
                                null,
                                Phone.CONTACT_ID + " = ?",
                                new String[]{id},
                                null);

                        // Each phone row overwrites the label and number on the same Section. A
                        // contact with three numbers ends up with the label and number of the last
                        // row the cursor returns.
                        while(cursor1.moveToNext()) {

                            int type = Integer.parseInt(cursor1.getString(cursor1.getColumnIndex(Phone.TYPE)));
                            sec.setPhoneLabel(getPhoneTypeLabel(type));

                            // DATA1 holds the number as entered. Spaces and both parentheses are
                            // stripped, so "(555) 123 4567" becomes "5551234567", while dashes and
                            // plus signs stay.
                            String phoneNumber = cursor1.getString(cursor1.getColumnIndex(ContactsContract.Data.DATA1));
                            phoneNumber = phoneNumber.replace(" ", "");
                            phoneNumber = phoneNumber.replace("(", "");
                            phoneNumber = phoneNumber.replace(")", "");
                            try {
                                phoneNumber = new String(phoneNumber.getBytes(),"utf-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            sec.setPhoneNumber(phoneNumber);


                        }
                        cursor1.close();
                    }

                    phoneNumberList.add(sec);
                }
            }
            // Closed here only on the success path; the catch block closes it when an exception is
            // thrown.
            cursor.close();

            // Skipped if anything above throws, which leaves obj without a children list.
            obj.setChildren(phoneNumberList);
        } catch(Exception e) {
            e.printStackTrace();
            // Either cursor may still be open when an exception breaks out of the loops.
            if (cursor != null) cursor.close();
            if (cursor1 != null) cursor1.close();
        }

        return obj;
    }

    /**
     * Returns {given name, family name} from the contact's first StructuredName data row, or an
     * empty array when the contact has none. Either element may be null, so callers check the
     * length and null before using them.
     */
    public String[] getContactName(final long contactId) {

        // Builds the contact's Data sub-directory URI. For id 42 this is the contact URI with 42
        // and then the data directory appended, so only that contact's rows are queried.
        Uri goToUri = Uri.withAppendedPath(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,
                contactId), ContactsContract.Contacts.Data.CONTENT_DIRECTORY);

        Cursor cursor = context.getContentResolver().query(goToUri, null,
                ContactsContract.Data.MIMETYPE + "=?", new String[]{
                        StructuredName.CONTENT_ITEM_TYPE
                }, null);

        String[] names;
        // Only the first matching row is read; any further structured-name rows for the contact
        // are ignored.
        if (cursor.moveToNext()){
            String firstName = cursor.getString(cursor.getColumnIndex(StructuredName.GIVEN_NAME));
            String lastName = cursor.getString(cursor.getColumnIndex(StructuredName.FAMILY_NAME));
            // The cursor is closed in both branches before the array is returned.
            cursor.close();

            names = new String[]{firstName, lastName};
        }
        else
        {
            cursor.close();
            names = new String[]{};
        }

        return names;
    }


    /**
     * Runs on the main thread after doInBackground and forwards the Section whatever its contents,
     * including a Section without children after a failure.
     */
    protected void onPostExecute(Section result) {
        super.onPostExecute(result);
            callback.onContactsLoaded(context, result);
    }

    /**
     * Maps a Phone.TYPE code to an English label. Any code not listed in the switch yields an
     * empty string, so the Section's phone label can be "".
     */
    public String getPhoneTypeLabel(int type) {
        String typeString = "";
        switch (type) {
            case ContactsContract.CommonDataKinds.Phone.TYPE_MAIN:
                typeString = "Main";
                break;
            case ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM:
                typeString = "Custom";
                break;
            case ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME:
                typeString = "Home Fax";
                break;
            case ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK:
                typeString = "Work Fax";
                break;
            case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                typeString = "Mobile";
                break;
            case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                typeString = "Home";
                break;
            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                typeString = "Work";
                break;
            case ContactsContract.CommonDataKinds.Phone.TYPE_OTHER:
                typeString = "Other";
                break;
            case ContactsContract.CommonDataKinds.Phone.TYPE_PAGER: {
                typeString = "Pager";
                break;
            }
        }
        return typeString;
    }
}
