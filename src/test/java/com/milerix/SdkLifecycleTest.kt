package com.milerix

import com.milerix.example.Panel
import com.milerix.example.Panel.Companion.waitFor
import com.milerix.manager.conf.APConfManager
import com.milerix.manager.conf.APOnlineConfiguration
import com.milerix.manager.text.APTextManager
import com.milerix.utils.APPrefUtils
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import android.app.Activity
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SdkLifecycleTest : SdkTest() {
    @Test
    fun installCopiesTheStringsAndLoadsTheTextsOfTheLocale() {
        assertTrue(app.getFileStreamPath("apnl_strings_fr_fr.json").exists())
        assertEquals("Hello", APTextManager.getString("hello"))
    }

    @Test
    fun resumeFetchesTheConfigurationAndStartsItsModulesThenStopSendsTheSession() = panel().use { panel ->
        Panel.startProcessLifecycle(app)
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        waitFor("the configuration") { APPrefUtils.readJson("PREFS_CONFIGURATION") != null }
        assertEquals("demo", APOnlineConfiguration().getFromSharedPref()!!.appName)
        // The launch counter and the device post are checked in one poll because neither is
        // guaranteed to be ready before the other.
        waitFor("the launch count and the device post") {
            APPrefUtils.readInteger("cpt_lancement", 0) == 1 && panel.received("POST", "/sdk/devices").isNotEmpty()
        }

        activity.pause().stop()
        // Advances the main looper's clock by one second, so work posted with a delay after stop
        // gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(false, APSDK.isApplicationRunning)
        waitFor("the session statistics") { panel.received("POST", "/sdk/statistics").any { it.getString("body").contains("sessions") } }
        val sent = panel.received("POST", "/sdk/statistics").map { JSONObject(it.getString("body")) }.first { it.has("sessions") }
        // The session id is dropped on stop: the next call gets a new one.
        assertNotEquals(sent.getJSONArray("sessions").getJSONObject(0).getString("id"), APPrefUtils.readString("PREFS_SESSION_ID", ""))
    }

    @Test
    fun failedFetchFallsBackToTheSavedConfigurationThenToTheBundledOne() = panel(dataDir()).use {
        APModuleManagerBase.onlineConfiguration = null
        APConfManager.start()
        waitFor("the bundled configuration") { APModuleManagerBase.onlineConfiguration != null }
        // With nothing saved, the bundled configuration is used; its timeout is 30.
        assertEquals(30, APModuleManagerBase.onlineConfiguration!!.timeout)

        // Once a configuration is saved in preferences, it wins over the bundled one after a
        // failed fetch.
        APPrefUtils.writeJson("PREFS_CONFIGURATION", """{"timeout": 7, "app_name": "saved"}""")
        APModuleManagerBase.onlineConfiguration = null
        APConfManager.start()
        waitFor("the saved configuration") { APModuleManagerBase.onlineConfiguration != null }
        assertEquals("saved", APModuleManagerBase.onlineConfiguration!!.appName)
    }
}
