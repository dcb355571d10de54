package com.milerix.manager.push.entities

import u8.c_2

/**
 * Current push format; APPushV4.toV5 converts older payloads into it.
 */
class APPush {

    @c_2("id")
    var id: Int = 0

    @c_2("sender")
    val sender: String = ""

    @c_2("aps")
    var aps = APPushAps()

    @c_2("data")
    var data: sc.c_2? = null

    @c_2("priority")
    val priority: Int? = null

    @c_2("picture")
    val picture: String? = null

    @c_2("url_redirect")
    var urlRedirect: String? = null


}
