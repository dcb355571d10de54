package com.milerix.manager.log

import android.util.Log
import com.milerix.APConst
import com.milerix.utils.APDeviceUtils
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * Advanced logging system
 */
class APLog {

    companion object {

        // Whether log system is activated
        var isLogActived = false
        // Whether stream log system is activated
        var isLogStreamActived = false

        // Log level
        var logLevel: APLogLevel = APLogLevel.DEBUG

        // URL of stream log server
        var streamUrl: String = ""
        // Name of application
        var appName: String = ""

        /**
         * Create log
         */
        private fun createLog(level: APLogLevel, tag: String, txt: String?) {

            /* Print in console only if activated */
            if (txt != null && isLogActived)
                // The console ignores logLevel, and only streamLog filters by level. A null text
                // is not printed here but is still streamed, appearing as "null".
                Log.println(APLogLevel.getPriority(level), "[SDK APPS-PANEL] [$tag] ", txt)

            /* Stream log if it is activated */
            if (isLogStreamActived)
                // This is reached only through printLog, so streaming needs isLogActived as well
                // as isLogStreamActived.
                streamLog(level, tag, txt)
        }

        /**
         * Print log only if the log system is activated
         */
        private fun printLog(level: APLogLevel, tag: String, text: String?) {
            if (isLogActived) createLog(level, tag, text)
        }

        /**
         * Stream log to the server
         */
        private fun streamLog(level: APLogLevel, tag: String, text: String?) {

            // Only levels at or above logLevel are streamed. With logLevel WARN (3), INFO (2) is
            // dropped and ERROR (4) is sent.
            if (level.level >= logLevel.level) {

                Log.d("DEV2", level.level.toString())

                // Formatting datetime field
                val dateformatter = SimpleDateFormat("MM - dd hh:mm:ss", Locale.getDefault())
                // hh is a 12-hour clock and the pattern has no AM/PM marker, so 14:05 shows as
                // 02:05.
                val datetime = dateformatter.format(Date())

                // Get Device UID
                val deviceUID = APDeviceUtils.deviceUID

                // Refactoring log message
                val refactorText = "[$datetime][$appName][SDK APPS-PANEL][$tag], $text"

                // Prepare a json object to send to the server
                val msg = JSONObject()
                // A failure here is only printed, and execution still reaches the send below with
                // msg as it stands.
                try {
                    msg.put("app", appName)
                    msg.put("deviceuid", deviceUID)
                    msg.put("os", APConst.SDK_PLATFORM)
                    msg.put("time", Date().time)
                    msg.put("level", level.toString())
                    msg.put("log", refactorText)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                // Send the json object (log)
                APLogStream.getInstance(streamUrl).send(msg.toString())
            }
        }

        /**
         * Print log with the given type, tag and message
         */
        fun printAPLog(type: APLogLevel, tag: String, message: String) {
            // Exceptions raised while logging are reported at WARN through printError instead of
            // reaching the caller.
            try {
                printLog(type, tag, message)
            } catch (e: Exception) {
                printError(e)
            }
        }

        /**
         * Print error
         */
        fun printError(e: Exception) {
            val errors = StringWriter()
            e.printStackTrace(PrintWriter(errors))
            val stackTrace = errors.toString()

            // This goes through printLog, so stack traces appear only when isLogActived is true.
            printLog(APLogLevel.WARN, "ERROR", stackTrace)
        }
    }
}
