// Stand-in for the VIN OCR SDK (not served here): result extra names.
package com.ocrgroup.model;

public class VinKeyDatas {
    public static final String RECOG_RESULT_RULE = "vinRule";
}
