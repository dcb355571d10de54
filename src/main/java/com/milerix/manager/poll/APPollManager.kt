/*
 * Logs one warning, naming the delay, after the given number of seconds by posting to a Handler.
 * Handler() binds to the calling thread's Looper, so start needs a thread that has one.
 */
package com.milerix.manager.poll

import android.os.Handler
import com.milerix.APModuleManagerBase
import com.milerix.manager.log.APLog
import com.milerix.manager.log.APLogLevel

class APPollManager : APModuleManagerBase() {

    companion object {

        private val TAG = "APPollManager"

        fun start(delay: Int) {
            val handler = Handler()

            handler.postDelayed({
                APLog.printAPLog(APLogLevel.WARN, TAG, "STARTED AFTER DELAY (in seconds): " + delay)
            }, (delay * 1000).toLong())

        }
    }
}
