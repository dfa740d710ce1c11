/*
 * Shows a choice screen for a new user. Only the create button is handled; it opens
 * CreatDQ_GroupActivity and leaves this screen beneath it. The back key sends the user to
 * MainActivity and closes this screen.
 */
package com.example.have_scheduler.Home_Activity.SchecuceGroup;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.have_scheduler.Base.BaseActivity;
import com.example.have_scheduler.MainActivity;
import com.example.have_scheduler.R;

public class NewUser_YActivity extends BaseActivity {

    TextView imgBack;
    Button btnCreatG;
    Button btnInnto;


    private AlertDialog alertDialog;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;

    @Override
    public void Data() {
    }

    @Override
    public int getLayout() {
        return R.layout.pop_choose_ifhave;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();


    }

    public void onClick(View view) {
        switch (view.getId()) {
            // btn_innto has no case here, and the binding gives it no listener either.
            case R.id.btn_creatG:
                Intent intent1 = new Intent(NewUser_YActivity.this, CreatDQ_GroupActivity.class);
                startActivity(intent1);
                break;

        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is never called and false is returned for every key, so the Activity's
        // default key handling is skipped for all keys.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            mIntent(MainActivity.class);
            finish();
        }
        return false;
    }


    private void dialogIfPush() {
    }
}
