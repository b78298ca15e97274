/*
 * Gets one location fix for the discover screen and reports it to a DiscoverFragment.
 * checkLocationPermission either asks for permission, with the answer forwarded through
 * onRequestPermissionsResult, or calls requestLocationUpdates on a new thread. That call checks
 * location settings and, on success, starts LocationManager updates together with a 20 second
 * timer. The first fix, or the passive last-known location when the timer ends, stops updates and
 * goes to disFrObj.updateLocMethods. The singleton shares the weak activity reference and the
 * timer across these calls, and disFrObj must be assigned before any of them run.
 */
package com.melriro.heyq.Discover

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import java.lang.ref.WeakReference

object CurrentLocationManager : LocationListener {
    /**
     * Held weakly so the singleton does not keep a finished activity alive; each new request
     * replaces it.
     */
    private var mWeakReferenceActivity: WeakReference<Activity>? = null
    var currentLocation: Location? = null
    /**
     * Compared with the request codes that come back in the permission and settings-resolution
     * results.
     */
    const val REQUEST_CODE_ACCESS_LOCATION = 123
    const val REQUEST_CHECK_SETTINGS = 55
    lateinit var disObj: DiscoverActivity
    /**
     * lateinit, so reaching a call on it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var disFrObj: DiscoverFragment
    /**
     * Function to check location permission
     */
    fun checkLocationPermission(activity: Activity) {
        if(ContextCompat.checkSelfPermission(activity,android.Manifest.permission.ACCESS_FINE_LOCATION) !=  PackageManager.PERMISSION_GRANTED)
        {
            // The activity is stored here because the permission answer arrives later, through
            // onRequestPermissionsResult, which the host has to forward.
            mWeakReferenceActivity = WeakReference(activity)
            ActivityCompat.requestPermissions(activity, arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION),
                    REQUEST_CODE_ACCESS_LOCATION)
        }else {
            val requestUpdateThread = Thread {
                requestLocationUpdates(activity)
                println("granted already")
            }
            requestUpdateThread.start()
        }
    }
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray ) {
        println("i am here result permission.."+requestCode)
        if(requestCode == CurrentLocationManager.REQUEST_CODE_ACCESS_LOCATION){
            println("ey reaced grant loc")
            // An interrupted permission request delivers empty results
            if(grantResults.isEmpty()) return
            // Only the first result is read because exactly one permission is requested.
            if(grantResults[0]== PackageManager.PERMISSION_DENIED){
                disFrObj.showLocationDeniedAlert()
            }else if(grantResults[0]== PackageManager.PERMISSION_GRANTED){
                mWeakReferenceActivity?.get()?.let { activity -> requestLocationUpdates(activity) }
            }
        }
    }
    /**
     * Checks the location settings, then requests location updates delivered to onLocationChanged()
     */
    @Synchronized
    fun requestLocationUpdates(activity: Activity) {
        println("ey am need ere")
        if (mWeakReferenceActivity == null) {
            mWeakReferenceActivity = WeakReference(activity)
        } else if (mWeakReferenceActivity != null) {
            mWeakReferenceActivity?.clear()
            mWeakReferenceActivity = WeakReference(activity)
        }
        // This request is only used for the settings check; the actual updates come from
        // LocationManager in startRequestLocationUpdate.
        val request = LocationRequest()
        request.interval = 20_000
        request.fastestInterval = 10_000
        request.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        val builder = LocationSettingsRequest.Builder().addLocationRequest(request)

        val client: SettingsClient = LocationServices.getSettingsClient(activity)
        val task: Task<LocationSettingsResponse> = client.checkLocationSettings(builder.build())

        // Listeners bound to the activity are removed when it stops, so a late result after that
        // is dropped.
        task.addOnSuccessListener(activity, OnSuccessListener {
            //Location is turned on
            Log.d("CurrentLocationManager", "OnSuccessListener")
            mWeakReferenceActivity?.get()?.let { activity ->
                startRequestLocationUpdate(activity.applicationContext)
            }
        })

        task.addOnFailureListener(activity, OnFailureListener { e ->
            //Location is turned off. Request to turn on Location for fresh data
            Log.d("CurrentLocationManager", "addOnFailureListener")
            val statusCode = (e as ApiException).statusCode
            // Only RESOLUTION_REQUIRED shows the system dialog, whose answer comes back to the
            // activity with REQUEST_CHECK_SETTINGS. Other failures end here without a timer or
            // indicator.
            if (statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                try {
                    mWeakReferenceActivity?.get()?.let { activity ->
                        val rae = e as ResolvableApiException
                        rae.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS)
                    }
                } catch (sie: IntentSender.SendIntentException) {
                    sie.printStackTrace()
                }
            }
        })
    }

    fun startRequestLocationUpdate(appContext: Context) {
        val locationManager = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (ActivityCompat.checkSelfPermission(appContext.applicationContext, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // The network provider is preferred when enabled, otherwise GPS, with a 10 second
            // minimum interval and no minimum distance.
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10_000,
                        0f, this)
            } else {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10_000,
                        0f, this)
            }

        }
        // The timer and indicator start even when the permission check above failed, so the timer
        // still ends the wait after 20 seconds.
        countDownUpdateLocation()
        disFrObj.showLocationIndicator()
    }

    override fun onLocationChanged(location: Location) {
        println("i a, called")
        // Stopping first means only one fix is reported per request; later updates are not
        // delivered.
        stopRequestLocationUpdates()
        this.currentLocation = location
        val latAndLong = "my lat annd long " + this.currentLocation?.latitude+" "+this.currentLocation?.longitude+" "
        println(latAndLong)
        val lang = this.currentLocation?.longitude
        val lat = this.currentLocation?.latitude
        disFrObj.updateLocMethods(lang,lat)
    }

    @Synchronized
    private fun countDownUpdateLocation() {
        mCountDownTimer?.cancel()
        // Interval and total time are both 20 seconds, so onFinish is the only callback that
        // matters.
        mCountDownTimer = object : CountDownTimer(TWENTY_SECS, TWENTY_SECS) {
            override fun onTick(millisUntilFinished: Long) {
                //Do nothing..
            }

            override fun onFinish() {
                if (mWeakReferenceActivity != null) {
                    val activity = mWeakReferenceActivity?.get()
                    if (activity != null && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                        val mLocationManager = activity.applicationContext
                                .getSystemService(Context.LOCATION_SERVICE) as LocationManager
                        // The passive last-known location is used as a fallback; when it is null,
                        // only the indicator is stopped.
                        val location = mLocationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
                        stopRequestLocationUpdates()
                        println("hey a called")
                        location?.let { loc -> this@CurrentLocationManager.onLocationChanged(loc) } ?: disFrObj.stopIndicator()
                    } else {
                        stopRequestLocationUpdates()
                        disFrObj.stopIndicator()
                    }
                } else {
                    // Reached when no activity was ever stored, so there is no context for getting
                    // a location.
                    disFrObj.stopIndicator()
                    mCountDownTimer?.cancel()
                    mCountDownTimer = null
                }
            }

        }
        mCountDownTimer?.start()
    }

    fun stopRequestLocationUpdates() {
        // Updates can only be removed while the activity is still reachable, but the timer is
        // cancelled in every case.
        mWeakReferenceActivity?.get()?.let { activity ->
            val tLocationManager = activity.applicationContext
                    .getSystemService(Context.LOCATION_SERVICE) as LocationManager
            tLocationManager.removeUpdates(this)
        }

        mCountDownTimer?.cancel()
        mCountDownTimer = null
    }
    private const val TWENTY_SECS : Long  = 20_000
    private var mCountDownTimer: CountDownTimer? = null


    /**
     * Provider and status changes are not acted on; the timer alone ends the wait.
     */
    override fun onProviderDisabled(provider: String) {

    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
    }

    override fun onProviderEnabled(provider: String) {
    }
}
