package com.milerix.manager.conf.entities.log

import u8.c_2

/**
 * Each nested part is built eagerly, so none is null by default.
 */
class APComponentLog {
    @c_2("active")
    var active: Boolean = false

    @c_2("app")
    var app: APComponentLogApp = APComponentLogApp()

    @c_2("ws")
    var ws: APComponentLogWS = APComponentLogWS()

    @c_2("sdk")
    var sdk: APComponentLogSdk = APComponentLogSdk()

    @c_2("stream_url")
    var streamUrl: String = ""
}
