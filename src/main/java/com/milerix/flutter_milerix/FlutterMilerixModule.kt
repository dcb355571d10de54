/*
 * Connects a Flutter method channel to the SDK. Dart calls arrive in onMethodCall and are
 * dispatched by name to text, locale, user-token, KPI, HTTP request and upload operations, whose
 * answers go back through the MethodChannel.Result. HTTP and upload outcomes are wrapped as JSON
 * text by manageSuccess and manageError, and both are delivered with result.success. As a
 * singleton object it shares the binding, configuration, channel and initialized flag with every
 * caller. The SDK is installed either directly by init, or by initSDK when the engine attaches
 * after setConfiguration has run. The object also serves as the SDK's callback interface and
 * forwards deep links to Dart over the same channel.
 */
package com.milerix.flutter_milerix

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import androidx.annotation.NonNull

import com.milerix.APManager
import com.milerix.APSDK
import com.milerix.APSDKInterface
import com.milerix.manager.conf.APLocalConfiguration
import com.milerix.manager.stats.APStatsManager
import com.milerix.manager.stats.entities.APKpi
import com.milerix.manager.text.APTextManager
import com.milerix.manager.ws.APWSManager
import com.milerix.manager.ws.APWSRequest
import com.milerix.manager.ws.FileRequest
import com.milerix.manager.ws.OnAPWSCallListener
import com.milerix.manager.ws.UploadListener
import com.milerix.utils.APPrefUtils

import com.google.gson.Gson

import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

import java.io.File
import java.util.LinkedHashMap

object FlutterMilerixModule: APSDKInterface, MethodChannel.MethodCallHandler  {

    /**
     * Kept from the last non-null attach so initSDK can reach the application context.
     */
    private var flutterPluginBinding: FlutterPluginBinding? = null
    private var configuration: APLocalConfiguration? = null
    /**
     * Set once the SDK is installed, so initSDK does not install it a second time.
     */
    private var initialized = false
    /**
     * Created on attach and reused for deep-link callbacks; stays null until the engine first
     * attaches.
     */
    private var channel: MethodChannel? = null

    /**
     * Sends the text of {"success":{"headers":...,"data":...}}, where data is filled only when the
     * body is a non-empty String that parses to a JSON object or array.
     */
    fun manageSuccess(response: Any, headers: Map<String, String>, result: MethodChannel.Result) {
        val success = JSONObject()
        val jsonMapper = Gson()
        // Gson turns the map into JSON text, which JSONObject parses again so the headers nest as
        // an object rather than as a quoted string.
        success.put("headers", JSONObject(jsonMapper.toJson(headers)))
        if (response is String && response.isNotEmpty()) {
            val responseJson = JSONTokener(response).nextValue()
            // Example: a body of "[1,2]" gives data [1,2], while a body of "ok" parses to a plain
            // string, so data is put as null.
            if (responseJson is JSONObject || responseJson is JSONArray) {
                success.put("data", responseJson)
            } else {
                success.put("data", null)
            }
        } else {
            success.put("data", null)
        }

        val reply = JSONObject()
        reply.put("success", success)

        result.success(reply.toString())
    }

    /**
     * Errors also go through result.success, so Dart tells them apart by the top-level "error"
     * key. A response that isn't JSON object text, such as an empty body or a plain message, is
     * passed on as a string.
     */
    fun manageError(response: String, statusCode: Int, result: MethodChannel.Result) {
        val data = JSONObject()
        data.put("status_code", statusCode)
        // Example: body "Not found" with status 404 gives {"error":{"status_code":404,"data":"Not
        // found"}}, while a body of {"msg":"x"} is nested as an object.
        data.put("data", try { JSONObject(response) } catch (e: JSONException) { response })

        val reply = JSONObject()
        reply.put("error", data)

        result.success(reply.toString())
    }

    /**
     * Sends an event-type KPI tagged with the "event" argument and answers true; when the argument
     * is absent or null, the let is skipped and BAD_ARGS is returned instead.
     */
    private fun handleKpiEvent(call: MethodCall, result: MethodChannel.Result) {
        call.argument<String>("event")?.let {
            val kpi = APKpi.Builder().eventType().setTag(it).build()
            APStatsManager.sendKpi(kpi)
            result.success(true)
        } ?:
        result.error("BAD_ARGS", "missing 'event' arg", null)
        return
    }

    /**
     * Works like handleKpiEvent, but builds a view-type KPI from the "view" argument.
     */
    private fun handleKpiView(call: MethodCall, result: MethodChannel.Result) {
        call.argument<String>("view")?.let {
            val kpi = APKpi.Builder().viewType().setTag(it).build()
            APStatsManager.sendKpi(kpi)
            result.success(true)
        }?:
        result.error("BAD_ARGS", "missing 'view' arg", null)
        return
    }

    /**
     * Builds an APWSRequest from the channel arguments and hands it to APWSManager; the answer is
     * sent later by the listener, so this method returns before the result is answered.
     */
    private fun makeRequest(call: MethodCall, result: MethodChannel.Result){
        // If action is missing, or method is missing so that the inner let yields null, the run
        // block reports the missing-parameter error.
        call.argument<String>("action")?.let { action ->
            call.argument<String>("method")?.let { rawMethod ->
                val method = when (rawMethod){
                    "GET" -> APWSManager.HttpMethod.GET
                    "PUT" -> APWSManager.HttpMethod.PUT
                    "POST" -> APWSManager.HttpMethod.POST
                    "PATCH" -> APWSManager.HttpMethod.PATCH
                    "DELETE" -> APWSManager.HttpMethod.DELETE
                    else -> APWSManager.HttpMethod.GET
                }

                val queryParams = call.argument<Map<String, Any>>("queryParams")
                val bodyParams = call.argument<Map<String, Any>>("bodyParams")
                val headers = call.argument<Map<String, String>>("headers")
                val jsonParams = call.argument<String>("jsonParams")
                val sendUserToken = call.argument<Boolean>("sendUserToken")

                // No connection is reported as a channel error coded "timeout", unlike HTTP
                // errors, which arrive as an "error" envelope through result.success.
                val apRequest = APWSRequest(method, action, object : OnAPWSCallListener() {
                    override fun onNoConnection(request: APWSRequest, cacheContent: String, errorCode: Long) {
                        result.error("timeout", "No connection", null)
                    }

                    override fun onError(request: APWSRequest, statusCode: Int, responseContent: String) {
                        manageError(responseContent, statusCode, result)
                    }

                    override fun onResponse(request: APWSRequest, response: Any, headers: Map<String, String>) {
                        manageSuccess(response, headers, result)
                    }
                })

                // ArrayList values are added as list parameters, and every other value is cast to
                // String.
                queryParams?.let {
                    for ((key, value) in queryParams) {
                        when (value) {
                            is ArrayList<*> -> apRequest.addGetParam(key, value.toList())
                            else -> apRequest.addGetParam(key, value as String)
                        }
                    }
                }
                bodyParams?.let {
                    for ((key, value) in it) {
                        apRequest.addPostParam(key, value)
                    }
                }
                jsonParams?.let{
                    apRequest.addJsonParam(jsonParams)
                }

                // Changes the request's flag only when Dart passed one.
                sendUserToken?.let {
                    apRequest.sendUserToken = sendUserToken
                }

                headers?.let {
                    // Copied into a new LinkedHashMap so the request holds its own map.
                    apRequest.headers = LinkedHashMap<String, String>(headers)
                }


                APWSManager.doRequest(apRequest)
            }
        } ?: run{
            result.error("error", "One or several parameters are missing (action or method).", null)
        }
    }

    /**
     * Uploads one file with the user token and answers through manageSuccess with an empty header
     * map, or through manageError with status -1.
     */
    private fun makeUpload(call: MethodCall, result: MethodChannel.Result){

        // Only checks that the keys are present; contentType is read but not required.
        if(!call.hasArgument("filePath") || !call.hasArgument("isImage")){
            result.error("BAD_ARGS", "missing arguments 'filePath' or 'isImage", null)
            return
        }

        val filePath = call.argument<String>("filePath")!!
        val isImage = call.argument<Boolean>("isImage")!!
        val contentType = call.argument<String>("contentType")

        val request = FileRequest()
        request.listener = object : UploadListener {
            override fun onResponse(response: String) {
                Log.d("DEV", "onResponse $response")
                val headers: MutableMap<String, String> = mutableMapOf<String, String>()
                manageSuccess(response, headers, result)
            }

            override fun onError(error: String) {
                Log.d("DEV", "onError $error")
                manageError(error, -1, result)
            }

        }

        // The file is added under its base name, e.g. "/data/x/photo.jpg" is added as "photo.jpg".
        val file = File(filePath)
        val fileName = file.name
        request.addFile(fileName, file)

        // Images are sent to the images endpoint instead of the files one
        if(isImage){
            request.url = request.url.replace("files", "images")
        }

        // The user token is sent on every upload; no argument turns it off.
        request.sendUserToken = true
        APWSManager.doRequest(request)
    }


    /**
     * Records the binding when one is given, then installs the SDK if it is not yet installed and
     * both the binding and the configuration are present. The configuration has to be set before
     * the engine attaches, because setConfiguration does not call back here.
     */
    private fun initSDK(flutterPluginBinding: FlutterPluginBinding?) {

        Log.d("JME", "initSDK")

        flutterPluginBinding?.let {
            Log.d("JME", "pluginBinding OK")
            this.flutterPluginBinding = it
        } ?: run{
            Log.d("JME", "pluginBinding == null")
        }

        if (!initialized && this.flutterPluginBinding != null && configuration != null ) {

            Log.d("JME", "APSDK.install()")
            // The application context is cast to Application because APSDK.install is called with
            // an Application.
            val application = this.flutterPluginBinding!!.getApplicationContext() as Application
            APSDK.install(application, this.configuration!!, this)
            initialized = true
        } else {
            Log.d("JME", "APSDK NOT installed")
        }
    }

    /**
     * Dispatches each Dart call by its method name; names not listed are answered with
     * notImplemented.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        Log.d("JME", "${call.method}")

        when (call.method) {
            "getPlatformVersion" -> {
                result.success("Android ${Build.VERSION.RELEASE}")
            }
            "getLanguage" -> {
                result.success(APTextManager.language)
            }
            "getCountry" -> {
                result.success(APTextManager.country)
            }
            "getUserToken" -> {
                result.success(APManager.getInstance().localConfiguration.getUserToken())
            }
            "setUserToken" -> {
                val userToken = call.argument<String>("userToken")
                APManager.getInstance().localConfiguration.setUserToken(userToken)
                result.success(true)
            }
            "removeUserToken" -> {
                // Removes the stored token entry from preferences directly, rather than through
                // localConfiguration.
                APPrefUtils.remove("APPSPANELTOKEN")
                result.success(true)
            }
            "logKpiEvent" -> handleKpiEvent(call, result)
            "logKpiView" -> handleKpiView(call, result)
            "getConfiguration" -> {
                // Before a configuration is set, both values come back as empty strings.
                val appKey = configuration?.appKey ?: ""
                val appName = configuration?.appName ?: ""
                result.success(mapOf("appKey" to appKey, "appName" to appName))
            }
            "textManager" -> {
                val key = call.argument<String>("key")
                // Returns the SDK's localized text for the given key.
                result.success(APTextManager.getString(key!!))
            }
            "setCustomLocale" -> {
                val country = call.argument<String>("country")
                val lang = call.argument<String>("lang")
                APTextManager.setCustomLocale(country!!, lang!!)
                result.success(true)
            }
            "removeCustomLocale" -> {
                APTextManager.removeCustomLocale()
                result.success(true)
            }
            "request" -> {
                makeRequest(call, result)
            }
            "upload" -> {
                makeUpload(call, result)
            }
            else -> result.notImplemented()
        }
    }

    /**
     * Defers to the interface's default handling.
     */
    override fun onPushReceived(context: Context, intent: Intent): Boolean {
        return super.onPushReceived(context, intent)
    }

    override fun onCrash(e: Throwable): Boolean {
        return super.onCrash(e)
    }

    /**
     * Forwards the link to Dart as "onDeeplinkReceived" when a channel exists; before the first
     * attach it only reaches the default handler.
     */
    override fun onDeepLinkReceived(deepLink: String) {
        channel?.let{
            it.invokeMethod("onDeeplinkReceived", deepLink)
        }
        return super.onDeepLinkReceived(deepLink)
    }

    /**
     * Only stores the converted configuration; installation happens later, in initSDK or init.
     */
    internal fun setConfiguration(localConf: FlutterAPLocalConfiguration){
        configuration = localConf.toMain()
        Log.d("JME", "setConfiguration OK")
    }

    /**
     * Installs straight away and does not go through initSDK, which then doesn't install again.
     */
    internal fun init(application: Application,
                      mileRixConfiguration: FlutterAPLocalConfiguration) {
        setConfiguration(mileRixConfiguration)
        APSDK.install(application, configuration!!, this)
        initialized = true
    }

    /**
     * Registers this object on the "flutter_milerix_method" channel before calling initSDK, so a
     * channel exists for deep links once the SDK is installed.
     */
    internal fun onAttachedToEngine(@NonNull flutterPluginBinding: FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.getBinaryMessenger(), "flutter_milerix_method")
        channel?.setMethodCallHandler(this)
        initSDK(flutterPluginBinding)
    }

    /**
     * Only unregisters the handler; the channel, binding and initialized flag are kept, so a later
     * attach creates a new channel but does not install again.
     */
    internal fun onDetachedFromEngine(@NonNull binding: FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
    }

}
