// Stand-in for the VIN OCR SDK (not served here): the recognition screen. The licence check always
// refuses, so it recognises nothing and returns at once with RESULT_CANCELED and no data.
package com.ocrgroup.activity;

import android.app.Activity;
import android.os.Bundle;

import com.ocrgroup.utils.VinConfig;
import com.ocrgroup.vin.VinOcrApi;

public class VinRecogActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (VinOcrApi.initVinKernal(this, VinConfig.licenseId) != 0) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}
