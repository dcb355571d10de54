/*
 * Every callback has an empty default body, so a subclass overrides only the events it needs.
 * APWSRequest uses an anonymous subclass that overrides nothing as its default listener. The hooks
 * cover the request's lifecycle, its result, progress, a missing connection and cancellation.
 */
package com.milerix.manager.ws

/**
 * Class representing the listener for all HTTP events
 *
 *
 */
@Suppress("Unused")
abstract class OnAPWSCallListener {

    open fun onError(request: APWSRequest, errorCode: Int, responseContent: String) {}

    open fun onResponse(request: APWSRequest, response: Any) {}

    open fun onResponse(request: APWSRequest, response: Any, headers: Map<String, String>) {}

    open fun doBefore(request: APWSRequest) {}

    open fun doAfter(request: APWSRequest) {}

    open fun onNoConnection(request: APWSRequest, cacheContent: String, elapsedTime: Long) {}

    open fun onDownloadProgressChanged(request: APWSRequest, current: Long, total: Long) {}

    open fun onUploadProgressChanged(request: APWSRequest, paramName: String, multipartCurrent: Long, multipartTotal: Long,
                                     current: Long, total: Long) {}

    open fun onCancel() {}

}
