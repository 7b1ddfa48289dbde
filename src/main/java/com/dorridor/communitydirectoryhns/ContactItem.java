/*
 * Holds one contact record as plain mutable fields: an int id plus twenty-five strings, set either
 * all at once through the long constructor or one at a time through setters. Nothing is checked or
 * converted; every value, null included, is stored and returned as given. PreviousOrderitem
 * carries the same contact strings except contact_extra, and has no id and no setters.
 */
package com.dorridor.communitydirectoryhns;

/**
 * One row of the contact table that DatabaseHandler stores and reads back.
 */
public class ContactItem {
    /**
     * Set only through setId, with no getter here; it stays 0 when either constructor is used and
     * is separate from the string recid.
     */
    private int id;
    /**
     * A string key kept apart from the numeric id; it is the first argument of the long
     * constructor.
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
    /**
     * Stored apart from phone; nothing here joins the two, so code that shows the number must
     * combine them itself.
     */
    private String phone_std;
    private String mobile;
    /**
     * Paired with mobile the same way phone_std is paired with phone.
     */
    private String mobile_std;
    private String email;
    private String website;
    private String company_name;
    /**
     * Kept as a string exactly as received; this class neither loads nor checks it.
     */
    private String profile_pic;
    private String member_name;
    private String member_mobile;
    private String member_email;
    private String member_relation;
    /**
     * The member_ fields sit beside the contact's own fields in the same object, so one instance
     * carries both sets.
     */
    private String member_recid;
    /**
     * The one string field that PreviousOrderitem has no counterpart for.
     */
    private String contact_extra;
    /**
     * group_name and group_recid are independent fields; setting one does not change the other.
     */
    private String group_name;
    private String group_recid;

    /**
     * Leaves every string null and id 0, for code that fills the object through setters.
     */
    public ContactItem() {
    }

    /**
     * Takes all twenty-five strings by position in field order, without id; since every parameter
     * is a String, swapping two arguments still compiles and silently stores values in the wrong
     * fields.
     */
    public ContactItem(String recid, String salutation, String fullname, String nickname, String address, String city, String pincode, String state, String country, String phone, String phone_std, String mobile, String mobile_std, String email, String website, String company_name, String profile_pic, String member_name, String member_mobile, String member_email, String member_relation, String member_recid, String contact_extra, String group_name, String group_recid) {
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
        this.contact_extra = contact_extra;
        this.group_name = group_name;
        this.group_recid = group_recid;
    }

    /**
     * The only way to set id; no method here reads it back.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Each getter returns the stored reference, so a field never set reads as null.
     */
    public String getRecid() {
        return recid;
    }

    public void setRecid(String recid) {
        this.recid = recid;
    }

    public String getSalutation() {
        return salutation;
    }

    public void setSalutation(String salutation) {
        this.salutation = salutation;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone_std() {
        return phone_std;
    }

    public void setPhone_std(String phone_std) {
        this.phone_std = phone_std;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile_std() {
        return mobile_std;
    }

    public void setMobile_std(String mobile_std) {
        this.mobile_std = mobile_std;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public void setProfile_pic(String profile_pic) {
        this.profile_pic = profile_pic;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getMember_mobile() {
        return member_mobile;
    }

    public void setMember_mobile(String member_mobile) {
        this.member_mobile = member_mobile;
    }

    public String getMember_email() {
        return member_email;
    }

    public void setMember_email(String member_email) {
        this.member_email = member_email;
    }

    public String getMember_relation() {
        return member_relation;
    }

    public void setMember_relation(String member_relation) {
        this.member_relation = member_relation;
    }

    public String getMember_recid() {
        return member_recid;
    }

    public void setMember_recid(String member_recid) {
        this.member_recid = member_recid;
    }

    public String getContact_extra() {
        return contact_extra;
    }

    public void setContact_extra(String contact_extra) {
        this.contact_extra = contact_extra;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_recid() {
        return group_recid;
    }

    public void setGroup_recid(String group_recid) {
        this.group_recid = group_recid;
    }
}
