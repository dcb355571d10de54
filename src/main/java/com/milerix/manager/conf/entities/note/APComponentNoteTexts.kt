/*
 * Display strings for the note: a title and three button labels, each empty unless set.
 */
package com.milerix.manager.conf.entities.note

import com.google.gson.annotations.SerializedName

class APComponentNoteTexts {
    @SerializedName("title")
    var title: String = ""

    @SerializedName("yes_button")
    var yesButton: String = ""

    @SerializedName("no_button")
    var noButton: String = ""

    /**
     * Read from later_button, although the property is named lateButton.
     */
    @SerializedName("later_button")
    var lateButton: String = ""
}
