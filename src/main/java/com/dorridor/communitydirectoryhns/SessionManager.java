package com.dorridor.communitydirectoryhns;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SessionManager {
	// Shared Preferences
	SharedPreferences pref;

	// Editor for Shared preferences
	SharedPreferences.Editor editor;

	// Context
	Context _context;

	// Shared pref mode
	int PRIVATE_MODE = Context.MODE_PRIVATE;

	// Sharedpref file name
	private static final String PREF_NAME = "Android";
	private static final String IS_LOGIN = "IsLoggedIn";
	private static final String IS_FIRSTTIME = "IsFirstTime";
	public static final String KEY_SPLAS_IMAGE = "splasimage";
	public static final String KEY_LOGIN_IMAGE = "loginimage";
	public static final String KEY_LOGIN_SUCCESS = "success";
	public static final String KEY_SHOW_DATA = "showdata";
	public static final String KEY_CONTACT_RECID = "contact_recid";
	public static final String KEY_CONTACT_FULLNAME = "contact_fullname";
	public static final String KEY_MOBILE_NUMBER = "mobile_no";
	public static final String KEY_DONATION_LINK = "donation_link" ;
	public static final String KEY_SPLAS = "splash" ;
	public static final String KEY_HOSTNAME = "khostname";
	public static final String KEY_UPDATE_PROFILE = "update_profile";

	// Constructor
	public SessionManager(Context context) {
		this._context = context;
		pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		editor = pref.edit();
	}

	
	// Store hostname
			public void createhostsession(String hname){
				// Storing first-time value as TRUE
				editor.putBoolean(IS_FIRSTTIME, true);
						
				// Storing host name in pref
				editor.putString(KEY_HOSTNAME, hname);
				
						
				// commit changes
				editor.commit();
			}
			
			/**
				 * Get stored host name
				 * */
			public HashMap<String, String> gethostname(){
						HashMap<String, String> user = new HashMap<String, String>();
						
												
						// host name
						user.put(KEY_HOSTNAME, pref.getString(KEY_HOSTNAME, null));

						// return user
						return user;
					}
	
	

	public void createloginsession(String success, String user_mobile_no,
			String user_contact_recid, String user_contact_fullname,
			String user_donation_link) {
		// Storing login value as TRUE
		editor.putBoolean(IS_LOGIN, true);
		// Storing login details in pref
		editor.putString(KEY_LOGIN_SUCCESS, success);
		editor.putString(KEY_MOBILE_NUMBER, user_mobile_no);
		editor.putString(KEY_CONTACT_RECID, user_contact_recid);
		editor.putString(KEY_CONTACT_FULLNAME, user_contact_fullname);
		editor.putString(KEY_DONATION_LINK, user_donation_link);
		// commit changes
		editor.commit();
	}

	public void createImage(String splasimage, String loginimage) {

		// Storing images in pref
		editor.putString(KEY_SPLAS_IMAGE, splasimage);
		editor.putString(KEY_LOGIN_IMAGE, loginimage);

		// commit changes
		editor.commit();
	}

	public void createSplasImage(String splash) {

		// Storing splash in pref
		editor.putString(KEY_SPLAS, String.valueOf(splash));

		// commit changes
		editor.commit();
	}
	public void createupdateprofile(String updateprofile) {

		// Storing update profile in pref
		editor.putString(KEY_UPDATE_PROFILE, updateprofile);
		// commit changes
		editor.commit();
	}
	
	public void CreateAlldata(String showdata) {

		// Storing show data in pref
		editor.putString(KEY_SHOW_DATA, showdata);

		// commit changes
		editor.commit();
	}
	
	public void createdonationlink(String khdonationlink) {

		// Storing donation link in pref
		editor.putString(KEY_DONATION_LINK, khdonationlink);

		// commit changes
		editor.commit();
	}

	/**
	 * Get stored session data
	 */
	public HashMap<String, String> getlogindetails() {
		HashMap<String, String> user = new HashMap<String, String>();

		// login success
		user.put(KEY_LOGIN_SUCCESS, pref.getString(KEY_LOGIN_SUCCESS, null));

		// splash image
		user.put(KEY_SPLAS_IMAGE, pref.getString(KEY_SPLAS_IMAGE, null));

		user.put(KEY_LOGIN_IMAGE, pref.getString(KEY_LOGIN_IMAGE, null));

		user.put(KEY_SPLAS, pref.getString(KEY_SPLAS, null));

		user.put(KEY_SHOW_DATA, pref.getString(KEY_SHOW_DATA, null));
		
		user.put(KEY_DONATION_LINK, pref.getString(KEY_DONATION_LINK, null));
		
		user.put(KEY_CONTACT_RECID, pref.getString(KEY_CONTACT_RECID, null));
		
		user.put(KEY_CONTACT_FULLNAME, pref.getString(KEY_CONTACT_FULLNAME, null));
		
		user.put(KEY_MOBILE_NUMBER, pref.getString(KEY_MOBILE_NUMBER, null));
		
		user.put(KEY_UPDATE_PROFILE, pref.getString(KEY_UPDATE_PROFILE, null));

		return user;
	}

	public boolean isLoggedIn() {
		return pref.getBoolean(IS_LOGIN, false);
	}

	
	public boolean isFirstTime() {
		return pref.getBoolean(IS_FIRSTTIME, false);
	}

}
