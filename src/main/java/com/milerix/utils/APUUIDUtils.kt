/*
 * Keeps a session identifier in preferences, creating a new one whenever none is stored.
 */
package com.milerix.utils

import com.milerix.APConst
import java.util.UUID

object APUUIDUtils {

    /**
     * Stores an empty string rather than removing the key, and getSessionUUID treats an empty
     * value as missing.
     */
    fun deleteSessionUUID() {
        APPrefUtils.writeString(APConst.PREFS_SESSION_ID, "")
    }

    fun getSessionUUID(): String {
        var sessionUUID = APPrefUtils.readString(APConst.PREFS_SESSION_ID, "")

        // A missing or empty value gets a fresh random UUID, which is saved and then returned.
        if (sessionUUID.isNullOrEmpty()) {
            sessionUUID = UUID.randomUUID().toString()
            APPrefUtils.writeString(APConst.PREFS_SESSION_ID, sessionUUID)
        }

        return sessionUUID
    }
}
