/*
 * Gson-mapped logging settings: an active flag, one nested block each for app, ws and sdk, which
 * share the same four fields, and a stream_url string.
 */
package com.milerix.manager.conf.entities.log

import com.google.gson.annotations.SerializedName

class APComponentLog {
    @SerializedName("active")
    var active: Boolean = false

    @SerializedName("app")
    var app: APComponentLogApp = APComponentLogApp()

    @SerializedName("ws")
    var ws: APComponentLogWS = APComponentLogWS()

    @SerializedName("sdk")
    var sdk: APComponentLogSdk = APComponentLogSdk()

    @SerializedName("stream_url")
    var streamUrl: String = ""
}
