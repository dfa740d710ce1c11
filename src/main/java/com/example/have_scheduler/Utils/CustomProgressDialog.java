/*
 * Loading dialog that uses the u_CustomProgressDialog style and layout. A tap outside does not
 * close it. The message view is filled and made visible only for non-empty text, so null or ""
 * leaves the layout's own visibility.
 */
package com.example.have_scheduler.Utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.have_scheduler.R;

/**
 * 加载中的对话框：转圈加上可选的提示文字
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context, String message) {
        super(context, R.style.u_CustomProgressDialog);
        setContentView(R.layout.u_custom_progress_dialog);
        // Only taps outside are blocked. The dialog can still be cancelled in the usual Dialog
        // ways.
        setCanceledOnTouchOutside(false);
        TextView tvMsg = (TextView) findViewById(R.id.u_tv_progress_msg);
        if (!TextUtils.isEmpty(message)) {
            tvMsg.setText(message);
            tvMsg.setVisibility(View.VISIBLE);
        }
    }
}
