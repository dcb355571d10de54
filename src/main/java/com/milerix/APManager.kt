/*
 * Process-wide singleton that holds the Application, the local configuration and the latest online
 * configuration. initApplication must run before anything reads the lateinit fields, and
 * startManager then starts the configuration manager.
 */
package com.milerix

import android.app.Application
import com.milerix.manager.conf.APConfManager
import com.milerix.manager.conf.APLocalConfiguration
import com.milerix.manager.conf.APOnlineConfiguration
import com.milerix.manager.text.APTextManager
import java.io.IOException

class APManager private constructor() {
    private val TAG = "APManager"

    lateinit var application: Application
    lateinit var localConfiguration: APLocalConfiguration
    var onlineConfiguration: APOnlineConfiguration? = null

    @Throws(IOException::class)
    fun initApplication(
        application: Application,
        apLocalConfiguration: APLocalConfiguration){
        this.application = application
        this.localConfiguration = apLocalConfiguration




        APTextManager.init()

    }

    fun startManager() {
        APConfManager.start()
    }

    private object Holder {
        val INSTANCE = APManager()
    }
    companion object {

        //singleton
        private val instanceHolder = lazy { Holder.INSTANCE }

        fun getInstance(): APManager {
            return instanceHolder.value
        }
    }
}
