// A stand-in for the library com.google.android.gms:play-services-location, whose settings check needs
// Google Play services, which this host lacks (the served client answers "API not available", so
// the nearby-stores job could not go on). Only the members the app calls.
package com.google.android.gms.location;

public final class LocationSettingsStatusCodes {
    /** The settings can be fixed by the user (CommonStatusCodes.RESOLUTION_REQUIRED). */
    public static final int RESOLUTION_REQUIRED = 6;
    /** The settings are not satisfied and cannot be fixed from here. */
    public static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;

    private LocationSettingsStatusCodes() {
    }
}
