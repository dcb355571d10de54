/*
 * Installs a process-wide uncaught exception handler that first offers each crash to
 * APSDK.listener. When there is no listener or it declines, the handler logs the error, passes it
 * to the previously installed handler and exits with status 2.
 */
package com.milerix.manager.crash

import android.util.Log
import com.milerix.APModuleManagerBase
import com.milerix.APSDK
import com.milerix.APSDKInterface
import kotlin.system.exitProcess

class APCrashManager : APModuleManagerBase() {

    private class CustomExceptionHandler : Thread.UncaughtExceptionHandler {
        override fun uncaughtException(t: Thread, e: Throwable) {
            val listener: APSDKInterface? = APSDK.listener
            // A true result from onCrash counts as handled, so the handler returns without
            // delegating or exiting.
            val isHandledByListener = if (listener != null) listener.onCrash(e) else {
                Log.i(TAG, "SDK interface not implemented")
                false
            }

            /* Handle exceptions if not handled by custom APSDKInterface */
            if (!isHandledByListener) {
                Log.e(TAG, "Uncaught exception no handled", e)
                defaultHandler.uncaughtException(t, e)
                exitProcess(2)
            }
        }
    }

    companion object {
        private const val TAG = "APCrashManager"
        /**
         * This is read when the companion is initialized, before start() runs, so it holds the
         * handler that was installed earlier; calling start() again leaves it unchanged.
         */
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

        fun start() {
            Log.d(TAG, "APCrashManager init")
            Thread.setDefaultUncaughtExceptionHandler(CustomExceptionHandler())
        }
    }
}
