package com.milerix.manager.push.entities.v4

import u8.c_2

/**
 * Older format: alert is plain text and badge is text.
 */
class APPushApsV4 {

    @c_2("alert")
    val alert: String? = null

    @c_2("badge")
    val badge: String? = null

    @c_2("sound")
    val sound: String? = null
}
