package com.milerix.manager.ws

import com.android.volley.k_2
import com.android.volley.n_2
import com.android.volley.p_2
import com.milerix.utils.security.AESCrypt
import sc.c_2
import u0.e_2

/**
 * The response is wrapped into an object holding data, headers and code entries. The body is
 * decrypted first when crypt is given.
 */
open class CryptJsonObjectRequest(method: Int, url: String, var data: c_2?, var listener: p_2.b_2<Any>, errorListener: p_2.a_2?, var crypt: AESCrypt?, var request: APWSRequest) : n_2<Any>(method, url, errorListener) {

    // Without a body the request is sent as GET (0), otherwise as POST (1)
    constructor(url: String, jsonRequest: c_2?, listener: p_2.b_2<Any>, errorListener: p_2.a_2?, crypt: AESCrypt?, request: APWSRequest) : this(if (jsonRequest == null) 0 else 1, url, jsonRequest, listener, errorListener, crypt, request)

    /**
     * A null result is dropped, so the listener is never called with null.
     */
    override fun deliverResponse(o: Any?) {
        if (o != null) {
            listener.a(o)
        }
    }

    override fun getBodyContentType(): String {
        return "application/json"
    }

    override fun parseNetworkResponse(response: k_2?): p_2<Any>? {
        if(response != null) {
            val jsonObject = c_2()

            if (crypt == null) {
                jsonObject.D("data", String(response.b, ub.c_2.b))
            } else if(jsonObject.D("data", crypt?.decrypt(response, request)) == null) {
                jsonObject.D("data", String(response.b, ub.c_2.b))
            }

            jsonObject.D("headers", response.c)
            jsonObject.B("code", response.a)

            return p_2.c(
                jsonObject,
                e_2.e(response)
            )
        }
        // A null response gives a null result rather than an error.
        return null
    }
}
