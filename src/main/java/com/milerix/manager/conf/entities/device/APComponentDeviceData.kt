/*
 * Two Gson-mapped flags, gaid and bluetooth, nested as the data block of APComponentDevice.
 */
package com.milerix.manager.conf.entities.device

import com.google.gson.annotations.SerializedName

class APComponentDeviceData {
    @SerializedName("gaid")
    var gaid: Boolean = false

    @SerializedName("bluetooth")
    var bluetooth: Boolean = false
}
