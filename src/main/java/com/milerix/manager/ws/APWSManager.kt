/*
 * Builds HTTP calls and sends them through a Volley queue that is created on first use, and keeps
 * a history of calls in preferences. doRequest passes an APWSRequest to addRequestToQueue. That
 * method builds the URL with forgeUrl, the headers with getSdkHeaders and the body with
 * getBodyPostParams, and can encrypt through an AESCrypt whose key also feeds the JWT payload from
 * getPayload. Responses and errors go back to the request's listener, then addToStack appends a
 * summary to the stored JSON array. The uploadFile and uploadFiles overloads all end in one
 * uploadFiles that fills a FileRequest, which doRequest(FileRequest) queues with SDK headers but
 * no JWT and no history entry.
 */
package com.milerix.manager.ws

import android.util.Log
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.milerix.APConst
import com.milerix.APManager
import com.milerix.APModuleManagerBase
import com.milerix.manager.stats.entities.APLastRequests
import com.milerix.utils.APDeviceUtils
import com.milerix.utils.APNetworkUtils
import com.milerix.utils.APPrefUtils
import com.milerix.utils.APScreenUtils
import com.milerix.utils.APUUIDUtils
import com.milerix.utils.security.AESCrypt
import com.milerix.utils.security.APJWTUtils
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Calendar
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject
import com.android.volley.toolbox.Volley
import com.google.gson.Gson

object APWSManager : APModuleManagerBase() {
    private const val TAG = "APWSManager"
    enum class HttpMethod constructor(
        val method: String
    ) {
        GET("GET"),
        POST("POST"),
        PATCH("PATCH"),
        PUT("PUT"),
        DELETE("DELETE")
    }
    /**
     * Used when a request leaves isSecure null; it decides whether the body is encrypted, whether
     * error bodies are decrypted and whether the cipher is handed to the Volley request.
     */
    var isCallWsSecure: Boolean = false
    /**
     * Created by getQueue on first use and reused for every later call.
     */
    private var queue: RequestQueue? = null

    private fun addRequestToQueue(request: APWSRequest) {
        // A request asking for a custom key gets a fresh AESCrypt(); otherwise the cipher is built
        // from localConfiguration. This one instance is passed to getSdkHeaders even when isSecure
        // is false, so JWT headers are always present on this path.
        val crypt = when (request.generateCustomKey) {
            true -> AESCrypt()
            else -> AESCrypt(localConfiguration)
        }
        val url = forgeUrl(request)
        // DELETE is sent as POST and flagged with the X-AP-Method header
        val httpMethod: Int = when (request.method.toString()) {
            "GET" -> Request.Method.GET
            "POST" -> Request.Method.POST
            "PUT" -> Request.Method.PUT
            "PATCH" -> Request.Method.PATCH
            "DELETE" -> Request.Method.POST
            else -> {
                // Any method string outside these five drops the request: it is logged, never
                // queued, and its listener is never called.
                Log.e(TAG, "UNKNOWN REQUEST METHOD")
                return
            }
        }
        // A per-request isSecure wins; only when it is null does isCallWsSecure apply, e.g.
        // isSecure=false with isCallWsSecure=true sends plaintext.
        val isSecure = if (request.isSecure != null) request.isSecure!! else isCallWsSecure

        val jReq = object : CryptJsonObjectRequest(
            httpMethod,
            url,
            null,
            Response.Listener<Any> { response ->
                try {
                    // The success value is expected to be a JSONObject with the payload under
                    // "data" and the response headers under "headers". Any exception here,
                    // including one thrown by a listener, skips the remaining steps, including the
                    // statistics entry.
                    val data = (response as JSONObject).get("data")
                    val headers = response.get("headers") as MutableMap<String, String>
                    // Both listener overloads fire, the headers variant first, so one listener
                    // implementing both receives two calls per response.
                    request.onAPWSCallListener.onResponse(request, data, headers)
                    request.onAPWSCallListener.onResponse(request, data)
                        // The status is stored as a fixed 200 rather than read from the response.
                        request.result = data.toString()
                        request.responseCode = 200
                        addToStack(request, false)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e(TAG, "DATA OR HEADERS RESPONSE NOT PARSALABLE")
                }
                Log.d(TAG, "Response is: $response")
            },
            Response.ErrorListener { error ->

                if (isSecure) {
                    // If decryption throws, listeners get the body as it came, or code 408 and "{}"
                    // without a network response. This branch adds nothing to the statistics stack.
                    var responseDecrypt = error.networkResponse?.let { String(it.data, Charsets.UTF_8) } ?: "{}"
                    try {
                        responseDecrypt = crypt.decrypt(error.networkResponse, request)
                        Log.d(TAG, "NetworkResponse is: $responseDecrypt")

                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    request.onAPWSCallListener.onError(request, error.networkResponse?.statusCode ?: 408, responseDecrypt)

                } else if (error != null) {
                        // Without a network response, listeners get 408 and "{}", and result and
                        // responseCode keep their earlier values when the failure is stacked.
                        request.onAPWSCallListener.onError(request, error.networkResponse?.statusCode?:408, error.networkResponse?.let { String(it.data, Charsets.UTF_8) } ?: "{}")
                        error.networkResponse?.let {
                            request.result = String(it.data, Charsets.UTF_8)
                            request.responseCode = it.statusCode
                        }

                    addToStack(request, true)
                } else {
                    Log.d(TAG, "An error occurred")
                }
            }, if (isSecure) crypt else null, request) {

            override fun getBody(): ByteArray {
                val postParams = getBodyPostParams(request)
                // finalBody keeps the plaintext JSON even when the body sent is encrypted;
                // addToStack uses it for bodyLength and as the stored body on errors.
                request.finalBody = postParams.toString()
                return if (isSecure) {
                    try {
                        // If encryption throws, the plaintext body is sent and the request is not
                        // aborted.
                        crypt.encrypt(postParams.toString()).toByteArray(Charsets.UTF_8)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        postParams.toString().toByteArray(Charsets.UTF_8)
                    }

                } else {
                    postParams.toString().toByteArray(Charsets.UTF_8)
                }
            }

            /**
             * Passing some request headers
             */
            override fun getHeaders(): Map<String, String> {
                val headers = HashMap<String, String>()
                // The order sets precedence: SDK headers first, then the DELETE marker, then
                // request.headers, so a caller header with the same name replaces either.
                headers.putAll(getSdkHeaders(request, crypt, isSecure))
                if(request.method.name == "DELETE")
                    headers.put("X-AP-Method", "DELETE")
                headers.putAll(request.headers)
                return headers
            }
        }

        // Volley retries once, and with multiplier 1.0 the retry's timeout doubles; for example,
        // getTimeout() 10000 ms gives 10000 ms, then 20000 ms.
        jReq.setRetryPolicy(DefaultRetryPolicy(request.getTimeout(), 1, 1.0f))
        // Adding request to request queue
        getQueue()?.add(jReq)
    }

    private fun addToStack(request: APWSRequest, failed: Boolean) {
        // Calls to APConst.ACTION_STAT are never recorded, so those calls add no entries to the
        // history.
        if(request.action != APConst.ACTION_STAT) {
            val statistic = APLastRequests()
            statistic.method = request.method.name
            statistic.endpoint = request.action
            statistic.bodyLength = request.finalBody.length
            statistic.httpCode = request.responseCode
            statistic.resultLength = request.result.length
            statistic.success = !failed

            // The full body and result are kept only for codes of 400 and above; other entries
            // store just the lengths.
            if (statistic.httpCode >= 400) {
                statistic.result = request.result
                statistic.body = request.finalBody
            }
            saveArrayStack(statistic)
        }
    }

    private fun forgeUrl(r: APWSRequest): String {
        val appName = localConfiguration.appName
        val sb = StringBuilder()
        // SDK calls and app calls use separate bases, and a configured URL replaces the host built
        // from appName.
        if (r.isSdkRequest) {
            if (localConfiguration.sdkBaseURL != null) {
                sb.append(localConfiguration.sdkBaseURL)
            } else {
                sb.append("https://$appName.sdk-host.example")
            }
        } else {
            if (localConfiguration.baseURL != null) {
                sb.append(localConfiguration.baseURL)
            } else {
                sb.append("https://$appName.api-host.example")
            }
        }

        // Adds a slash only when the action lacks one; for example, action "users" gives base +
        // "/users".
        if(!r.action.startsWith("/"))
            sb.append("/")
        sb.append(r.action)
        val params = r.getParams
        if(!params.isEmpty()) {
            val query = StringBuilder()
            query.append("?")
            // URLEncoder turns spaces into '+': {a=1, b=x y} gives "?a=1&b=x+y&".
            for ((key, value) in params) {
                query.append(URLEncoder.encode(key, Charsets.UTF_8.displayName()))
                query.append("=")
                query.append(URLEncoder.encode(value, Charsets.UTF_8.displayName()))
                query.append("&")
            }
            // Drops the trailing '&', so the example above ends in "?a=1&b=x+y"; an empty map adds
            // no '?' at all.
            sb.append(query.substring(0, query.length - 1))
        }

        Log.d(TAG, "Call url : " + sb)
        return sb.toString()
    }

    private fun getArrayStack(): JSONArray {
        // The history is one JSON array string in preferences; missing data reads as an empty
        // array, while malformed text makes JSONArray throw.
        val jsonStatistics = APPrefUtils.readString(APConst.PREFS_LAST_REQUEST, "[]")
        return JSONArray(jsonStatistics)
    }

    internal fun getBodyPostParams(request: APWSRequest): JSONObject{
        val jsonObject: JSONObject

        // jsonParam takes precedence over postParams.
        if (request.jsonParam != null) {
                jsonObject = JSONObject(request.jsonParam!!)
        } else {
                jsonObject = JSONObject(request.postParams)
        }

        return jsonObject
    }

    private fun getSdkHeaders(): HashMap<String, String> {
        // Used by the file-upload path: with no request and no cipher, the charset is UTF-8,
        // Accept is application/json, and no X-AP-Authorization or X-AP-Secret headers are added.
        return getSdkHeaders(null, null, false)
    }

    private fun saveArrayStack(statistic: APLastRequests) {
        val jsonStatistics = getArrayStack()
        // Each call reads the whole stored array, appends one entry serialized by Gson and writes
        // the array back; nothing is removed here.
        val oStatistic = Gson().toJson(statistic)
        jsonStatistics.put(JSONObject(oStatistic))
        APPrefUtils.writeString(APConst.PREFS_LAST_REQUEST, jsonStatistics.toString())
    }

    /**
     * Constructs the proper payload according to the request params for the communication with the server
     * @param dataParams request params
     * @return payload containing the request params
     */
    private fun getPayload(dataParams: LinkedHashMap<String, Any>?, sendUserToken: Boolean, isSecure: Boolean, randomKey: String?): JSONObject{
        val mainJsonObject = JSONObject()
        mainJsonObject.put("appname", localConfiguration.appName)

        // utoken is added only when the caller asks for it and a token is stored.
        val userToken = APManager.getInstance().localConfiguration.getUserToken()
        if (userToken != null && sendUserToken) {
            mainJsonObject.put("utoken", userToken)
        }

        // The expiry is 300 seconds ahead, in Unix seconds: timeInMillis 1000000000000 gives
        // (1000000000000 + 300000) / 1000 = 1000000300.
        mainJsonObject.put("exp", (Calendar.getInstance().timeInMillis + 300000) / 1000)

        val secParamsJson = JSONObject()
        if (randomKey != null) {
            secParamsJson.put("secure_key", randomKey)
        }
        // Both flags are 1 or 0 to match isSecure; secure_key appears only when the cipher has a
        // non-null randomKey.
        secParamsJson.put("secure_parameter", if (isSecure) 1 else 0)
        secParamsJson.put("secure_answer", if (isSecure) 1 else 0)

        mainJsonObject.put("sec", secParamsJson)

        // For a null or empty map, "data" is left out rather than sent empty.
        if (dataParams != null && dataParams.size > 0) {
            val dataJsonObject = JSONObject()
            for ((key, value) in dataParams) {
                dataJsonObject.put(key, value)
            }
            mainJsonObject.put("data", dataJsonObject)
        }

        return mainJsonObject
    }

    private fun getQueue(): RequestQueue? {
        if (queue == null)
            // Built from the module's context on the first call; later calls return the same
            // queue.
            queue = Volley.newRequestQueue(context)
        return queue
    }

    /**
     * Generates the API SDK headers
     * @return headers
     */
    internal fun getSdkHeaders(request: APWSRequest?, crypt: AESCrypt?, isSecure: Boolean): HashMap<String, String> {
        // With no request, or a request with no charset, UTF-8 is used; the display name (e.g.
        // "UTF-8") becomes Accept-Charset.
        val defaultCharset = if (request?.charset == null) {
            Charsets.UTF_8.displayName()
        } else {
            request.charset.displayName()
        }
        return getSdkHeaders(request, defaultCharset, crypt, isSecure)
    }

    /**
     * Generates the API SDK headers
     * @param charset
     * @return headers
     */
    private fun getSdkHeaders(request: APWSRequest?, charset: String, crypt: AESCrypt?, isSecure: Boolean): HashMap<String, String> {
        val headers = HashMap<String, String>()

        // Accept is the request's outputFormat, or application/json when there is no request or
        // the format is null.
        val accept = request?.outputFormat ?: "application/json"

        headers["Accept"] = accept
        headers["Accept-Charset"] = charset

        val country = Locale.getDefault().country
        // Stored preference values override the device locale part by part; for example, stored
        // language "de" with locale country "AT" gives "de_AT".
        val finalCountry = APPrefUtils.readString(APConst.PREFS_COUNTRY, null) ?: country

        val language = Locale.getDefault().language
        val finalLanguage = APPrefUtils.readString(APConst.PREFS_LANGUAGE, null) ?: language

        headers["Accept-Language"] = "${finalLanguage}_$finalCountry"

        val appKey = localConfiguration.appKey
        headers.put("X-AP-Key", appKey)

        val appVersion = localConfiguration.versionApp
        // X-AP-AppVersion is sent only when a version is configured.
        if (appVersion != null) headers["X-AP-AppVersion"] = appVersion

        headers["X-AP-SDKVersion"] = "5.3.4"
        headers["X-AP-Deviceuid"] = APDeviceUtils.deviceUID
        headers["X-AP-OS"] = APConst.SDK_PLATFORM

        val dimension = APScreenUtils.getScreenSizeString(context)
        headers["X-AP-Screen"] = dimension

        val connectionType = APNetworkUtils.getConnectionType(context)
        headers["X-AP-Network"] = connectionType

        val currentSysTime = System.currentTimeMillis()/1000  // Divide en secondes
        headers["X-AP-RealTime"] = currentSysTime.toString()

        val sessionUUID = APUUIDUtils.getSessionUUID()
        headers["X-AP-SESSIONID"] = sessionUUID

        // With a cipher, the JWT of the payload goes in X-AP-Authorization and the cipher's iv in
        // X-AP-Secret. A non-null crypt also needs a non-null request, because request is
        // dereferenced with !! below.
        if (null != crypt) {
            val apjwtUtils = APJWTUtils(crypt)

            val dataParams = if (null != request) request.dataParams else null
            val payload = getPayload(dataParams, request!!.sendUserToken, isSecure, crypt.randomKey)

            val jwt = apjwtUtils.encodeJWT(payload.toString())
            headers["X-AP-Authorization"] = jwt
            headers["X-AP-Secret"] = crypt.iv
        }


        return headers
    }

    /**
     * upload one file
     * @param filename
     * @param file
     * @param uploadListener
     */
    public fun uploadFile(filename: String, file: File, uploadListener: UploadListener) {
        // Shortest form: no extra params and the default URL, timeout and content type.
        uploadFile(filename, file, null, null, uploadListener, null, null)
    }

    /**
     * upload one file
     * @param filename
     * @param file
     * @param params
     * @param uploadListener
     */
    public fun uploadFile(filename: String, file: File, params: HashMap<String, String>?, uploadListener: UploadListener) {
        uploadFile(filename, file, params, null, uploadListener, null, null)
    }

    /**
     * upload one file
     * @param filename
     * @param file
     * @param params
     * @param url
     * @param uploadListener
     */
    public fun uploadFile(filename: String, file: File, params: HashMap<String, String>?, url: String?, uploadListener: UploadListener) {
        Log.d(TAG, "upload one file")

        // Wraps the single file in a one-entry map keyed by filename and reuses the multi-file
        // path; this overload and the next differ only in passing a timeout.
        val files = hashMapOf(Pair(filename, file))

        uploadFiles(files, params, url, uploadListener, null, null)
    }

    /**
     * upload one file (image, video etc)
     * @param filename
     * @param file
     * @param params
     * @param url
     * @param uploadListener
     * @param timeOut
     */
    public fun uploadFile(filename: String, file: File, params: HashMap<String, String>?, url: String?, uploadListener: UploadListener, timeOut: Int?) {
        Log.d(TAG, "upload one file")

        val files = hashMapOf(Pair(filename, file))

        uploadFiles(files, params, url, uploadListener, timeOut, null)
    }

    /**
     * upload one file (image, video etc)
     * @param filename
     * @param file
     * @param params
     * @param url
     * @param uploadListener
     * @param timeOut
     * @param contentType
     */
    public fun uploadFile(filename: String, file: File, params: HashMap<String, String>?, url: String?, uploadListener: UploadListener, timeOut: Int?, contentType: String?) {
        Log.d(TAG, "upload one file")

        val files = hashMapOf(Pair(filename, file))

        uploadFiles(files, params, url, uploadListener, timeOut, contentType)
    }

    /**
     * upload multiple files
     * @param files
     * @param uploadListener
     */
    public fun uploadFiles(files: Map<String, File>, uploadListener: UploadListener) {
        uploadFiles(files, null, null, uploadListener, null, null)
    }

    /**
     * upload multiple files
     * @param files
     * @param params
     * @param uploadListener
     */
    public fun uploadFiles(files: Map<String, File>, params: HashMap<String, String>?, uploadListener: UploadListener) {
        uploadFiles(files, params, null, uploadListener, null, null)
    }

    /**
     * upload multiple files
     * @param files
     * @param params
     * @param url
     * @param uploadListener
     * @param timeOut
     * @param contentType
     */
    public fun uploadFiles(files: Map<String, File>, params: HashMap<String, String>?, url: String?, uploadListener: UploadListener, timeOut: Int?, contentType: String?) {
        Log.d(TAG, "upload files")

        val fileRequest = FileRequest()
        // The wrapper passes each callback unchanged to the caller's listener.
        fileRequest.listener = object: UploadListener {
            override fun onError(error: String) {
                uploadListener.onError(error)
            }

            override fun onResponse(response: String) {
                uploadListener.onResponse(response)
            }
        }

        // A null argument leaves the FileRequest's own value for params, URL, timeout or content
        // type.
        if(params != null) fileRequest.addParams(params)
        if(url != null) fileRequest.url = url
        // Uploads always ask for the user token, which doRequest adds as the "token" param when
        // one is stored.
        fileRequest.sendUserToken = true

        fileRequest.addFiles(files)

        if(timeOut != null) fileRequest.timeout = timeOut
        if(contentType != null) fileRequest.contentType = contentType

        doRequest(fileRequest)
    }

    /**
     * Adds a request to the ws call queue
     * @param request
     */
    public fun doRequest(request: APWSRequest): APWSRequest {
        // Queuing is asynchronous: the same request object is returned at once, and results arrive
        // through its listener.
        addRequestToQueue(request)
        return request
    }

    /**
     * Adds a request to the ws call queue
     * @param request
     */
    public fun doRequest(request: FileRequest): FileRequest {
        // File uploads skip addRequestToQueue, so they get SDK headers without JWT, no encryption,
        // no statistics entry and no retry policy set here.
        request.headers.putAll(getSdkHeaders())

        val newRequest = request.build()
        // The "token" param is added only when sendUserToken is set and a token is stored.
        if(request.sendUserToken) {
            val userToken = APManager.getInstance().localConfiguration.getUserToken()
            if(userToken != null) request.addParam("token", userToken)
        }
        getQueue()?.add(newRequest)
        return request
    }
}
