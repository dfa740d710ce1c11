/*
 * A process-wide singleton around LocationManager. getInstance creates it once. initLocation posts
 * locate to the main thread. locate checks permission, picks the best enabled provider for coarse
 * accuracy, and reports the last known fix. It then listens for the first live fix and stops
 * listening after it. The manager-missing, permission, no-provider and SecurityException cases
 * each report null through UpdateLocation.
 */
package com.example.have_scheduler.Utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * 系统定位（android.location），结果交给 LocationHelper。
 * 先给最后一次的位置，再给第一次实时定位；没有权限或没有可用的定位方式时给 null。
 */
public class LocationUtils {

    /**
     * Holds the application context, not an Activity, so keeping it in a static field does not
     * hold any screen.
     */
    private static LocationUtils instance;

    private Context mContext;
    private LocationManager locationManager;

    private LocationUtils(Context context) {
        //页面还没挂到Activity上时(getActivity()为null)用应用的Context
        mContext = context != null ? context.getApplicationContext() : MyApplication.context;
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Only the first call's context is used; later arguments are ignored. synchronized stops two
     * threads from each creating an instance.
     */
    public static synchronized LocationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtils(context);
        }
        return instance;
    }

    private boolean hasPermission() {
        // Below API 23 permissions are granted at install, so there is nothing to check at
        // runtime.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        return mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || mContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    //定位结果和定位服务一样异步回调（在主线程），调用方此时页面已建好
    public void initLocation(final LocationHelper helper) {
        // Because of this post, every helper callback runs on the main looper, even when
        // initLocation is called from another thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                locate(helper);
            }
        });
    }

    private void locate(final LocationHelper helper) {
        if (locationManager == null || !hasPermission()) {
            helper.UpdateLocation(null);
            return;
        }
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        String provider;
        try {
            // With enabledOnly set to true, only enabled providers count. null means none is
            // enabled, such as when location services are off.
            provider = locationManager.getBestProvider(criteria, true);
        } catch (SecurityException e) {
            provider = null;
        }
        if (provider == null) {
            helper.UpdateLocation(null);
            return;
        }
        try {
            // The last fix can be old. When there is none, the helper gets no UpdateLastLocation,
            // only the later UpdateLocation.
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null) {
                helper.UpdateLastLocation(last);
            }
            //只要第一次的实时定位
            locationManager.requestLocationUpdates(provider, 2000, 10, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // Removing itself first makes this a one-shot request. Until a fix arrives the
                    // manager keeps the listener registered.
                    locationManager.removeUpdates(this);
                    helper.UpdateLocation(location);
                }

                @Override
                public void onStatusChanged(String s, int i, Bundle bundle) {
                    helper.UpdateStatus(s, i, bundle);
                }

                @Override
                public void onProviderEnabled(String s) {
                }

                @Override
                public void onProviderDisabled(String s) {
                }
            }, Looper.getMainLooper());
        } catch (SecurityException e) {
            helper.UpdateLocation(null);
        }
    }
}
