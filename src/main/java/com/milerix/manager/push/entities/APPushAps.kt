/*
 * Holds the aps part of a push: badge starts at 0 and alert starts as an empty APPushAlert, so
 * neither is null after construction.
 */
package com.milerix.manager.push.entities

import com.google.gson.annotations.SerializedName

class APPushAps {

    @SerializedName("badge")
    var badge: Int = 0

    @SerializedName("mutable_content")
    val mutableContent: Int? = null

    @SerializedName("sound")
    var sound: String? = null

    @SerializedName("alert")
    var alert = APPushAlert()

}
