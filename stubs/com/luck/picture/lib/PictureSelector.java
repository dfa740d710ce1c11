// Stand-in for the PictureSelector library (com.luck.picture.lib): builder + result parsing over a small picker screen.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts PictureSelectorActivity (gallery or camera) for a result and reads the chosen pictures
 * back from the result Intent.
 */
public final class PictureSelector {

    static final String EXTRA_RESULT_PATHS = "com.luck.picture.lib.result_paths";

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, true);
    }

    Activity getActivity() {
        return mActivity;
    }

    /** The pictures handed back by the picker; never null (empty when nothing was chosen). */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(EXTRA_RESULT_PATHS);
        if (paths != null) {
            for (String path : paths) {
                result.add(new LocalMedia(path));
            }
        }
        return result;
    }
}
