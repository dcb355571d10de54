package com.milerix.manager.conf.entities.device

import u8.c_2

/**
 * Defaults keep the component inactive with zero timings until assigned.
 */
class APComponentDevice {
    @c_2("active")
    var active: Boolean = false

    @c_2("data")
    var data = APComponentDeviceData()

    @c_2("timeout_patch")
    var timeoutPatch: Int = 0

    @c_2("delay")
    var delay: Int = 0
}
