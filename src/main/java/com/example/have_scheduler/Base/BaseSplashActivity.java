/*
 * Base for full-screen start screens. The fullscreen window flag is set before the layout is
 * inflated, then init() and Data() run; unlike BaseActivity it builds no progress dialog and
 * offers no helpers.
 */
package com.example.have_scheduler.Base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

/**
 * 启动页基类：全屏，setContentView(getLayout()) 之后调用 init() 和 Data()
 */
public abstract class BaseSplashActivity extends AppCompatActivity {

    public abstract int getLayout();

    public abstract void init();

    public abstract void Data();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(getLayout());
        init();
        Data();
    }
}
