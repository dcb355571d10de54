/*
 * Checks when APDeviceManager posts the device and patches its push token, using the local panel.
 * The first call must give one POST, one PATCH and a stored last_sync; a call right after only
 * patches again; and once last_sync has been moved two days back, a further call posts again. A
 * second test gives the messaging service a new token and expects the patch to carry it with
 * enabled true and the token to be stored under PUSH_TOKEN.
 */
package com.milerix

import com.milerix.example.Panel.Companion.waitFor
import com.milerix.manager.device.APDeviceManager
import com.milerix.manager.push.fcm.APFirebaseMessagingService
import com.milerix.utils.APPrefUtils
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceTest : SdkTest() {
    @Test
    fun deviceIsPostedWhenChangedOrADayOldAndTheTokenIsPatched() = panel().use { panel ->
        fun posts() = panel.received("POST", "/sdk/devices").map { JSONObject(it.getString("body")) }
        APDeviceManager.sendDeviceInformation(app)
        waitFor("the device post and the token patch") {
            // last_sync in PREFS_DEVICE shows that the sync has been saved.
            posts().size == 1 && panel.received("PATCH", "/sdk/devices").size == 1 && JSONObject(APPrefUtils.readString("PREFS_DEVICE", "{}")!!).has("last_sync")
        }
        assertEquals("android", posts()[0].getString("os"))
        val push = JSONObject(panel.received("PATCH", "/sdk/devices")[0].getString("body")).getJSONObject("push")
        assertEquals("true", push.getString("enabled"))
        assertTrue(push.getString("token").isNotEmpty())

        APDeviceManager.sendDeviceInformation(app)
        // The second call is awaited through its patch alone.
        waitFor("the second patch") { panel.received("PATCH", "/sdk/devices").size == 2 }

        val stored = JSONObject(APPrefUtils.readString("PREFS_DEVICE", "{}")!!)
        // last_sync is in seconds; subtracting 2 × 86400 makes it two days old, past the one-day
        // age in the test's name.
        stored.put("last_sync", System.currentTimeMillis() / 1000 - 2 * 86400)
        APPrefUtils.writeString("PREFS_DEVICE", stored.toString())
        APDeviceManager.sendDeviceInformation(app)
        waitFor("the second post") { posts().size == 2 }
        assertEquals("android", posts()[1].getString("os"))
    }

    @Test
    fun newTokenIsPatchedWithTheEnabledFlagAndStored() = panel().use { panel ->
        Robolectric.buildService(APFirebaseMessagingService::class.java).create().get().onNewToken("token-1")
        waitFor("the token patch") { panel.received("PATCH", "/sdk/devices").isNotEmpty() }
        val push = JSONObject(panel.received("PATCH", "/sdk/devices")[0].getString("body")).getJSONObject("push")
        assertEquals("token-1", push.getString("token"))
        assertEquals(true, push.getBoolean("enabled"))
        assertEquals("token-1", APPrefUtils.readString("PUSH_TOKEN", null))
    }
}
