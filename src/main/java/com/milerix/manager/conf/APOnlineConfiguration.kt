package com.milerix.manager.conf

import android.util.Log
import com.milerix.APConst
import com.milerix.APModuleManagerBase
import com.milerix.manager.conf.entities.APComponents
import com.milerix.utils.APPrefUtils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Mapped by Gson. Keys missing from the JSON keep the initial values declared below.
 */
class APOnlineConfiguration {

    /**
     * Returned Json configuration
     */
    @SerializedName("parameters")
    var parameters = LinkedHashMap<String, Any>()

    /**
     * Returned Json components
     */
    @SerializedName("components")
    var components = APComponents()

    /**
     * Returned Json app name
     */
    @SerializedName("app_name")
    var appName = ""

    /**
     * Returned Json timeout
     */
    @SerializedName("timeout")
    var timeout = 0

    /**
     * This method reads the default configuration file located in assets
     *
     * @return the content of the default configuration, can be null
     */
    private fun readDefaultConf(): String? {
        // Stays null on any failure, such as a missing or unreadable asset. Callers must handle
        // null.
        var stringDefaultConf: String? = null
        try {
            val inputStreamDefaultConf =
                APModuleManagerBase.context.assets.open("default_configuration.json")
            // The whole asset is read into memory and decoded as UTF-8.
            stringDefaultConf = inputStreamDefaultConf.use { it.readBytes().toString(Charsets.UTF_8) }
            Log.i(TAG, "default configuration read")
        } catch (e: Exception) {
            Log.e(TAG, "default configuration unreadable")
            e.printStackTrace()
        }
        return stringDefaultConf
    }

    /**
     * This method returns the default configuration located in assets
     *
     * @return the default [APOnlineConfiguration], can be null
     */
    fun getDefaultFromAssets(): APOnlineConfiguration? {
        val stringDefaultConf: String? = readDefaultConf()
        return stringDefaultConf?.let {
            Gson().fromJson(it, APOnlineConfiguration::class.java)
        }
    }

    /**
     * This method returns the last saved configuration
     *
     * @return the last saved [APOnlineConfiguration], can be null
     */
    fun getFromSharedPref(): APOnlineConfiguration? {
        // Gson returns null for a null or empty string. onGetConfFailed then treats this as no
        // saved configuration.
        val onlineConfString = APPrefUtils.readJson(APConst.PREFS_CONFIGURATION)
        return Gson().fromJson(onlineConfString, APOnlineConfiguration::class.java)
    }

    /**
     * Serializes the whole object, parameters included, under the same key that getFromSharedPref
     * reads.
     */
    fun saveToSharedPref() {
        val onlineConfString: String = Gson().toJson(this)
        APPrefUtils.writeJson(APConst.PREFS_CONFIGURATION, onlineConfString)
    }

    private val TAG = "APOnlineConfiguration"

}
