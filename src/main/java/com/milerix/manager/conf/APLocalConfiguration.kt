/*
 * Holds the app name, key and secret plus optional URLs and app version, and reads and writes a
 * user token kept in preferences.
 */
package com.milerix.manager.conf

import com.milerix.utils.APPrefUtils

class APLocalConfiguration {
    /**
     * Preference key under which the user token is stored.
     */
    private val PREFS_USER_TOKEN = "APPSPANELTOKEN"
    val appName: String
    val appKey: String
    val appSecret: String
    var baseURL: String?
    var sdkBaseURL: String?
    var versionApp: String?

    constructor(
            appName: String,
            appKey: String,
            appSecret: String,
    ) : this(appName, appKey, appSecret, null, null, null)

    constructor(
            appName: String,
            appKey: String,
            appSecret: String,
            baseURL: String?,
            sdkBaseURL: String?,
            versionApp: String?
    ) {
        this.appName = appName
        this.appKey = appKey
        this.appSecret = appSecret
        this.baseURL = baseURL
        this.sdkBaseURL = sdkBaseURL
        this.versionApp = versionApp
    }

    /**
     * A missing token and a stored empty string both return null, because the read defaults to ""
     * and "" maps to null.
     */
    fun getUserToken(): String? = if (!APPrefUtils.readString(PREFS_USER_TOKEN, "").equals("")) APPrefUtils.readString(PREFS_USER_TOKEN, "") else null

    /**
     * Passing null removes the key, after which getUserToken returns null.
     */
    fun setUserToken(token: String?) {
        if (token != null) {
            APPrefUtils.writeString(PREFS_USER_TOKEN, token)
        } else {
            APPrefUtils.remove(PREFS_USER_TOKEN)
        }
    }
}
