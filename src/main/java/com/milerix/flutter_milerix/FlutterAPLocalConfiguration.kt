/*
 * Holds the app settings passed in from the Flutter side and converts them into the SDK's
 * APLocalConfiguration; the optional URLs and version default to null.
 */
package com.milerix.flutter_milerix

import com.milerix.manager.conf.APLocalConfiguration

data class FlutterAPLocalConfiguration(
        val appName: String,
        val appKey: String,
        val appSecret: String,
        val baseURL: String? = null,
        val sdkBaseURL: String? = null,
        val versionApp: String? = null) {

    internal fun toMain(): APLocalConfiguration {
        return APLocalConfiguration(appName, appKey, appSecret, baseURL, sdkBaseURL, versionApp)
    }
}
