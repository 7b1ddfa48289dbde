/*
 * Holds the two option labels shown in the photo source choice dialog.
 */
package com.dorridor.communitydirectoryhns;

public class Android {
    static String[] photo_options = new String[] {
            "Capture through camera", "Select from gallery"
    };
}
