package com.milerix

import android.content.Context
import android.content.Intent

/**
 * Every callback has a default, so implementers override only what they need; the defaults do
 * nothing and return false, consuming nothing.
 */
interface APSDKInterface {

    /**
     * Meant for interception of incoming Deep Links
     * (either for the client app, or for the SDK)
     * @param deepLink String representation of the received deep link
     */
    fun onDeepLinkReceived(deepLink: String) {}

    /**
     * Meant for interception of incoming Push Notifications
     * (either for the client app, or for the SDK)
     * @param from Context the push was received in
     * @param e
     * @return true to consume the intent
     */
    fun onPushReceived(from: Context, e: Intent): Boolean {
        return false
    }

    /**
     * Meant for interception of exceptions
     * (either for the client app, or for the SDK)
     * @param e
     * @return true to consume the exception
     */
    fun onCrash(e: Throwable): Boolean {
        return false
    }

}
