/*
 * Receives an upload's outcome: the response body, or an error message.
 */
package com.milerix.manager.ws

interface UploadListener {
    fun onResponse(response : String)
    fun onError(error : String)
}
