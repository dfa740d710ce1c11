/*
 * Shows a static page from the activity_gongzh layout. init binds the views with ButterKnife, and
 * a tap on img_back closes the screen.
 */
package com.example.have_scheduler.Slliding_Activiyty;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.R;

/*
 * 关注公众号
 * */
public class gongzh_Activity extends BaseActivity {

    /**
     * Assigned by gongzh_Activity_ViewBinding, which also sends its clicks to onViewClicked.
     */
    ImageView imgBack;

    @Override
    public int getLayout() {
        return R.layout.activity_gongzh;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
    }

    @Override
    public void Data() {

    }

    /**
     * Only img_back is handled. Clicks from any other id fall through the switch and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
