// Stand-in for silicompressor's VideoCompress (not served here): "compresses" by copying the
// source file to the destination on the calling thread; the listener hears onStart, the
// progress, then onSuccess (or onFail if the copy failed) on the main thread.
package com.iceteck.silicompressorr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCompress {

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    /**
     * The context is ignored; called on the main thread, this blocks until the copy ends, and the
     * posted callbacks run only after it returns.
     */
    public static void compressVideoLow(Context context, String srcPath, String destPath, final CompressListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        boolean copied;
        try {
            copy(new File(srcPath), new File(destPath), main, listener);
            copied = true;
        } catch (IOException e) {
            copied = false;
        }
        final boolean success = copied;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    listener.onSuccess();
                } else {
                    listener.onFail();
                }
            }
        });
    }

    private static void copy(File src, File dest, Handler main, final CompressListener listener) throws IOException {
        File dir = dest.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        long total = Math.max(1, src.length());
        long done = 0;
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dest);
            try {
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    // With 64 KB reads, a 200 KB file typically reports about 32, 64, 96 and 100
                    // percent.
                    final float percent = done * 100f / total;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(percent);
                        }
                    });
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
