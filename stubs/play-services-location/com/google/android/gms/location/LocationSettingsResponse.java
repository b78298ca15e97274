// A stand-in for the library com.google.android.gms:play-services-location, whose settings check needs
// Google Play services, which this host lacks (the served client answers "API not available", so
// the nearby-stores job could not go on). Only the members the app calls.
package com.google.android.gms.location;

/** The answer of a settings check that the device's settings satisfy. */
public class LocationSettingsResponse {
}
