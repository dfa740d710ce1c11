package com.example.have_scheduler.Slliding_Activiyty.aboutwe;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.MyApplication;

/*
 * 服务协议
 * Shows the agreement page of the server. Sevice_dp_Activity (shop agreement) stands on it and
 * adds the accept button.
 * */
public class Sevice_Activity extends BaseActivity implements View.OnClickListener {

    protected ImageView imgBack;
    protected TextView tetTitle;
    protected WebView webXy;
    protected LinearLayout llAgree;
    protected Button btnAgree;

    @Override
    public int getLayout() {
        return R.layout.activity_sevice;
    }

    /** Header text of the page. */
    protected String getXyTitle() {
        return "服务协议";
    }

    /** Agreement page, relative to the server root. */
    protected String getXyPage() {
        return "fwxy.html";
    }

    @Override
    public void init() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        tetTitle = (TextView) findViewById(R.id.tet_title);
        webXy = (WebView) findViewById(R.id.web_xy);
        llAgree = (LinearLayout) findViewById(R.id.ll_agree);
        btnAgree = (Button) findViewById(R.id.btn_agree);
        imgBack.setOnClickListener(this);
        btnAgree.setOnClickListener(this);
        tetTitle.setText(getXyTitle());
        // Accepting the service agreement is done by the checkbox of the caller.
        llAgree.setVisibility(View.GONE);
        webXy.setWebViewClient(new WebViewClient());
    }

    @Override
    public void Data() {
        webXy.loadUrl(MyApplication.ALLSTHING + getXyPage());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
