/*
 * Turns incoming push intents into Android notifications and records push statistics. processPush
 * parses the "appush" JSON, first as APPush and otherwise as APPushV4 converted with toV5. The SDK
 * listener can then claim the push; if it does not, createNotification runs. createNotification
 * records a received stat, builds the channel and notification, and attaches tap and dismiss
 * intents via setBaseAction. It also raises the badge. processStats appends events to a JSON array
 * in preferences. sendRegistrationToServer patches the device's token and notification state.
 */
package com.milerix.manager.push

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.milerix.APConst
import com.milerix.APModuleManagerBase
import com.milerix.APSDK
import com.milerix.R
import com.milerix.manager.push.entities.APPush
import com.milerix.manager.push.entities.v4.APPushV4
import com.milerix.manager.stats.APStatsManager
import com.milerix.manager.stats.entities.APPushKpi
import com.milerix.manager.ws.APWSManager
import com.milerix.manager.ws.APWSRequest
import com.milerix.manager.ws.OnAPWSCallListener
import com.milerix.utils.APBadgeUtils
import com.milerix.utils.APLogUtils
import com.milerix.utils.APPrefUtils
import com.google.gson.Gson
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar

@SuppressLint("StaticFieldLeak")
object APPushManager: APModuleManagerBase() {

    internal val TAG = "APPushManager"
    private val AP_PUSH_RECEIVED = "AP_PUSH_RECEIVED"
    /**
     * Public because APPushActionActivity records clicks with it; it also prefixes each content
     * intent's action.
     */
    val AP_PUSH_CLICKED = "AP_PUSH_CLICKED"

    /**
     * Set by the host app; when null, createNotification falls back to R.drawable.bell.
     */
    var smallIcon : Int? = null

    init {
        Log.d("APPushManager","init")
    }


    private fun createNotification(context: Context, push: APPush) {

        Log.d(TAG, "createNotification...")

        // Recorded before the body check, so a push with an empty body still counts as received.
        processStats(push.id,AP_PUSH_RECEIVED)

        if (push.aps.alert.body != null && !push.aps.alert.body!!.isEmpty()) { // must have message
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val builder : NotificationCompat.Builder
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Runs for every notification; creating a channel whose id already exists does not
                // add a second one.
                val notificationChannel = NotificationChannel("NotificationChannel.DEFAULT_CHANNEL_ID", "Notifications", NotificationManager.IMPORTANCE_HIGH)
                notificationChannel.description = "Autoriser les notifications"
                notificationChannel.enableLights(true)
                notificationChannel.lightColor = Color.RED
                // Timings in milliseconds: wait 0, vibrate 1000, pause 500, vibrate 1000.
                notificationChannel.vibrationPattern = longArrayOf(0, 1000, 500, 1000)
                notificationChannel.enableVibration(true)
                notificationManager.createNotificationChannel(notificationChannel)
                builder = NotificationCompat.Builder(context, notificationChannel.id)
            } else {
                @Suppress("DEPRECATION")
                builder = NotificationCompat.Builder(context)
            }
            if (push.aps.sound != null) {
                val soundUri = Uri.parse("android.resource://${context.packageName}/raw/${push.aps.sound}");
                builder.setSound(soundUri);
            }

            // Builder setters return the same instance, so baseBuilder and builder are one object.
            val baseBuilder = this.setBaseAction(builder,push)

            if (smallIcon != null) {
                baseBuilder.setSmallIcon(smallIcon!!)
            } else {
                baseBuilder.setSmallIcon(R.drawable.bell)
            }

            if(push.aps.alert.title != null && !push.aps.alert.title!!.isEmpty()) {
                baseBuilder.setContentTitle(push.aps.alert.title)
            }

            if(push.aps.alert.subtitle != null && !push.aps.alert.subtitle!!.isEmpty()) {
                baseBuilder.setSubText(push.aps.alert.subtitle)
            }

            val defaultIcon = ContextCompat.getColor(context, R.color.colorAccent)
            baseBuilder.setColor(defaultIcon).setContentText(push.aps.alert.body).setAutoCancel(true)


            // With a picture, posting waits for APPushImage to finish the download; either way it
            // is posted under push.id, so pushes with different ids do not replace each other.
            if (push.picture != null && !push.picture.isEmpty()) {
                APPushImage(push.aps.alert.title, push.aps.alert.body,push.picture,baseBuilder,notificationManager,push.id).execute()
            } else {
                baseBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(push.aps.alert.body))
                notificationManager.notify(push.id, baseBuilder.build())
            }
        }


        // Runs whether or not a notification was posted, including when the body was empty.
        APBadgeUtils.addOneBadge(context)
    }

    /**
     * The content intent's action carries the push id, so each push keeps its own PendingIntent;
     * FLAG_UPDATE_CURRENT only replaces the extras of one with the same id.
     */
    private fun setBaseAction(builder: NotificationCompat.Builder,push:APPush) : NotificationCompat.Builder {
        val notifyIntent = Intent(context, APPushActionActivity::class.java)
        notifyIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // The whole push is serialized here; APPushActionActivity parses it back with Gson.
        notifyIntent.putExtra(APConst.EXTRA_PUSH_PAYLOAD, Gson().toJson(push))
        notifyIntent.action = AP_PUSH_CLICKED + push.id
        val contentPI = PendingIntent.getActivity(context, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val intent = Intent(context, APPushActionActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra(APConst.EXTRA_PUSH_CANCELED, true)
        // distinct request code so the cancel intent is not merged with the content intent
        val cancelPI = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_IMMUTABLE)

        // A tap opens APPushActionActivity with the payload. A dismissal opens it with only the
        // cancel flag, which removes one badge.
        return builder.setContentIntent(contentPI)
                .setDeleteIntent(cancelPI)
    }

    fun processPush(context: Context,intent: Intent) {
        Log.d(TAG, "processPush...")
        // If the extra is missing, json is null and Gson yields null, so nothing is shown.
        val json = intent.getStringExtra("appush")
        var push: APPush?
        try {
            push = Gson().fromJson(json, APPush::class.java)
        } catch(e: Exception) {
            APLogUtils.instantLog("cant parse into push v5")
            try{
                // Reached only when the APPush parse throws; toV5 converts the result so the rest
                // of the flow handles one type.
                push = Gson().fromJson(json, APPushV4::class.java).toV5()
            } catch (e : Exception) {
                APLogUtils.instantLog("cant parse into push v4")
                push = null
            }
        }

        if (push != null) {
            // A listener returning true takes over the push. False, or no listener, makes the SDK
            // build the notification itself.
            APSDK.listener?.let {
                if(!it.onPushReceived(context, intent)) {
                    this.createNotification(context, push)

                }
            } ?: this.createNotification(context, push)
        }

    }

    fun processStats(id:Int, action:String) {

        // Launched on GlobalScope, so the caller returns before the event is stored.
        GlobalScope.launch {
            val push = APPushKpi(id,action);
            // One append at a time, so concurrent pushes don't overwrite each other's entry.
            synchronized(this@APPushManager) {
                // Starts from an empty array when nothing is stored. Each entry is appended as a
                // JSON string of the serialized APPushKpi, not as a nested object.
                val jsonArray = JSONArray(APPrefUtils.readString(APConst.PREFS_KPI_PUSHES, "[]"))
                jsonArray.put(Gson().toJson(push))
                APPrefUtils.writeString(APConst.PREFS_KPI_PUSHES, jsonArray.toString())
            }
            // Called outside the lock, once per recorded event.
            APStatsManager.sendSavedState()
        }
    }

    fun getMainActivityIntent() : Intent?  {
        // Null when the package has no launcher activity; APPushActionActivity then starts
        // nothing.
        return context.packageManager.getLaunchIntentForPackage(context.packageName)
    }

    fun requestPermission() {
        val intent = Intent(context, APPushPermissionActivity::class.java)
        // NEW_TASK allows starting from a context that may not be an activity; NO_ANIMATION keeps
        // the switch unseen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        ContextCompat.startActivity(context, intent, null)
    }

    fun requestPermissionIfNeeded() {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13; on older versions
        // nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                Log.i(TAG, "permission POST_NOTIFICATIONS granted")
            } else {
                Log.w(TAG, "permission POST_NOTIFICATIONS not granted !")
                APPushManager.requestPermission()
            }
        }
    }

    fun sendRegistrationToServer(token : String) {

            // Sends a PATCH to the device action. The callbacks store the result in preferences.
            val request = APWSRequest(APWSManager.HttpMethod.PATCH, APConst.ACTION_DEVICE, object: OnAPWSCallListener() {

                override fun onError(request: APWSRequest, statusCode: Int, responseContent: String) {
                    super.onError(request, statusCode, responseContent)
                    Log.e(TAG, "Patch device error")
                    // Marks the last patch as failed; a later success clears the flag.
                    APPrefUtils.writeBoolean(APConst.PREFS_DEVICE_LAST_PATCH_ERROR, true)

                }

                override fun onResponse(request: APWSRequest, response: Any) {
                    super.onResponse(request, response)
                    Log.i(TAG, "Patch device success " + response)

                    // Stores the success time in epoch milliseconds.
                    APPrefUtils.writeLong(APConst.PREFS_DEVICE_LAST_PATCH, Calendar.getInstance().timeInMillis)
                    APPrefUtils.writeBoolean(APConst.PREFS_DEVICE_LAST_PATCH_ERROR, false)

                }
            })
            val notificationManagerCompat = NotificationManagerCompat.from(context)
            // The notifications-enabled state is saved locally and also sent with the token under
            // the "push" parameter.
            APPrefUtils.writeBoolean(APConst.PUSH_ENABLE,notificationManagerCompat.areNotificationsEnabled())
            val device = JSONObject()
            device.put("enabled",notificationManagerCompat.areNotificationsEnabled())
            device.put("token", token)


            request.addPostParam("push",device)
            request.isSdkRequest = true
        APWSManager.doRequest(request)

    }

}
