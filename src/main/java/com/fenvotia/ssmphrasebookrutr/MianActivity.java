/*
 * Builds an integer from six strings returned by native methods in native-lib: getKey joins them
 * in a fixed order, Base64-decodes the result, reads the bytes as UTF-8 and parses the trimmed
 * text.
 */
package com.fenvotia.ssmphrasebookrutr;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class MianActivity {
    static {
        // Loading in the static initializer binds the native methods before any instance can call
        // them.
        System.loadLibrary("native-lib");
    }
    public native String gstwDDSHW();
    public native String drsawDDSHW();
    public native String dgstyDDSHW();
    public native String wdacDDSHW();
    public native String wdawcDDSHW();
    public native String xczsDDSHW();
    public int getKey() {
        String dgsty = dgstyDDSHW();
        String drsaw = drsawDDSHW();
        String wdawc = wdawcDDSHW();
        String wdac = wdacDDSHW();
        String xczs = xczsDDSHW();
        String gstw = gstwDDSHW();

        // The join order differs from the call order above, and changing it changes the result.
        byte[] decoded = Base64.decode(gstw+xczs+wdac+wdawc+drsaw+dgsty, Base64.DEFAULT);

        String decodedString = null;
        try {
            decodedString = new String(decoded, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }

        return Integer.parseInt(decodedString.trim());
    }
}
