/*
 * Reports this device's details and its push token to the backend through APWSManager requests.
 * sendDeviceInformation asks getDeviceObject for a fresh snapshot. That snapshot is compared with
 * the copy stored under APConst.PREFS_DEVICE and returned only when it differs or the last sync is
 * stale; it is then written to prefs and POSTed. A successful POST calls setPostDeviceSent, which
 * stamps the stored copy with the sync time and deviceUID, and that stamp is what lets the next
 * comparison succeed. Separately, the Firebase messaging token and the notification state are sent
 * as a PATCH.
 */
package com.milerix.manager.device

import android.content.Context
import android.telephony.TelephonyManager
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import com.milerix.APConst
import com.milerix.APModuleManagerBase
import com.milerix.manager.device.entity.APDevice
import com.milerix.manager.ws.APWSManager
import com.milerix.manager.ws.APWSRequest
import com.milerix.manager.ws.OnAPWSCallListener
import com.milerix.utils.APDeviceUtils
import com.milerix.utils.APPrefUtils
import com.milerix.utils.APScreenUtils
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.reflect.TypeToken
import java.util.Locale
import org.json.JSONObject
import com.google.gson.Gson

object APDeviceManager : APModuleManagerBase() {
    private const val TAG = "APDeviceManager"

    /**
     * Returns the snapshot to send, or null when the stored copy still matches; a non-null result
     * has already replaced the stored copy in prefs.
     */
    private fun getDeviceObject(context: Context): APDevice? {
        val deviceStr = APPrefUtils.readString(APConst.PREFS_DEVICE, "")
        val currentApDevice: APDevice

        // A fresh APDevice has a null lastSync, so with nothing stored the comparison below always
        // fails and a snapshot is returned.
        if (deviceStr.isNullOrEmpty()) {
            currentApDevice = APDevice()
        } else {
            currentApDevice = Gson().fromJson<APDevice>(deviceStr, APDevice::class.java)
        }

        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        // The new snapshot leaves deviceUID and lastSync null; only setPostDeviceSent fills them
        // in after a successful POST.
        val apDevice = APDevice()


        try {
            apDevice.appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            // Any lookup failure, such as the package not being found, stores the literal "N/A",
            // which is then compared like any other version.
            apDevice.appVersion = "N/A"
        }

        apDevice.screenResolution = APScreenUtils.getScreenSizeString(context)
        apDevice.carrier = tm.networkOperatorName
        apDevice.language = Locale.getDefault().language

        // isEquals is called on the stored copy, so its deviceUID and lastSync are checked, never
        // those of the new snapshot.
        if (currentApDevice.isEquals(apDevice)) {
            return null
        }

        // Overwriting here drops the previous lastSync, so if the POST then fails, the next call
        // finds no valid sync and posts again.
        val deviceStrCurrent = Gson().toJson(apDevice)
        APPrefUtils.writeString(APConst.PREFS_DEVICE, deviceStrCurrent)

        return apDevice
    }

    /**
     * Sends the JSON as the request body; errors are only logged and nothing is retried or stored.
     */
    private fun patchDevice(json: JSONObject) {
        val apRequest = APWSRequest(APWSManager.HttpMethod.PATCH, APConst.ACTION_DEVICE, object : OnAPWSCallListener() {
            override fun onError(request: APWSRequest, code: Int, responseContent: String) {
                super.onError(request, code, responseContent)
                Log.e(TAG, "PATCH device error : $code $responseContent")
            }

            override fun onResponse(request: APWSRequest, response: Any) {
                super.onResponse(request, response)
            }
        })

        apRequest.addJsonParam(json.toString())
        apRequest.isSdkRequest = true
        Log.d("JME", "patchDevice")
        APWSManager.doRequest(apRequest)
    }

    private fun postDevice(device: APDevice?) {
        val apRequest = APWSRequest(APWSManager.HttpMethod.POST, APConst.ACTION_DEVICE, object : OnAPWSCallListener() {
            override fun onError(request: APWSRequest, code: Int, responseContent: String) {
                super.onError(request, code, responseContent)
                Log.e(TAG, "POST device error : $responseContent")
            }

            override fun onResponse(request: APWSRequest, response: Any) {
                super.onResponse(request, response)
                setPostDeviceSent()
            }
        })


        if (device != null) {
            val json = Gson().toJson(device)
            // Each top-level property becomes a separate post parameter; Gson leaves null fields
            // out by default, and numbers read into a Map<String, Any> come back as Double.
            val map = Gson().fromJson<Map<String, Any>>(json, object : TypeToken<Map<String, Any>>() {

            }.type)

            for ((key, value) in map) {
                apRequest.addPostParam(key, value)
            }
        }

        apRequest.isSdkRequest = true
        APWSManager.doRequest(apRequest)
        Log.d(TAG, "postDevice")
    }

    /**
     * Runs only from the POST success callback; if prefs hold no device, nothing is stamped.
     */
    internal fun setPostDeviceSent() {
        val deviceStr = APPrefUtils.readString(APConst.PREFS_DEVICE, "")

        if (!deviceStr.isNullOrEmpty()) {

            val previousDevice = Gson().fromJson<APDevice>(deviceStr, APDevice::class.java)
            // Stored in epoch seconds, the unit isLastSyncValid compares against.
            previousDevice.lastSync = System.currentTimeMillis() / 1000
            previousDevice.deviceUID = APDeviceUtils.deviceUID
            val jsonUpdated = Gson().toJson(previousDevice)
            APPrefUtils.writeString(APConst.PREFS_DEVICE, jsonUpdated)
        }
    }

    /**
     * Post device information
     *
     * @param context
     */
    fun sendDeviceInformation(context: Context) {
        // The post and the token request run independently; the PATCH does not wait for the POST
        // outcome.
        // A null device (unchanged and synced within a day) is not posted.
        getDeviceObject(context)?.let { postDevice(it) }

        // Initialised here so that FirebaseMessaging.getInstance below has a default app to use.
        FirebaseApp.initializeApp(context)
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            if (!it.isSuccessful) {
                Log.e(TAG, "getInstanceId failed", it.exception)
                return@addOnCompleteListener
            }

            // Get new Instance ID token
            val token = it.result
            Log.d(TAG, "FirebaseInstanceId " + token)

            if (token != null) {
                val jsonRoot = JSONObject()
                val jsonPush = JSONObject()
                jsonPush.put("token", token)
                // Sent as the string "true" or "false", not as a JSON boolean.
                jsonPush.put("enabled", NotificationManagerCompat.from(context).areNotificationsEnabled().toString())
                jsonRoot.put("push", jsonPush)
                patchDevice(jsonRoot)
            }
        }
    }
}
