/*
 * Keeps one shared socket.io connection for sending log lines to a stream server. getInstance
 * creates the instance and socket on its first call, and send emits each JSON log under the "log"
 * event. close disconnects and removes the listeners.
 */
package com.milerix.manager.log

import android.util.Log
import java.net.URISyntaxException
import java.util.Arrays
import io.socket.client.IO
import io.socket.client.Socket

/**
 * Handle streaming logs
 */
open class APLogStream {

    companion object {
        // Event/Emit names
        private const val EVENT_SEND = "log"
        private const val EVENT_RECEIVE = "welcome"

        private var apLogStream: APLogStream? = null

        /* Socket to communicate with the server */
        private var mSocket: Socket? = null

        /**
         * Must run before connect so that the "connect" handler is already registered when the
         * connection opens.
         */
        private fun setListeners() {
            mSocket?.let {
                it.on("connect") { os ->
                    mSocket!!.send("THIS IS SDK APPS PANEL")
                    Log.i("DEV2", "Response : " + Arrays.toString(os))
                }
                        .on("ping") { os ->
                            Log.i("DEV", "Ping : " + Arrays.toString(os))
                        }
                        .on("message") { os ->
                            Log.i("DEV", "Receiving : " + Arrays.toString(os))
                        }

                        .on("error") { os -> Log.i("DEV", "Error : " + Arrays.toString(os)) }
                        .on("reconnect_failed") { os -> Log.i("DEV", "Failed : " + Arrays.toString(os)) }
                        .on(EVENT_RECEIVE) { os -> Log.i("DEV", "test : " + Arrays.toString(os)) }
            }
        }

        /**
         * Close connection
         */
        fun close() {
            // Only the socket is shut down; apLogStream and mSocket stay set, so a later
            // getInstance returns the same instance without reconnecting.
            mSocket?.disconnect()
            mSocket?.off()
        }

        /**
         * Returns the single instance of APLogStream
         */
        fun getInstance(address: String): APLogStream {
            // Only the first call uses address; later calls ignore their argument, so a changed
            // stream URL has no effect.
            if (apLogStream == null) {
                apLogStream = APLogStream()

                try {
                    // If the address is malformed, mSocket stays null and the instance is still
                    // cached, so every send is skipped.
                    mSocket = IO.socket(address)
                    setListeners()
                    mSocket?.connect()
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                }

            }
            return apLogStream!!
        }
    }

    /**
     * Emit json log to the server
     */
    fun send(jsonLog: String) {
        mSocket?.emit(EVENT_SEND, jsonLog)
    }

}
