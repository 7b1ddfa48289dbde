/*
 * Carries one notification's title, message, timestamp, intent and image URL as strings plus an
 * int id, all filled through setters after the no-argument constructor.
 */
package com.dorridor.communitydirectoryhns;

/**
 * One stored notification, as DatabaseHandler writes and reads it.
 */
public class Notificatiocdetails {
    /**
     * Can be set but has no getter here.
     */
    private int id;
    private String title;
    private String message;
    /**
     * Kept as a string; nothing here parses or formats it.
     */
    private String timeStamp;
    private String intent;
    private String imageUrl;

    /**
     * Every string starts null, and id 0, until set.
     */
    public Notificatiocdetails() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getIntent() {
        return intent;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
