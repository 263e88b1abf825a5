// Stand-in for the VIN OCR SDK (not served here): copies the licence file out of the app's assets
// into its files folder, where the kernel would look for it; a missing asset copies nothing.
package com.ocrgroup.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VinStreamUtil {
    public static void initLicenseFile(Context context, String licenseFile) {
        if (licenseFile == null) {
            return;
        }
        try {
            InputStream in = context.getAssets().open(licenseFile);
            try {
                OutputStream out = new FileOutputStream(new File(context.getFilesDir(), licenseFile));
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // no licence file shipped
        }
    }
}
