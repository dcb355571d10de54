/*
 * Collects an upload's target URL, headers, form params and named files, then build hands them to
 * a VolleyMultipartRequest along with the timeout and content type. The URL defaults to the
 * files/upload endpoint on a host formed from the app name in the local configuration, and it can
 * be replaced before build. Success and failure are forwarded to listener, which the callbacks
 * read only when they fire, so it can still be set after build.
 */
package com.milerix.manager.ws

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError
import com.milerix.APModuleManagerBase
import java.io.File
import java.util.HashMap

open class FileRequest {
    var url : String
    var params : MutableMap<String, String>
    var headers : MutableMap<String, String>
    var files : MutableMap<String, File>
    var timeout = 0
    var listener: UploadListener? = null

    var sendUserToken = false

    /**
     * Mime type of the file
     * @return mime type of the file
     */
    var contentType: String? = null

    init {
        this.url = "https://" + APModuleManagerBase.localConfiguration.appName + ".apnl.ws/files/upload";
        this.headers = HashMap()
        this.params = HashMap()
        this.files = HashMap()
    }

    fun addFile(filename: String, file: File) {
        files[filename] = file
    }

    fun addFiles(files : Map<String, File>) {
        this.files.putAll(files)
    }

    fun addParam(key: String, value: String) {
        params[key] = value
    }

    fun addParams(params : HashMap<String, String>) {
        this.params.putAll(params)
    }

    fun build() : VolleyMultipartRequest {
        return VolleyMultipartRequest(url, headers, params, files, Response.Listener<String> {response -> listener?.onResponse(response) },
                Response.ErrorListener { error: VolleyError ->
                    error.cause?.printStackTrace()
                    Log.e("SDK", error.toString())
                    // If the error carries no network response, reading its data throws inside the
                    // try and the message falls back to unknown error; otherwise the message is
                    // the error body as UTF-8.
                    val errorMsg = try {
                        String(error.networkResponse.data, Charsets.UTF_8)
                    } catch (e : Exception) {
                        e.printStackTrace()
                        "unknown error"
                    }

                    listener?.onError(errorMsg)
                }, timeout, contentType)
    }
}
