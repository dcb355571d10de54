package com.milerix.manager.conf.entities.feedback

import u8.c_2

/**
 * Empty file and zero levels are the defaults before any assignment.
 */
class APComponentNetwork {
    @c_2("file")
    var file: String = ""

    @c_2("frequence")
    var frequence: Int = 0

    @c_2("duration")
    var duration: Int = 0

    @c_2("level_bad")
    var levelBad: Int = 0

    @c_2("level_good")
    var levelGood: Int = 0

    @c_2("level_best")
    var levelBest: Int = 0
}
