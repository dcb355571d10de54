/*
 * Holds compile-time string constants shared by the SDK: keys named for stored preferences,
 * request paths under /sdk/, type values for push statistics, and names for push intent extras.
 */
package com.milerix

object APConst {

    const val SDK_PLATFORM = "android"
    const val PREFS_CONFIGURATION = "PREFS_CONFIGURATION"
    const val PREFS_LOCAL_CONF = "PREFS_LOCAL_CONF"
    const val PREFS_DEVICEUID = "PREFS_DEVICEUID"
    const val PREFS_DEVICE = "PREFS_DEVICE"
    /**
     * Unlike most keys here, these values are lowercase with an appush_ prefix and do not match
     * the constant names, so data already stored under them depends on these exact strings.
     */
    const val PREFS_PUSH_TYPE_NOTIF = "appush_typeNotif"
    const val PREFS_PUSH_SON_NOTIF = "appush_sonNotif"
    const val PREFS_PUSH_OPENED = "PREFS_PUSH_OPENED"
    const val PREF_DEBUGGABLE = "PREF_DEBUGGABLE"
    const val PREFS_WS_LOCAL_CACHE_CONTENT = "PREFS_WS_LOCAL_CACHE_CONTENT"
    const val PREFS_WS_LOCAL_CACHE_CONTENT_MD5 = "PREFS_WS_LOCAL_CACHE_CONTENT_MD5"
    const val PREFS_WS_LOCAL_CACHE_IV = "PREFS_WS_LOCAL_CACHE_IV"
    const val PREFS_WS_LOCAL_CACHE_TIMESTAMP = "PREFS_WS_LOCAL_CACHE_TIMESTAMP"
    const val PREFS_TEXTMANAGER_CONTENT = "PREFS_TEXTMANAGER_CONTENT"
    const val PREFS_TEXTMANAGER_COUNT = "PREFS_TEXTMANAGER_COUNT"
    const val PREFS_SESSION_ID = "PREFS_SESSION_ID"
    /**
     * The values carry an AP_ prefix that the constant names lack.
     */
    const val PREFS_LANGUAGE = "AP_PREFS_LANGUAGE"
    const val PREFS_COUNTRY = "AP_PREFS_COUNTRY"

    const val PREFS_LAST_REQUEST = "PREFS_LAST_REQUEST"
    const val PREFS_STATS_ARRAY = "PREFS_STATS_ARRAY"
    const val PREFS_STATS_SESSION_ARRAY = "PREFS_STATS_SESSION_ARRAY"
    const val PREFS_STATS_KPI_ARRAY = "PREFS_STATS_KPI_ARRAY"
    const val PREFS_NEED_ASK_PERMISSIONS = "PREFS_NEED_ASK_PERMISSIONS"
    const val PREFS_DEVICE_LAST_PATCH = "PREFS_DEVICE_LAST_PATCH"
    /**
     * Built from PREFS_DEVICE_LAST_PATCH by a string template, so its value is
     * PREFS_DEVICE_LAST_PATCH_ERROR; a const val may use another const in a template.
     */
    const val PREFS_DEVICE_LAST_PATCH_ERROR = "${PREFS_DEVICE_LAST_PATCH}_ERROR"
    const val PREFS_KPI_PUSHES = "PREFS_KPI_PUSHES"
    const val PREFS_LAST_INTERSTITIAL = "PREFS_LAST_INTERSTITIAL"
    const val PREFS_COMPTEUR_LANCEMENT = "cpt_lancement"

    /**
     * ACTION_BASE is the common prefix, but each path below repeats it literally instead of
     * building on it, so changing the prefix means editing each one.
     */
    const val ACTION_BASE = "/sdk/"
    const val ACTION_DEVICE = "/sdk/devices"
    const val ACTION_CONFIGURATION = "/sdk/configuration"
    const val ACTION_TEXTMANAGER = "/sdk/texts"
    const val ACTION_DIALOG = "/sdk/dialog"
    const val ACTION_INTERSTITIAL = "/sdk/interstitials"
    const val ACTION_STAT = "/sdk/statistics"
    /**
     * These are bare type values, not paths like the ACTION_ entries above.
     */
    const val ACTION_STAT_TYPE_PUSH_URLOAD = "urload"
    const val ACTION_STAT_TYPE_PUSH_OPEN = "open"
    const val ACTION_STAT_TYPE_PUSH_APPOPEN = "appopen"
    const val ACTION_STAT_TYPE_PUSH_OPENAPPOPEN = "openappopen"
    const val ACTION_STAT_TYPE_PUSH_APPCLOSED = "appclosed"


    /**
     * The values here are lowercase strings that differ from the constant names.
     */
    const val PREFS_STATS_START = "start_timestamp"
    const val PREFS_STATS_STOP = "stop_timestamp"
    const val PREFS_STATS_OLD_VIEW = "old_view"

    //code notifications


    const val PUSH_ENABLE = "PUSH_ENABLE"
    const val PUSH_TOKEN = "PUSH_TOKEN"
    const val EXTRA_PUSH_PAYLOAD = "EXTRA_PUSH_PAYLOAD"
    const val EXTRA_PUSH_CANCELED = "EXTRA_PUSH_CANCELED"

    const val PREFS_A_NOTE = "aVoter"
}
