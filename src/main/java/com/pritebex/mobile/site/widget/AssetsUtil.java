/*
 * Copies one asset to a file path in 1 KB chunks, creating missing parent directories and
 * overwriting any existing file.
 */
package com.pritebex.mobile.site.widget;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * assets 文件工具
 */
public class AssetsUtil {

    /**
     * 把 assets 里的一个文件复制到 newPath（没有的目录会建好）
     */
    public static void copyFilesFassets(Context context, String oldPath, String newPath) {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            File file = new File(newPath);
            // getParentFile returns null for a bare file name, and then no directory is created.
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            is = context.getAssets().open(oldPath);
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int byteCount;
            while ((byteCount = is.read(buffer)) != -1) {
                fos.write(buffer, 0, byteCount);
            }
            fos.flush();
        } catch (IOException e) {
            // Failures are only printed and the method still returns normally, so callers cannot
            // tell a finished copy from a partial one.
            e.printStackTrace();
        } finally {
            try {
                if (is != null) is.close();
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
