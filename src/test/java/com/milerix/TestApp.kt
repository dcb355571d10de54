package com.milerix

import android.os.Looper
import com.milerix.example.Panel
import com.milerix.manager.conf.APLocalConfiguration
import com.milerix.utils.APPrefUtils
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

val PANEL_PORT = System.getProperty("test.panel.port", "8791").toInt()
val PANEL_URL = "http://127.0.0.1:$PANEL_PORT"

/** The host app of the tests: the SDK is installed by APApplication and pointed at the panel stand-in. */
class TestApp : APApplication() {
    // An 8-character secret: the SDK's encrypting and decrypting keys are then the same.
    override val mileRixConfiguration = APLocalConfiguration("demo", "demo-key", "s3cr3t!!", PANEL_URL, PANEL_URL, null)
}

abstract class SdkTest {
    val app get() = RuntimeEnvironment.getApplication() as TestApp

    @Before
    fun resetSdkState() {
        APPrefUtils.clearAll()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0"
        APSDK.listener = app
        APSDK.isApplicationRunning = true
    }

    fun panel(dataDir: String = "stubs/panel/sample") = Panel(PANEL_PORT, dataDir, File("target/test-kept/${javaClass.simpleName}"), app.mileRixConfiguration.appSecret)

    /** A data folder for the panel stand-in holding the given files. */
    fun dataDir(vararg files: Pair<String, String>): String {
        val dir = File("target/test-data/${javaClass.simpleName}").apply { deleteRecursively() }
        files.forEach { (name, text) -> File(dir, name).apply { parentFile.mkdirs() }.writeText(text) }
        return dir.apply { mkdirs() }.path
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
