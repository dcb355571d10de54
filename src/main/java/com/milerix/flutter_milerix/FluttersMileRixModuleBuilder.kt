/*
 * Public entry point that hands init to FlutterMilerixModule, which installs the SDK immediately.
 */
package com.milerix.flutter_milerix

import android.app.Application

object FluttersMileRixModuleBuilder {
    fun init(application: Application,
             mileRixConfiguration: FlutterAPLocalConfiguration) {
        FlutterMilerixModule.init(application, mileRixConfiguration)
    }
}
