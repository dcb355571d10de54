/*
 * Crash settings parsed by Gson, with active false and delay 0 by default.
 */
package com.milerix.manager.conf.entities

import com.google.gson.annotations.SerializedName

class APComponentCrash {
    @SerializedName("active")
    var active = false

    @SerializedName("delay")
    var delay = 0
}
