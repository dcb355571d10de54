/*
 * Gson-mapped feedback settings that nest an APComponentNetwork block; keys missing from the JSON
 * keep these defaults because the no-arg constructor runs first.
 */
package com.milerix.manager.conf.entities.feedback

import com.google.gson.annotations.SerializedName

class APComponentFeedback {
    @SerializedName("active")
    var active: Boolean = false

    @SerializedName("network")
    var network = APComponentNetwork()

    @SerializedName("delay")
    var delay: Int = 0

    @SerializedName("display_send")
    var deisplaySend: Boolean = false
}
