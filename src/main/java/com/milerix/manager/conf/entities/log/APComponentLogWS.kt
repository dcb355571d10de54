/*
 * The ws block of APComponentLog, shaped like the app and sdk blocks; its flags stay false when
 * their keys are missing.
 */
package com.milerix.manager.conf.entities.log

import com.google.gson.annotations.SerializedName

class APComponentLogWS {
    @SerializedName("display")
    var display: Boolean = false

    @SerializedName("stream")
    var stream: Boolean = false

    @SerializedName("active")
    var active: Boolean = false

    @SerializedName("level")
    var level: String = ""
}
