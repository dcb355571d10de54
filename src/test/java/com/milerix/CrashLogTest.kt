/*
 * Robolectric tests built on SdkTest for crash handling, log configuration and the delayed start
 * of three managers. The first installs a listener with onCrash, starts APCrashManager and hands
 * an exception to the default handler, then puts back the handler the crash manager keeps. The
 * second starts a node log-stream server, applies an online configuration with streaming at level
 * "3", and checks that only lines from that level up reach the server. The third checks that the
 * note, poll and version managers log their delay message only after two seconds of main-looper
 * time.
 */
package com.milerix

import android.os.Looper
import com.milerix.example.Panel.Companion.waitFor
import com.milerix.manager.conf.APOnlineConfiguration
import com.milerix.manager.crash.APCrashManager
import com.milerix.manager.log.APLog
import com.milerix.manager.log.APLogLevel
import com.milerix.manager.log.APLogManager
import com.milerix.manager.note.APNoteManager
import com.milerix.manager.poll.APPollManager
import com.milerix.manager.version.APVersionManager
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class CrashLogTest : SdkTest() {
    @Test
    fun uncaughtExceptionsGoToTheListener() {
        var crash: Throwable? = null
        APSDK.listener = object : APSDKInterface {
            // Returns true and records the throwable, so the test can check that the listener
            // received the same object.
            override fun onCrash(e: Throwable) = true.also { crash = e }
        }
        APCrashManager.start()
        val error = IllegalStateException("boom")
        // The installed handler is called directly on the test thread rather than through a real
        // uncaught throw.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), error)
        assertSame(error, crash)
        // Putting back the handler APCrashManager kept keeps later tests in this JVM from reaching
        // this test's listener.
        Thread.setDefaultUncaughtExceptionHandler(APCrashManager.defaultHandler)
    }

    @Test
    fun logConfigurationIsAppliedAndLinesFromItsLevelUpAreStreamed() {
        val port = System.getProperty("test.logstream.port", "8792")
        val server = ProcessBuilder("node", "stubs/logstream/server.js", port).redirectErrorStream(true).start()
        // Synchronized because the reader thread appends while the test thread reads.
        val lines = Collections.synchronizedList(mutableListOf<String>())
        // Daemon thread, so it does not keep the JVM alive after the test.
        Thread { server.inputStream.bufferedReader().forEachLine { lines += it } }.apply { isDaemon = true }.start()
        try {
            waitFor("the log-stream server") { lines.any { it.contains("listening") } }
            APModuleManagerBase.onlineConfiguration = Gson().fromJson("""{"app_name": "demo", "components": {"log": {"active": true,
                "app": {"stream": true, "level": "3"}, "stream_url": "http://127.0.0.1:$port"}}}""", APOnlineConfiguration::class.java)
            // A delay of 0, and idle runs the posted start.
            APLogManager.start(0)
            idle()
            assertTrue(APLog.isLogActived)
            assertEquals(APLogLevel.WARN, APLog.logLevel)
            APLog.printAPLog(APLogLevel.INFO, "Test", "below the level")
            APLog.printAPLog(APLogLevel.ERROR, "Test", "streamed line")
            // The server prints each streamed line with the prefix "log ".
            waitFor("the streamed line") { lines.any { it.startsWith("log ") && it.contains("streamed line") } }
            assertFalse(lines.any { it.contains("below the level") })
        } finally {
            // Turning streaming off and stopping the server in finally keeps other tests from
            // streaming to a dead port, even when an assertion fails.
            APLog.isLogStreamActived = false
            server.destroy()
        }
    }

    @Test
    fun notePollAndVersionManagersLogOnceAfterTheirDelay() {
        APLog.isLogActived = true
        APNoteManager.start(2)
        APPollManager.start(2)
        APVersionManager.start(2)
        fun started() = ShadowLog.getLogs().count { it.msg == "STARTED AFTER DELAY (in seconds): 2" }
        // After one second none has logged, and after the second all three have: each waits its 2
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0, started())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(3, started())
    }
}
