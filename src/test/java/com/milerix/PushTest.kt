/*
 * Robolectric tests of the SDK's push handling: Firebase data messages, the older "appush" intent
 * format, opening or dismissing a notification through APPushActionActivity, and the notification
 * permission request. Messages go straight into a newly created APFirebaseMessagingService.
 * Results are read back from the shadowed NotificationManager, the badge count kept in preferences
 * and the KPI list saved under PREFS_KPI_PUSHES. SdkTest clears preferences and resets the
 * listener and the running flag before each test, so each test starts with a badge of 0.
 */
package com.milerix

import android.app.NotificationManager
import android.content.Context
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import com.milerix.example.Panel.Companion.waitFor
import com.milerix.manager.push.APPushActionActivity
import com.milerix.manager.push.APPushManager
import com.milerix.manager.push.APPushPermissionActivity
import com.milerix.manager.push.fcm.APFirebaseMessagingService
import com.milerix.manager.push.fcm.APPushReceiver
import com.milerix.utils.APBadgeUtils
import com.milerix.utils.APPrefUtils
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.Manifest

@RunWith(RobolectricTestRunner::class)
class PushTest : SdkTest() {
    /**
     * A getter, not a stored list: each read asks the shadow NotificationManager again, so a later
     * read also sees notifications posted since the previous one.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
    /**
     * Badge count as saved in preferences, or 0 when nothing is stored, as after the reset in
     * SdkTest.
     */
    private val badge get() = APPrefUtils.readInteger("BADGE_PREF_KEY", 0)
    /**
     * Set only by the listener installed in openedPushIsCountedAndFollowsItsRedirect, so the test
     * can check which deep link the SDK passed on.
     */
    private var lastDeepLink: String? = null

    /**
     * Each pair becomes a string extra of the bundle, and RemoteMessage turns those extras into
     * its data map.
     */
    private fun receive(vararg data: Pair<String, String>) {
        val bundle = Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }
        // A fresh service is built and created for each message, so its onCreate runs before
        // onMessageReceived.
        Robolectric.buildService(APFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(bundle))
    }

    @Test
    fun messageFromTheSenderIsNotifiedBadgedAndCountedOthersAreIgnored() {
        // Same id and payload shape as the next push, but from sender "other", so only the sender
        // decides whether anything is posted.
        receive("id" to "9", "sender" to "other", "aps" to """{"alert": {"body": "Ignored"}}""")
        assertEquals(0, notifications.size)

        receive("id" to "9", "sender" to "apnl", "aps" to """{"alert": {"title": "Sale", "body": "Half price"}}""")
        val notification = notifications.single()
        assertEquals("Half price", shadowOf(notification).contentText)
        assertEquals("Sale", shadowOf(notification).contentTitle)
        assertEquals(1, badge)
        // Polled with waitFor instead of asserted at once, so a KPI written after
        // onMessageReceived returns is still seen.
        waitFor("the received push KPI") { APPrefUtils.readString("PREFS_KPI_PUSHES", "[]")!!.contains("AP_PUSH_RECEIVED") }

        // Pushes with a picture are posted after its download, each under its own id and payload.
        receive("id" to "10", "sender" to "apnl", "aps" to """{"alert": {"body": "Pic A"}}""", "picture" to "$PANEL_URL/a.png")
        receive("id" to "11", "sender" to "apnl", "aps" to """{"alert": {"body": "Pic B"}}""", "picture" to "$PANEL_URL/b.png")
        // 3 = the text-only push above plus the two pushes with a picture.
        waitFor("the pushes with a picture") { notifications.size == 3 }
        // Maps each notification's text to the id in the payload JSON that its content intent
        // carries, so a notification that got another push's payload would change the map.
        val ids = notifications.associate { shadowOf(it).contentText.toString() to
            JSONObject(shadowOf(it.contentIntent).savedIntent.getStringExtra("EXTRA_PUSH_PAYLOAD")!!).getInt("id") }
        assertEquals(mapOf("Half price" to 9, "Pic A" to 10, "Pic B" to 11), ids)
    }

    @Test
    fun olderFormatIsParsedAndAListenerCanTakeThePushOver() {
        // Older shape: the JSON sits under the "appush" extra, the id is "idPush", and aps.alert
        // is a plain string. The shown text comes from aps.alert, not from "message".
        val intent = Intent().putExtra("appush", """{"idPush": 4, "message": "Old", "aps": {"alert": "Old format", "badge": "2"}}""")
        APPushReceiver().onReceive(app, intent)
        assertEquals("Old format", shadowOf(notifications.single()).contentText)

        // A listener whose onPushReceived returns true takes the push over: processPush then posts
        // nothing more, so the count stays at 1.
        APSDK.listener = object : APSDKInterface {
            override fun onPushReceived(from: Context, e: Intent) = true
        }
        APPushManager.processPush(app, intent)
        assertEquals(1, notifications.size)
    }

    /**
     * setup() takes the activity through create, start and resume, so the payload is handled just
     * as when a user taps the notification.
     */
    private fun open(payload: String) =
        Robolectric.buildActivity(APPushActionActivity::class.java,
            Intent(app, APPushActionActivity::class.java).putExtra("EXTRA_PUSH_PAYLOAD", payload)).setup()

    @Test
    fun openedPushIsCountedAndFollowsItsRedirect() {
        open("""{"id": 3, "url_redirect": "https://example.org/sale"}""")
        // An https redirect is opened as a started activity whose data URI is the redirect.
        assertEquals("https://example.org/sale", shadowOf(app).nextStartedActivity.dataString)
        waitFor("the clicked push KPI") { APPrefUtils.readString("PREFS_KPI_PUSHES", "[]")!!.contains("AP_PUSH_CLICKED") }

        APSDK.listener = object : APSDKInterface {
            override fun onDeepLinkReceived(deepLink: String) { lastDeepLink = deepLink }
        }
        // A custom-scheme redirect is handed to the listener's onDeepLinkReceived.
        open("""{"id": 3, "url_redirect": "demo://offers/1"}""")
        assertEquals("demo://offers/1", lastDeepLink)

        // With the app marked as not running and no redirect in the payload, opening the push
        // starts the launcher activity. The launcher is registered with a MAIN/LAUNCHER filter so
        // the package manager can resolve it.
        APSDK.isApplicationRunning = false
        APBadgeUtils.addOneBadge(app)
        val launcher = ComponentName(app, "com.milerix.Launcher")
        shadowOf(app.packageManager).addActivityIfNotPresent(launcher)
        shadowOf(app.packageManager).addIntentFilterForActivity(launcher,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        open("""{"id": 3}""")
        assertEquals("com.milerix.Launcher", shadowOf(app).nextStartedActivity.component!!.className)
        // Opening the push cleared the one badge added above: 1 becomes 0.
        assertEquals(0, badge)
    }

    @Test
    fun dismissedPushRemovesABadgeAndBadgesCount() {
        APBadgeUtils.addOneBadge(app)
        APBadgeUtils.addOneBadge(app)
        // EXTRA_PUSH_CANCELED marks a dismissed notification: one badge is removed, so 2 becomes
        // 1.
        Robolectric.buildActivity(APPushActionActivity::class.java,
            Intent(app, APPushActionActivity::class.java).putExtra("EXTRA_PUSH_CANCELED", true)).setup()
        assertEquals(1, badge)
        APBadgeUtils.clearBadge(app)
        assertEquals(0, badge)
    }

    @Test
    fun permissionIsAskedOnlyWhenNotGranted() {
        // POST_NOTIFICATIONS is not granted yet, so the permission activity is started.
        APPushManager.requestPermissionIfNeeded()
        assertEquals(APPushPermissionActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        APPushManager.requestPermissionIfNeeded()
        // nextStartedActivity hands out each started intent once. The intent from the first
        // request was consumed above, so null means the second request started nothing.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
