// Stand-in for the VIN OCR SDK (not served here): the camera recognition screen, refused by the
// licence check like VinRecogActivity.
package com.ocrgroup.activity;

public class VinCameraActivity extends VinRecogActivity {
}
