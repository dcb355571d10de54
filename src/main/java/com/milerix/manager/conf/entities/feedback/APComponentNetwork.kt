/*
 * Network block of the feedback settings: a file string, frequence and duration integers, and
 * three integer levels read from level_bad, level_good and level_best, all zero by default.
 */
package com.milerix.manager.conf.entities.feedback

import com.google.gson.annotations.SerializedName

class APComponentNetwork {
    @SerializedName("file")
    var file: String = ""

    @SerializedName("frequence")
    var frequence: Int = 0

    @SerializedName("duration")
    var duration: Int = 0

    @SerializedName("level_bad")
    var levelBad: Int = 0

    @SerializedName("level_good")
    var levelGood: Int = 0

    @SerializedName("level_best")
    var levelBest: Int = 0
}
