/*
 * Screen for city partner sign-up with a back button and a row that opens BaoMing_Activity. Clicks
 * reach onClick through the generated binding, and onResume and onPause report page start and end
 * to analytics under the same page name.
 */
package com.example.have_scheduler.Slliding_Activiyty;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.R;

public class BaoMingHb_Activity extends BaseActivity implements View.OnClickListener{

    ImageView imgBack;
    RelativeLayout rlBm;


    @Override
    public int getLayout() {
        return R.layout.activity_other_bmhb;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);

    }

    @Override
    public void Data() {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Opens the sign-up form and leaves this screen on the back stack.
            case R.id.rl_bm:
                Intent intent1 = new Intent(this, BaoMing_Activity.class);
                startActivity(intent1);
            break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        //做一下统计
        JAnalyticsInterface.onPageStart(getApplicationContext(), "城市合伙人报名");
    }

    @Override
    protected void onPause() {
        super.onPause();
        //做一下统计
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "城市合伙人报名");
    }
}
