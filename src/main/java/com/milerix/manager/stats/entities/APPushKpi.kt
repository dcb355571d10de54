package com.milerix.manager.stats.entities

import java.util.Calendar
import com.google.gson.annotations.SerializedName

/**
 * The class containing informations on a user's notification.
 * @param id : the notification's id
 * @param action : the action the user did on the notification
 * @param date : the date of the event
 */
class APPushKpi (@SerializedName("id") val id : Int, @SerializedName("action") val action: String, @SerializedName("date") val date: Long = Calendar.getInstance().timeInMillis / 1000)
