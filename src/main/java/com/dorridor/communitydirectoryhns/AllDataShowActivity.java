/*
 * Shows a searchable list of directory contacts for the logged-in mobile number, with a side index
 * of first letters, filled either from a local database cache or from a server request. onCreate
 * reads the session; a set update-profile flag or an empty cache starts the viewdetailes task,
 * which posts the mobile number and, on a "success" status, stores the "family" array, deletes the
 * cache and calls processfinish. Both loading paths fill rowItems, stringArray and array_fullname
 * in the same order, bind CustomBaseAdapter, and build mapIndex for the index letters that onClick
 * uses to jump the list. The adapter filters rowItems in place against a full copy taken when it
 * is built, and each row opens a details screen with that contact's fields.
 */
package com.dorridor.communitydirectoryhns;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the click listener of every side-index letter, so onClick below must expect
 * only those TextViews.
 */
public class AllDataShowActivity extends Activity implements View.OnClickListener {
    /**
     * Shared with the adapter: getCount, getItem and filter use this outer field directly, so
     * after a search it holds only the rows that matched.
     */
    ArrayList<PreviousOrderitem> rowItems;
    /**
     * Written by the background task on a success status and read by processfinish on the UI
     * thread afterwards; other statuses leave the previous value in place.
     */
    JSONArray family;
    Bitmap bmp;
    String[] image_list;

    /**
     * Prefix for both the service URL and every profile picture URL, so it must be set before the
     * first request or row bind.
     */
    String khostname;

    // Search EditText
    EditText inputSearch;
    // Adapter
    CustomBaseAdapter adapter;
    /**
     * Full names in the same order as rowItems, so an index into this list is also a list position
     * for getIndexList and setSelection.
     */
    ArrayList<String> array_fullname = new ArrayList<String>();
    ArrayList<String> original_value = new ArrayList<String>();
    private Resources mResources;
    ArrayList<String> Alphabetical;
    /**
     * Maps each first letter to the position of the first row whose name starts with it.
     */
    Map<String, Integer> mapIndex;
    ListView listview;
    /**
     * member_recid and full_name start from the session but getView overwrites them whenever it
     * draws the row whose mobile equals mobilenumber; the menu passes them to ViewEventActivity.
     */
    String mobilenumber, reportresult, statusresult, member_recid, show_all_data, up_date_profile, donation_link;
    String firstLetter, full_name;

    HttpClient httpclient;
    List<NameValuePair> nameValuePairs;
    HttpPost httppost;
    DatabaseHandler dbHandler = new DatabaseHandler(this);
    SessionManager session;
    /**
     * Profile picture paths, one per position, parallel to rowItems.
     */
    String[] stringArray;

    // progress dialog
    ProgressDialog prgDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_details);

        // Made non-cancelable further down; onPreExecute shows it and processfinish or the error
        // paths dismiss it.
        prgDialog = new ProgressDialog(this);
        prgDialog.setMessage("Please wait...");

        // getActionBar returns null when the theme has no action bar; the empty catch keeps that
        // from stopping onCreate.
        try {
            ActionBar actionBar = getActionBar();

            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFCC33")));
            actionBar.setTitle(Html.fromHtml("<font color=#000000>Community Directory</font>"));
        } catch (Exception e) {
        }

        mResources = getResources();
        prgDialog.setCancelable(false);

        khostname = "communitydirectory.example/appdir";
        inputSearch = (EditText) findViewById(R.id.inputSearch);

        listview = (ListView) findViewById(R.id.list_fruits);

        session = new SessionManager(getApplicationContext());

        // mobilenumber is dereferenced below without a null check, so the session must hold a
        // "mobile_no" entry before this screen opens.
        HashMap<String, String> user = session.getlogindetails();
        show_all_data = user.get("showdata");
        up_date_profile = user.get("update_profile");
        mobilenumber = user.get("mobile_no");
        member_recid = user.get("contact_recid");
        full_name = user.get("contact_fullname");

        // These test numbers talk to a separate server
        if (mobilenumber.equals("5550100001")||mobilenumber.equals("5550100002")) {
            khostname = "203.0.113.10/example/community_directory";
        }

        donation_link = user.get("donation_link");

        System.out.println("up_date_profile===" + up_date_profile);

        // A pending profile update forces a server fetch even when the cache has data; execute
        // returns at once, so createupdateprofile(null) runs before the request finishes.
        if (up_date_profile != null) {
            System.out.println(up_date_profile);
            new viewdetailes().execute();
            session.createupdateprofile(null);
        } else {
            // Cache path; it starts the server task on its own when the cache is empty.
            GetDataFromDatabase();
        }
    }

    /**
     * Runs on the UI thread from onPostExecute after a success status: turns each record of family
     * into a list row, writes the same record to the local database, binds a new adapter and
     * rebuilds the side index. Any missing key or wrong type throws JSONException, which stops the
     * loop and skips the binding, yet the dialog is still dismissed at the end.
     */
    public void processfinish() {
        System.out.println("processfinish");


        Alphabetical = new ArrayList<String>();
        Alphabetical.add("A");
        Alphabetical.add("B");
        Alphabetical.add("C");
        Alphabetical.add("D");
        Alphabetical.add("E");
        Alphabetical.add("F");
        Alphabetical.add("G");
        Alphabetical.add("H");
        Alphabetical.add("I");
        Alphabetical.add("J");
        Alphabetical.add("K");
        Alphabetical.add("L");
        Alphabetical.add("M");
        Alphabetical.add("N");
        Alphabetical.add("O");
        Alphabetical.add("P");
        Alphabetical.add("Q");
        Alphabetical.add("R");
        Alphabetical.add("S");
        Alphabetical.add("T");
        Alphabetical.add("U");
        Alphabetical.add("V");
        Alphabetical.add("W");
        Alphabetical.add("X");
        Alphabetical.add("Y");
        Alphabetical.add("Z");

        try {

            rowItems = new ArrayList<PreviousOrderitem>();
            // Emptied so a refresh builds the index from this response alone instead of appending
            // to the previous names.
            array_fullname.clear();
            // Sized from the response so slot i lines up with row i in rowItems.
            stringArray = new String[family.length()];
            for (int i = 0; i < family.length(); ++i) {
                JSONObject rec = family.getJSONObject(i);


                // The cast below needs every groupName element to be a JSON string; a number there
                // throws ClassCastException, which the outer catch absorbs.
                JSONArray arr = rec.getJSONArray("groupName");

                String[] array = new String[arr.length()];
                for(int j=0; j< arr.length() ;j++){
                    String name = (String)arr.get(j);
                    array[j] = name;
                }

                // Example: ["Youth","Choir"] becomes "[Youth, Choir]" and then "Youth, Choir" once
                // the brackets are removed; an empty array gives "". Brackets inside a group name
                // are removed too.
                String charArrayAsString = Arrays.toString(array);

                System.out.print("charArrayAsString==="+charArrayAsString);

                String group_output = charArrayAsString.replace("[", "").replace("]", "");
                System.out.print("group_output==="+group_output);

                // Member fields are kept as their JSON array text from String.valueOf, e.g.
                // ["Asha","Ravi"], which is what filter later searches when matching member names.
                PreviousOrderitem item = new PreviousOrderitem(rec.getString("recid"), rec.getString("salutation"),
                        rec.getString("fullname"), rec.getString("nickname"),
                        rec.getString("address"), rec.getString("city"),
                        rec.getString("pincode"), rec.getString("state"), rec.getString("country"),
                        rec.getString("phone"), rec.getString("phone_std"), rec.getString("mobile_number"),
                        rec.getString("mobile_std"), rec.getString("email"), rec.getString("website"), rec.getString("company_name"),
                        rec.getString("profile_pic"), String.valueOf(rec.getJSONArray("member_name")), String.valueOf(rec.getJSONArray("member_mobile")),
                        String.valueOf(rec.getJSONArray("member_email")), String.valueOf(rec.getJSONArray("member_relation")),
                        String.valueOf(rec.getJSONArray("member_relation")), group_output, String.valueOf(rec.getJSONArray("groupRecid")));
                rowItems.add(item);

                String full = rec.getString("fullname");
                stringArray[i] = rec.getString("profile_pic");
                System.out.println("full" + full);
                array_fullname.add(full);
                original_value.add(full);
                String.valueOf(rec.getJSONArray("member_name"));
                // Cache the record in the local database
                dbHandler.Add_Contact_details(new ContactItem(rec.getString("recid"), rec.getString("salutation"),
                        rec.getString("fullname"), rec.getString("nickname"),
                        rec.getString("address"), rec.getString("city"),
                        rec.getString("pincode"), rec.getString("state"), rec.getString("country"),
                        rec.getString("phone"), rec.getString("phone_std"), rec.getString("mobile_number"),
                        rec.getString("mobile_std"), rec.getString("email"), rec.getString("website"), rec.getString("company_name"),
                        rec.getString("profile_pic"),
                        String.valueOf(rec.getJSONArray("member_name")), String.valueOf(rec.getJSONArray("member_mobile")),
                        String.valueOf(rec.getJSONArray("member_email")), String.valueOf(rec.getJSONArray("member_relation")),
                        String.valueOf(rec.getJSONArray("member_relation")), String.valueOf(rec.getJSONArray("member_relation")),
                        group_output, String.valueOf(rec.getJSONArray("groupRecid"))));
            }
            System.out.println("array_fullname"+array_fullname);
            System.out.println("totalvaluetotalvalue" + array_fullname);

            // The adapter copies rowItems into its unfiltered list when it is built, so it has to
            // be created after the loop has added every row.
            adapter = new CustomBaseAdapter(AllDataShowActivity.this, rowItems, stringArray);
            listview.setAdapter(adapter);
            listview.setTextFilterEnabled(true);
            // Works because array_fullname and rowItems were appended in the same order, so the
            // positions stored in mapIndex are list positions.
            getIndexList(array_fullname);
            displayIndex();

            // Each call adds another watcher to the same EditText; since it reads the adapter
            // field, every watcher filters whichever adapter is current.
            inputSearch.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                          int arg3) {
                    // get the text in the EditText
                    String searchString = inputSearch.getText().toString()
                            .toLowerCase(Locale.getDefault());
                    // Set the search string for filtering
                    try {
                        // Any exception from filtering is discarded, leaving the list as it was.
                        adapter.filter(searchString);
                    } catch (Exception e) {
                    }


                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } catch (Exception e) {
        }





        // Reached whether or not parsing succeeded, so the dialog never stays up after a success
        // status.
        prgDialog.dismiss();

    }

    /**
     * Builds the list from the local cache and binds the adapter the same way processfinish does;
     * with zero cached contacts it starts the server task instead.
     */
    public void GetDataFromDatabase() {
        Alphabetical = new ArrayList<String>();
        Alphabetical.add("A");
        Alphabetical.add("B");
        Alphabetical.add("C");
        Alphabetical.add("D");
        Alphabetical.add("E");
        Alphabetical.add("F");
        Alphabetical.add("G");
        Alphabetical.add("H");
        Alphabetical.add("I");
        Alphabetical.add("J");
        Alphabetical.add("K");
        Alphabetical.add("L");
        Alphabetical.add("M");
        Alphabetical.add("N");
        Alphabetical.add("O");
        Alphabetical.add("P");
        Alphabetical.add("Q");
        Alphabetical.add("R");
        Alphabetical.add("S");
        Alphabetical.add("T");
        Alphabetical.add("U");
        Alphabetical.add("V");
        Alphabetical.add("W");
        Alphabetical.add("X");
        Alphabetical.add("Y");
        Alphabetical.add("Z");

        ArrayList<ContactItem> contact_from_db = dbHandler.GetContactdetails();
        System.out.println("contact_from_db" + contact_from_db.size());

        // An empty cache is the only case that triggers the server fetch from this path; an
        // exception inside the try leaves the list unbound without a fetch.
        if (contact_from_db.size() > 0) {
            try {

                rowItems = new ArrayList<PreviousOrderitem>();
                stringArray = new String[contact_from_db.size()];

                for (int i = 0; i < contact_from_db.size(); ++i) {

                    String recid = contact_from_db.get(i).getRecid();
                    String salutation = contact_from_db.get(i).getSalutation();
                    String fullname = contact_from_db.get(i).getFullname();
                    System.out.println("contact_fullname==" + fullname);
                    String nickname = contact_from_db.get(i).getNickname();
                    String address = contact_from_db.get(i).getAddress();
                    String city = contact_from_db.get(i).getCity();
                    String pincode = contact_from_db.get(i).getPincode();
                    String state = contact_from_db.get(i).getState();
                    String country = contact_from_db.get(i).getCountry();
                    String phone = contact_from_db.get(i).getPhone();
                    String phone_std = contact_from_db.get(i).getPhone_std();
                    String mobile = contact_from_db.get(i).getMobile();
                    String mobile_std = contact_from_db.get(i).getMobile_std();
                    String email = contact_from_db.get(i).getEmail();
                    String website = contact_from_db.get(i).getWebsite();
                    String company_name = contact_from_db.get(i).getCompany_name();
                    String profile_pic = contact_from_db.get(i).getProfile_pic();
                    String member_name = contact_from_db.get(i).getMember_name();
                    String member_mobile = contact_from_db.get(i).getMember_mobile();
                    String member_email = contact_from_db.get(i).getMember_email();
                    String member_relation = contact_from_db.get(i).getMember_relation();
                    // This local shadows the field of the same name and only feeds the row object.
                    String member_recid = contact_from_db.get(i).getMember_recid();
                    contact_from_db.get(i).getContact_extra();
                    String group_name = contact_from_db.get(i).getGroup_name();
                    String group_recid = contact_from_db.get(i).getGroup_recid();


                    PreviousOrderitem item = new PreviousOrderitem(recid, salutation, fullname, nickname, address, city, pincode,
                            state, country, phone, phone_std, mobile, mobile_std, email, website, company_name, profile_pic,
                            member_name, member_mobile, member_email, member_relation, member_recid, group_name, group_recid);
                    rowItems.add(item);

                    stringArray[i] = profile_pic;
                    System.out.println("full" + fullname);
                    // Not cleared first; this method runs from onCreate, where the list is still
                    // empty.
                    array_fullname.add(fullname);
                    original_value.add(fullname);

                }
                System.out.println("array_fullname" + array_fullname);
                System.out.println("totalvaluetotalvalue" + array_fullname);


                adapter = new CustomBaseAdapter(AllDataShowActivity.this, rowItems, stringArray);
                listview.setAdapter(adapter);
                listview.setTextFilterEnabled(true);
                getIndexList(array_fullname);
                displayIndex();

                inputSearch.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                              int arg3) {
                        // get the text in the EditText
                        String searchString = inputSearch.getText().toString()
                                .toLowerCase(Locale.getDefault());
                        // Set the search string for filtering
                        try {
                            adapter.filter(searchString);
                        } catch (Exception e) {
                        }


                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            } catch (Exception e) {
            }
        } else {
            System.out.println("elseeee");
            // The success path of the task deletes the (empty) cache and fills it again through
            // processfinish.
            new viewdetailes().execute();
        }
    }


    /**
     * Keeps the first position seen for each first character. Example: names Anil, Asha, Bina give
     * {A=0, B=2}. LinkedHashMap keeps first-seen order, so the index letters follow list order;
     * keys are case-sensitive, and an empty name throws from substring.
     */
    private void getIndexList(ArrayList<String> names) {
        mapIndex = new LinkedHashMap<String, Integer>();
        for (int i = 0; i < names.size(); i++) {
            String name = names.get(i);
            System.out.println("name" + name);
            String index = name.substring(0, 1);

            if (mapIndex.get(index) == null)
                mapIndex.put(index, i);
        }
    }

    /**
     * Rebuilds the side index from mapIndex, one TextView per key; removeAllViews first keeps
     * repeated loads from doubling the letters.
     */
    private void displayIndex() {
        LinearLayout indexLayout = (LinearLayout) findViewById(R.id.side_index);
        indexLayout.removeAllViews();
        TextView textView;
        List<String> indexList = new ArrayList<String>(mapIndex.keySet());
        System.out.println("indexList" + indexList);
        for (String index : indexList) {
            textView = (TextView) getLayoutInflater().inflate(
                    R.layout.side_index_item, null);
            textView.setText(index);
            // Each letter reports to the activity's onClick, which reads its text back as the
            // mapIndex key.
            textView.setOnClickListener(this);
            indexLayout.addView(textView);
        }
    }

    /**
     * An inner class, so it reads the activity's rowItems, mobilenumber and khostname, and writes
     * member_recid, full_name and firstLetter while drawing rows.
     */
    public class CustomBaseAdapter extends BaseAdapter {
        private final String[] image_listt;
        ImageLoader imageLoader;
        ArrayList<String> arrayListrowItems;
        /**
         * Set to "1" when the last row matched by filter matched on member name; getView reads it
         * for every row, so it shows or hides the family text on the whole list at once.
         */
        String family_mamber_validation = "0";
        Context context;
        private ArrayList<PreviousOrderitem> rowitems;
        /**
         * Unfiltered snapshot of all rows taken at construction; filter always rebuilds the
         * visible list from this copy.
         */
        private ArrayList<PreviousOrderitem> arraylist;

        public CustomBaseAdapter(Context context,
                                 ArrayList<PreviousOrderitem> rowItems, String[] image_list) {
            this.context = context;
            // Keeps the reference passed in, which is the activity's rowItems list, so clearing
            // one clears the other.
            this.rowitems = rowItems;
            this.arraylist = new ArrayList<PreviousOrderitem>();
            this.arraylist.addAll(rowitems);

            image_listt = image_list;
            imageLoader = new ImageLoader(context.getApplicationContext());
        }

        private class ViewHolder {
            TextView txttime;
            TextView txttitle;
            TextView textamount, textViewname, textViewcity, textViewfamily, text_groupname;
            ImageView imageview;
            CircularImageView circularImageView;
        }


        @Override
        public int getCount() {
            // Counts the activity's rowItems, which filter changes, so the count follows the
            // current search.
            return rowItems.size();
        }

        @Override
        public Object getItem(int position) {
            return rowItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // indexOf returns the first element equal to this item, which matches position unless
            // two rows compare equal.
            return rowItems.indexOf(getItem(position));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final PreviousOrderitem preitem = (PreviousOrderitem) getItem(position);

            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewHolder holder = null;
            // A recycled row already carries its ViewHolder in the tag, so the lookups are done
            // only when a row is inflated.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.listitem, null);
                holder = new ViewHolder();

                holder.textViewname = (TextView) convertView
                        .findViewById(R.id.textname);

                holder.imageview = (ImageView) convertView
                        .findViewById(R.id.image);
                holder.circularImageView = (CircularImageView) convertView
                        .findViewById(R.id.image1);

                holder.textViewcity = (TextView) convertView
                        .findViewById(R.id.textViewcity);
                holder.textViewfamily = (TextView) convertView
                        .findViewById(R.id.textViewfamily);
                holder.text_groupname = (TextView) convertView
                        .findViewById(R.id.text_groupname);


                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();

            System.out.println("preitem" + preitem.getFullname());
            if (preitem.getFullname().equals("NA")) {
                holder.textViewname.setText("NA");
            } else {
                holder.textViewname.setText(preitem.getFullname());
            }

            if (preitem.getCity().equals("NA")) {
                holder.textViewcity.setText("NA");
            } else {
                holder.textViewcity.setText(preitem.getCity());
            }

            // "NA" marks a missing group name and is shown as blank text.
            if (preitem.getGroup_name().equals("NA")) {
                holder.text_groupname.setText("");
            } else {
                holder.text_groupname.setText(preitem.getGroup_name());
            }
            if (family_mamber_validation.equals("0")) {
                holder.textViewfamily.setVisibility(View.GONE);
            } else {
                holder.textViewfamily.setVisibility(View.VISIBLE);
            }

            // Side effect of drawing: only once the logged-in user's own row has been drawn do the
            // menu's recid and name reflect it.
            if (preitem.getMobile().equals(mobilenumber)) {
                member_recid = preitem.getRecid();
                full_name = preitem.getFullname();
                System.out.println("full_name" + full_name);
            }

            // An empty full name makes charAt throw; the exception is swallowed and firstLetter
            // keeps the letter of the previously drawn row.
            try {
                firstLetter = String.valueOf(preitem.getFullname().charAt(0));
            } catch (Exception e) {
            }
            // Copied into a final local so the click listener keeps this row's letter even after
            // later rows change the shared field.
            final String rowFirstLetter = firstLetter;

            // The colour is picked with the row item as key, and TextDrawable draws the first
            // letter on a round background of that colour.
            int color = ColorGenerator.MATERIAL.getColor(getItem(position));
            TextDrawable drawable = TextDrawable.builder().buildRound(firstLetter, color);

            // Without a profile picture the initial is shown instead
            if (preitem.getProfile_pic().equals("")) {
                System.out.println("blankkk");
                holder.imageview.setVisibility(View.VISIBLE);
                holder.circularImageView.setVisibility(View.GONE);
                holder.imageview.setImageDrawable(drawable);
            } else {
                holder.imageview.setVisibility(View.GONE);
                holder.circularImageView.setVisibility(View.VISIBLE);


                String url = "https://"+khostname+"/"+ preitem.getProfile_pic();
                imageLoader.DisplayImage(url, holder.circularImageView);
                System.out.println("profilepic==" + preitem.getProfile_pic());
            }


            // Set again on every bind so a recycled view opens the contact now in it, not the one
            // it first showed.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Intent i = new Intent(context, Contact_Deatiles.class);
                    i.putExtra("recid", preitem.getRecid());
                    i.putExtra("salutation", preitem.getSalutation());
                    // The "firstLetter" extra carries either the initial or, when there is a
                    // picture, the picture path.
                    if (preitem.getProfile_pic().equals("")) {
                        System.out.println("blankkk");
                        i.putExtra("firstLetter", rowFirstLetter);
                    }else {
                        i.putExtra("firstLetter", preitem.getProfile_pic());
                    }
                    i.putExtra("name", preitem.getFullname());
                    i.putExtra("nikname", preitem.getNickname());
                    i.putExtra("company_name", preitem.getCompany_name());
                    i.putExtra("mobile", preitem.getMobile());
                    i.putExtra("mobile_std", preitem.getMobile_std());
                    i.putExtra("phone", preitem.getPhone());
                    i.putExtra("phone_std", preitem.getPhone_std());
                    i.putExtra("email", preitem.getEmail());
                    i.putExtra("address", preitem.getAddress());
                    i.putExtra("city", preitem.getCity());
                    i.putExtra("state", preitem.getState());
                    i.putExtra("country", preitem.getCountry());
                    i.putExtra("pincode", preitem.getPincode());
                    i.putExtra("website", preitem.getWebsite());
                    context.startActivity(i);
                }
            });

            return convertView;
        }

        /**
         * Rebuilds the visible rows from the full snapshot. A row is kept if the lowercased text
         * occurs in its full name, mobile, member-name JSON text or group name, checked in that
         * order; the else-if chain adds each row at most once. Example: "ra" keeps "Ravi" on the
         * name test. Empty text restores every row.
         */
        @SuppressLint("DefaultLocale")
        public void filter(String charText) {
            charText = charText.toLowerCase(Locale.getDefault());
            System.out.println("charText==" + charText);
            // Clears the list that getCount reads, so the ListView sees only what this pass adds
            // back.
            rowItems.clear();
            if (charText.length() == 0) {
                family_mamber_validation = "0";
                rowItems.addAll(arraylist);
            } else {
                for (PreviousOrderitem wp : arraylist) {
                    if (wp.getFullname().toLowerCase(Locale.getDefault())
                            .contains(charText)) {
                        System.out.println("ififif==" + charText);
                        family_mamber_validation = "0";
                        rowItems.add(wp);
                    } else if (wp.getMobile().toLowerCase(Locale.getDefault())
                            .contains(charText)) {
                        System.out.println("elseelse==");
                        family_mamber_validation = "0";
                        rowItems.add(wp);
                    } else if (wp.getMember_name().toLowerCase(Locale.getDefault())
                            .contains(charText)) {
                        System.out.println("wpgetMember_name()==" + wp.getMember_name());
                        rowItems.add(wp);
                        family_mamber_validation = "1";
                    }else if (wp.getGroup_name().toLowerCase(Locale.getDefault())
                            .contains(charText)) {
                        System.out.println("wpgetMember_name()==" + wp.getMember_name());
                        rowItems.add(wp);
                        family_mamber_validation = "0";
                    }
                }
            }
            // Without this the ListView would keep drawing the old row count and positions.
            notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View view) {
        TextView selectedIndex = (TextView) view;
        listview.setSelection(mapIndex.get(selectedIndex.getText()));
        String firstletter = String.valueOf(selectedIndex.getText());
        System.out.println("firstletter" + firstletter);
        final Toast toast = new Toast(AllDataShowActivity.this);

        ImageView imageView = new ImageView(AllDataShowActivity.this);
        // A fixed colour key, so every index toast shares one colour whatever letter is shown.
        int color = ColorGenerator.MATERIAL.getColor(0);
        TextDrawable drawable = TextDrawable.builder().buildRound(firstletter, color);
        imageView.setImageDrawable(drawable);
        toast.setView(imageView);

        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Fetches the user's directory from the server off the UI thread and leaves the result in
     * statusresult and family for onPostExecute.
     */
    private class viewdetailes extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // Showing progress dialog before sending http request
            prgDialog.show();
        }

        /**
         * Posts one form field, mobile_number, with 10 second connect and read timeouts.
         * statusresult ends as the server's "status" value, "timeout" for connect or read
         * timeouts, or "server" for a response that is not JSON or any other exception.
         */
        protected Void doInBackground(Void... unused) {
            try {

                HttpParams httpParameters = new BasicHttpParams();
                int timeoutConnection = 10000;
                HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
                int timeoutSocket = 10000;
                HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

                httpclient = new DefaultHttpClient(httpParameters);
                httppost = new HttpPost("https://" + khostname + "/app_services/family_details_new.php");
                nameValuePairs = new ArrayList<NameValuePair>(1);
                nameValuePairs.add(new BasicNameValuePair(
                        "mobile_number", mobilenumber));
                System.out.println("nameValuePairs==" + nameValuePairs);
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                // BasicResponseHandler returns the body as a String and throws for a status code
                // of 300 or above, which lands in the general catch as "server".
                reportresult = httpclient.execute(httppost, responseHandler);
                reportresult = reportresult.toString();
                System.out.println("reportresult" + reportresult);
                try {
                    JSONObject obj = new JSONObject(reportresult);
                    //Getting the Status Object
                    statusresult = obj.getString("status");
                    System.out.println("statusresult" + statusresult);
                    // Only a success status replaces family and the stored donation link.
                    if ("success".equals(statusresult)) {
                        family = obj.getJSONArray("family");
                        donation_link = obj.getString("donation_link");
                        session.createdonationlink(donation_link);
                    }
                } catch (JSONException e) {
                    prgDialog.dismiss();
                    statusresult = "server";
                    Log.e("JSON Parser", "Error parsing data " + e.toString());
                }
            } catch (ConnectTimeoutException e) {
                prgDialog.dismiss();
                statusresult = "timeout";
                Log.e("Errors=", e.getMessage());
                e.printStackTrace();
            } catch (SocketTimeoutException e) {
                prgDialog.dismiss();
                statusresult = "timeout";
                Log.e("Error=", e.getMessage());
                e.printStackTrace();
            } catch (Exception e) {
                prgDialog.dismiss();
                statusresult = "server";
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the UI thread. A server status other than "success" falls to the last branch,
         * which dismisses the dialog and shows a toast.
         */
        protected void onPostExecute(Void unused) {
            if (statusresult.equals("timeout")) {
                showtimeoutalert();
            } else if (statusresult.equals("server")) {
                servererroralert();
            } else if (statusresult.equals("success")) {
                // The cached contacts are replaced only once the new ones have arrived.
                dbHandler.Delete_ContactDetails();
                // processfinish rebuilds the rows from the family array set in doInBackground and
                // writes them back into the cache.
                processfinish();

            } else {
                prgDialog.dismiss();
                Toast.makeText(AllDataShowActivity.this, "Unable to process", Toast.LENGTH_LONG).show();
            }
        }
    }


    @Override
    public void onBackPressed() {

        // Opens FirstActivity instead of calling super, so this activity is not finished and stays
        // in the back stack.
        Intent back = new Intent(AllDataShowActivity.this, FirstActivity.class);
        startActivity(back);
    }

    /**
     * Shown after a connect or read timeout; the OK handler is empty, so the button only closes
     * the dialog.
     */
    public void showtimeoutalert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(AllDataShowActivity.this);
        // Setting Dialog Title
        alertDialog.setTitle(Html
                .fromHtml("<font size='8dp' >Connection Timeout</font>"));
        // Setting Dialog Message
        alertDialog.setMessage(Html
                .fromHtml("<font size='6dp'> Please check your internet connection.</font>"));

        alertDialog.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Shown when the response could not be read or parsed; the OK button only closes the dialog.
     */
    public void servererroralert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(AllDataShowActivity.this);
        // Setting Dialog Title
        alertDialog.setTitle(Html
                .fromHtml("<font size='8dp' >Sorry!</font>"));
        // Setting Dialog Message
        alertDialog.setMessage("Community Directory is unable to reach it's server. Please check internet connection.");
        alertDialog.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        // Showing Alert Message
        alertDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.popmenu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_help) {
            // The refresh action runs the same server task as the first load, so success replaces
            // the cache and rebuilds the list.
            new viewdetailes().execute();
            return true;
        } else if (id == R.id.action_check_updates) {
            Intent intent = new Intent(AllDataShowActivity.this, ViewEventActivity.class);
            // These values may have been updated by getView when the user's own row was drawn.
            intent.putExtra("recid", member_recid);
            intent.putExtra("full_name", full_name);
            startActivity(intent);
            return true;

        } else if (id == R.id.donate) {
            Uri uri = Uri.parse("http://" + donation_link);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);

            return true;

        } else if (id == R.id.ic_down) {
            // The anchor is the toolbar view that shares the menu item's id; the popup repeats the
            // refresh, updates and donate actions.
            View menuItemView = findViewById(R.id.ic_down); // SAME ID AS MENU ID
            PopupMenu popupMenu = new PopupMenu(this, menuItemView);
            popupMenu.inflate(R.menu.menu_main);
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    int itemm = item.getItemId();

                    if (itemm == R.id.action_help) {
                        new viewdetailes().execute();
                        return true;
                    } else if (itemm == R.id.action_check_updates) {
                        Intent intent = new Intent(AllDataShowActivity.this, ViewEventActivity.class);
                        intent.putExtra("recid", member_recid);
                        intent.putExtra("full_name", full_name);
                        startActivity(intent);
                        return true;

                    } else if (itemm == R.id.donate) {
                        try {
                            Uri uri = Uri.parse("http://" + donation_link);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (Exception e) {
                        }

                        return true;

                    } else {
                        // Every other popup item is consumed without any action.
                        return true;
                    }
                }
            });
            popupMenu.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Copies the bitmap onto a square red canvas 10 pixels wider than its shorter side, rings it
     * with a white circle of stroke 20 and rounds the corners. Example: a 100x80 bitmap gives
     * radius 40 and a 90x90 canvas, drawn at offset (-10, 10); the circle is centred at (45, 45)
     * with radius 45.
     */
    RoundedBitmapDrawable createRoundedBitmapDrawableWithBorder(Bitmap bitmap) {
        int widthLight = bitmap.getWidth();
        int heightLight = bitmap.getHeight();
        int radius = Math.min(widthLight, heightLight) / 2;

        int widthDark = Math.min(widthLight, heightLight) + 10;
        int heightDark = widthDark;

        Bitmap bitmapWithBorder = Bitmap.createBitmap(widthDark, heightDark, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapWithBorder);
        canvas.drawColor(Color.RED);
        // The offsets are the canvas size minus the bitmap size, so they are negative along
        // whichever side is longer than the canvas.
        canvas.drawBitmap(bitmap, widthDark - widthLight, heightDark - heightLight, null);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(20);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(canvas.getWidth() / 2, canvas.getWidth() / 2, widthDark / 2, paint);

        RoundedBitmapDrawable roundedDrawable =
                RoundedBitmapDrawableFactory.create(mResources, bitmapWithBorder);
        // The radius comes from the source bitmap, half its shorter side, not from the larger
        // bordered canvas.
        roundedDrawable.setCornerRadius(radius);
        roundedDrawable.setAntiAlias(true);
        return roundedDrawable;
    }


}
