package com.milerix.manager.conf.entities.note

import u8.c_2

/**
 * All texts default to empty strings until assigned.
 */
class APComponentNoteTexts {
    @c_2("title")
    var title: String = ""

    @c_2("yes_button")
    var yesButton: String = ""

    @c_2("no_button")
    var noButton: String = ""

    @c_2("later_button")
    var lateButton: String = ""
}
