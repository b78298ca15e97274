// A stand-in for the library com.google.firebase:firebase-analytics, which no registry here
// serves. Only the members the app calls; it keeps nothing and sends nothing, it writes the
// events to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;
    private boolean collectionEnabled = true;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void logEvent(String name, Bundle params) {
        if (collectionEnabled) {
            Log.d(TAG, "event " + name + " " + params);
        }
    }

    public void setUserId(String id) {
        if (collectionEnabled) {
            Log.d(TAG, "user id " + id);
        }
    }

    public static class Event {
        public static final String LOGIN = "login";
    }
}
