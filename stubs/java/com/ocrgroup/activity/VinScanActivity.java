// Stand-in for the VIN OCR SDK (not served here): the scan recognition screen, refused by the
// licence check like VinRecogActivity.
package com.ocrgroup.activity;

public class VinScanActivity extends VinRecogActivity {
}
