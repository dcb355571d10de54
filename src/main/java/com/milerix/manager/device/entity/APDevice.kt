/*
 * Holds the device snapshot that Gson serializes under the snake_case names from @SerializedName,
 * both for prefs storage and for the POST body. Several fields default at construction to current
 * platform values: Build fields, the default time zone and the SDK platform constant. A freshly
 * built instance therefore already describes this device, and isEquals decides whether a stored
 * copy is still current.
 */
package com.milerix.manager.device.entity

import android.os.Build
import com.milerix.APConst
import com.milerix.utils.APDeviceUtils
import java.util.TimeZone
import com.google.gson.annotations.SerializedName

class APDevice {
    @SerializedName("device_uid")
    var deviceUID: String? = null
    @SerializedName("last_sync")
    var lastSync: Long? = null
    @SerializedName("model_version")
    var modelVersion: String? = ""
    @SerializedName("app_version")
    var appVersion: String? = ""
    @SerializedName("sdk_version")
    var sdkVersion: String? = "5.3.4"
    @SerializedName("screen_resolution")
    var screenResolution: String? = ""
    @SerializedName("carrier")
    var carrier: String? = ""
    @SerializedName("time_zone")
    var timeZone = TimeZone.getDefault().id
    @SerializedName("name")
    var name = android.os.Build.DEVICE
    @SerializedName("manufacturer")
    var manufacturer = android.os.Build.MANUFACTURER
    @SerializedName("language")
    var language: String? = ""
    @SerializedName("os_version")
    var osVersion = Build.VERSION.RELEASE
    @SerializedName("os")
    var os = APConst.SDK_PLATFORM
    @SerializedName("model")
    var model = Build.MODEL

    /**
     * lastSync is in epoch seconds and stays valid for 86400 seconds; with lastSync 1000, a time
     * of 87400 is valid and 87401 is not.
     */
    private val isLastSyncValid: Boolean
        get() = lastSync != null && System.currentTimeMillis() / 1000 <= lastSync!! + 60 * 60 * 24

    /**
     * Called on the stored copy; any single mismatch returns false, which makes the caller post
     * the new snapshot.
     */
    fun isEquals(deviceToCompare: APDevice): Boolean {
        // Compares against the current device UID rather than the argument, so a copy never
        // stamped by a successful POST never counts as equal.
        if (deviceUID != APDeviceUtils.deviceUID) return false
        if (!isLastSyncValid) return false
        if (modelVersion != deviceToCompare.modelVersion) return false
        if (appVersion != deviceToCompare.appVersion) return false
        if (sdkVersion != deviceToCompare.sdkVersion) return false
        if (screenResolution != deviceToCompare.screenResolution) return false
        if (carrier != deviceToCompare.carrier) return false
        if (name != deviceToCompare.name) return false
        if (manufacturer != deviceToCompare.manufacturer) return false
        if (language != deviceToCompare.language) return false
        if (osVersion != deviceToCompare.osVersion) return false
        if (timeZone != deviceToCompare.timeZone) return false
        if (os != deviceToCompare.os) return false
        return model == deviceToCompare.model
    }

}
