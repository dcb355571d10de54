/*
 * Stats settings; active defaults to true, so saved stats are sent unless the JSON disables them.
 */
package com.milerix.manager.conf.entities

import com.google.gson.annotations.SerializedName

class APComponentStat {

    @SerializedName("delay")
    var delay = 0

    @SerializedName("active")
    var active = true
}
