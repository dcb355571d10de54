/*
 * Models the older push layout, keyed idPush, message, url and datas, and converts it to the
 * current APPush through toV5. The conversion copies id, url and datas as they are and builds a
 * fresh aps and alert, putting the v4 alert text into the alert body.
 */
package com.milerix.manager.push.entities.v4

import com.milerix.manager.push.entities.APPush
import com.milerix.manager.push.entities.APPushAlert
import com.milerix.manager.push.entities.APPushAps

import com.google.gson.annotations.SerializedName


class APPushV4 {

    @SerializedName("idPush")
    val idPush: Int = 0

    @SerializedName("message")
    val message: String? = null

    @SerializedName("url")
    val url: String? = null


    @SerializedName("aps")
    val aps = APPushApsV4()

    @SerializedName("datas")
    val datas: org.json.JSONObject? = null

    fun toV5(): APPush {
        val push = APPush()
        push.id = idPush
        push.urlRedirect = url
        push.data = datas


        // sender, priority and picture keep their APPush defaults here, and message is not carried
        // over into the result.
        val pushAps = APPushAps()
        val pushAlert = APPushAlert()
        pushAlert.body = aps.alert
        // For example, a badge of "3" sets 3, while a null badge skips parsing and keeps the
        // default 0.
        if (aps.badge != null) {
            // If toIntOrNull returns null, the badge stays 0.
            val badge = aps.badge.toIntOrNull()
            if (badge != null) {
                pushAps.badge = badge
            }
        }
        pushAps.sound = aps.sound
        pushAps.alert = pushAlert

        push.aps = pushAps

        return push
    }
}
