/*
 * Keeps the app icon badge count in preferences and pushes each new value to the launcher through
 * ShortcutBadger. Changes are relative to the stored count, so the stored count is the only source
 * of the current value.
 */
package com.milerix.utils

import android.content.Context
import android.util.Log
import me.leolin.shortcutbadger.ShortcutBadger

object APBadgeUtils {

    private const val TAG = "APBadgeUtils"
    private const val BADGE_PREF_KEY = "BADGE_PREF_KEY"

    private val badgeCount: Int
        get() = APPrefUtils.readInteger(BADGE_PREF_KEY, 0)

    private fun setBadgeCount(context: Context, count: Int) {
        APPrefUtils.writeInteger(BADGE_PREF_KEY, count)

        // The log records whether applyCount reported success. The stored count is saved even when
        // applyCount fails.
        Log.d("BADGE", ShortcutBadger.applyCount(context, count).toString())

    }

    fun clearBadge(context: Context) {
        setBadgeCount(context.applicationContext, 0)
    }

    fun removeOneBadge(context: Context) {
        // The count never goes below zero; for example, a count of 0 gives max(-1, 0) = 0.
        setBadgeCount(context.applicationContext, maxOf(badgeCount - 1, 0))
    }

    fun addOneBadge(context: Context) {
        setBadgeCount(context.applicationContext, badgeCount + 1)
    }
}
