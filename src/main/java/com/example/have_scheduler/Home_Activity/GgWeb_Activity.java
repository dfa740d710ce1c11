/*
 * Shows a web page inside the app, taking the address from the "url" extra and the header text
 * from the "title" extra of the starting intent. init finds the views, fills the header, and sets
 * up the WebView: JavaScript and DOM storage are on, http and https links stay inside the view,
 * and a chrome client drives the progress bar and can fill an empty header from the page title.
 * Data trims the address and adds a scheme if it has none, then loads it, or shows a toast when
 * the address is missing or blank. The back key steps back through page history before it leaves
 * the screen, and the WebView is destroyed together with the activity.
 */
package com.example.have_scheduler.Home_Activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.R;

/*
 * 网页（广告、公告、操作指南）
 * Extras: "url" the page to open, "title" the header text.
 * */
public class GgWeb_Activity extends BaseActivity implements View.OnClickListener {

    private ImageView imgBack;
    private TextView tetTitle;
    private ProgressBar pbWeb;
    private WebView webGg;

    @Override
    public int getLayout() {
        return R.layout.activity_gg_web;
    }

    @Override
    public void init() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        tetTitle = (TextView) findViewById(R.id.tet_title);
        pbWeb = (ProgressBar) findViewById(R.id.pb_web);
        webGg = (WebView) findViewById(R.id.web_gg);
        imgBack.setOnClickListener(this);

        String title = getIntent().getStringExtra("title");
        // A missing title becomes empty text, and empty text is what later lets onReceivedTitle
        // fill the header from the page.
        tetTitle.setText(title == null ? "" : title);

        WebSettings settings = webGg.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode lays pages out at their own width and zooms
        // them out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links open inside this page instead of an outside browser.
        webGg.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only web schemes are loaded here. Returning false for any other scheme lets the
                // WebView go on with that URL itself.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }
        });
        webGg.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pbWeb.setProgress(newProgress);
                // The bar hides once progress reaches 100 and shows again when a new load reports
                // less.
                pbWeb.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page title only fills the header when the caller gave none.
                if (tetTitle.getText().length() == 0 && title != null) {
                    tetTitle.setText(title);
                }
            }
        });
    }

    @Override
    public void Data() {
        String url = getIntent().getStringExtra("url");
        // A null, empty or whitespace-only extra stops here, so nothing is loaded and the page
        // stays blank.
        if (url == null || url.trim().equals("")) {
            mToast("链接地址为空");
            return;
        }
        url = url.trim();
        if (!url.contains("://")) {
            url = "http://" + url;
        }
        webGg.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first.
        if (keyCode == KeyEvent.KEYCODE_BACK && webGg.canGoBack()) {
            webGg.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy so its resources go with the activity.
        webGg.destroy();
        super.onDestroy();
    }
}
