// A stand-in for the library com.google.android.gms:play-services-location, whose settings check needs
// Google Play services, which this host lacks (the served client answers "API not available", so
// the nearby-stores job could not go on). Only the members the app calls.
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Checks the device's location settings: satisfied when location is on and GPS or the network
 * provider is enabled. When they are not, the check fails with SETTINGS_CHANGE_UNAVAILABLE: there
 * is no Play services dialog here to change them.
 */
public class SettingsClient {
    private final Context context;

    SettingsClient(Activity activity) {
        this.context = activity.getApplicationContext();
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = manager != null && manager.isLocationEnabled()
                && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        if (enabled) {
            return Tasks.forResult(new LocationSettingsResponse());
        }
        return Tasks.forException(new ApiException(new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE)));
    }
}
