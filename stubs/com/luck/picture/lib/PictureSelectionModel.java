// Stand-in for the PictureSelector library (com.luck.picture.lib): builder + result parsing over a small picker screen.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

/**
 * Options of one pick. The stand-in picker honours maxSelectNum, imageSpanCount and imageFormat;
 * it neither crops nor compresses, so the other options are accepted and have no effect.
 */
public class PictureSelectionModel {

    private final PictureSelector mSelector;
    private final boolean mCamera;
    private int mMaxSelectNum = 9;
    private int mImageSpanCount = 4;
    private String mImageFormat = ".jpg";

    PictureSelectionModel(PictureSelector selector, boolean camera) {
        mSelector = selector;
        mCamera = camera;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        mImageSpanCount = imageSpanCount;
        return this;
    }

    public PictureSelectionModel imageFormat(String suffix) {
        mImageFormat = suffix;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float sizeMultiplier) {
        return this;
    }

    public PictureSelectionModel setOutputCameraPath(String outputCameraPath) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyleCropEnabled) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean showCropFrame) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean showCropGrid) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean openClickSound) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int size) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean rotateEnabled) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean scaleEnabled) {
        return this;
    }

    public PictureSelectionModel isDragFrame(boolean isDragFrame) {
        return this;
    }

    /** Opens the picker; the result comes to the Activity's onActivityResult(requestCode, ...). */
    public void forResult(int requestCode) {
        Activity activity = mSelector.getActivity();
        Intent intent = new Intent(activity, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_CAMERA, mCamera)
                .putExtra(PictureSelectorActivity.EXTRA_MAX_SELECT_NUM, mMaxSelectNum)
                .putExtra(PictureSelectorActivity.EXTRA_SPAN_COUNT, mImageSpanCount)
                .putExtra(PictureSelectorActivity.EXTRA_IMAGE_FORMAT, mImageFormat);
        activity.startActivityForResult(intent, requestCode);
    }
}
