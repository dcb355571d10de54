/*
 * Tests APDialogActivity and APInterstitialActivity with the local panel. The dialog test starts
 * APDialogManager, builds the activity it starts, checks the title and negative label, and clicks
 * the redirect button to open the link. It then rebuilds the activity with a dialog that has no
 * link and expects the click to finish it. The interstitial tests cover the display limit kept in
 * PREFS_LAST_INTERSTITIAL, a web page that records view and click KPIs and opens the clicked link,
 * an image served from the panel's data folder, and the close button.
 */
package com.milerix

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import com.milerix.example.Panel.Companion.waitFor
import com.milerix.manager.conf.APOnlineConfiguration
import com.milerix.manager.dialog.APDialogActivity
import com.milerix.manager.dialog.APDialogManager
import com.milerix.manager.dialog.entity.APDialogParcelable
import com.milerix.manager.interstitial.APInterstitialActivity
import com.milerix.manager.interstitial.APInterstitialManager
import com.milerix.manager.interstitial.APInterstitialModel
import com.milerix.utils.APPrefUtils
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DialogInterstitialTest : SdkTest() {
    /**
     * Waits until an activity start is queued on the application, checks its class and returns the
     * intent so the test can build it; nextStartedActivity removes the start from the queue.
     */
    private fun nextStarted(name: String): Intent {
        var intent: Intent? = null
        waitFor("$name to be started") { intent = shadowOf(app).nextStartedActivity; intent != null }
        assertEquals(name, intent!!.component!!.className)
        return intent!!
    }

    @Test
    fun dialogFromThePanelIsShownAndItsRedirectButtonOpensTheLink() = panel().use {
        APDialogManager.start(0)
        val intent = nextStarted(APDialogActivity::class.java.name)
        Robolectric.buildActivity(APDialogActivity::class.java, intent).setup()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Update available", shadowOf(dialog).title)
        assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The click starts an activity whose data is the dialog's link.
        assertEquals("https://example.org/update", shadowOf(app).nextStartedActivity.dataString)

        // redirectOnClick is on but link is null, so the positive click has nothing to open and
        // the activity is expected to finish instead.
        val noLink = APDialogParcelable(title = "Notice", link = null, redirectOnClick = true, buttonRedirectText = "Go")
        // Puts the new dialog in the same intent under the "/sdk/dialog" key, replacing the one
        // from the panel.
        val activity = Robolectric.buildActivity(APDialogActivity::class.java, intent.putExtra("/sdk/dialog", noLink)).setup().get()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    private fun configure(displayLimit: Int) {
        // The online configuration holds only the interstitial component, active, with
        // display_limit in seconds.
        APModuleManagerBase.onlineConfiguration = Gson().fromJson(
            """{"components": {"interstitial": {"active": true, "display_limit": $displayLimit}}}""", APOnlineConfiguration::class.java)
    }

    @Test
    fun interstitialRespectsItsDisplayLimitAndReportsViewAndClick() = panel().use {
        configure(3600)
        APInterstitialManager.start()
        val intent = nextStarted(APInterstitialActivity::class.java.name)
        // The last display is set ten seconds ago, inside the 3600-second limit; the unchanged
        // value after the second start shows that no new display was recorded.
        val shownAt = System.currentTimeMillis() / 1000 - 10
        APPrefUtils.writeLong("PREFS_LAST_INTERSTITIAL", shownAt)
        APInterstitialManager.start()
        assertEquals(shownAt, APPrefUtils.readLong("PREFS_LAST_INTERSTITIAL", 0))

        val activity = Robolectric.buildActivity(APInterstitialActivity::class.java, intent).setup().get()
        // binding is the ActivityInterstitialBinding of the built activity.
        val webView = activity.binding.webview
        assertEquals("https://example.org/promo", shadowOf(webView).lastLoadedUrl)
        // Robolectric's WebView loads nothing, so onPageFinished is called by hand, after which
        // the web view must be visible.
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://example.org/promo")
        assertEquals(View.VISIBLE, webView.visibility)
        // A link the page navigates to is opened as an activity whose data is that link.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://example.org/buy")
        assertEquals("https://example.org/buy", shadowOf(activity).nextStartedActivity.dataString)
        val kpis = APPrefUtils.readString("PREFS_STATS_KPI_ARRAY", "[]")!!
        // KPI names are built from the interstitial's id, 7 here, with VIEW and CLICK suffixes,
        // and are stored in PREFS_STATS_KPI_ARRAY.
        assertTrue(kpis.contains("SDK_INTERSTITIAL_7_VIEW") && kpis.contains("SDK_INTERSTITIAL_7_CLICK"))
        // The click also finishes the interstitial.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun imageInterstitialLoadsItsPictureThenReportsTheViewAndOpensItsRedirectOnClick() {
        val data = dataDir()
        // The bundled bell.png is copied as banner.png, so the panel built on this folder serves
        // it under that name.
        File("src/main/res/drawable/bell.png").copyTo(File(data, "banner.png"))
        panel(data).use {
            // Id 8, type image, the picture on the panel, a null content field and a redirect for
            // clicks.
            val model = APInterstitialModel(8, "image", "$PANEL_URL/banner.png", null, "https://example.org/offer")
            val intent = Intent(app, APInterstitialActivity::class.java).putExtra(APInterstitialManager.PARCELABLE_EXTRA, model)
            val activity = Robolectric.buildActivity(APInterstitialActivity::class.java, intent).setup().get()
            // The picture loads asynchronously; once its drawable is set, the view KPI for id 8
            // should be stored.
            waitFor("the picture") { activity.binding.image.drawable != null }
            assertTrue(APPrefUtils.readString("PREFS_STATS_KPI_ARRAY", "[]")!!.contains("SDK_INTERSTITIAL_8_VIEW"))
            activity.binding.image.performClick()
            assertEquals("https://example.org/offer", shadowOf(activity).nextStartedActivity.dataString)
        }
    }

    @Test
    fun interstitialCloseButtonFinishesIt() {
        // Built with no intent extras and no panel, so close must work with no interstitial to
        // show.
        val activity = Robolectric.buildActivity(APInterstitialActivity::class.java).setup().get()
        activity.binding.close.performClick()
        assertTrue(activity.isFinishing)
    }
}
