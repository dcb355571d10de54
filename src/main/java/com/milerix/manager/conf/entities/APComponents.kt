/*
 * Groups every component's settings under the JSON keys of the configuration's components object.
 */
package com.milerix.manager.conf.entities

import com.milerix.manager.conf.entities.device.APComponentDevice
import com.milerix.manager.conf.entities.feedback.APComponentFeedback
import com.milerix.manager.conf.entities.log.APComponentLog
import com.milerix.manager.conf.entities.note.APComponentNote
import com.google.gson.annotations.SerializedName

/**
 * Each field starts from its class's defaults, so when Gson builds this through the no-arg
 * constructor, a key missing from the JSON keeps those defaults. loadConfiguration reads only
 * stat, crash, device, textManager, dialog, interstitial and push.
 */
class APComponents {
    @SerializedName("interstitial")
    val interstitial = APComponentInterstitial()

    @SerializedName("poll")
    val poll = APComponentPoll()

    @SerializedName("location")
    val location = APComponentLocation()

    @SerializedName("push")
    val push = APComponentPush()

    @SerializedName("device")
    val device = APComponentDevice()

    @SerializedName("crash")
    val crash = APComponentCrash()

    @SerializedName("version")
    val version = APComponentVersion()

    @SerializedName("note")
    val note = APComponentNote()

    @SerializedName("stat")
    val stat = APComponentStat()

    @SerializedName("dialog")
    val dialog = APComponentDialog()

    @SerializedName("log")
    val log = APComponentLog()

    @SerializedName("feedback")
    val feedback = APComponentFeedback()

    @SerializedName("text_manager")
    val textManager = APComponentTextManager()
}
