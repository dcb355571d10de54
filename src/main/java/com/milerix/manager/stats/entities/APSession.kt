package com.milerix.manager.stats.entities

import com.google.gson.annotations.SerializedName

/**
 * The class containing informations on a user's session.
 * @param id : the id of the session
 * @param start : the start date of the session
 * @param end : the end date of the session
 */
class APSession (@SerializedName("id") val id: String, @SerializedName("start") val start: Long, @SerializedName("end") val end: Long)
