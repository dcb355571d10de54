/*
 * Gson-mapped device settings: an active flag, a nested data block, and integer values read from
 * timeout_patch and delay.
 */
package com.milerix.manager.conf.entities.device

import com.google.gson.annotations.SerializedName

class APComponentDevice {
    @SerializedName("active")
    var active: Boolean = false

    @SerializedName("data")
    var data = APComponentDeviceData()

    @SerializedName("timeout_patch")
    var timeoutPatch: Int = 0

    @SerializedName("delay")
    var delay: Int = 0
}
