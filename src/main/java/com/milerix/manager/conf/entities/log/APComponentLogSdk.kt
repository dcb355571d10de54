package com.milerix.manager.conf.entities.log

import u8.c_2

/**
 * Same shape as the app and WS parts; all off or empty by default.
 */
class APComponentLogSdk {
    @c_2("display")
    var display: Boolean = false

    @c_2("stream")
    var stream: Boolean = false

    @c_2("active")
    var active: Boolean = false

    @c_2("level")
    var level: String = ""
}
