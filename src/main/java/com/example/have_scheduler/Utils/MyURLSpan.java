/*
 * A link span whose click opens GgWeb_Activity, passing the span's URL and the title given at
 * construction as the "url" and "title" extras.
 */
package com.example.have_scheduler.Utils;

import android.content.Context;
import android.content.Intent;
import android.text.style.URLSpan;
import android.view.View;

import com.example.have_scheduler.Home_Activity.GgWeb_Activity;

/**
 * 文字里的链接，点击后在应用内的网页打开
 */
public class MyURLSpan extends URLSpan {

    /**
     * Sent only as the "title" extra; the URL itself is held by URLSpan and read back with getURL.
     */
    private String mTitle;
    private Context mContext;

    public MyURLSpan(String url, String title, Context context) {
        super(url);
        mTitle = title;
        mContext = context;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(mContext, GgWeb_Activity.class);
        intent.putExtra("url", getURL());
        intent.putExtra("title", mTitle);
        mContext.startActivity(intent);
    }
}
