/*
 * Entry point that installs the SDK and ties it to the process lifecycle. install stores the app,
 * the configuration and an optional listener, records the app version name, initializes the
 * APManager singleton and registers this object with ProcessLifecycleOwner. On process resume it
 * marks the app running, clears the badge, starts a stats session and starts the manager. On stop
 * it ends the session, deletes the session UUID and sends the saved stats.
 */
package com.milerix

import android.app.Application
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.milerix.manager.conf.APLocalConfiguration
import com.milerix.manager.stats.APStatsManager
import com.milerix.utils.APBadgeUtils
import com.milerix.utils.APUUIDUtils

object APSDK: LifecycleObserver {
    private const val TAG = "APSDK"
    var isApplicationRunning = false
    lateinit var manager :APManager

    lateinit var application: Application
    var listener: APSDKInterface? = null
    lateinit var localConf: APLocalConfiguration


    fun install(app: Application,
                conf : APLocalConfiguration) {
        install(app, conf, null)
    }

    fun install(app: Application,
                conf : APLocalConfiguration,
                listener: APSDKInterface?) {
        Log.d(TAG, "install")
        manager = APManager.getInstance()
        this.application = app
        this.localConf = conf
        this.listener = listener

        this.localConf.versionApp =
            application.packageManager.getPackageInfo(application.packageName, 0).versionName

        manager.initApplication(
            application,
            this.localConf)


        // Registered last because addObserver can fire the catch-up ON_RESUME at once if the
        // process is already resumed, and onResume needs manager and application to be set.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public fun onResume() {
        Log.d(TAG, "OnResume")
        isApplicationRunning = true

        APBadgeUtils.clearBadge(application.applicationContext)

        APStatsManager.startSession()




        manager.startManager()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public fun onStop() {
        Log.d(TAG, "OnStop")
        isApplicationRunning = false
        APStatsManager.endSession()
        APUUIDUtils.deleteSessionUUID()
        APStatsManager.sendSavedState()


    }

}
