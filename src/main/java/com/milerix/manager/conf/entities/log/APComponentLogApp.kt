/*
 * The app block of APComponentLog; its fields and JSON keys match the sdk and ws blocks, and level
 * stays a raw string.
 */
package com.milerix.manager.conf.entities.log

import com.google.gson.annotations.SerializedName

class APComponentLogApp {
    @SerializedName("display")
    var display: Boolean = false

    @SerializedName("stream")
    var stream: Boolean = false

    @SerializedName("active")
    var active: Boolean = false

    @SerializedName("level")
    var level: String = ""
}
