/*
 * Reads screen properties from the Context: a tablet check, the density in dpi and the pixel size,
 * either as numbers or as a "width*height" string.
 */
package com.milerix.utils

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.view.WindowManager

object APScreenUtils {

    fun isTablet(context: Context): Boolean {
        // Masks out the size bits first and compares them with LARGE, so large and xlarge layouts
        // count as tablets and small and normal ones do not.
        return context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    fun getDensity(context: Context): Int {
        return context.resources.displayMetrics.densityDpi
    }

    fun getScreenSize(context: Context): IntArray {
        val windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val size = Point()
        // getSize reports the area available to the app, which can leave out system decorations.
        // The result is width then height in pixels.
        display.getSize(size)
        return intArrayOf(size.x, size.y)
    }

    fun getScreenSizeString(context: Context): String {
        val screenSize = getScreenSize(context)
        // For example, a 1080 by 2220 area gives "1080*2220".
        return "${screenSize[0]}*${screenSize[1]}"
    }
}
