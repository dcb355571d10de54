/*
 * Holds one push in the current layout as Gson maps it by JSON key: display fields sit in nested
 * aps and alert objects, and data is kept as an org.json object.
 */
package com.milerix.manager.push.entities

import com.google.gson.annotations.SerializedName

class APPush {

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("sender")
    val sender: String = ""

    @SerializedName("aps")
    var aps = APPushAps()

    @SerializedName("data")
    var data: org.json.JSONObject? = null

    @SerializedName("priority")
    val priority: Int? = null

    @SerializedName("picture")
    val picture: String? = null

    @SerializedName("url_redirect")
    var urlRedirect: String? = null


}
