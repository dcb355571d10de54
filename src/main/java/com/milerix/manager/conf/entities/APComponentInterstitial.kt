/*
 * Interstitial settings; loadConfiguration starts APInterstitialManager only when auto is true,
 * whatever active holds.
 */
package com.milerix.manager.conf.entities

import com.google.gson.annotations.SerializedName

class APComponentInterstitial {

    @SerializedName("active")
    var active = false

    @SerializedName("auto")
    var auto = false

    @SerializedName("display_limit")
    var displayLimit = 0

    @SerializedName("delay")
    var delay = 0
}
