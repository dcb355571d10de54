package com.milerix.manager.log

import android.os.Handler
import com.milerix.APModuleManagerBase

class APLogManager: APModuleManagerBase() {

    companion object {

        // Important tag to print logs
        private val TAG = "APLogManager"

        /**
         * Apply the log configuration from the online configuration
         */
        private fun runManager(){
            // Without an online configuration nothing changes, and APLog keeps its current values
            // (console and stream off by default).
            APModuleManagerBase.onlineConfiguration?.let {
                /* Get log configuration */
                val logConfig = it.components.log

                /* Activate basic console log */
                APLog.isLogActived = logConfig.active

                /* Activate stream log if it is on */
                APLog.isLogStreamActived = logConfig.app.stream

                /* Get log level */
                APLog.logLevel = APLogLevel.getAPLogLevel(logConfig.app.level)

                /* Get application name */
                APLog.appName = it.appName

                /* Set stream url */
                APLog.streamUrl = logConfig.streamUrl
            }
        }

        /**
         * Start log manager after the given delay in seconds
         */
        fun start(seconds: Int) {
            // Handler() binds to the calling thread's Looper, so start must run on a thread that
            // has one. The delay is computed as Int before widening: 5 seconds gives 5000 ms.
            Handler().postDelayed({
                APLog.printAPLog(APLogLevel.WARN, TAG, "STARTED AFTER DELAY (in seconds): $seconds")
                runManager()
            }, (seconds * 1000).toLong())
        }

    }
}
