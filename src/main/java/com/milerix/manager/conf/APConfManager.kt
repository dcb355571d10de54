/*
 * Fetches the SDK's remote configuration and starts the enabled modules from it. start sends a GET
 * request, and a parsed response is stored in the shared onlineConfiguration and saved to
 * preferences before loadConfiguration runs. A request error, a parse exception or a null result
 * goes to onGetConfFailed, which falls back to the last saved configuration and then to the
 * bundled default asset. loadConfiguration counts the launch on a new thread and, only when the
 * device is online, starts each module whose flag is set.
 */
package com.milerix.manager.conf

import android.os.Looper
import android.util.Log
import com.milerix.APConst
import com.milerix.APManager
import com.milerix.APModuleManagerBase
import com.milerix.manager.crash.APCrashManager
import com.milerix.manager.device.APDeviceManager
import com.milerix.manager.dialog.APDialogManager
import com.milerix.manager.interstitial.APInterstitialManager
import com.milerix.manager.log.APLog
import com.milerix.manager.log.APLogLevel
import com.milerix.manager.push.APPushManager
import com.milerix.manager.stats.APStatsManager
import com.milerix.manager.text.APTextManager
import com.milerix.manager.ws.APWSManager
import com.milerix.manager.ws.APWSRequest
import com.milerix.manager.ws.OnAPWSCallListener
import com.milerix.utils.APNetworkUtils
import com.milerix.utils.APPrefUtils
import com.google.gson.Gson
import java.util.Timer
import java.util.TimerTask

class APConfManager : APModuleManagerBase() {

    /**
     * All entry points live in the companion object, so they are called on the class and share its
     * state without an instance.
     */
    companion object {
        internal val TAG = "APConfManager"
        /**
         * Start Apps Panel SDK.
         */
        fun start() {
            val req = APWSRequest(APWSManager.HttpMethod.GET, APConst.ACTION_CONFIGURATION, object : OnAPWSCallListener() {
                // Any request error, whatever its code, goes straight to the fallback chain.
                override fun onError(request: APWSRequest, errorCode: Int, responseContent: String) {
                    super.onError(request, errorCode, responseContent)
                    Log.e(TAG, "Error ${errorCode} ${responseContent}")
                    onGetConfFailed()
                }

                // On success the response comes as Any, and its toString() text is what Gson
                // parses below.
                override fun onResponse(request: APWSRequest, response: Any) {
                    super.onResponse(request, response)
                    try {
                        // The configuration is saved before modules load, so a later failed fetch
                        // can reuse it. Any exception here, parsing included, takes the fallback
                        // path.
                        // An empty body or a JSON null parses to null and takes the fallback path too.
                        onlineConfiguration = Gson().fromJson(response.toString(), APOnlineConfiguration::class.java) ?: return onGetConfFailed()
                        onlineConfiguration?.saveToSharedPref()
                        Log.d(TAG, "acquired configuration saved")
                        loadConfiguration()
                    } catch (e: Exception) {
                        Log.e(TAG, "acquired configuration parsing failed")
                        onGetConfFailed()
                        e.printStackTrace()
                    }
                }
            })
            req.isSdkRequest = true
            APWSManager.doRequest(req)
        }

        internal fun loadConfiguration() {
            // With a null configuration nothing runs: no launch is counted and no module starts,
            // only the error is logged.
            onlineConfiguration?.let {
                APLog.printAPLog(APLogLevel.INFO, TAG, "LAUNCHING SDK APPS PANEL")
                APLog.printAPLog(APLogLevel.INFO, TAG, "SDK VERSION : 5.3.4")
                // The thread captures the configuration held at call time, so a later reassignment
                // of onlineConfiguration does not change what it starts. It is not joined, so
                // loadConfiguration returns before any module starts.
                Thread(Runnable {
                    // Android requires a Looper on this worker thread before a Handler can be
                    // created on it without an explicit one.
                    Looper.prepare()
                    // The launch is counted before the network check, so offline launches count
                    // too; for example, a stored 4 becomes 5 and is written back.
                    var count = APPrefUtils.readInteger(APConst.PREFS_COMPTEUR_LANCEMENT, 0) + 1
                    APPrefUtils.writeInteger(APConst.PREFS_COMPTEUR_LANCEMENT, count)
                    APLog.printAPLog(APLogLevel.INFO, TAG, "Count of launches : $count")
                    APLog.printAPLog(APLogLevel.INFO, TAG, "Configuration load")

                    // When offline, no module is started and this code does not retry.
                    if (APNetworkUtils.isOnline(APManager.getInstance().application)) {
                        APLog.printAPLog(APLogLevel.INFO, TAG, "Network ok. Init modules")

                        // Modules start in this fixed order, each gated on its own flag;
                        // interstitial and push check auto, the others check active.
                        if (it.components.stat.active) {
                            APStatsManager.sendSavedState()
                        }
                        if (it.components.crash.active) {
                            APCrashManager.start()
                        }
                        if (it.components.device.active) {
                            APDeviceManager.sendDeviceInformation(APManager.getInstance().application)
                        }
                        if (it.components.textManager.active) {
                            APTextManager.requestResource()
                        }
                        if (it.components.dialog.active) {
                            APDialogManager.start(it.components.dialog.delay)
                        }
                        if (it.components.interstitial.auto) {
                            APInterstitialManager.start()
                        }
                        if (it.components.push.auto) {
                            // The push delay is in seconds; for example, delay 3 schedules the
                            // permission request after 3 × 1000 = 3000 ms.
                            val mTimer = Timer()
                            mTimer.schedule(object : TimerTask() {
                                override fun run() {
                                    APPushManager.requestPermissionIfNeeded()
                                    // The single task has run, so the timer's thread ends.
                                    mTimer.cancel()
                                }
                            }, it.components.push.delay * 1000L)
                        }
                    }

                }).start()

            } ?: Log.e(TAG, "online configuration is null")

        }


        /**
         * The fallback configuration is loaded but not saved back to preferences.
         */
        fun onGetConfFailed() {
            Log.e(TAG, "on configuration failed from ws")
            // The saved copy from the last successful fetch is tried first.
            onlineConfiguration = APOnlineConfiguration().getFromSharedPref()
            if (onlineConfiguration != null) {
                Log.i(TAG, "last configuration known")
                loadConfiguration()
            } else {
                Log.i(TAG, "last configuration unknown")
                // If the asset cannot be read or parses to null, loadConfiguration only logs that
                // the configuration is null.
                onlineConfiguration = APOnlineConfiguration().getDefaultFromAssets()
                loadConfiguration()
            }
        }
    }
}
