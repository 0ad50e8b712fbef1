/*
 * Holds two permission name strings as constants under Manifest.permission for code in this
 * package.
 */
package com.zenvotec.deepakgahlotapp;

public final class Manifest {

    public static final class permission {

        public static final String C2D_MESSAGE = "com.zenvotec.deepakgahlotapp.permission.C2D_MESSAGE";
        public static final String INTERNET = "android.permission.INTERNET";
    }
}
