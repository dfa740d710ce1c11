// Stand-in for the AllenVersionChecker library (com.allenliu.versionchecklib.v2.builder): plain stand-in; shows a plain dialog with the update text, downloads nothing.
package com.allenliu.versionchecklib.v2.builder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class DownloadBuilder {

    private final UIData uiData;
    private boolean forceRedownload;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setForceRedownload(boolean force) {
        this.forceRedownload = force;
        return this;
    }

    /**
     * Shows the title and content in a plain dialog when given a live Activity; otherwise does
     * nothing.
     */
    public void executeMission(Context context) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(uiData.getTitle())
                .setMessage(uiData.getContent())
                .setPositiveButton("确定", null)
                .show();
    }
}
