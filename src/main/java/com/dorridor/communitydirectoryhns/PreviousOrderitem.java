/*
 * Holds either a contact or a calendar day, depending on which of the two constructors built it;
 * the fields the other constructor sets stay null. member_name is the one field both constructors
 * fill. There are no setters, so an instance is fixed after construction, apart from the
 * JSONArray, which is held by reference. Readers must know which kind of row they hold, since a
 * getter from the other set returns null.
 */
package com.dorridor.communitydirectoryhns;

import org.json.JSONArray;

/**
 * A row bean shared by two lists: a directory contact (AllDataShowActivity) and a day of the events
 * calendar (ViewEventActivity).
 */
public class PreviousOrderitem {
    /**
     * Contact fields, filled only by the first constructor; they match ContactItem's string fields
     * except that contact_extra has no counterpart here.
     */
    private String recid;
    private String salutation;
    private String fullname;
    private String nickname;
    private String address;
    private String city;
    private String pincode;
    private String state;
    private String country;
    private String phone;
    private String phone_std;
    private String mobile;
    private String mobile_std;
    private String email;
    private String website;
    private String company_name;
    private String profile_pic;
    private String member_name;
    private String member_mobile;
    private String member_email;
    private String member_relation;
    private String member_recid;
    private String group_name;
    private String group_recid;
    /**
     * Calendar fields, filled only by the second constructor; on a contact row each reads as null.
     */
    private String tatalday;
    private String dayvalue;
    private String description;
    private String event_value;
    private String event_date;
    private String event_start_time;
    private String event_end_time;
    private String locations;
    /**
     * Stored separately from event_recid; neither is derived from the other.
     */
    private String member__event_recid;
    private String event_recid;
    private String event_type;
    /**
     * The caller's array itself, not a copy, so later changes to it by the caller are seen through
     * getArray_event_detailes.
     */
    private JSONArray array_event_detailes;
    private String event_length;

    /**
     * Twenty-four strings by position in field order; all are Strings, so misordered arguments
     * compile and land in the wrong fields.
     */
    public PreviousOrderitem(String recid, String salutation, String fullname, String nickname, String address, String city, String pincode, String state, String country, String phone, String phone_std, String mobile, String mobile_std, String email, String website, String company_name, String profile_pic, String member_name, String member_mobile, String member_email, String member_relation, String member_recid, String group_name, String group_recid) {
        this.recid = recid;
        this.salutation = salutation;
        this.fullname = fullname;
        this.nickname = nickname;
        this.address = address;
        this.city = city;
        this.pincode = pincode;
        this.state = state;
        this.country = country;
        this.phone = phone;
        this.phone_std = phone_std;
        this.mobile = mobile;
        this.mobile_std = mobile_std;
        this.email = email;
        this.website = website;
        this.company_name = company_name;
        this.profile_pic = profile_pic;
        this.member_name = member_name;
        this.member_mobile = member_mobile;
        this.member_email = member_email;
        this.member_relation = member_relation;
        this.member_recid = member_recid;
        this.group_name = group_name;
        this.group_recid = group_recid;
    }

    /**
     * Fourteen values by position; member_name is the fifth argument here but the eighteenth in
     * the contact constructor, and both set the same field.
     */
    public PreviousOrderitem(String tatalday, String dayvalue, String description, String event_value, String member_name, String event_date, String event_start_time, String event_end_time, String locations, String member__event_recid, String event_recid, String event_type, JSONArray array_event_detailes, String event_length) {
        this.tatalday = tatalday;
        this.dayvalue = dayvalue;
        this.description = description;
        this.event_value = event_value;
        this.member_name = member_name;
        this.event_date = event_date;
        this.event_start_time = event_start_time;
        this.event_end_time = event_end_time;
        this.locations = locations;
        this.member__event_recid = member__event_recid;
        this.event_recid = event_recid;
        this.event_type = event_type;
        this.array_event_detailes = array_event_detailes;
        this.event_length = event_length;
    }

    /**
     * Null on a calendar row, like every contact getter down to getGroup_name.
     */
    public String getRecid() {
        return recid;
    }

    public String getSalutation() {
        return salutation;
    }

    public String getFullname() {
        return fullname;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getPincode() {
        return pincode;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhone_std() {
        return phone_std;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobile_std() {
        return mobile_std;
    }

    public String getEmail() {
        return email;
    }

    public String getWebsite() {
        return website;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    /**
     * Set by both constructors, so it is the one getter that is filled for either kind of row.
     */
    public String getMember_name() {
        return member_name;
    }

    public String getGroup_name() {
        return group_name;
    }

    /**
     * Null on a contact row, like every calendar getter below.
     */
    public String getTatalday() {
        return tatalday;
    }

    public String getDayvalue() {
        return dayvalue;
    }

    public String getDescription() {
        return description;
    }

    public String getEvent_value() {
        return event_value;
    }

    public String getEvent_date() {
        return event_date;
    }

    public String getEvent_start_time() {
        return event_start_time;
    }

    public String getEvent_end_time() {
        return event_end_time;
    }

    public String getLocations() {
        return locations;
    }

    public String getMember__event_recid() {
        return member__event_recid;
    }

    public String getEvent_recid() {
        return event_recid;
    }

    public String getEvent_type() {
        return event_type;
    }

    /**
     * Returns the stored array itself, or null on a contact row.
     */
    public JSONArray getArray_event_detailes() {
        return array_event_detailes;
    }

    /**
     * Kept as a string; nothing here turns it into a number.
     */
    public String getEvent_length() {
        return event_length;
    }
}
