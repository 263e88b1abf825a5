// Stand-in for androidx.core (not served here next to the support library): the one call that
// uni/ocr/io/uniplugin/UniOcrModule makes, handed to the platform.
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Calls Activity.requestPermissions directly, which needs API 23, whereas ActivityCompat
        // handles older levels itself.
        activity.requestPermissions(permissions, requestCode);
    }
}
