/*
 * Exposes this package's C2D_MESSAGE permission name as a string constant nested in
 * Manifest.permission.
 */
package com.dorridor.communitydirectoryhns;

public final class Manifest {
    public Manifest() {
    }

    public static final class permission {
        public static final String C2D_MESSAGE = "com.dorridor.communitydirectoryhns.permission.C2D_MESSAGE";

        public permission() {
        }
    }
}
