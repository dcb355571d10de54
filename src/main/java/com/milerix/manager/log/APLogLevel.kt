/*
 * Ranks log severity with integer levels, where a higher level is more severe; getAPLogLevel turns
 * a configured numeric string into a level and getPriority maps a level to the android.util.Log
 * priority used for console output.
 */
package com.milerix.manager.log

import android.util.Log

/**
 * APLogLevel represents the severity of log events.
 *
 */
enum class APLogLevel(val level: Int) {
    VERBOSE(0),
    DEBUG(1),
    INFO(2),
    WARN(3),
    ERROR(4);

    companion object {

        /**
         * Integer.parseInt throws NumberFormatException on non-numeric text; numbers outside 0–4,
         * such as "7", fall back to VERBOSE.
         */
        fun getAPLogLevel(level: String): APLogLevel {
            // Get log level
            return when (Integer.parseInt(level)) {
                0 -> VERBOSE
                1 -> DEBUG
                2 -> INFO
                3 -> WARN
                4 -> ERROR
                else -> VERBOSE
            }
        }

        fun getPriority(level: APLogLevel): Int {
            // Every constant has its own branch below, so this default is always overwritten.
            var priority = Log.WARN
            when (level) {
                VERBOSE -> priority = Log.VERBOSE
                DEBUG -> priority = Log.DEBUG
                INFO -> priority = Log.INFO
                WARN -> priority = Log.WARN
                ERROR -> priority = Log.ERROR
            }
            return priority
        }
    }
}
