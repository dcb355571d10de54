package com.milerix.example

import android.app.Application
import android.content.pm.ProviderInfo
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.InitializationProvider
import org.robolectric.Robolectric
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Starts the panel stand-in (stubs/panel/panel.js) on 127.0.0.1 with a data folder and the app's
 * secret, echoes what it prints, and reads back the requests it kept.
 */
class Panel(port: Int, dataDir: String, private val keptDir: File, secret: String, vararg tls: String) : AutoCloseable {
    private val process: Process

    init {
        allowPatch()
        keptDir.deleteRecursively()
        process = ProcessBuilder(listOf("node", "stubs/panel/panel.js", port.toString(), dataDir, keptDir.path, secret) + tls)
            .redirectErrorStream(true).start()
        val listening = CountDownLatch(if (tls.isEmpty()) 1 else 2)
        Thread {
            process.inputStream.bufferedReader().forEachLine {
                println("[panel] $it")
                if (it.contains("listening")) listening.countDown()
            }
        }.apply { isDaemon = true }.start()
        check(listening.await(10, TimeUnit.SECONDS)) { "the panel stand-in did not start" }
    }

    fun received(): List<JSONObject> =
        File(keptDir, "received.jsonl").takeIf { it.exists() }?.readLines()?.map { JSONObject(it) } ?: emptyList()

    fun received(method: String, path: String) = received().filter { it.getString("method") == method && it.getString("path") == path }

    override fun close() {
        process.destroy()
    }

    companion object {
        /**
         * Android's HttpURLConnection sends PATCH; the JVM's, which Volley uses under Robolectric,
         * refuses it. Swaps TRACE, which nothing here sends, for PATCH in the JVM's list of methods
         * (needs --add-opens java.base/java.net=ALL-UNNAMED).
         */
        fun allowPatch() {
            val field = java.net.HttpURLConnection::class.java.getDeclaredField("methods").apply { isAccessible = true }
            val methods = field.get(null) as Array<String>
            methods[methods.indexOf("TRACE").takeIf { it >= 0 } ?: return] = "PATCH"
        }

        /**
         * What a real app's merged manifest starts: androidx.startup's provider, which starts the
         * process lifecycle (Robolectric reads only this library's manifest and starts no provider).
         */
        fun startProcessLifecycle(app: Application) {
            val provider = ProviderInfo().apply {
                packageName = app.packageName
                name = InitializationProvider::class.java.name
                authority = "${app.packageName}.androidx-startup"
                metaData = Bundle().apply { putString(ProcessLifecycleInitializer::class.java.name, "androidx.startup") }
            }
            shadowOf(app.packageManager).addOrUpdateProvider(provider)
            Robolectric.setupContentProvider(InitializationProvider::class.java, provider.authority)
        }

        /** Lets the main looper run (Volley delivers there) until [done] holds. */
        fun waitFor(what: String, seconds: Int = 20, done: () -> Boolean) {
            val end = System.currentTimeMillis() + seconds * 1000L
            while (!done()) {
                check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
    }
}
