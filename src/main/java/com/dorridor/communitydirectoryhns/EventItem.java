/*
 * Holds one event record as nine plain strings, set either through the full constructor or through
 * the empty constructor followed by setters; nothing is parsed or checked, so dates and times keep
 * whatever text form the caller gives them.
 */
package com.dorridor.communitydirectoryhns;

public class EventItem {
    private String  member_name;
    private String  descreption;
    private String  event_date;
    private String  event_start_time;
    private String  event_end_time;
    private String  event_type;
    private String  locations;
    /**
     * Two separate record ids are kept side by side; the class never relates or compares them, so
     * the caller decides which one identifies the event.
     */
    private String event_recid_;
    private String member__event_recid;
    public EventItem() {
    }

    /**
     * Arguments are copied into fields in declaration order; since all nine are Strings, two
     * swapped arguments still compile and silently land in the wrong fields.
     */
    public EventItem(String member_name, String descreption,String event_date,String event_start_time,String event_end_time,String event_type,String locations,String event_recid_,String member__event_recid) {
        this.member_name = member_name;
        this.descreption = descreption;
        this.event_date = event_date;
        this.event_start_time = event_start_time;
        this.event_end_time = event_end_time;
        this.event_type = event_type;
        this.locations = locations;
        this.event_recid_ = event_recid_;
        this.member__event_recid = member__event_recid;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getDescreption() {
        return descreption;
    }

    public void setDescreption(String descreption) {
        this.descreption = descreption;
    }

    public String getEvent_date() {
        return event_date;
    }

    public void setEvent_date(String event_date) {
        this.event_date = event_date;
    }

    public String getEvent_start_time() {
        return event_start_time;
    }

    public void setEvent_start_time(String event_start_time) {
        this.event_start_time = event_start_time;
    }

    public String getEvent_end_time() {
        return event_end_time;
    }

    public void setEvent_end_time(String event_end_time) {
        this.event_end_time = event_end_time;
    }

    public String getEvent_type() {
        return event_type;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public String getLocations() {
        return locations;
    }

    /**
     * The setter is named setLocation, singular, while the getter is getLocations; both write and
     * read the same locations field.
     */
    public void setLocation(String locations) {
        this.locations = locations;
    }
    public String getEvent_recid_() {
        return event_recid_;
    }

    public void setEvent_recid_(String event_recid_) {
        this.event_recid_ = event_recid_;
    }
    public String getMember__event_recid() {
        return member__event_recid;
    }

    public void setMember__event_recid(String member__event_recid) {
        this.member__event_recid = member__event_recid;
    }
}
