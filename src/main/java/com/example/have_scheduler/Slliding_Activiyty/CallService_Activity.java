/*
 * Shows the activity_call_service_ layout and adds nothing beyond the standard AppCompatActivity
 * creation.
 */
package com.example.have_scheduler.Slliding_Activiyty;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.have_scheduler.R;

public class CallService_Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_service_);
    }
}
