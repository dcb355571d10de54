/*
 * Reports whether a network is connected and names the active connection type as a short lowercase
 * string.
 */
package com.milerix.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager

object APNetworkUtils {
    /**
     * No active network gives a null NetworkInfo and returns false, as does an active network that
     * is not yet connected.
     */
    fun isOnline(context: Context): Boolean {
        val connectivityManager = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = connectivityManager.activeNetworkInfo
        return netInfo != null && netInfo.isConnected
    }

    fun getConnectionType(context: Context): String {
        val networkInfo = getNetworkInfo(context)
        // With no active network, both type and subtype are null and the result is "unkown".
        return getConnectionType(networkInfo?.type, networkInfo?.subtype)
    }

    fun getNetworkInfo(context: Context): NetworkInfo? {
        val connectivityManager: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo
    }

    /**
     * Wi-Fi gives "wifi". Mobile is named by its radio subtype, so TYPE_MOBILE with
     * NETWORK_TYPE_LTE gives "lte". Any mobile subtype not listed, and any other transport such as
     * Ethernet, gives "unkown".
     */
    private fun getConnectionType(type: Int?, subType: Int?): String {
        return when (type) {
            ConnectivityManager.TYPE_WIFI -> "wifi"
            ConnectivityManager.TYPE_MOBILE -> {
                when (subType) {
                    TelephonyManager.NETWORK_TYPE_1xRTT -> "1xrtt"
                    TelephonyManager.NETWORK_TYPE_CDMA -> "cdma"
                    TelephonyManager.NETWORK_TYPE_EDGE -> "edge"
                    TelephonyManager.NETWORK_TYPE_EVDO_0 -> "evdo_0"
                    TelephonyManager.NETWORK_TYPE_EVDO_A -> "evdo_a"
                    TelephonyManager.NETWORK_TYPE_GPRS -> "gprs"
                    TelephonyManager.NETWORK_TYPE_HSDPA -> "hsdpa"
                    TelephonyManager.NETWORK_TYPE_HSPA -> "hspa"
                    TelephonyManager.NETWORK_TYPE_HSUPA -> "hsupa"
                    TelephonyManager.NETWORK_TYPE_UMTS -> "umts"
                    TelephonyManager.NETWORK_TYPE_IDEN -> "iden"
                    TelephonyManager.NETWORK_TYPE_LTE -> "lte"
                    else -> "unkown"
                }
            }
            else -> "unkown"
        }
    }
}
