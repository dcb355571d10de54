/*
 * Gson-mapped note settings: an active flag, the texts block, and integer first_time, frequency
 * and delay values that stay zero unless the JSON supplies them.
 */
package com.milerix.manager.conf.entities.note

import com.google.gson.annotations.SerializedName

class APComponentNote {
    @SerializedName("active")
    var active: Boolean = false

    @SerializedName("texts")
    var texts: APComponentNoteTexts = APComponentNoteTexts()

    @SerializedName("first_time")
    var firstTime: Int = 0

    @SerializedName("frequency")
    var frequency: Int = 0

    @SerializedName("delay")
    var delay: Int = 0
}
