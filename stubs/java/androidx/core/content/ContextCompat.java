// Stand-in for androidx.core (not served here next to the support library): the one call that
// uni/ocr/io/uniplugin/UniOcrModule makes, handed to the platform.
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
