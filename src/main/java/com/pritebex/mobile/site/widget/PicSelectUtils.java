/*
 * Opens the PictureSelector image gallery with the same options from an Activity or a support
 * Fragment. The result arrives at that caller's onActivityResult under the given request code.
 */
package com.pritebex.mobile.site.widget;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * 打开图片选择（可拍照），选好的图片压缩后由 onActivityResult 按 requestCode 收到，
 * 用 PictureSelector.obtainMultipleResult 取出，路径是 getCompressPath。
 */
public class PicSelectUtils {

    /**
     * @param maxCount    最多选几张
     * @param requestCode 结果回到 onActivityResult 时的请求码
     */
    public static void select(Activity activity, int maxCount, int requestCode) {
        options(PictureSelector.create(activity), maxCount).forResult(requestCode);
    }

    public static void select(Fragment fragment, int maxCount, int requestCode) {
        options(PictureSelector.create(fragment), maxCount).forResult(requestCode);
    }

    private static PictureSelectionModel options(PictureSelector selector, int maxCount) {
        // A limit of 1 or less chooses single mode; otherwise multiple mode allows up to maxCount.
        // In both modes at least one picture is required, the camera entry is shown and
        // compression is on.
        return selector.openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxCount)
                .minSelectNum(1)
                .selectionMode(maxCount > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .isCamera(true)
                .compress(true);
    }
}
