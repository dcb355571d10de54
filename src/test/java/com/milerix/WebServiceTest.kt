package com.milerix

import com.milerix.example.Panel.Companion.waitFor
import com.milerix.manager.stats.APStatsManager
import com.milerix.manager.stats.entities.APKpi
import com.milerix.manager.ws.APWSManager
import com.milerix.manager.ws.APWSManager.HttpMethod
import com.milerix.manager.ws.APWSRequest
import com.milerix.manager.ws.OnAPWSCallListener
import com.milerix.manager.ws.UploadListener
import com.milerix.utils.APPrefUtils
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WebServiceTest : SdkTest() {
    /**
     * Keeps whatever the listener was last given. A non-null data or error is what ends the wait
     * in call.
     */
    private class Reply : OnAPWSCallListener() {
        var data: Any? = null
        var headers: Map<String, String>? = null
        var code = 0
        var error: String? = null
        override fun onResponse(request: APWSRequest, response: Any, headers: Map<String, String>) {
            this.data = response
            this.headers = headers
        }
        override fun onError(request: APWSRequest, errorCode: Int, responseContent: String) {
            code = errorCode
            error = responseContent
        }
    }

    /**
     * setUp runs on the request before it is sent, so a test can add parameters or flags in place.
     */
    private fun call(method: HttpMethod, action: String, setUp: APWSRequest.() -> Unit = {}): Reply {
        val reply = Reply()
        APWSManager.doRequest(APWSRequest(method, action, reply).apply(setUp))
        waitFor("the reply to $action") { reply.data != null || reply.error != null }
        return reply
    }

    @Test
    fun requestSendsQueryBodyAndSdkHeadersAndHandsTheResponseToTheListener() = panel().use { panel ->
        val reply = call(HttpMethod.POST, "/api/orders") {
            addGetParam("page", "2")
            addGetParam("q", "x y")
            addPostParam("item", 4)
        }
        assertEquals("""{"item":4}""", reply.data)
        assertTrue(reply.headers!!.getValue("Content-Type").startsWith("application/json"))
        val kept = panel.received("POST", "/api/orders").single()
        assertEquals("2", kept.getJSONObject("query").getString("page"))
        // The space in "x y" arrives unchanged once the query is decoded.
        assertEquals("x y", kept.getJSONObject("query").getString("q"))
        val headers = kept.getJSONObject("headers")
        assertEquals("demo-key", headers.getString("x-ap-key"))
        assertTrue(headers.getString("x-ap-authorization").isNotEmpty())
        // A POST needs no override header.
        assertFalse(headers.has("x-ap-method"))

        call(HttpMethod.DELETE, "/api/orders/4")
        // A DELETE goes over the wire as a POST to the same path, with x-ap-method set to DELETE.
        val deleted = panel.received("POST", "/api/orders/4").single().getJSONObject("headers")
        assertEquals("DELETE", deleted.getString("x-ap-method"))
    }

    @Test
    fun errorsCarryStatusAndBodyAndFinishedCallsAreSentOnceWithTheStatistics() = panel().use { panel ->
        assertEquals(404, call(HttpMethod.GET, "/api/missing").code)
        assertTrue(call(HttpMethod.GET, "/api/items").data.toString().contains("first"))
        APStatsManager.sendSavedState()
        waitFor("the statistics") { panel.received("POST", "/sdk/statistics").isNotEmpty() }
        // last_requests holds both calls in order. The failed one carries its endpoint, http_code
        // and response text; the successful one has no result.
        val stack = JSONObject(panel.received("POST", "/sdk/statistics")[0].getString("body")).getJSONArray("last_requests")
        assertEquals(2, stack.length())
        val failed = stack.getJSONObject(0)
        assertEquals("/api/missing", failed.getString("endpoint"))
        assertEquals(404, failed.getInt("http_code"))
        assertTrue(failed.getString("result").contains("not found"))
        assertFalse(stack.getJSONObject(1).has("result"))

        // Once sent, the stack saved in preferences is emptied to "[]", so the second statistics
        // carry no last_requests.
        waitFor("the stack cleared") { APPrefUtils.readString("PREFS_LAST_REQUEST", "[]") == "[]" }
        APStatsManager.sendKpi(APKpi.Builder().setTag("after").build())
        APStatsManager.sendSavedState()
        waitFor("the second statistics") { panel.received("POST", "/sdk/statistics").size == 2 }
        val second = JSONObject(panel.received("POST", "/sdk/statistics")[1].getString("body"))
        assertFalse(second.has("last_requests"))
        assertEquals("after", second.getJSONArray("kpis").getJSONObject(0).getString("tag"))
    }

    @Test
    fun kpisAreKeptWhenTheStatisticsSendFails() {
        APStatsManager.sendKpi(APKpi.Builder().viewType().setTag("home").build())
        APStatsManager.sendSavedState()
        // No panel runs: the call fails, as these do, secure or not.
        assertEquals(408, call(HttpMethod.GET, "/api/items").code)
        assertEquals(408, call(HttpMethod.GET, "/api/items") { isSecure = true }.code)
        // The sleep and the idle give the failed statistics send time to finish before the check.
        Thread.sleep(300)
        idle()
        // The KPI is still in preferences because the failed send did not remove it.
        assertTrue(APPrefUtils.readString("PREFS_STATS_KPI_ARRAY", "[]")!!.contains("\"type\":\"view\""))
    }

    @Test
    fun secureCallsAreSentAndAnsweredEncryptedAndReachTheListenerInPlain() = panel().use { panel ->
        val reply = call(HttpMethod.POST, "/api/secure") {
            isSecure = true
            addPostParam("card", "1234")
        }
        assertEquals("""{"card":"1234"}""", reply.data)
        // The answer's IV header is 16 characters long.
        assertEquals(16, reply.headers!!.getValue("X-AP-Secret").length)
        // The stand-in could decrypt what it kept: the body was sent encrypted.
        assertEquals("""{"card":"1234"}""", panel.received("POST", "/api/secure").single().getString("body"))

        val missing = call(HttpMethod.GET, "/api/missing") { isSecure = true }
        assertEquals(404, missing.code)
        // A secure call that fails still hands its plain response text to onError.
        assertTrue(missing.error!!.contains("not found"))
    }

    /**
     * Keeps the upload result or error, whichever the listener was given.
     */
    private class Upload : UploadListener {
        var response: String? = null
        var error: String? = null
        override fun onResponse(response: String) { this.response = response }
        override fun onError(error: String) { this.error = error }
    }

    @Test
    fun uploadSendsTheFileWithTheUserTokenAndReportsErrors() = panel().use {
        APModuleManagerBase.localConfiguration.setUserToken("user-7")
        val file = File(app.filesDir, "photo.txt").apply { writeText("pixels") }
        val upload = Upload()
        // The caption holds non-ASCII characters, and the assertions check they arrive unchanged.
        APWSManager.uploadFile("photo.txt", file, hashMapOf("caption" to "Café à 5 €"), "$PANEL_URL/files/upload", upload)
        waitFor("the upload") { upload.response != null }
        val saved = JSONObject(upload.response!!)
        // 6 is the length of "pixels", the file's content.
        assertEquals(6, saved.getJSONArray("saved").getJSONObject(0).getInt("size"))
        // The user token set above is sent as the "token" form field.
        assertEquals("user-7", saved.getJSONObject("fields").getString("token"))
        assertEquals("Café à 5 €", saved.getJSONObject("fields").getString("caption"))
        assertEquals("pixels", File("target/test-kept/WebServiceTest/uploads/photo.txt").readText())

        val failed = Upload()
        // Nothing listens on port 1, so the upload fails and the listener gets "unknown error".
        APWSManager.uploadFile("photo.txt", file, null, "http://127.0.0.1:1/files/upload", failed)
        waitFor("the upload error") { failed.error != null }
        assertEquals("unknown error", failed.error)
    }
}
