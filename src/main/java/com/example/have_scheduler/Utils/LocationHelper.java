/*
 * Callback contract for location events: provider status, new and last-known fixes, and GPS
 * status.
 */
package com.example.have_scheduler.Utils;

import android.location.GpsStatus;
import android.location.Location;
import android.os.Bundle;

public interface LocationHelper {



    void UpdateStatus(String provider, int status, Bundle extras);

    void UpdateLocation(Location location);
    void UpdateLastLocation(Location location);
    void UpdateGPSStatus(GpsStatus status);

}
