/*
 * Runs the Flutter plugin against a local panel server under Robolectric, driving it as the Dart
 * side would. FlutterExampleApp's onCreate hands the SDK its configuration through the Flutter
 * builder, pointing both URLs at the loopback port from -Dpanel.port. The test creates a
 * self-signed keystore for TLS and starts Panel with it. It then starts the process lifecycle and
 * the launcher activity, attaches the plugin, and waits for the SDK's texts before sending each
 * channel method through call. Finally it opens a push activity, sends both activities to the
 * background and waits for the statistics posts that carry the KPI and the session.
 */
package com.milerix.example

import android.app.Application
import android.content.Intent
import android.os.Looper
import com.milerix.APModuleManagerBase
import com.milerix.flutter_milerix.FlutterAPLocalConfiguration
import com.milerix.flutter_milerix.FlutterMilerixPlugin
import com.milerix.flutter_milerix.FluttersMileRixModuleBuilder
import com.milerix.manager.push.APPushActionActivity
import com.milerix.manager.text.APTextManager
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/** A Flutter app's Application: it hands the SDK its configuration through the builder. */
class FlutterExampleApp : Application() {
    override fun onCreate() {
        super.onCreate()
        // The port defaults to 8765 when -Dpanel.port is unset; the test reads the same property
        // with the same default, so the SDK and the panel agree on the port.
        val url = "http://127.0.0.1:" + System.getProperty("panel.port", "8765")
        // The same base is passed in both URL positions.
        FluttersMileRixModuleBuilder.init(this, FlutterAPLocalConfiguration("demo", "demo-key", "demo-secret-0123456789", url, url))
    }
}

/**
 * Does the Flutter engine's part for the plugin under Robolectric: attaches it, sends method calls
 * on `flutter_milerix_method` and prints each reply. Uploads go to https://demo.apnl.ws, which the
 * JVM's hosts file (examples/flutter/hosts) maps to the panel stand-in's TLS listener on port 443.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = FlutterExampleApp::class)
class FlutterPluginExample {
    /**
     * Carries the test's calls to the plugin and, through the engine handler set in run, the
     * plugin's own calls back toward Dart.
     */
    private val messenger = BinaryMessenger()

    /**
     * Sends one method call, then pumps the main looper through Panel.waitFor until one of the
     * three result callbacks has fired; a call that never replies fails the test after waitFor's
     * default 20 seconds.
     */
    private fun call(method: String, arguments: Map<String, Any?>? = null) {
        var replied = false
        // Each callback prints its outcome and sets replied; the also keeps println's Unit as the
        // return value.
        messenger.send("flutter_milerix_method", MethodCall(method, arguments), object : MethodChannel.Result {
            override fun success(result: Any?) = println("== $method -> $result").also { replied = true }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) =
                println("== $method -> error $errorCode: $errorMessage").also { replied = true }
            override fun notImplemented() = println("== $method -> not implemented").also { replied = true }
        })
        // Replies to network-backed methods such as request and upload are delivered on the main
        // looper, so they only arrive while waitFor idles it.
        Panel.waitFor("the reply to $method") { replied }
    }

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        // Deleting first gives keytool an empty store, since -genkeypair fails when the alias
        // already exists.
        val keystore = File("target/panel-tls.p12").apply { delete() }
        // Self-signed RSA certificate valid for 7 days, with CN and SAN both naming the upload
        // host, so hostname verification passes against the panel's TLS listener.
        ProcessBuilder("keytool", "-genkeypair", "-alias", "panel", "-keyalg", "RSA", "-validity", "7", "-dname", "CN=demo.apnl.ws",
            "-ext", "SAN=dns:demo.apnl.ws", "-storetype", "PKCS12", "-keystore", keystore.path, "-storepass", "changeit")
            .inheritIO().start().waitFor()
        // Making the same keystore the JVM's default trust store lets the default SSL context
        // trust the self-signed certificate; this has to happen before the first TLS connection.
        System.setProperty("javax.net.ssl.trustStore", keystore.path)
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
        val port = System.getProperty("panel.port", "8765").toInt()
        // The trailing "443", keystore path and password become Panel's tls arguments, which make
        // it wait for two listening lines instead of one; use destroys the panel process when the
        // block ends, even on failure.
        Panel(port, "stubs/panel/sample", File("target/panel-kept"), APModuleManagerBase.localConfiguration.appSecret, "443", keystore.path, "changeit").use { panel ->
            Panel.startProcessLifecycle(app)
            // A resumed launcher activity puts the process lifecycle in the foreground.
            val main = Robolectric.buildActivity(MainActivity::class.java).setup()
            // Calls the plugin sends toward Dart are only printed here.
            messenger.setEngineHandler("flutter_milerix_method") { call, _ -> println("== Dart received ${call.method}(${call.arguments})") }
            FlutterMilerixPlugin().onAttachedToEngine(FlutterPluginBinding(app, messenger))
            // The SDK's start has loaded the panel's texts once hello resolves, so textManager
            // below answers from them.
            Panel.waitFor("the SDK's start") { APTextManager.getString("hello") == "Hello from the panel" }

            call("getPlatformVersion")
            call("getConfiguration")
            call("setUserToken", mapOf("userToken" to "user-42"))
            // Reading the token before and after removeUserToken shows it set and then cleared.
            call("getUserToken")
            call("removeUserToken")
            call("getUserToken")
            // The French locale changes what textManager returns for hello; after
            // removeCustomLocale the same key is read again.
            call("setCustomLocale", mapOf("country" to "FR", "lang" to "fr"))
            call("textManager", mapOf("key" to "hello"))
            call("getLanguage")
            call("getCountry")
            call("removeCustomLocale")
            call("textManager", mapOf("key" to "hello"))
            call("logKpiEvent", mapOf("event" to "cart_opened"))
            call("logKpiView", mapOf("view" to "home"))
            // No "event" argument, so the plugin answers with an error reply.
            call("logKpiEvent", mapOf("name" to "no event argument"))
            // The query parameters include a list value, for a repeated tag.
            call("request", mapOf("action" to "/api/items", "method" to "GET", "queryParams" to mapOf("page" to "1", "tags" to arrayListOf("a", "b"))))
            call("request", mapOf("action" to "/api/orders", "method" to "POST", "bodyParams" to mapOf("item" to 2, "quantity" to 3)))
            val file = File("target/flutter-upload.txt").apply { writeText("uploaded from the Flutter example\n") }
            call("upload", mapOf("filePath" to file.path, "isImage" to false, "contentType" to "text/plain"))

            println("== a push whose redirect is a deep link is opened")
            // Payload with id 5 whose redirect is a deep link, handed to APPushActionActivity as
            // its EXTRA_PUSH_PAYLOAD extra.
            val push = """{"id": 5, "sender": "apnl", "url_redirect": "demo://offers/42", "aps": {"alert": {"body": "An offer"}}}"""
            val opened = Robolectric.buildActivity(APPushActionActivity::class.java,
                Intent(app, APPushActionActivity::class.java).putExtra("EXTRA_PUSH_PAYLOAD", push)).setup()

            // Pausing and stopping both activities moves the app to the background; one second of
            // main-looper time lets delayed work run before the statistics are polled.
            listOf(opened, main).forEach { it.pause().stop() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // The KPI and the session may arrive in different statistics posts, so each condition
            // is checked over all kept bodies.
            Panel.waitFor("the statistics with the KPIs and the session") {
                val bodies = panel.received("POST", "/sdk/statistics").map { it.getString("body") }
                bodies.any { it.contains("cart_opened") } && bodies.any { it.contains("\"sessions\"") }
            }
            println("== the stand-in received:")
            panel.received().forEach { println("   ${it.getString("method")} ${it.getString("path")} ${it.getString("body")}") }
        }
    }
}
