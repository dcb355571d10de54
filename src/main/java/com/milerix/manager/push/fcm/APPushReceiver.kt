/*
 * Passes each intent it receives straight to APPushManager.processPush, the same entry point the
 * FCM service calls with the push JSON in the appush extra.
 */
package com.milerix.manager.push.fcm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.milerix.manager.push.APPushManager

class APPushReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Log.d("APPushReceiver", "onReceive")
        APPushManager.processPush(context, intent)

    }
}
