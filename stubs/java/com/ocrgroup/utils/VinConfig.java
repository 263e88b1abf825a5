// Stand-in for the VIN OCR SDK (not served here): the settings UniOcrModule sets.
package com.ocrgroup.utils;

public class VinConfig {
    public static String licenseId;
    public static boolean isImportCrop;
    public static boolean isImportScan;
}
