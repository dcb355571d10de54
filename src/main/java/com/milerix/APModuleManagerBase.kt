/*
 * Gives subclasses static-style access to the APManager singleton's state. Each access reads the
 * singleton again, so later changes show up. Reading context or localConfiguration before
 * initApplication throws, because both are lateinit.
 */
package com.milerix

import android.content.Context
import com.milerix.manager.conf.APLocalConfiguration
import com.milerix.manager.conf.APOnlineConfiguration

abstract class APModuleManagerBase {

    companion object {

        val context: Context
            get() {
                return APManager.getInstance().application
            }

        val localConfiguration: APLocalConfiguration
            get() = APManager.getInstance().localConfiguration

        var onlineConfiguration: APOnlineConfiguration?
            get() = APManager.getInstance().onlineConfiguration
            set(configuration) {
                APManager.getInstance().onlineConfiguration = configuration
            }
    }
}
