/*
 * Shows the store sign-up guide. The back arrow closes it, and the sign-up row opens
 * Sevice_dp_Activity for a result. When that screen returns RESULT_OK under request code 1, this
 * guide closes as well.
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
import com.example.have_scheduler.Slliding_Activiyty.aboutwe.Sevice_dp_Activity;

/*
 * 店铺入驻引导
 * */
public class RuZhuHb_Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by the view binding in init; clicks on both arrive in onClick.
     */
    ImageView imgBack;
    RelativeLayout rlBm;



    @Override
    public int getLayout() {
        return R.layout.activity_other_ruzhu;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);


    }

    @Override
    public void Data() {

    }

    /**
     * The view binding calls this for both bound views; any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_bm:
                //点击进入报名
                Intent intent = new Intent(RuZhuHb_Activity.this, Sevice_dp_Activity.class);
                // Request code 1 must match the check in onActivityResult, or an accepted sign-up
                // would leave this guide open.
                startActivityForResult(intent, 1);

                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The agreement was accepted: back to the screen that sent the user here.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same page name in onResume and onPause, so analytics times each visit.
        JAnalyticsInterface.onPageStart(getApplicationContext(), "店铺入驻引导");

    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "店铺入驻引导");
    }
}
