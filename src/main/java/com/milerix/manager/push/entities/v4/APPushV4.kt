package com.milerix.manager.push.entities.v4

import com.milerix.manager.push.entities.APPush
import com.milerix.manager.push.entities.APPushAlert
import com.milerix.manager.push.entities.APPushAps

import u8.c_2

import ub.f_2

class APPushV4 {

    @c_2("idPush")
    val idPush: Int = 0

    @c_2("message")
    val message: String? = null

    @c_2("url")
    val url: String? = null


    @c_2("aps")
    val aps = APPushApsV4()

    @c_2("datas")
    val datas: sc.c_2? = null

    /**
     * Maps the older format onto APPush; sender, priority and picture keep their defaults.
     */
    fun toV5(): APPush {
        val push = APPush()
        push.id = idPush
        push.urlRedirect = url
        push.data = datas


        val popupAps = APPushAps()
        val popupAl = APPushAlert()
        popupAl.body = aps.alert
        if (aps.badge != null) {
            // If f_2.f returns null, the badge stays 0.
            val badgeV = f_2.f(aps.badge!!)
            if (badgeV != null) {
                popupAps.badge = badgeV.toInt()
            }
        }
        popupAps.sound = aps.sound
        popupAps.alert = popupAl

        push.aps = popupAps

        return push
    }
}
