/*
 * Base Application that installs the SDK in attachBaseContext, passing in the subclass's
 * configuration and itself as listener.
 */
package com.milerix

import android.app.Application
import android.content.Context
import com.milerix.manager.conf.APLocalConfiguration

abstract class APApplication: Application(), APSDKInterface {


    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        //init de l'SDK
        APSDK.install(this, mileRixConfiguration, this)

    }

    abstract val mileRixConfiguration: APLocalConfiguration
}
