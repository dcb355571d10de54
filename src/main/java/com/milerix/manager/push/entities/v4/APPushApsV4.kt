/*
 * Holds the older aps layout, where alert is plain text and badge arrives as a string that
 * APPushV4.toV5 parses into an integer.
 */
package com.milerix.manager.push.entities.v4

import com.google.gson.annotations.SerializedName

class APPushApsV4 {

    @SerializedName("alert")
    val alert: String? = null

    @SerializedName("badge")
    val badge: String? = null

    @SerializedName("sound")
    val sound: String? = null
}
