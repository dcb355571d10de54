/*
 * Push settings; when auto is true, loadConfiguration requests push permission after delay
 * seconds.
 */
package com.milerix.manager.conf.entities

import com.google.gson.annotations.SerializedName

class APComponentPush {

    @SerializedName("active")
    var active = false

    @SerializedName("auto")
    var auto = false

    @SerializedName("delay")
    var delay = 0

    @SerializedName("silent")
    var silent = false
}
