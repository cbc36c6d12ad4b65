/*
 * Keeps a local SQLite store of favourite members, lead favourite members and voting entries,
 * opened through a nested SQLiteOpenHelper that creates or migrates the tables. The constructor
 * opens the writable database and compiles reusable insert statements, so it must run before any
 * other method. Inserts bind string values into those statements or into ContentValues, removals
 * delete every row with a given MEMBERID, and loaders read each table back by column position into
 * Candidate or PersonDetails objects. The database handle and context are static, so every
 * instance works through the handle opened by the most recent constructor.
 */
package app.favorites;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import app.model.Candidate;
import app.model.PersonDetails;

import java.util.ArrayList;

public class FavoritesStore {
		 
	DatabaseHelper helper;
	
	/**
	 * Compiled once in the constructor against the database open at that moment, then reused by
	 * every insertFavMember and insertLeadFavMember call instead of parsing the SQL each time.
	 */
	SQLiteStatement favMemberInsert, leadFavMemberInsert;

	/**
	 * Static, so each new FavoritesStore replaces this handle for all instances; the statement
	 * fields of older instances stay bound to the handle they were compiled on.
	 */
	private static SQLiteDatabase database;
	private static Context context;
	
	/**
	 * SQLiteOpenHelper calls onCreate on a device with no database file and onUpgrade when the
	 * stored version is below the one passed to super, both during the first getWritableDatabase
	 * call.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper{

		public DatabaseHelper(Context context) {
			// Raising this number runs onUpgrade's branches for each version above the device's old
			// one. A schema change needs a matching branch there as well as an edit to onCreate.
			super(context, "omati.db", null, 6);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Column order here fixes the indexes that getFavMembers reads by position, e.g.
			// ISNEWS at 7 and FEEDCOUNT at 14, so inserting a column in the middle shifts every
			// later read.
			db.execSQL("CREATE TABLE IF NOT EXISTS favmembers (IS_ACTIVE TEXT,PHOTO TEXT, MEMBERID TEXT, MEMBER_FNAME TEXT, MEMBER_FNAME_AR TEXT, MEMBER_LNAME TEXT, MEMBER_LNAME_AR TEXT, ISNEWS TEXT DEFAULT '1', appid TEXT, appname TEXT, username TEXT, catid TEXT, groupid TEXT, MEMBERPOS TEXT, FEEDCOUNT TEXT)");
			// Must match the CREATE in onUpgrade's branches column for column, because
			// loadVotingsByFlag reads indexes 0 to 25 in this order whichever path created the
			// table.
			db.execSQL("CREATE TABLE IF NOT EXISTS wizvotings (Name TEXT, Cities TEXT, Descc TEXT, Name_Ar TEXT, Cities_Ar TEXT, Count TEXT, DefaultListId TEXT, Desc_Ar TEXT, ID TEXT, visible TEXT, Img TEXT, Img_Ar TEXT, APPID TEXT, APPNAME TEXT, USERNAME TEXT, GroupID TEXT, CategoryID TEXT, SubTitle TEXT,  SubTitle_Ar TEXT, MaleCount TEXT, FemaleCount TEXT, Color TEXT, TextColor TEXT, ParentGroupID TEXT, flagid TEXT, CountryId TEXT)");
			db.execSQL("CREATE TABLE IF NOT EXISTS leadfavmembers (IS_ACTIVE TEXT, COUNTRY_FLAG TEXT, PHOTO TEXT, MEMBERID TEXT, MEMBER_FNAME TEXT, MEMBER_FNAME_AR TEXT, MEMBER_LNAME TEXT, MEMBER_LNAME_AR TEXT, MEMBERPOS TEXT, AGE TEXT, DATEFROM TEXT)");
			db.execSQL("CREATE TABLE IF NOT EXISTS primefavmembers (IS_ACTIVE TEXT, COUNTRY_FLAG TEXT, PHOTO TEXT, MEMBERID TEXT, MEMBER_FNAME TEXT, MEMBER_FNAME_AR TEXT, MEMBER_LNAME TEXT, MEMBER_LNAME_AR TEXT, MEMBERPOS TEXT, AGE TEXT, DATEFROM TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Each branch brings the schema to its version, so a database at an older version runs
			// every branch above it in turn. favmembers is left as it was.
			if(oldVersion<3){
				db.execSQL("DROP TABLE IF EXISTS wizcountries");
				db.execSQL("DROP TABLE IF EXISTS wizvotings");
				db.execSQL("DROP TABLE IF EXISTS newsmembers");
				
				Log.v("Deleted", "**Tables**");
			}
			// Dropping first makes the create below replace an existing wizvotings rather than be
			// skipped by IF NOT EXISTS.
			if(oldVersion<4){
				db.execSQL("DROP TABLE IF EXISTS wizvotings");
				db.execSQL("CREATE TABLE IF NOT EXISTS wizvotings (Name TEXT, Cities TEXT, Descc TEXT, Name_Ar TEXT, Cities_Ar TEXT, Count TEXT, DefaultListId TEXT, Desc_Ar TEXT, ID TEXT, visible TEXT, Img TEXT, Img_Ar TEXT, APPID TEXT, APPNAME TEXT, USERNAME TEXT, GroupID TEXT, CategoryID TEXT, SubTitle TEXT,  SubTitle_Ar TEXT, MaleCount TEXT, FemaleCount TEXT, Color TEXT, TextColor TEXT, ParentGroupID TEXT, flagid TEXT, CountryId TEXT)");
			}
			if(oldVersion<5){
				db.execSQL("DROP TABLE IF EXISTS wizvotings");
				db.execSQL("CREATE TABLE IF NOT EXISTS wizvotings (Name TEXT, Cities TEXT, Descc TEXT, Name_Ar TEXT, Cities_Ar TEXT, Count TEXT, DefaultListId TEXT, Desc_Ar TEXT, ID TEXT, visible TEXT, Img TEXT, Img_Ar TEXT, APPID TEXT, APPNAME TEXT, USERNAME TEXT, GroupID TEXT, CategoryID TEXT, SubTitle TEXT,  SubTitle_Ar TEXT, MaleCount TEXT, FemaleCount TEXT, Color TEXT, TextColor TEXT, ParentGroupID TEXT, flagid TEXT, CountryId TEXT)");
			}
			// IF NOT EXISTS keeps this branch harmless if either table is already there; a device
			// at version 5 runs only this branch and keeps its wizvotings rows.
			if(oldVersion<6){
				db.execSQL("CREATE TABLE IF NOT EXISTS leadfavmembers (IS_ACTIVE TEXT, COUNTRY_FLAG TEXT, PHOTO TEXT, MEMBERID TEXT, MEMBER_FNAME TEXT, MEMBER_FNAME_AR TEXT, MEMBER_LNAME TEXT, MEMBER_LNAME_AR TEXT, MEMBERPOS TEXT, AGE TEXT, DATEFROM TEXT)");
				db.execSQL("CREATE TABLE IF NOT EXISTS primefavmembers (IS_ACTIVE TEXT, COUNTRY_FLAG TEXT, PHOTO TEXT, MEMBERID TEXT, MEMBER_FNAME TEXT, MEMBER_FNAME_AR TEXT, MEMBER_LNAME TEXT, MEMBER_LNAME_AR TEXT, MEMBERPOS TEXT, AGE TEXT, DATEFROM TEXT)");	
			}
		}
	}
	
	/**
	 * Opening the writable database here may run onCreate or onUpgrade, so the tables exist before
	 * the statements below are compiled; compileStatement would fail on a missing table.
	 */
	public FavoritesStore(Context context){
		this.context = context;
		this.helper = new DatabaseHelper(FavoritesStore.context);
		FavoritesStore.database = this.helper.getWritableDatabase();
		
		// ISNEWS is left out of the column list, so every row inserted through this statement
		// takes its default of '1'.
		String INSERT = " INSERT INTO favmembers (IS_ACTIVE, PHOTO, MEMBERID, MEMBER_FNAME, MEMBER_FNAME_AR, MEMBER_LNAME, MEMBER_LNAME_AR, appid, appname, username, catid, groupid, MEMBERPOS, FEEDCOUNT) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ";
		favMemberInsert = database.compileStatement(INSERT);
		
		String LEAD_INSERT = " INSERT INTO leadfavmembers (IS_ACTIVE, COUNTRY_FLAG, PHOTO, MEMBERID, MEMBER_FNAME, MEMBER_FNAME_AR, MEMBER_LNAME, MEMBER_LNAME_AR, MEMBERPOS, AGE, DATEFROM) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ";
		leadFavMemberInsert = database.compileStatement(LEAD_INSERT);
		
		// compiled but never kept, so closed at once
		String PRIME_INSERT = " INSERT INTO primefavmembers (IS_ACTIVE, COUNTRY_FLAG, PHOTO, MEMBERID, MEMBER_FNAME, MEMBER_FNAME_AR, MEMBER_LNAME, MEMBER_LNAME_AR, MEMBERPOS, AGE, DATEFROM) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ";
		database.compileStatement(PRIME_INSERT).close();
	}
	
	/**
	 * Returns an empty list when no row has this flagid, since the getCount guard skips the loop.
	 */
	public ArrayList<PersonDetails> loadVotingsByFlag(String flagId){
        ArrayList<PersonDetails> persons = new ArrayList<PersonDetails>();
        Cursor cursor = database.query("wizvotings", null, "flagid = ?", new String[]{flagId}, null, null, null);
        if(cursor != null &&cursor.getCount() >0){
               // The getCount check above ensures moveToFirst lands on a real row, so the do-while
               // reads at least one valid row and stops when moveToNext returns false.
               cursor.moveToFirst();
               do{
                     PersonDetails person = new PersonDetails();
                     
                     person.setName(cursor.getString(0));
                     person.setCities(cursor.getString(1));
                     person.setDescription(cursor.getString(2));
                     person.setNameAr(cursor.getString(3));
                     person.setCitiesAr(cursor.getString(4));
                     person.setCount(cursor.getString(5));
                     person.setDefaultListId(cursor.getString(6));
                     person.setDescriptionAr(cursor.getString(7));
                     person.setId(cursor.getString(8));
                     person.setVisible(cursor.getString(9));
                     person.setImageUrl(cursor.getString(10));
                     person.setImageUrlAr(cursor.getString(11));
                     person.setAppId(cursor.getString(12));
                     person.setAppName(cursor.getString(13));
                     person.setUserName(cursor.getString(14));
                     person.setGroupId(cursor.getString(15));
                     person.setCategoryId(cursor.getString(16));
                     person.setSubtitle(cursor.getString(17));
                     person.setSubtitleAr(cursor.getString(18));
                     person.setMaleCount(cursor.getString(19));
                     person.setFemaleCount(cursor.getString(20));
                     person.setColor(cursor.getString(21));
                     person.setTextColor(cursor.getString(22));
                     person.setParentGroupId(cursor.getString(23));
                     
                     // column 24 (flagid) is skipped
                     person.setCountryId(cursor.getString(25));
                     persons.add(person);
               }while(cursor.moveToNext());
        }
        // The cursor is closed on both the empty and the filled path before the list is returned.
        if(cursor != null && !cursor.isClosed()){
             cursor.close();
          }
        return persons;
  }
	
	/**
	 * Returns the new row id, or -1 if the insert fails. bindString throws
	 * IllegalArgumentException on a null value, so every argument must be non-null. No duplicate
	 * check is made; callers use hasFavMember for that.
	 */
	public long insertFavMember(String IS_ACTIVE, String PHOTO, String MEMBERID, String MEMBER_FNAME, String MEMBER_FNAME_AR, String MEMBER_LNAME, String MEMBER_LNAME_AR, String appid, String appname, String username, String catid, String groupid, String position, String Feedcount) {
		// Clears the previous call's values from the shared statement before all fourteen slots
		// are bound again in column-list order.
		favMemberInsert.clearBindings();
		favMemberInsert.bindString(1, IS_ACTIVE);
		favMemberInsert.bindString(2, PHOTO);
		favMemberInsert.bindString(3, MEMBERID);
		favMemberInsert.bindString(4, MEMBER_FNAME);
		favMemberInsert.bindString(5, MEMBER_FNAME_AR);
		favMemberInsert.bindString(6, MEMBER_LNAME);
		favMemberInsert.bindString(7, MEMBER_LNAME_AR);
		favMemberInsert.bindString(8, appid);
		favMemberInsert.bindString(9, appname);
		favMemberInsert.bindString(10, username);
		favMemberInsert.bindString(11, catid);
		favMemberInsert.bindString(12, groupid);
		favMemberInsert.bindString(13, position);
		favMemberInsert.bindString(14, Feedcount);
		return favMemberInsert.executeInsert();
	}
	
	/**
	 * Same reuse and non-null rule as insertFavMember, for the eleven leadfavmembers columns;
	 * returns the row id or -1.
	 */
	public long insertLeadFavMember(String IS_ACTIVE, String COUNTRY_FLAG, String PHOTO, String MEMBERID, String MEMBER_FNAME, String MEMBER_FNAME_AR, String MEMBER_LNAME, String MEMBER_LNAME_AR, String position, String age, String dateFrom) {
		leadFavMemberInsert.clearBindings();
		leadFavMemberInsert.bindString(1, IS_ACTIVE);
		leadFavMemberInsert.bindString(2, COUNTRY_FLAG);
		leadFavMemberInsert.bindString(3, PHOTO);
		leadFavMemberInsert.bindString(4, MEMBERID);
		leadFavMemberInsert.bindString(5, MEMBER_FNAME);
		leadFavMemberInsert.bindString(6, MEMBER_FNAME_AR);
		leadFavMemberInsert.bindString(7, MEMBER_LNAME);
		leadFavMemberInsert.bindString(8, MEMBER_LNAME_AR);
		leadFavMemberInsert.bindString(9, position);
		leadFavMemberInsert.bindString(10, age);
		leadFavMemberInsert.bindString(11, dateFrom);
		return leadFavMemberInsert.executeInsert();
	}
	
	/**
	 * Unlike the bound inserts, ContentValues accepts null and stores it as SQL NULL. Returns the
	 * new row id or -1 on error, and adds a second row if one with the same ID already exists.
	 */
	public long insertVoting(String Name, String Cities, String Descc, String Name_Ar, String Cities_Ar, String Count, String DefaultListId, String Desc_Ar, String ID, String visible, String Img, String Img_Ar, String APPID, String APPNAME, String USERNAME, String GroupID, String CategoryID, String SubTitle, String SubTitle_Ar, String MaleCount, String FemaleCount, String Color, String TextColor, String ParentGroupID, String flagid, String CountryId) {
		ContentValues initialValues = new ContentValues();
  		
		initialValues.put("Name", Name);
		initialValues.put("Cities", Cities);
		initialValues.put("Descc", Descc);
		initialValues.put("Name_Ar", Name_Ar);
		initialValues.put("Cities_Ar", Cities_Ar);
		initialValues.put("Count", Count);
		initialValues.put("DefaultListId", DefaultListId);
		initialValues.put("Desc_Ar", Desc_Ar);
		initialValues.put("ID", ID);
		initialValues.put("visible", visible);
		initialValues.put("Img", Img);
		initialValues.put("Img_Ar", Img_Ar);
		initialValues.put("APPID", APPID);
		initialValues.put("APPNAME", APPNAME);
		initialValues.put("USERNAME", USERNAME);
		initialValues.put("GroupID", GroupID);
		initialValues.put("CategoryID", CategoryID);
		initialValues.put("SubTitle", SubTitle);
		initialValues.put("SubTitle_Ar", SubTitle_Ar);
		initialValues.put("MaleCount", MaleCount);
		initialValues.put("FemaleCount", FemaleCount);
		initialValues.put("Color", Color);
		initialValues.put("TextColor", TextColor);
		initialValues.put("ParentGroupID", ParentGroupID);
		initialValues.put("flagid", flagid);
		initialValues.put("CountryId", CountryId);
		
		return database.insert("wizvotings", null, initialValues);
	}

	/**
	 * delete reports how many rows matched, so true means at least one; two rows with MEMBERID 7
	 * are both removed and the call still returns true.
	 */
	public boolean removeLeadFavMember(String MEMBERID) {
		return database.delete("leadfavmembers", "MEMBERID = ?", new String[]{MEMBERID}) > 0;
	}
	
	public boolean removeFavMember(String MEMBERID) {
		return database.delete("favmembers", "MEMBERID = ?", new String[]{MEMBERID}) > 0;
	}
	
	/**
	 * Reads every favmembers row by column position in onCreate's order and returns an empty list
	 * when the table is empty.
	 */
	public ArrayList<Candidate> getFavMembers() {
        ArrayList<Candidate> people = new ArrayList<Candidate>();
        Cursor cursor = database.query("favmembers", null, null,null, null, null,null);
        if(cursor!=null && cursor.getCount()>0){
               cursor.moveToFirst();
               do{
            	   Candidate person = new Candidate();
            	   person.setActiveStatus(cursor.getString(0));
            	   person.setPhotoUrl(cursor.getString(1));
            	   person.setKey(cursor.getString(2));
            	   person.setFirstName(cursor.getString(3));
            	   person.setFirstNameAr(cursor.getString(4));
            	   person.setLastName(cursor.getString(5));
            	   person.setLastNameAr(cursor.getString(6));
                    // column 7 (ISNEWS) is skipped
                    person.setAppId(cursor.getString(8));
                    person.setAppName(cursor.getString(9));
                    person.setUserName(cursor.getString(10));
                    person.setCatId(cursor.getString(11));
                    person.setGroupId(cursor.getString(12));
                    person.setJobTitle(cursor.getString(13));
                    // Every row read back from this table is marked favourite, whatever IS_ACTIVE
                    // holds.
                    person.setFavorite(true);
                    person.setFeedCount(cursor.getString(14));
                    people.add(person);
               }while(cursor.moveToNext());
        }
        if(cursor!=null && !cursor.isClosed()){
             cursor.close();
          }
        return people;
  }
	
	/**
	 * Positions 0 to 10 follow the leadfavmembers CREATE order, COUNTRY_FLAG at 1 shifting PHOTO
	 * and later columns one place up from favmembers.
	 */
	public ArrayList<Candidate> getLeadFavMembers() {
        ArrayList<Candidate> people = new ArrayList<Candidate>();
        Cursor cursor = database.query("leadfavmembers", null, null,null, null, null,null);
        if(cursor!=null && cursor.getCount()>0){
               cursor.moveToFirst();
               do{
            	   Candidate person = new Candidate();
            	   person.setActiveStatus(cursor.getString(0));
            	   person.setCountryFlag(cursor.getString(1));
            	   person.setPhotoUrl(cursor.getString(2));
            	   person.setKey(cursor.getString(3));
            	   person.setFirstName(cursor.getString(4));
            	   person.setFirstNameAr(cursor.getString(5));
            	   person.setLastName(cursor.getString(6));
            	   person.setLastNameAr(cursor.getString(7));
            	   person.setJobTitle(cursor.getString(8));
            	   person.setAge(cursor.getString(9));
            	   person.setDateFrom(cursor.getString(10));
            	   person.setFavorite(true);
            	   
            	   people.add(person);
                 
               }while(cursor.moveToNext());
        }
        if(cursor!=null && !cursor.isClosed()){
             cursor.close();
          }
        return people;
  }
	
	/**
	 * Fetches all matching rows only to count them, returning true for one or more rows with this
	 * MEMBERID.
	 */
	public Boolean hasFavMember(String memberId) {
        Boolean found = false;
        Cursor cursor = database.query("favmembers", null, "MEMBERID = ?",new String[] { memberId }, null, null,null);
        if(cursor!=null && cursor.getCount()>0){
             found = true;
         }
        if(cursor!=null && !cursor.isClosed()){
            cursor.close();
         }
        return found;
    }
	
	public Boolean hasLeadFavMember(String memberId) {
        Boolean found = false;
        Cursor cursor = database.query("leadfavmembers", null, "MEMBERID = ?",new String[] { memberId }, null, null,null);
        if(cursor!=null && cursor.getCount()>0){
             found = true;
         }
        if(cursor!=null && !cursor.isClosed()){
            cursor.close();
         }
        return found;
    }
	
	/**
	 * Matches the ID column, the value passed as ID to insertVoting, not flagid or DefaultListId.
	 */
	public Boolean hasVoting(String votingId) {
        Boolean found = false;
        Cursor cursor = database.query("wizvotings", null, "ID = ?",new String[] { votingId }, null, null,null);
        if(cursor!=null && cursor.getCount()>0){
             found = true;
         }
        if(cursor!=null && !cursor.isClosed()){
            cursor.close();
         }
        return found;
    }
}
