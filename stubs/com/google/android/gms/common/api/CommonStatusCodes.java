/*
 * Stand-in for Google Play services' com.google.android.gms.common.api.CommonStatusCodes: the code the app
 * compares with.
 */
package com.google.android.gms.common.api;

public class CommonStatusCodes {
    public static final int SUCCESS = 0;
}
