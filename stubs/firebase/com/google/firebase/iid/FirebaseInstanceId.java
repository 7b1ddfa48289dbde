/*
 * Stand-in for Firebase's instance id, which no package registry serves: only the calls
 * MainActivity makes. There is no push service here, so no token is ever issued.
 */
package com.google.firebase.iid;

public class FirebaseInstanceId {

    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId();
    }

    public String getToken() {
        return null;
    }
}
