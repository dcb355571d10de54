// Plain stand-in for Firebase Cloud Messaging: no push server is reached. The registration token
// is made once per install and kept in the app's preferences.
package com.google.firebase.messaging

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import java.util.UUID

class FirebaseMessaging private constructor() {
    val token: Task<String>
        get() = Task.of {
            val context = checkNotNull(FirebaseApp.instance) { "FirebaseApp is not initialized" }.applicationContext
            val preferences = context.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE)
            preferences.getString("token", null) ?: UUID.randomUUID().toString().also {
                preferences.edit().putString("token", it).apply()
            }
        }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}

/** A received message: its data pairs are the string extras of the bundle it is made from. */
class RemoteMessage(bundle: Bundle) {
    val data: Map<String, String> = bundle.keySet().mapNotNull { key -> bundle.getString(key)?.let { key to it } }.toMap()

    val notification: Notification? = null

    class Notification
}

abstract class FirebaseMessagingService : Service() {
    open fun onNewToken(token: String) {}

    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onDeletedMessages() {}

    override fun onBind(intent: Intent?): IBinder? = null
}
