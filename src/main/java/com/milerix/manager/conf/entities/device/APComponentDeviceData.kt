package com.milerix.manager.conf.entities.device

import u8.c_2

/**
 * Both flags default to false until set.
 */
class APComponentDeviceData {
    @c_2("gaid")
    var gaid: Boolean = false

    @c_2("bluetooth")
    var bluetooth: Boolean = false
}
