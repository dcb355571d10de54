package com.milerix.manager.push.fcm

import android.content.Intent
import android.util.Log

import com.milerix.APSDK
import com.milerix.manager.push.APPushManager
import com.milerix.utils.APLogUtils
import com.milerix.utils.APPrefUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.m0_2

import sc.c_2

class APFirebaseMessagingService : FirebaseMessagingService() {

    companion object {

        /**
         * Broadcast action for push intents; it is the app key, read once when the companion is
         * first used.
         */
        val INTENT_FILTER_ACTION = APSDK.localConf.appKey
        private val TAG = "APMessagingService"

    }


    /**
     * Called when a new FCM token is generated; the token is sent to the server and stored.
     */
    override fun onNewToken(refreshedToken: String) {
        super.onNewToken(refreshedToken)
        Log.d(TAG, "Refreshed token: " + refreshedToken)

        sendRegistrationToServer(refreshedToken)
        // Stored under PUSH_TOKEN after being handed to APPushManager.
        APPrefUtils.writeString("PUSH_TOKEN", refreshedToken)

    }

    /**
     * Send the token to the server.
     *
     * @param token The new token.
     */
    private fun sendRegistrationToServer(token: String) {
        APPushManager.sendRegistrationToServer(token)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        Log.d(TAG, "onTaskRemoved")
        super.onTaskRemoved(rootIntent)
    }

    override fun onDeletedMessages() {
        Log.d(TAG, "onDeletedMessages")
        APLogUtils.log("onDeletedMessages")
        super.onDeletedMessages()
    }


    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: m0_2) {


        Log.d(TAG, "APFirebaseMessagingService/onMessageReceived remoteMessage.notification : " + remoteMessage.z())
        Log.d(TAG, "APFirebaseMessagingService/onMessageReceived remoteMessage.data : " + remoteMessage.y())
        val intent = Intent(INTENT_FILTER_ACTION)
        // Only keys present in the message are copied. The values of aps, data and datas are
        // parsed from strings, and a null value is skipped.
        val push = c_2()
        if (remoteMessage.y().containsKey("id"))
            push.D("id", remoteMessage.y()["id"])
        if (remoteMessage.y().containsKey("sender"))
            push.D("sender", remoteMessage.y()["sender"])
        if (remoteMessage.y().containsKey("aps")) {
            val payload = remoteMessage.y()["aps"] as String?
            if (payload != null) push.D("aps", c_2(payload))
        }
        if (remoteMessage.y().containsKey("data")) {
            val payload = remoteMessage.y()["data"] as String?
            if (payload != null) push.D("data", c_2(payload))
        }
        if (remoteMessage.y().containsKey("priority"))
            push.D("priority", remoteMessage.y()["priority"])
        if (remoteMessage.y().containsKey("picture"))
            push.D("picture", remoteMessage.y()["picture"])
        if (remoteMessage.y().containsKey("url_redirect"))
            push.D("url_redirect", remoteMessage.y()["url_redirect"])
        // Older-format keys are copied too, so both formats pass through in one object.
        if (remoteMessage.y().containsKey("idPush"))
            push.D("idPush", remoteMessage.y()["idPush"])
        if (remoteMessage.y().containsKey("url"))
            push.D("url", remoteMessage.y()["url"])
        if (remoteMessage.y().containsKey("datas")) {
            val payload = remoteMessage.y()["datas"] as String?
            if (payload != null) push.D("datas", c_2(payload))
        }
        // Messages without a sender, or whose sender is not exactly apnl, are ignored. The rest go
        // to processPush as the string extra appush.
        if (push.j("sender") && push.i("sender") == "apnl") {
            intent.putExtra("appush", push.toString())
            APPushManager.processPush(this, intent)
        }
    }
}
