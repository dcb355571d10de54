package com.milerix.manager.ws

import android.util.Log
import com.milerix.APManager
import java.nio.charset.Charset
import java.util.LinkedHashMap
import org.json.JSONArray

/**
 * Class representing a request to any HTTP WebService
 *
 *
 */
@Suppress("UNCHECKED_CAST")
class APWSRequest
/**
 * Default constructor
 * @param method the method to use
 * @param action the action to call
 * @param onAPWSCallListener the listener to handle request callbacks
 */
(
        /**
         * the method to use
         * @return the method to use
         */
        val method: APWSManager.HttpMethod,
        /**
         * Define the action to call on the web service
         * @return the service to call
         */
        val action: String,
        /**
         * the listener to handle request callbacks
         * @return the listener
         */
        val onAPWSCallListener: OnAPWSCallListener = object : OnAPWSCallListener() {}) {

    var jsonParam: String? = null

    /**
     * Return the charset to use for the request
     * @return the charset
     */
    /**
     * Define the charset of the request
     * @param charset the charset
     */
    var charset: Charset = Charsets.UTF_8

    /**
     * Return the format of the output
     * @return the format of the output
     */
    /**
     * Define the format of the output. Default value is application/json
     * @param outputFormat the format of the output to set
     */
    var outputFormat = "application/json"

    /**
     * the headers to add to the request
     * @return the headers
     */
    var headers = LinkedHashMap<String, String>()

    /**
     * the get parameters to add to the request
     * @return the get parameters
     */
    var getParams = LinkedHashMap<String, String>()

    /**
     * the post parameters to add to the request
     * @return the post parameters
     */
    var postParams = LinkedHashMap<String, Any>()

    /**
     * the data parameters to add to the request
     * @return the data parameters
     */
    var dataParams = LinkedHashMap<String, Any>()

    /**
     * Define if the user token will be send in the request or not
     * @return true if token is send automatically, false otherwise
     */
    var sendUserToken = false

    /**
     * Define if the request will be send securely or not
     * @param isSecure
     */
    var isSecure: Boolean? = null

    /**
     * Timestamp start
     * @return timestamp start
     */
    var dateStart: Int = 0
    /**
     * Timestamp end
     * @return timestamp end
     */
    var dateEnd: Int = 0
    /**
     * Final body
     * @return final body
     */
    var finalBody = ""

    /**
     * Response code
     * @return response code
     */
    var responseCode = -1
    /**
     * Response result
     * @return result
     */
    var result = ""

    /**
     * Internal timeout
     * @return timeout in milliseconds
     */
    private var timeout = 0

    /**
     * Get if the next request is a sdk request
     * @return external api or not
     */
    /**
     * Set if the next request is a sdk request
     * @param isSdkRequest external api or not
     */
    var isSdkRequest = false

    var generateCustomKey = false

    val TAG = "APWSRequest"

    // Every new request starts with the timeout from the online configuration, when there is one.
    // Without it the timeout stays 0 until setTimeout is called.
    init {
        val timeout = APManager.getInstance().onlineConfiguration?.timeout
        if (timeout != null) {
            Log.i(TAG, "timeout setted to $timeout")
            // The configured value is taken as seconds and stored as milliseconds, so 30 becomes
            // 30000.
            this.timeout = timeout * 1000
        }
    }

    /**
     * Set the JSON body
     * @param json json data
     * @return the request
     */
    fun addJsonParam(json: String): APWSRequest {
        // Replaces any JSON body set earlier. Like the other add methods, it returns this so calls
        // can be chained.
        this.jsonParam = json
        return this
    }

    /**
     * Add data parameter
     * @param key the key of the parameter
     * @param value the parameter
     * @return the request
     */
    fun addDataParam(key: String, value: Any): APWSRequest {
        // A repeated key overwrites the earlier value but keeps its original position in the
        // LinkedHashMap.
        this.dataParams[key] = value
        return this
    }

    /**
     * Add a header
     * @param key the key of the header
     * @param value the value of the header
     * @return the request
     */
    fun addHeader(key: String, value: String): APWSRequest {
        // A repeated key replaces the earlier header instead of sending the header twice.
        this.headers[key] = value
        return this
    }

    /**
     * Add a header (integer)
     * @param key the key of the header
     * @param value the value of the header
     * @return the request
     */
    fun addHeader(key: String, value: Int): APWSRequest {
        this.addHeader(key, value.toString())
        return this
    }

    /**
     * Add a header (long)
     * @param key the key of the header
     * @param value the value of the header
     * @return the request
     */
    fun addHeader(key: String, value: Long): APWSRequest {
        this.addHeader(key, value.toString())
        return this
    }

    /**
     * Add a header (float)
     * @param key the key of the header
     * @param value the value of the header
     * @return the request
     */
    fun addHeader(key: String, value: Float): APWSRequest {
        this.addHeader(key, value.toString())
        return this
    }

    /**
     * Add a header (boolean)
     * @param key the key of the header
     * @param value the value of the header
     * @return the request
     */
    fun addHeader(key: String, value: Boolean): APWSRequest {
        // Booleans are sent as 1 or 0, never as true or false.
        this.addHeader(key, (if (value) 1 else 0).toString())
        return this
    }

    /**
     * Add a get parameter
     * @param key the key of the parameter
     * @param value the value of the parameter
     * @return the request
     */
    fun addGetParam(key: String, value: String): APWSRequest {
        // A repeated key replaces the earlier value. Parameters keep the order in which they were
        // first added.
        this.getParams[key] = value
        return this
    }

    /**
     * Add a get parameter (integer)
     * @param key the key of the parameter
     * @param value the value of the parameter
     * @return the request
     */
    fun addGetParam(key: String, value: Int): APWSRequest {
        this.addGetParam(key, value.toString())
        return this
    }

    /**
     * Add a get parameter (long)
     * @param key the key of the parameter
     * @param value the value of the parameter
     * @return the request
     */
    fun addGetParam(key: String, value: Long): APWSRequest {
        this.addGetParam(key, value.toString())
        return this
    }

    /**
     * Add a get parameter (float)
     * @param key the key of the parameter
     * @param value the value of the parameter
     * @return the request
     */
    fun addGetParam(key: String, value: Float): APWSRequest {
        this.addGetParam(key, value.toString())
        return this
    }

    /**
     * Add a get parameter (boolean)
     * @param key the key of the parameter
     * @param value the value of the parameter
     * @return the request
     */
    fun addGetParam(key: String, value: Boolean): APWSRequest {
        this.addGetParam(key, (if (value) 1 else 0).toString())
        return this
    }

    /**
     * Add a get parameter (list)
     * @param key the key of the parameter
     * @param value the list of values to add as parameter
     * @return the request
     */
    fun addGetParam(key: String, value: List<*>): APWSRequest {
        // Only the first element decides the encoding. An empty list, or one whose first element
        // is none of the handled types, adds nothing.
        if (!value.isEmpty() && value[0] is Boolean) {
            for (i in value.indices)
                // Every element must then be a Boolean for the cast to succeed. For example,
                // [true, false] under flag gives flag[0]=1 and flag[1]=0.
                this.getParams[key + "[" + i + "]"] = ((if (value[i] as Boolean) 1 else 0)).toString()
        } else if (!value.isEmpty() && (value[0] is String
                        || value[0] is Int
                        || value[0] is Long
                        || value[0] is Float)) {
            // Each element is stored under key[i] with its toString value, so ["a", "b"] under
            // tags gives tags[0]=a and tags[1]=b.
            for (i in value.indices)
                this.getParams[key + "[" + i + "]"] = value[i].toString()
        }
        return this
    }

    /**
     * Add a post parameter
     * @param key the key of the parameter
     * @param value the value of the parameter
     * @return the request
     */
    fun addPostParam(key: String, value: Any): APWSRequest {
        this.postParams[key] = value
        return this
    }

    /**
     * Add a post parameter (array)
     * @param key the key of the parameter
     * @param value the array to add as parameter
     * @return the request
     */
    fun addPostParam(key: String, value: List<*>): APWSRequest {
        for (i in value.indices)
            // Each element becomes its own post parameter named key[i], and every element must be
            // a JSONArray for the cast to succeed.
            this.addPostParam(key + "[" + i + "]", value[i] as JSONArray)
        return this
    }

    /**
     * Display the type of the request (POST,GET) and the service to call
     */
    override fun toString(): String {
        return this.method.toString() + " - " + action
    }

    /**
     * Get a custum timeout
     * @return a custum timeout if setted
     */
    fun getTimeout(): Int {
        // This value is in milliseconds, the same unit init stores. It is 0 when no timeout was
        // configured or set.
        return timeout
    }

    /**
     * Define a custum timeout
     * @param timeout
     */
    fun setTimeout(timeout: Int) {
        // This overrides the value taken from the online configuration and is given in
        // milliseconds.
        this.timeout = timeout
    }
}
