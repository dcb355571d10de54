/*
 * Carries the alert texts of a push; only body is var, so the v4 conversion can set it after
 * construction.
 */
package com.milerix.manager.push.entities

import com.google.gson.annotations.SerializedName

class APPushAlert {

    @SerializedName("title")
    val title: String? = null

    @SerializedName("subtitle")
    val subtitle: String? = null

    @SerializedName("body")
    var body: String? = null
}
