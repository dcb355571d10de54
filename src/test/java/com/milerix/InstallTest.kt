package com.milerix

import com.milerix.manager.conf.APLocalConfiguration
import com.milerix.manager.text.APTextManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

class InstallTestApp : APApplication() {
    override val mileRixConfiguration = APLocalConfiguration("demo", "demo-key", "demo-secret-0123456789")
}

@RunWith(RobolectricTestRunner::class)
@Config(application = InstallTestApp::class)
class InstallTest {
    @Test
    fun installCopiesTheStringsAndLoadsTheTextsOfTheLocale() {
        assertEquals("Hello", APTextManager.getString("hello"))
        assertEquals("Welcome Ann, you have 3 messages", APTextManager.getString("welcome", "Ann", "3"))
    }
}
