/*
 * Counts started activities, once registered as application lifecycle callbacks, to detect when
 * the app as a whole moves between foreground and background. Only the change from zero to one
 * started activity acts: it sets the top-level versionCheck to "Yes". The change back to zero only
 * logs.
 */
package com.melriro.heyq.Profile

import android.app.Activity
import android.app.Application
import android.os.Bundle

class AppLifecycleTracker : Application.ActivityLifecycleCallbacks {
    private var numStarted = 0
    override fun onActivityStarted(activity: Activity) {
        // Tested before the increment, so only the first start of each foreground run sets
        // versionCheck.
        if (numStarted == 0) {
            // app went to foreground
            println("my app wake up yes")
            versionCheck = "Yes"
        }
        numStarted++
    }

    override fun onActivityStopped(activity: Activity) {
        numStarted--
        if (numStarted == 0) {
            // app went to background
            println("my app slept")
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
