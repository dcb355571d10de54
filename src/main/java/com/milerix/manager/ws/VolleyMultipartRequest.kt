/*
 * Builds a multipart/form-data POST request for Volley and hands the response body to a listener
 * as a UTF-8 string. When Volley asks for the body, getBody merges the text parameters and writes
 * one part per entry. It then reads each file into a DataPart with a MIME type, writes those
 * parts, and ends with the closing delimiter. The boundary is fixed when the instance is created,
 * and both the Content-Type header and every delimiter use it. Files are read and encoded only
 * when the body is built, so add parameters and files before the request is queued.
 */
package com.milerix.manager.ws

import android.webkit.MimeTypeMap
import com.android.volley.AuthFailureError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.util.Locale

/**
 * A null mHeaders means Volley's default headers are sent. A non-null mContentType becomes the
 * MIME type of every file part, overriding detection from the extension.
 */
class VolleyMultipartRequest(
    var mUrl: String,
    var mHeaders: MutableMap<String, String>?,
    var mParams: MutableMap<String, String>?,
    var mFiles: MutableMap<String, File>,
    var mListener: Response.Listener<String>,
    var mErrorListener: Response.ErrorListener,
    var mTimeout: Int,
    var mContentType: String?
) :
    Request<String>(Method.POST, mUrl, mErrorListener) {
    private val twoHyphens = "--"
    private val lineEnd = "\r\n"
    /**
     * The boundary is "apiclient-" followed by the current millisecond count. It must stay the
     * same for the whole instance, because the header and the body have to name the same boundary.
     */
    private val boundary: String = "apiclient-" + System.currentTimeMillis()

    init {
        // The arguments are the timeout in milliseconds, one retry and a backoff multiplier of
        // 1.0, so the retry waits the same timeout again.
        retryPolicy = DefaultRetryPolicy(mTimeout, 1, 1.0f);
    }

    /**
     * Writes one file part: the delimiter, a Content-Disposition line with the field name and file
     * name, an optional Content-Type line, a blank line, the raw bytes and a closing CRLF. The
     * Content-Type line is left out when the type is blank or only whitespace.
     */
    private fun buildDataPart(dataOutputStream: DataOutputStream, dataFile: VolleyMultipartRequest.DataPart, inputName: String) {
        dataOutputStream.writeBytes(twoHyphens + boundary + lineEnd)
        dataOutputStream.writeBytes("Content-Disposition: form-data; name=\"" + inputName + "\"; filename=\"" + dataFile.name + "\"" + lineEnd)
        if (dataFile.type.trim { it <= ' ' }.isNotEmpty()) {
            dataOutputStream.writeBytes("Content-Type: ${dataFile.type}$lineEnd")
        }
        dataOutputStream.writeBytes(lineEnd)

        val fileInputStream = ByteArrayInputStream(dataFile.data)
        var bytesAvailable = fileInputStream.available()

        // Bytes are copied in chunks of at most 1 MiB. For example, 2.5 MiB are copied as 1 MiB, 1
        // MiB and 0.5 MiB, after which the next read returns no bytes. An empty file writes no
        // bytes at all, but its headers still appear.
        val maxBufferSize = 1024 * 1024
        var bufferSize = Math.min(bytesAvailable, maxBufferSize)
        val buffer = ByteArray(bufferSize)

        // read file and write it into form...
        var bytesRead = fileInputStream.read(buffer, 0, bufferSize)

        while (bytesRead > 0) {
            dataOutputStream.write(buffer, 0, bufferSize)
            bytesAvailable = fileInputStream.available()
            bufferSize = Math.min(bytesAvailable, maxBufferSize)
            bytesRead = fileInputStream.read(buffer, 0, bufferSize)
        }

        // The trailing CRLF puts the next delimiter on its own line.
        dataOutputStream.writeBytes(lineEnd)
    }

    /**
     * A text part has no Content-Type line. Headers go through writeBytes, which keeps only the
     * low byte of each char, so field names are only preserved if they are ASCII.
     */
    private fun buildTextPart(dataOutputStream: DataOutputStream, parameterName: String, parameterValue: String, encoding: String) {
        dataOutputStream.writeBytes(twoHyphens + boundary + lineEnd)
        dataOutputStream.writeBytes("Content-Disposition: form-data; name=\"$parameterName\"$lineEnd")

        dataOutputStream.writeBytes(lineEnd)
        // The value is written in the params encoding; writeBytes would keep one byte per char.
        dataOutputStream.write((parameterValue + lineEnd).toByteArray(charset(encoding)))
    }

    /**
     * Parts are written in the map's iteration order, which for getByteData's map is the order of
     * mFiles.
     */
    private fun dataParse(dataOutputStream: DataOutputStream, data: Map<String, DataPart>) {
        for ((key, value) in data) {
            buildDataPart(dataOutputStream, value, key)
        }
    }

    /**
     * Reads every file fully into memory. If a file can't be read, the IOException reaches
     * getBody, which hands it to the error listener.
     */
    private fun getByteData(): Map<String, DataPart> = mutableMapOf<String, DataPart>().apply {
        for ((key, value) in mFiles) {
            val fileName = value.name
            // For example, "Photo.JPG" gives "jpg", which maps to "image/jpeg". A name without a
            // dot yields the whole name, which usually finds no MIME type.
            val extension = fileName.substringAfterLast(".").lowercase(Locale.getDefault())
            var fileType = mContentType
            if (fileType == null) {
                // An unknown extension falls back to application/octet-stream.
                fileType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: run {
                    "application/octet-stream"
                }
            }
            put(
                key, DataPart(
                    fileName,
                    value.readBytes(),
                    fileType
                )
            )
        }
    }

    @Throws(AuthFailureError::class)
    override fun getHeaders(): MutableMap<String, String> {
        // A non-null mHeaders replaces the default headers entirely; the two are not merged.
        return mHeaders ?: super.getHeaders()
    }

    @Throws(AuthFailureError::class)
    override fun getBodyContentType(): String {
        return "multipart/form-data;boundary=$boundary"
    }

    /**
     * The body is laid out as all text parts, then all file parts, then the closing
     * "--boundary--". With no parameters and no files, it contains only the closing delimiter.
     */
    override fun getBody(): ByteArray? {
        val bos = ByteArrayOutputStream()
        val dos = DataOutputStream(bos)

        try {
            val textMap = mutableMapOf<String, String>().apply {
                // Values from getParams() go in first, so an entry in mParams with the same key
                // overrides them.
                params?.let { putAll(it) }
                mParams?.let { putAll(it) }
            }
            if (textMap.isNotEmpty()) {
                textParse(dos, textMap, paramsEncoding)
            }
            val dataMap: Map<String, VolleyMultipartRequest.DataPart> = getByteData()
            if (dataMap.isNotEmpty()) {
                dataParse(dos, dataMap)
            }
            // close multipart end
            dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd)

            return bos.toByteArray()
        } catch (e: IOException) {
            e.printStackTrace()
            // Volley then gives the error listener this error instead of sending an empty body.
            throw AuthFailureError("Upload body not built", e)
        }
    }

    /**
     * Does nothing while mParams is null, unlike addParams, which adopts the given map.
     */
    fun addParam(key: String, value: String) {
        mParams?.put(key, value)
    }

    fun addParams(params: HashMap<String, String>) {
        mParams?.also {
            it.putAll(params)
        } ?: run {
            // The caller's own map is stored, so changes the caller makes to it later are also
            // sent.
            mParams = params
        }
    }

    fun addFile(filename: String, file: File) {
        // Adding under an existing field name replaces the earlier file.
        mFiles[filename] = file
    }

    fun addFiles(files: HashMap<String, File>) {
        mFiles.putAll(files)
    }

    /**
     * Holds one file's name, its full contents and the MIME type written in its part header.
     */
    inner class DataPart(var name: String, var data: ByteArray, var type: String)

    /**
     * An UnsupportedEncodingException is rethrown as an unchecked RuntimeException, which
     * getBody's IOException handler does not catch.
     */
    @Throws(UnsupportedEncodingException::class, AuthFailureError::class)
    private fun textParse(dataOutputStream: DataOutputStream, params: Map<String, String>, encoding: String) {
        try {
            for ((key, value) in params) {
                buildTextPart(dataOutputStream, key, value, encoding)
            }
        } catch (uee: UnsupportedEncodingException) {
            throw RuntimeException("Encoding not supported: $encoding", uee)
        }
    }

    /**
     * The body is decoded as UTF-8 whatever charset the response declares. The cache entry is
     * derived from the response headers.
     */
    override fun parseNetworkResponse(response: NetworkResponse): Response<String> {
        return try {
            val jsonString = String(response.data, Charsets.UTF_8)
            Response.success(
                jsonString,
                HttpHeaderParser.parseCacheHeaders(response)
            )
        } catch (e: UnsupportedEncodingException) {
            Response.error(ParseError(e))
        }
    }

    override fun deliverResponse(response: String) {
        mListener.onResponse(response)
    }

    override fun deliverError(error: VolleyError) {
        mErrorListener.onErrorResponse(error)
    }
}
