/*
 * Dialog settings; active defaults to true, and delay is passed to APDialogManager.start.
 */
package com.milerix.manager.conf.entities

import com.google.gson.annotations.SerializedName

class APComponentDialog {

    @SerializedName("active")
    var active = true

    @SerializedName("delay")
    var delay = 0
}
