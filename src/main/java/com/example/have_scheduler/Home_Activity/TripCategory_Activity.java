/*
 * Shows the trip category screen by inflating its layout in onCreate. It keeps no state and
 * handles no input.
 */
package com.example.have_scheduler.Home_Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.have_scheduler.R;

/**
 * 行程的分类
 */
public class TripCategory_Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_category_);

    }
}
