// Stand-in for PictureSelector (not served here): the picker is the system's content picker
// (ACTION_GET_CONTENT, started for a result); obtainMultipleResult reads what came back: a list
// under PictureConfig.EXTRA_RESULT_SELECTION, else the one picked Uri, else nothing.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * PictureSelector's obtainMultipleResult reads only the selection extra; the getData() fallback
 * here turns the picked Uri into both path and compressed path: a file path for a file Uri, the
 * whole Uri string for any other Uri.
 */
public final class PictureSelector {
    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    void startForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        Serializable list = data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        if (list instanceof List) {
            result.addAll((List<LocalMedia>) list);
        } else {
            Uri uri = data.getData();
            if (uri != null) {
                String path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
                result.add(new LocalMedia(path, path));
            }
        }
        return result;
    }
}
