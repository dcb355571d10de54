package com.milerix.manager.conf.entities.feedback

import u8.c_2

/**
 * Feedback stays inactive with zero delay until assigned.
 */
class APComponentFeedback {
    @c_2("active")
    var active: Boolean = false

    @c_2("network")
    var network = APComponentNetwork()

    @c_2("delay")
    var delay: Int = 0

    @c_2("display_send")
    var deisplaySend: Boolean = false
}
