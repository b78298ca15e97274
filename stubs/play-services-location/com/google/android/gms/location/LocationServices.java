// A stand-in for the library com.google.android.gms:play-services-location, whose settings check needs
// Google Play services, which this host lacks (the served client answers "API not available", so
// the nearby-stores job could not go on). Only the members the app calls.
package com.google.android.gms.location;

import android.app.Activity;

public final class LocationServices {
    private LocationServices() {
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient(activity);
    }
}
