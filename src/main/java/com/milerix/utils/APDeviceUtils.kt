/*
 * Provides a device identifier that is created once and then reused from preferences.
 */
package com.milerix.utils

import com.milerix.APConst
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.crashlytics.setCustomKeys
import java.util.UUID

object APDeviceUtils {

    /**
     * Each read generates and stores a random UUID if none is stored or the stored one is empty.
     * It also sets the Crashlytics key device_uid to the value it returns, on every access.
     */
    val deviceUID: String
        get() {
        val deviceUID = APPrefUtils.readString(APConst.PREFS_DEVICEUID, null)

            val uid = if (deviceUID == null || deviceUID == "") {
                UUID.randomUUID().toString().also {
                    APPrefUtils.writeString(APConst.PREFS_DEVICEUID, it)
                }
            } else {
                deviceUID
            }

        Firebase.crashlytics.setCustomKeys {
            key("device_uid", uid)
        }

        return uid
    }
}
