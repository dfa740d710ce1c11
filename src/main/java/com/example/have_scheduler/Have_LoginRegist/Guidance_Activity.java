/*
 * Shows the introduction pager, a RollPagerView filled by TestNormalAdapter with yellow and white
 * dot hints. When the adapter reports a click on index 3 and no user id is stored, the screen
 * opens Scheduler_Activity and closes itself.
 */
package com.example.have_scheduler.Have_LoginRegist;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;

import butterknife.ButterKnife;

import com.example.have_scheduler.Adapter.TestNormalAdapter;
import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.R;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

public class Guidance_Activity extends BaseActivity {

    RollPagerView rollViewPager;
    private SharedPreferences preferen;

    @Override
    public void init() {
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        //设置指示器边距
        rollViewPager.setHintPadding(-100, -100, -100, -100);

        //设置适配器
        TestNormalAdapter adapter = new TestNormalAdapter();
        rollViewPager.setAdapter(adapter);
        adapter.setOnclickLisoner(new TestNormalAdapter.onclickLisoner() {
            @Override
            public void onclirOnclick(int i) {
                // Clicks on any other index, or on index 3 while a user id is stored, do nothing,
                // so a logged-in user stays on this screen.
                if (i == 3) {
                    String muser_id = preferen.getString("Muser_id", "");
                    if (muser_id.equals("")) {
                        Intent intent = new Intent(Guidance_Activity.this, Scheduler_Activity.class);
                        startActivity(intent);
                        // finish takes the guide off the back stack, so Back from
                        // Scheduler_Activity does not return here.
                        finish();
                    }
                }
            }
        });

        //设置圆点指示器颜色
        rollViewPager.setHintView(new ColorPointHintView(Guidance_Activity.this, Color.YELLOW, Color.WHITE));

    }

    @Override
    public void Data() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_guidance_;
    }
}
