/*
 * Wraps a Volley request whose parsed result is a JSONObject holding the body under data, the
 * response headers under headers and the status code under code. When an AESCrypt is given, data
 * is filled from what it decrypts for this response and the owning APWSRequest; without one, data
 * is the raw body read as UTF-8. The secondary constructor picks GET when there is no JSON body
 * and POST otherwise, and getBody serializes that same body.
 */
package com.milerix.manager.ws

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.milerix.utils.security.AESCrypt
import org.json.JSONObject
import com.android.volley.toolbox.HttpHeaderParser

open class CryptJsonObjectRequest(method: Int, url: String, var data: JSONObject?, var listener: Response.Listener<Any>, errorListener: Response.ErrorListener?, var crypt: AESCrypt?, var request: APWSRequest) : Request<Any>(method, url, errorListener) {

    // Without a body the request is sent as GET, otherwise as POST
    constructor(url: String, jsonRequest: JSONObject?, listener: Response.Listener<Any>, errorListener: Response.ErrorListener?, crypt: AESCrypt?, request: APWSRequest) : this(if (jsonRequest == null) Method.GET else Method.POST, url, jsonRequest, listener, errorListener, crypt, request)

    /**
     * Null results are dropped here, so the listener is only called with a parsed object.
     */
    override fun deliverResponse(response: Any?) {
        if (response != null) {
            listener.onResponse(response)
        }
    }

    /**
     * Returns null when data is null, so a request built without a body sends none.
     */
    override fun getBody(): ByteArray? {
        return data?.toString()?.toByteArray(Charsets.UTF_8)
    }

    override fun getBodyContentType(): String {
        return "application/json"
    }

    override fun parseNetworkResponse(response: NetworkResponse?): Response<Any>? {
        if(response != null) {
            val jsonObject = JSONObject()

            if (crypt == null) {
                jsonObject.put("data", String(response.data, Charsets.UTF_8))
            } else if(jsonObject.put("data", crypt?.decrypt(response, request)) == null) {
                jsonObject.put("data", String(response.data, Charsets.UTF_8))
            }

            jsonObject.put("headers", response.headers)
            jsonObject.put("code", response.statusCode)

            // The cache entry is derived from the response headers by Volley's HttpHeaderParser.
            return Response.success(
                jsonObject,
                HttpHeaderParser.parseCacheHeaders(response)
            )
        }
        return null
    }
}
