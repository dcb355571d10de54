/*
 * Runs an example host app under Robolectric against a local panel server and prints what the SDK
 * does on its own. ExampleApp extends APApplication and supplies the configuration through
 * mileRixConfiguration. HostAppExample starts Panel with that configuration's secret, starts the
 * process lifecycle and brings MainActivity to the foreground. It then waits in turn for the saved
 * configuration, the launch count, the device post and push token patch, and the texts. It
 * launches each activity the SDK asks for until both the dialog and the interstitial have started,
 * then backgrounds them all and waits for a statistics post that holds the session.
 */
package com.milerix.example

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.milerix.APApplication
import com.milerix.APSDK
import com.milerix.manager.conf.APLocalConfiguration
import com.milerix.manager.text.APTextManager
import com.milerix.utils.APPrefUtils
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.time.Duration

/** The host app: its configuration points the SDK at the panel stand-in (port: -Dpanel.port). */
class ExampleApp : APApplication() {
    /**
     * A getter, so each read builds a new configuration from the current -Dpanel.port; the secret
     * the test gives Panel is read through it.
     */
    override val mileRixConfiguration: APLocalConfiguration
        get() {
            val url = "http://127.0.0.1:" + System.getProperty("panel.port", "8765")
            // Both URL positions get the same local base, and the last argument is null.
            return APLocalConfiguration("demo", "demo-key", "demo-secret-0123456789", url, url, null)
        }
}

/**
 * Empty activity that stands in the foreground as the launcher; the Flutter example builds it too.
 */
class MainActivity : Activity()

/**
 * Runs the example host app under Robolectric against the panel stand-in:
 * `mvn -B test -Dtest=HostAppExample -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ExampleApp::class)
class HostAppExample {
    @Test
    fun run() {
        // Sends Android log output to stdout, so the SDK's logs interleave with the printed ==
        // lines.
        ShadowLog.stream = System.out
        val app = RuntimeEnvironment.getApplication() as Application
        // The cast holds because @Config sets ExampleApp as the application; no tls arguments are
        // passed, so Panel waits for a single listening line.
        Panel(System.getProperty("panel.port", "8765").toInt(), "stubs/panel/sample", File("target/panel-kept"), (app as ExampleApp).mileRixConfiguration.appSecret).use { panel ->
            Panel.startProcessLifecycle(app)
            println("== launcher activity to the foreground")
            val main = Robolectric.buildActivity(MainActivity::class.java).setup()

            // Each wait idles the main looper and polls, with its own 20-second limit.
            Panel.waitFor("the configuration") { APPrefUtils.readJson("PREFS_CONFIGURATION") != null }
            println("== configuration fetched and saved: ${APPrefUtils.readJson("PREFS_CONFIGURATION")}")
            // The default of 0 makes this pass once at least one launch has been counted.
            Panel.waitFor("the launch count") { APPrefUtils.readInteger("cpt_lancement", 0) > 0 }
            println("== launches counted: ${APPrefUtils.readInteger("cpt_lancement", 0)}")
            Panel.waitFor("the device post and push token patch") {
                panel.received("POST", "/sdk/devices").isNotEmpty() && panel.received("PATCH", "/sdk/devices").isNotEmpty()
            }
            println("== device posted: ${panel.received("POST", "/sdk/devices").first().getString("body")}")
            println("== push token patched: ${panel.received("PATCH", "/sdk/devices").first().getString("body")}")
            Panel.waitFor("the texts") { APTextManager.getString("hello") == "Hello from the panel" }
            println("== texts requested and loaded: hello = ${APTextManager.getString("hello")}")

            // started collects the class names the SDK asked for; shown begins with main, so
            // backgrounding later stops the launcher too.
            val started = mutableListOf<String>()
            val shown = mutableListOf<ActivityController<*>>(main)
            Panel.waitFor("the dialog and the interstitial") {
                // generateSequence keeps taking nextStartedActivity until it returns null,
                // draining every start queued since the last poll; intents without a component are
                // skipped.
                generateSequence { shadowOf(app).nextStartedActivity }.forEach { intent ->
                    val name = intent.component?.className ?: return@forEach
                    started += name
                    println("== the SDK asked for $name: launching it")
                    @Suppress("UNCHECKED_CAST")
                    shown += Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup()
                }
                // Either activity may start first; the wait ends once both simple names have been
                // seen.
                started.any { it.endsWith("APDialogActivity") } && started.any { it.endsWith("APInterstitialActivity") }
            }
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            println("== dialog shown: ${shadowOf(dialog).title} / ${shadowOf(dialog).message}")

            println("== app to the background")
            // Every shown activity, the launcher included, is paused and stopped, so the app goes
            // to the background.
            shown.forEach { it.pause().stop() }
            // One second of main-looper time lets work posted on backgrounding run before the
            // statistics are polled.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Panel.waitFor("the statistics with the session") {
                panel.received("POST", "/sdk/statistics").any { it.getString("body").contains("\"sessions\"") }
            }
            println("== statistics posted: ${panel.received("POST", "/sdk/statistics").last().getString("body")}")
            println("== the stand-in received:")
            panel.received().forEach { println("   ${it.getString("method")} ${it.getString("path")}") }
            println("== running: ${APSDK.isApplicationRunning}")
        }
    }
}
