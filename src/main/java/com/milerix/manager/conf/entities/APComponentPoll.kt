/*
 * Poll settings parsed by Gson: an active flag and a delay, off and zero by default.
 */
package com.milerix.manager.conf.entities

import com.google.gson.annotations.SerializedName

class APComponentPoll {
    @SerializedName("active")
    var active = false

    @SerializedName("delay")
    var delay = 0
}
