/*
 * Supplies only a layout resource id through getLayout; init and Data are empty, so no views are
 * bound and no data is loaded.
 */
package com.example.have_scheduler.Home_Activity;

import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.R;

/**
 * 记账
 */
public class KeepAccounts_Activity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_keep_accounts_;
    }

    @Override
    public void init() {

    }

    @Override
    public void Data() {

    }
}
