package com.milerix.manager.push.entities

import u8.c_2

/**
 * Defaults: badge 0, alert an empty APPushAlert, so neither is null.
 */
class APPushAps {

    @c_2("badge")
    var badge: Int = 0

    @c_2("mutable_content")
    val mutableContent: Int? = null

    @c_2("sound")
    var sound: String? = null

    @c_2("alert")
    var alert = APPushAlert()

}
