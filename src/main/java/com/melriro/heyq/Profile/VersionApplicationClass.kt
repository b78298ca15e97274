/*
 * Application class that registers an AppLifecycleTracker for activity lifecycle callbacks when
 * the process starts.
 */
package com.melriro.heyq.Profile

import android.app.Application

import androidx.lifecycle.LifecycleObserver

class VersionApplicationClass : Application(), LifecycleObserver {
    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(AppLifecycleTracker())
    }

}
