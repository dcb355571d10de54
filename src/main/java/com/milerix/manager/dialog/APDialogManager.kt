/*
 * Fetches a dialog configuration from the backend and, if the app is running, shows it through
 * APDialogActivity. start schedules runManager after a delay in seconds. runManager issues a GET
 * for APConst.ACTION_DIALOG and parses the response into an APDialogEntity. showPopin converts
 * that entity to a parcelable and launches the activity in a new task using the shared module
 * context.
 */
package com.milerix.manager.dialog

import android.content.Intent
import android.util.Log
import com.milerix.APConst
import com.milerix.APModuleManagerBase
import com.milerix.APSDK
import com.milerix.manager.dialog.entity.APDialogEntity
import com.milerix.manager.dialog.entity.APDialogParcelable
import com.milerix.manager.ws.APWSManager
import com.milerix.manager.ws.APWSRequest
import com.milerix.manager.ws.OnAPWSCallListener
import java.util.Timer
import java.util.TimerTask
import com.google.gson.Gson

object APDialogManager : APModuleManagerBase() {
    private const val TAG = "APDialogManager"

    /**
     * Request errors are ignored, and a response that cannot be parsed, including a non-string
     * one, is caught and logged, so no dialog appears in either case.
     */
    internal fun runManager() {
        val apRequest = APWSRequest(APWSManager.HttpMethod.GET, APConst.ACTION_DIALOG, object : OnAPWSCallListener() {
            override fun onError(request: APWSRequest, code: Int, responseContent: String) {
                super.onError(request, code, responseContent)
            }

            override fun onResponse(request: APWSRequest, response: Any) {
                super.onResponse(request, response)
                try {
                    val dialogEntity: APDialogEntity = Gson().fromJson<APDialogEntity>(response as String, APDialogEntity::class.java)
                    // The dialog is skipped when the application is not running, and it is not
                    // kept for later.
                    if (APSDK.isApplicationRunning) {
                        showPopin(dialogEntity)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.w(TAG, "Error, dialog not configured")
                }
            }
        })

        apRequest.isSdkRequest = true
        APWSManager.doRequest(apRequest)

    }

    /**
     * Show popin from entity
     * @param dialogEntity
     */
    internal fun showPopin(dialogEntity: APDialogEntity) {
        val dialogParcelable = APDialogParcelable()
        dialogParcelable.parseEntity(dialogEntity)
        // The intent is built from the shared module context, which is why FLAG_ACTIVITY_NEW_TASK
        // is added before starting it.
        val dialogIntent = Intent(APModuleManagerBase.context, APDialogActivity::class.java)
        dialogIntent.putExtra(APConst.ACTION_DIALOG, dialogParcelable)
        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        APModuleManagerBase.context.startActivity(dialogIntent)
    }

    /**
     * Show in X sec. popup if dialog API retrieve a dialog entity
     * @param delayToShowPopupInSec
     */
    fun start(delayToShowPopupInSec: Int) {
        // false makes the timer thread non-daemon, and each call creates its own Timer, cancelled
        // once its single task has run.
        val timer = Timer("ShowDialog", false)
        // The delay is converted to milliseconds, so 5 seconds becomes 5000 ms; a negative result
        // makes Timer.schedule throw IllegalArgumentException.
        timer.schedule(object : TimerTask() {
            override fun run() {
                APDialogManager.runManager()
                timer.cancel()
            }
        }, (1000 * delayToShowPopupInSec).toLong())
    }
}
