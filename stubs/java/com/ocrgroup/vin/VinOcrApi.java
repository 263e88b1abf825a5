// Stand-in for the VIN OCR SDK (not served here): the recognition kernel. Its licence check
// always refuses, so the kernel never starts: initVinKernal answers LICENSE_REFUSED.
package com.ocrgroup.vin;

import android.content.Context;

public class VinOcrApi {
    public static final int LICENSE_REFUSED = -10601;
    private static final String VERSION = "stand-in";

    /** Checks the licence file and would start the kernel; the check always refuses. */
    public static int initVinKernal(Context context, String licenseFile) {
        return LICENSE_REFUSED;
    }

    public static String getVinVersion() {
        return VERSION;
    }

    public static void releaseVinKernal() {
    }
}
