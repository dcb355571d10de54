/*
 * Receives Firebase Cloud Messaging events for the SDK. A refreshed token is sent to the server
 * through APPushManager and then saved in preferences under APConst.PUSH_TOKEN. An incoming
 * message's data map is rebuilt into one JSON object that can hold both the current and the v4 key
 * sets. Only messages whose sender is apnl are handed on, as a string extra, to
 * APPushManager.processPush.
 */
package com.milerix.manager.push.fcm

import android.content.Intent
import android.util.Log

import com.milerix.APConst
import com.milerix.APSDK
import com.milerix.manager.push.APPushManager
import com.milerix.utils.APLogUtils
import com.milerix.utils.APPrefUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import org.json.JSONObject

class APFirebaseMessagingService : FirebaseMessagingService() {

    companion object {

        /**
         * Taken from APSDK.localConf when the companion object is first initialised, and fixed
         * from then on; it becomes the action of the intent given to processPush.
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
        APPrefUtils.writeString(APConst.PUSH_TOKEN, refreshedToken)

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
        // FCM calls this when pending messages were deleted on its side; here the event is only
        // logged.
        APLogUtils.log("onDeletedMessages")
        super.onDeletedMessages()
    }


    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {


        Log.d(TAG, "APFirebaseMessagingService/onMessageReceived remoteMessage.notification : " + remoteMessage.notification)
        Log.d(TAG, "APFirebaseMessagingService/onMessageReceived remoteMessage.data : " + remoteMessage.data)
        // The intent is passed straight to processPush and is not broadcast.
        val intent = Intent(INTENT_FILTER_ACTION)
        val push = JSONObject()
        // Each known key is copied only when present, so missing keys stay absent rather than
        // becoming null; plain values stay strings, e.g. id "42" is put as the string "42".
        if (remoteMessage.data.containsKey("id"))
            push.put("id", remoteMessage.data["id"])
        if (remoteMessage.data.containsKey("sender"))
            push.put("sender", remoteMessage.data["sender"])
        // aps, data and datas arrive as JSON text and are parsed into nested objects; a null value
        // is skipped, and text that is not a JSON object makes the JSONObject constructor throw
        // JSONException.
        if (remoteMessage.data.containsKey("aps")) {
            val payload = remoteMessage.data["aps"]
            if (payload != null) push.put("aps", JSONObject(payload))
        }
        if (remoteMessage.data.containsKey("data")) {
            val payload = remoteMessage.data["data"]
            if (payload != null) push.put("data", JSONObject(payload))
        }
        if (remoteMessage.data.containsKey("priority"))
            push.put("priority", remoteMessage.data["priority"])
        if (remoteMessage.data.containsKey("picture"))
            push.put("picture", remoteMessage.data["picture"])
        if (remoteMessage.data.containsKey("url_redirect"))
            push.put("url_redirect", remoteMessage.data["url_redirect"])
        // idPush, url and datas are the v4 keys, so either layout passes through this same object.
        if (remoteMessage.data.containsKey("idPush"))
            push.put("idPush", remoteMessage.data["idPush"])
        if (remoteMessage.data.containsKey("url"))
            push.put("url", remoteMessage.data["url"])
        if (remoteMessage.data.containsKey("datas")) {
            val payload = remoteMessage.data["datas"]
            if (payload != null) push.put("datas", JSONObject(payload))
        }
        // Only a sender equal to apnl is forwarded; a message without a sender key or with any
        // other sender is dropped. For example, a data map holding only idPush and url never
        // reaches processPush.
        if (push.has("sender") && push.getString("sender") == "apnl") {
            intent.putExtra("appush", push.toString())
            APPushManager.processPush(this, intent)
        }
    }
}
