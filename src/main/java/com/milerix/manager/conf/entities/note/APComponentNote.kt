package com.milerix.manager.conf.entities.note

import u8.c_2

/**
 * Texts are built eagerly; all timings default to zero.
 */
class APComponentNote {
    @c_2("active")
    var active: Boolean = false

    @c_2("texts")
    var texts: APComponentNoteTexts = APComponentNoteTexts()

    @c_2("first_time")
    var firstTime: Int = 0

    @c_2("frequency")
    var frequency: Int = 0

    @c_2("delay")
    var delay: Int = 0
}
