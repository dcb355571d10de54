// Plain stand-in for Firebase (push service and crash reporting), whose packages cannot do their
// work here: only the members this SDK calls. Not Google's code.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
    companion object {
        internal var instance: FirebaseApp? = null

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? {
            if (instance == null) instance = FirebaseApp(context.applicationContext ?: context)
            return instance
        }
    }
}

/** Entry point of the Kotlin extensions (`Firebase.crashlytics`). */
object Firebase
