/*
 * Activity with no layout that hands image choice to the system content chooser and turns what
 * comes back into file paths. onCreate reads the limit and launches the chooser. onActivityResult
 * gathers the returned URIs up to maxCount through addPath, which copies content URIs into
 * app-private files. It then sets RESULT_OK with the paths, or RESULT_CANCELED when none were
 * obtained, and finishes.
 */
package com.pritebex.mobile.site.widget;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 图片选择：打开系统的图片选择器，选好后以 "select_result"（文件路径的 ArrayList）返回 RESULT_OK，
 * 取消则 RESULT_CANCELED。extras：max_select_count 最多几张（默认 9），select_count_mode 0 单选 1 多选，
 * show_camera、default_list（已选的图）可带可不带。content:// 的图先复制到 getExternalFilesDir("img")，
 * 调用方拿到的总是可以直接 new File 的路径。
 */
public class MultiImageSelectorActivity extends Activity {

    private static final int PICK = 1;
    /**
     * Read on every onCreate; it also bounds how many picked items onActivityResult keeps.
     */
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = getIntent().getIntExtra("max_select_count", 9);
        // Multiple choice is requested only in mode 1 with a limit above one, so a limit of 1
        // forces single choice even in mode 1.
        boolean multi = getIntent().getIntExtra("select_count_mode", 1) == 1 && maxCount > 1;
        // Skipped on recreation, so a restored activity does not open a second chooser while the
        // first result is still pending.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multi);
            startActivityForResult(pick, PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK) {
            return;
        }
        ArrayList<String> result = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                // Items beyond maxCount are dropped here, because the chooser itself is never
                // given the limit.
                for (int i = 0; i < clip.getItemCount() && result.size() < maxCount; i++) {
                    addPath(result, clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                addPath(result, data.getData());
            }
        }
        // A cancelled pick and a pick whose items all failed to copy look the same to the caller.
        if (result.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", result));
        }
        finish();
    }

    private void addPath(ArrayList<String> result, Uri uri) {
        if (uri == null) {
            return;
        }
        if ("file".equals(uri.getScheme())) {
            result.add(uri.getPath());
            return;
        }
        // The millisecond time plus the current list size keeps names distinct when several items
        // are copied within one millisecond, e.g. select_<time>_0.jpg and select_<time>_1.jpg.
        File out = new File(getExternalFilesDir("img"), "select_" + System.currentTimeMillis() + "_" + result.size() + ".jpg");
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return;
            }
            OutputStream os = new FileOutputStream(out);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            os.close();
            in.close();
            result.add(out.getPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
