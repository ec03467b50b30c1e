/*
 * Entry screen that chooses where the app starts and keeps the booster notification service in
 * step with the user's setting. onCreate registers the notification channel on Android O and later
 * and requests a Firebase instance ID for TokenListener. First-time users, as recorded in the
 * permitstorage preferences, are sent to GetStartedActivity; otherwise a dynamic link is resolved
 * from the launch intent, with both outcomes passed to TaskListener. openHome reuses the shared
 * launchIntent to move to HomeActivity and close this screen.
 */
package com.elsano.one60.activities

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import base.BaseActivity
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.iid.FirebaseInstanceId
import com.elsano.one60.R
import com.elsano.one60.services.BoosterNotificationService
import listeners.TaskListener
import listeners.TokenListener

class SplashActivity : BaseActivity() {

    /**
     * A field rather than a local so that openHome reuses it; its flags are set only on the
     * first-time branch.
     */
    val launchIntent: Intent = Intent()

    override fun onBackPressed() {
        finish()
        Utils.handleBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Channels exist only from API 26. Creating a channel that already exists updates its name
        // and description rather than adding a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId: String = getString(R.string.default_notification_channel_id)
            val name: CharSequence = "Scheduled Booster Notifications"   // user visibl name of channel
            val description = "desc" // description of channel
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel = NotificationChannel(channelId, name, importance)
            mChannel.description = description
            val notificationManager = getSystemService(
                NotificationManager::class.java
            )
            notificationManager.createNotificationChannel(mChannel)
        }

        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(TokenListener.INSTANCE)

        val sharedPref: SharedPreferences =
            getSharedPreferences("permitstorage", Context.MODE_PRIVATE)

        // The default of true treats a fresh install as first time.
        if (sharedPref.getBoolean("is_first_time", true)) {
            Log.d("TAG", "FIRST TIME")
            launchIntent.setClass(applicationContext, GetStartedActivity::class.java)
            // Assigning flags replaces any that were set before, and addFlags then adds SINGLE_TOP
            // on top.
            launchIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(launchIntent)
            // finish() does not end onCreate, so the notification-service check below still runs
            // on this path.
            finish()
        } else {
            // Listener codes 0 and 1 separate success from failure. Registering with this activity
            // removes both listeners when it stops.
            FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
                .addOnSuccessListener(this, TaskListener(this, 0))
                .addOnFailureListener(this, TaskListener(this, 1))
        }

        // The notification switch lives in the default preferences, not in permitstorage, and is
        // on unless set to false.
        val sharedPref2 = PreferenceManager.getDefaultSharedPreferences(this)
        val notifyPermission = sharedPref2.getBoolean("notification", true)

        if (notifyPermission) {
            var isServiceRunning = false
            val manager =
                getSystemService(ACTIVITY_SERVICE) as ActivityManager?
            for (service in manager!!.getRunningServices(Int.MAX_VALUE)) {
                if (BoosterNotificationService::class.java.name == service.service.className) {
                    isServiceRunning = true
                    break
                }
            }

            if (!isServiceRunning) {
                val boosterService = Intent(applicationContext, BoosterNotificationService::class.java)
                // On Android O and later the service must call startForeground shortly after
                // starting, or the system stops it.
                ContextCompat.startForegroundService(applicationContext, boosterService)
            }

        } else {
            val boosterService = Intent(applicationContext, BoosterNotificationService::class.java)
            // Stopping a service that is not running does nothing, so no check is needed on this
            // branch.
            stopService(boosterService)
        }


    }

    /**
     * Public so that code holding this activity can send the user on to HomeActivity and close the
     * splash screen.
     */
    fun openHome() {
        launchIntent.setClass(this, HomeActivity::class.java)
        startActivity(launchIntent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        finish()
    }

}
