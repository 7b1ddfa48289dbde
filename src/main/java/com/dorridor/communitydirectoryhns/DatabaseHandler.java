/*
 * Keeps directory contacts and notifications in a local SQLite database managed through
 * SQLiteOpenHelper. Add_Contact_details and addNotification each turn one model object into a row.
 * GetContactdetails and Get_NOTIFICATION read every row back into model objects by column
 * position, so the column order in the two CREATE strings is what keeps writes and reads aligned.
 * Both read methods refill and return a list field owned by the handler instead of a new list.
 * Delete_ContactDetails empties the contact table, and onUpgrade drops and recreates both tables.
 */
package com.dorridor.communitydirectoryhns;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Raising this makes onUpgrade run on existing installs. That drops both tables and every
     * stored contact and notification.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * This is the name of the database file opened by the helper. A different name would open a
     * new empty database and leave the old rows unread.
     */
    private static final String DATABASE_NAME = "Daytrackerdetails";

    private static final String LOGINTABLE = "pr_details";
    private static final String TABLE_CONTACT = "contact_details";
    private static final String NOTIFICATION_TABLE = "notification_table";
    public static final String KEY_NOTI_ID = "notiid";
    private static final String KEY_CONTACT_RECID = "contact_recid";
    public static final String KEY_NOTI_MESSGE = "notimessge";
    public static final String KEY_NOTI_TITLE = "noti_title";
    public static final String KEY_NOTI_IMAGE_URL = "noti_image";
    private static final String KEY_CONTACT_SALUTATION = "contact_salutation";
    private static final String KEY_CONTACT_FULLNAME = "contact_fullname";
    private static final String KEY_CONTACT_ID = "contact_id";
    private static final String KEY_CONTACT_NICK_NAME = "contact_nick_name";
    private static final String KEY_CONTACT_ADDRESS = "contact_address";
    private static final String KEY_CONTACT_CITY = "contact_city";
    private static final String KEY_CONTACT_STATE = "contact_state";
    private static final String KEY_CONTACT_PINCODE = "contact_pincode";
    private static final String KEY_CONTACT_COUNTRY = "contact_country";
    private static final String KEY_CONTACT_PHONE = "contact_phone";
    private static final String KEY_CONTACT_PHONE_STD = "contact_phone_std";
    private static final String KEY_CONTACT_MOBILE = "contact_mobile";
    private static final String KEY_CONTACT_MOBILE_STD = "contact_mobile_std";
    private static final String KEY_CONTACT_EMAIL = "contact_email";
    private static final String KEY_CONTACT_WEBSITE = "contact_website";
    private static final String KEY_CONTACT_COMPANY_NAME = "contact_company_name";
    private static final String KEY_CONTACT_PROFILE_PIC = "contact_profile_pic";
    private static final String KEY_CONTACT_MEMBER_NAME = "contact_member_name";
    private static final String KEY_CONTACT_MEMBER_MOBILE = "contact_member_mobile";
    private static final String KEY_CONTACT_MEMBER_EMAIL = "contact_member_email";
    private static final String KEY_CONTACT_MEMBER_RELATION = "contact_member_relation";
    private static final String KEY_CONTACT_MEMBER_RECID = "contact_member_recid";
    private static final String KEY_CONTACT_EXTRA = "contact_extra";
    private static final String KEY_CONTACT_GROUP_NAME = "contact_group_name";
    private static final String KEY_CONTACT_GROUP_RECID = "contact_group_recid";
    public static final String KEY_NOTI_TIME = "notitime";
    public static final String KEY_NOTI_INTENT = "noti_intnet";


    /**
     * Column order here fixes the indexes Get_NOTIFICATION reads: 0 id, 1 title, 2 message, 3
     * time, 4 intent, 5 image. As an INTEGER PRIMARY KEY, notiid aliases the SQLite rowid, so
     * inserts that omit it get the next id.
     */
    String CREATE_TABLE_NOTIFICATION = "CREATE TABLE " + NOTIFICATION_TABLE + "("
            + KEY_NOTI_ID + " INTEGER PRIMARY KEY,"
            + KEY_NOTI_TITLE + " TEXT,"
            + KEY_NOTI_MESSGE + " TEXT,"
            + KEY_NOTI_TIME + " TEXT,"
            + KEY_NOTI_INTENT + " TEXT,"
            + KEY_NOTI_IMAGE_URL+ " TEXT" + ")";

    /**
     * Column order fixes the indexes GetContactdetails reads, 0 for contact_id through 25 for the
     * group recid. Adding, removing or reordering a column means updating those indexes.
     * contact_id aliases the rowid and is assigned by SQLite on insert.
     */
    String CREATE_CONTACT_TABLE_DETAILES = "CREATE TABLE " + TABLE_CONTACT + "("
            + KEY_CONTACT_ID + " INTEGER PRIMARY KEY,"
            + KEY_CONTACT_RECID + " TEXT,"
            + KEY_CONTACT_SALUTATION + " TEXT,"
            + KEY_CONTACT_FULLNAME + " TEXT,"
            + KEY_CONTACT_NICK_NAME + " TEXT,"
            + KEY_CONTACT_ADDRESS + " TEXT,"
            + KEY_CONTACT_CITY + " TEXT,"
            + KEY_CONTACT_STATE + " TEXT,"
            + KEY_CONTACT_PINCODE + " TEXT,"
            + KEY_CONTACT_COUNTRY + " TEXT,"
            + KEY_CONTACT_PHONE + " TEXT,"
            + KEY_CONTACT_PHONE_STD + " TEXT,"
            + KEY_CONTACT_MOBILE + " TEXT,"
            + KEY_CONTACT_MOBILE_STD + " TEXT,"
            + KEY_CONTACT_EMAIL + " TEXT,"
            + KEY_CONTACT_WEBSITE + " TEXT,"
            + KEY_CONTACT_COMPANY_NAME + " TEXT,"
            + KEY_CONTACT_PROFILE_PIC + " TEXT,"
            + KEY_CONTACT_MEMBER_NAME + " TEXT,"
            + KEY_CONTACT_MEMBER_MOBILE + " TEXT,"
            + KEY_CONTACT_MEMBER_EMAIL + " TEXT,"
            + KEY_CONTACT_MEMBER_RELATION + " TEXT,"
            + KEY_CONTACT_MEMBER_RECID + " TEXT,"
            + KEY_CONTACT_EXTRA + " TEXT,"
            + KEY_CONTACT_GROUP_NAME + " TEXT,"
            + KEY_CONTACT_GROUP_RECID + " TEXT" + ")";


    /**
     * The database is not opened here. It opens on the first getWritableDatabase call, and that is
     * when onCreate or onUpgrade runs.
     */
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs once, when the database file does not yet exist, and creates both tables from the
     * strings above.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        System.out.println("onCreate");

        db.execSQL(CREATE_CONTACT_TABLE_DETAILES);
        db.execSQL(CREATE_TABLE_NOTIFICATION);

    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        System.out.println("oldVersion===" + oldVersion);
        System.out.println("newVersion===" + newVersion);
        // The tables are dropped, not migrated, and onCreate then rebuilds them empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACT);
        db.execSQL("DROP TABLE IF EXISTS " + NOTIFICATION_TABLE);

        onCreate(db);
    }


    // Adding new contact
    public void Add_Contact_details(ContactItem getinstructre_details) {

        System.out.println("add in login table");

        // getWritableDatabase returns the helper's cached connection, which stays open after this
        // method returns. The other methods here use it the same way.
        SQLiteDatabase db = this.getWritableDatabase();


        // Values are matched to columns by name, so the order of the put calls does not matter.
        // contact_id is left out so SQLite assigns it.
        ContentValues values2 = new ContentValues();

        values2.put(KEY_CONTACT_RECID, getinstructre_details.getRecid());
        values2.put(KEY_CONTACT_SALUTATION, getinstructre_details.getSalutation());
        values2.put(KEY_CONTACT_FULLNAME, getinstructre_details.getFullname());
        System.out.println("getFullname=====" + getinstructre_details.getFullname());
        values2.put(KEY_CONTACT_NICK_NAME, getinstructre_details.getNickname());
        values2.put(KEY_CONTACT_ADDRESS, getinstructre_details.getAddress());
        values2.put(KEY_CONTACT_CITY, getinstructre_details.getCity());
        values2.put(KEY_CONTACT_PINCODE, getinstructre_details.getPincode());
        values2.put(KEY_CONTACT_STATE, getinstructre_details.getState());
        values2.put(KEY_CONTACT_COUNTRY, getinstructre_details.getCountry());
        values2.put(KEY_CONTACT_PHONE, getinstructre_details.getPhone());
        values2.put(KEY_CONTACT_PHONE_STD, getinstructre_details.getPhone_std());
        values2.put(KEY_CONTACT_MOBILE, getinstructre_details.getMobile());
        values2.put(KEY_CONTACT_MOBILE_STD, getinstructre_details.getMobile_std());
        values2.put(KEY_CONTACT_EMAIL, getinstructre_details.getEmail());
        values2.put(KEY_CONTACT_WEBSITE, getinstructre_details.getWebsite());
        values2.put(KEY_CONTACT_COMPANY_NAME, getinstructre_details.getCompany_name());
        values2.put(KEY_CONTACT_PROFILE_PIC, getinstructre_details.getProfile_pic());
        values2.put(KEY_CONTACT_MEMBER_NAME, getinstructre_details.getMember_name());
        values2.put(KEY_CONTACT_MEMBER_MOBILE, getinstructre_details.getMember_mobile());
        values2.put(KEY_CONTACT_MEMBER_EMAIL, getinstructre_details.getMember_email());
        values2.put(KEY_CONTACT_MEMBER_RELATION, getinstructre_details.getMember_relation());
        values2.put(KEY_CONTACT_MEMBER_RECID, getinstructre_details.getMember_recid());
        values2.put(KEY_CONTACT_EXTRA, getinstructre_details.getContact_extra());
        values2.put(KEY_CONTACT_GROUP_NAME, getinstructre_details.getGroup_name());
        values2.put(KEY_CONTACT_GROUP_RECID, getinstructre_details.getGroup_recid());


        // insert returns the new row id, or -1 on error. The result is not used here.
        db.insert(TABLE_CONTACT, null, values2);
    }

    // Adding new notification
    public void addNotification(Notificatiocdetails notidetail) {

        System.out.println("hi gps");

        SQLiteDatabase db = this.getWritableDatabase();

        // notiid is left out, so SQLite assigns it. The caller sees it only when Get_NOTIFICATION
        // reads the rows back.
        ContentValues values = new ContentValues();

        values.put(KEY_NOTI_TITLE, notidetail.getTitle());
        values.put(KEY_NOTI_MESSGE, notidetail.getMessage());
        System.out.println("notidetailnotidetail" + notidetail.getMessage());
        values.put(KEY_NOTI_TIME, notidetail.getTimeStamp());
        values.put(KEY_NOTI_INTENT, notidetail.getIntent());
        values.put(KEY_NOTI_IMAGE_URL, notidetail.getImageUrl());

        // Inserting Row
        db.insert(NOTIFICATION_TABLE, null, values);
    }

    /**
     * Owned by this handler and reused. Every Get_NOTIFICATION call clears and refills it and
     * returns this same object, so a list a caller kept from an earlier call changes too.
     */
    private final ArrayList<Notificatiocdetails> notification_list = new ArrayList<Notificatiocdetails>();

    /**
     * Reads every notification row with no ORDER BY, so row order is whatever SQLite returns, and
     * maps each row by column position. If any step throws, the error is logged and the list is
     * returned holding the rows mapped so far.
     */
    public ArrayList<Notificatiocdetails> Get_NOTIFICATION() {
        try {
            notification_list.clear();
            // Select All Query
            String selectQuery = "SELECT  * FROM " + NOTIFICATION_TABLE;

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            // moveToFirst is false on an empty table, so the loop is skipped and an empty list
            // comes back.
            if (cursor.moveToFirst()) {
                do {
                    Notificatiocdetails getactivitylist = new Notificatiocdetails();

                    // The id column comes back as text, for example "7", and is parsed back to the
                    // int 7. As a rowid it is always a whole number.
                    getactivitylist.setId(Integer.parseInt(cursor.getString(0)));
                    getactivitylist.setTitle(cursor.getString(1));
                    System.out.println("nameeeeee==" + cursor.getString(1));
                    getactivitylist.setMessage(cursor.getString(2));
                    getactivitylist.setTimeStamp(cursor.getString(3));
                    getactivitylist.setIntent(cursor.getString(4));
                    getactivitylist.setImageUrl(cursor.getString(5));
                    notification_list.add(getactivitylist);

                } while (cursor.moveToNext());

            }

            cursor.close();
            return notification_list;
        } catch (Exception e) {
            Log.e("all_contact", "" + e);
        }
        return notification_list;
    }

    /**
     * Same reuse rule as notification_list: GetContactdetails clears and refills this one object
     * on each call.
     */
    private final ArrayList<ContactItem> contact_list = new ArrayList<ContactItem>();

    /**
     * Reads every contact row, unordered, into ContactItem objects by column position. On an
     * exception it prints the error and returns the rows mapped so far.
     */
    public ArrayList<ContactItem> GetContactdetails() {
        try {
            contact_list.clear();
            // Select All Query
            String selectQuery = "SELECT  * FROM " + TABLE_CONTACT;

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    ContactItem getcont_details = new ContactItem();
                    getcont_details.setId(Integer.parseInt(cursor.getString(0)));
                    getcont_details.setRecid(cursor.getString(1));
                    getcont_details.setSalutation(cursor.getString(2));
                    getcont_details.setFullname(cursor.getString(3));
                    System.out.println("setFullname====" + cursor.getString(3));
                    getcont_details.setNickname(cursor.getString(4));
                    getcont_details.setAddress(cursor.getString(5));
                    getcont_details.setCity(cursor.getString(6));
                    // Index 8 is pincode and 7 is state because the CREATE string lists state
                    // before pincode. Add_Contact_details puts them the other way round, but that
                    // order has no effect on column positions.
                    getcont_details.setPincode(cursor.getString(8));
                    getcont_details.setState(cursor.getString(7));
                    getcont_details.setCountry(cursor.getString(9));
                    getcont_details.setPhone(cursor.getString(10));
                    getcont_details.setPhone_std(cursor.getString(11));
                    getcont_details.setMobile(cursor.getString(12));
                    getcont_details.setMobile_std(cursor.getString(13));
                    getcont_details.setEmail(cursor.getString(14));
                    getcont_details.setWebsite(cursor.getString(15));
                    getcont_details.setCompany_name(cursor.getString(16));
                    getcont_details.setProfile_pic(cursor.getString(17));
                    getcont_details.setMember_name(cursor.getString(18));
                    getcont_details.setMember_mobile(cursor.getString(19));
                    getcont_details.setMember_email(cursor.getString(20));
                    getcont_details.setMember_relation(cursor.getString(21));
                    getcont_details.setMember_recid(cursor.getString(22));
                    getcont_details.setContact_extra(cursor.getString(23));
                    getcont_details.setGroup_name(cursor.getString(24));
                    getcont_details.setGroup_recid(cursor.getString(25));
                    contact_list.add(getcont_details);

                } while (cursor.moveToNext());

            }

            cursor.close();
            return contact_list;
        } catch (Exception e) {
            System.out.println("all_contact" + e);
        }
        return contact_list;
    }

    /**
     * Deletes every contact row (null where clause) while keeping the table and leaving
     * notifications alone. contact_id has no AUTOINCREMENT, so SQLite gives a new row the highest
     * rowid plus one, and the next insert after this gets id 1.
     */
    public void Delete_ContactDetails() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CONTACT, null, null);
    }


}
