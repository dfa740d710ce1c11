/*
 * A plain AppCompatActivity, not a BaseActivity. onCreate shows activity_ad_detail and sends both
 * clicks to onClick. There the back image only closes the page, and the open button picks the next
 * screen from the stored Muser_id.
 */
package com.example.have_scheduler.Utils.LinkedME;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.example.have_scheduler.Have_LoginRegist.Scheduler_Activity;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;
import com.example.have_scheduler.Utils.MyApplication;

/*
 * 深度链接落地页（View=detail，无邀请码）
 * Shows the landing picture; the button enters the app: the calendar when a user is logged in,
 * otherwise the login.
 * */
public class AdDetailActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_detail);
        ImageView imgBack = (ImageView) findViewById(R.id.img_back);
        Button btnOpen = (Button) findViewById(R.id.btn_open);
        imgBack.setOnClickListener(this);
        btnOpen.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_open:
                // Muser_id is "" when it was never saved or was blanked, for example after
                // hongd_lw_Activity's status 4 sign-out. That case goes to Scheduler_Activity.
                String muser_id = getSharedPreferences("Preferen", Context.MODE_PRIVATE).getString("Muser_id", "");
                // Set before startActivity, whichever screen is chosen.
                MyApplication.m_iCurrPage = 1;
                Intent intent = new Intent(this, muser_id.equals("") ? Scheduler_Activity.class : MainActivity.class);
                startActivity(intent);
                // Closing the landing page keeps Back on the next screen from returning to it.
                finish();
                break;
        }
    }
}
