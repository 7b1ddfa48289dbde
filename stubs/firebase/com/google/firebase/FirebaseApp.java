/*
 * Stand-in for Firebase, which no package registry serves: only the call MainActivity makes.
 * There is no push service here, so it connects to nothing.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    public static FirebaseApp initializeApp(Context context) {
        return new FirebaseApp();
    }
}
