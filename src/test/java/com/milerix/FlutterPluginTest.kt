/*
 * Tests FlutterMilerixPlugin through its method channel against the local panel. Before each test,
 * attach initializes the SDK through the Flutter builder, records in toDart every call the plugin
 * sends toward Dart, and attaches the plugin to the messenger. One test walks through
 * configuration, user token, locale, texts, KPI, request and upload replies, and a deep link
 * forwarded to Dart. The other checks the error or not-implemented replies for missing arguments
 * and an unknown method.
 */
package com.milerix

import com.milerix.example.Panel.Companion.waitFor
import com.milerix.flutter_milerix.FlutterAPLocalConfiguration
import com.milerix.flutter_milerix.FlutterMilerixPlugin
import com.milerix.flutter_milerix.FluttersMileRixModuleBuilder
import com.milerix.utils.APPrefUtils
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlutterPluginTest : SdkTest() {
    private val messenger = BinaryMessenger()
    private val toDart = mutableListOf<MethodCall>()

    /**
     * Flattens each reply to a non-null value so the wait can end in every case: a null success
     * becomes the string "null", an error becomes "error " plus its code, and notImplemented
     * becomes "not implemented".
     */
    private fun call(method: String, arguments: Map<String, Any?>? = null): Any? {
        var reply: Any? = null
        messenger.send("flutter_milerix_method", MethodCall(method, arguments), object : MethodChannel.Result {
            override fun success(result: Any?) { reply = result ?: "null" }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { reply = "error $errorCode" }
            override fun notImplemented() { reply = "not implemented" }
        })
        waitFor("the reply to $method") { reply != null }
        return reply
    }

    @Before
    fun attach() {
        // Runs before each test, so each starts with this configuration; getConfiguration answers
        // with only its key and name.
        FluttersMileRixModuleBuilder.init(app, FlutterAPLocalConfiguration("demo", "flutter-key", "s3cr3t!!", PANEL_URL, PANEL_URL))
        messenger.setEngineHandler("flutter_milerix_method") { call, _ -> toDart += call }
        FlutterMilerixPlugin().onAttachedToEngine(FlutterPluginBinding(app, messenger))
    }

    @Test
    fun channelMethodsReachTheSdkAndDeepLinksReachDart() = panel().use {
        assertEquals(mapOf("appKey" to "flutter-key", "appName" to "demo"), call("getConfiguration"))
        assertEquals(true, call("setUserToken", mapOf("userToken" to "user-5")))
        assertEquals("user-5", call("getUserToken"))
        call("removeUserToken")
        // The removed token comes back as a null success, which call turns into "null".
        assertEquals("null", call("getUserToken"))
        call("setCustomLocale", mapOf("country" to "FR", "lang" to "fr"))
        assertEquals("Bonjour", call("textManager", mapOf("key" to "hello")))
        assertEquals("fr", call("getLanguage"))
        call("removeCustomLocale")
        // Without the custom locale, the country falls back to US in this setup.
        assertEquals("US", call("getCountry"))
        assertEquals(true, call("logKpiView", mapOf("view" to "home")))
        assertTrue(APPrefUtils.readString("PREFS_STATS_KPI_ARRAY", "[]")!!.contains("\"tag\":\"home\""))

        // request answers with a JSON string wrapping the response under success or error; the
        // panel's item list holds two entries.
        val items = JSONObject(call("request", mapOf("action" to "/api/items", "method" to "GET")) as String)
        assertEquals(2, items.getJSONObject("success").getJSONObject("data").getJSONArray("items").length())
        val missing = JSONObject(call("request", mapOf("action" to "/api/none", "method" to "GET")) as String)
        assertEquals(404, missing.getJSONObject("error").getInt("status_code"))
        // A file that does not exist is answered under error with the data "unknown error".
        val upload = JSONObject(call("upload", mapOf("filePath" to "/nonexistent/photo.png", "isImage" to true)) as String)
        assertEquals("unknown error", upload.getJSONObject("error").getString("data"))

        // The plugin has set APSDK.listener; a deep link passed to it must reach Dart as exactly
        // one onDeeplinkReceived call carrying the link.
        APSDK.listener!!.onDeepLinkReceived("demo://offers/1")
        assertEquals("onDeeplinkReceived", toDart.single().method)
        assertEquals("demo://offers/1", toDart.single().arguments)
    }

    @Test
    fun missingArgumentsAreAnsweredWithErrors() {
        assertEquals("error BAD_ARGS", call("logKpiEvent", mapOf("name" to "x")))
        assertEquals("error BAD_ARGS", call("logKpiView"))
        // request without a method fails with the code "error", not BAD_ARGS.
        assertEquals("error error", call("request", mapOf("action" to "/api/items")))
        assertEquals("error BAD_ARGS", call("upload", mapOf("filePath" to "/tmp/x")))
        assertEquals("not implemented", call("unknownMethod"))
        // The null default shows that no KPI was stored for the rejected calls; this test runs
        // with no panel.
        assertNull(APPrefUtils.readString("PREFS_STATS_KPI_ARRAY", null))
    }
}
