/*
 * Holds one web-service call as a Gson-serialized record: request and response bodies with their
 * lengths, start and end times, method, endpoint and status. The session id is taken once, when
 * the object is constructed.
 */
package com.milerix.manager.stats.entities

import com.milerix.utils.APUUIDUtils
import com.google.gson.annotations.SerializedName

/**
 * The class containing informations on a user's web service call.
 */
class APLastRequests {
    @SerializedName("body")
    var body: String? = null
    @SerializedName("body_length")
    var bodyLength: Int = 0
    @SerializedName("result")
    var result: String? = null
    @SerializedName("result_length")
    var resultLength: Int = 0
    @SerializedName("time_end")
    var timeEnd: Long = 0
    @SerializedName("time_start")
    var timeStart: Long = 0
    @SerializedName("session_id")
    val sessionId: String = APUUIDUtils.getSessionUUID();
    @SerializedName("method")
    var method: String = ""
    @SerializedName("endpoint")
    var endpoint: String = ""
    /**
     * Stays -1 until a caller sets a real HTTP status; success likewise defaults to true.
     */
    @SerializedName("http_code")
    var httpCode: Int = -1
    @SerializedName("success")
    var success: Boolean = true

}
