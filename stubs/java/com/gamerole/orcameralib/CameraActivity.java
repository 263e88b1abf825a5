// Stand-in for orcameralib's ID-card CameraActivity (not served here): the camera is a device, so
// this screen takes no picture and returns at once with RESULT_CANCELED.
package com.gamerole.orcameralib;

import android.app.Activity;
import android.os.Bundle;

public class CameraActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
