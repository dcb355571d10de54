/*
 * Location settings parsed by Gson; auto defaults to true, active to false.
 */
package com.milerix.manager.conf.entities

import com.google.gson.annotations.SerializedName

class APComponentLocation {

    @SerializedName("active")
    var active = false

    @SerializedName("auto")
    var auto = true

    @SerializedName("delay")
    var delay = 0
}
