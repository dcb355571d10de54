/*
 * Tests APTextManager: key lookup with placeholders filled by name or by position, custom locales
 * with fallback to a default file, and downloading text files from the panel. A locale that would
 * lead out of the files folder is refused.
 */
package com.milerix

import com.milerix.example.Panel.Companion.waitFor
import com.milerix.manager.text.APTextManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TextManagerTest : SdkTest() {
    @Test
    fun placeholdersAreFilledByNameOrInOrderAndUnknownKeysComeBack() {
        // An unknown key comes back unchanged rather than as null or an error.
        assertEquals("missing.key", APTextManager.getString("missing.key"))
        // Only the named placeholder is filled; ##COUNT## is left as it is.
        assertEquals("Welcome Ann, you have ##COUNT## messages",
            APTextManager.getString("welcome", hashMapOf("user_name" to "Ann")))
        // Positional values fill placeholders in order, and the surplus "extra" is ignored.
        assertEquals("Welcome Ann, you have 3 messages", APTextManager.getString("welcome", "Ann", "3", "extra"))
        // "$1" and the backslash are inserted literally, not read as replacement groups or
        // escapes.
        assertEquals("Welcome $1 \\, you have 3 messages", APTextManager.getString("welcome", "$1 \\", "3"))
    }

    @Test
    fun customLocaleLoadsItsFileFallsBackToTheDefaultAndIsRemoved() {
        APTextManager.setCustomLocale("FR", "fr")
        assertEquals("Bonjour", APTextManager.getString("hello"))
        APTextManager.setDefaultFilename("en_US")
        // DE has no file, so the default file, now en_US, is used: "Hello". With fr_FR as the
        // default, the same locale gives "Bonjour".
        APTextManager.setCustomLocale("DE", "de")
        assertEquals("Hello", APTextManager.getString("hello"))
        APTextManager.setDefaultFilename("fr_FR")
        APTextManager.setCustomLocale("DE", "de")
        assertEquals("Bonjour", APTextManager.getString("hello"))
        APTextManager.removeCustomLocale()
        assertEquals("Hello", APTextManager.getString("hello"))
    }

    @Test
    fun requestedTextsAreWrittenAndReloadedButNeverOutsideTheFilesFolder() = panel(dataDir(
        "texts/en_US.json" to """{"hello": "Hello from the panel"}""",
        "evil.json" to """{"hello": "escaped"}""")).use {
        APTextManager.requestResource()
        waitFor("the texts") { APTextManager.getString("hello") == "Hello from the panel" }

        // A relative path in the locale is refused and logged, and no file is written next to the
        // files folder.
        APTextManager.setCustomLocale("../../../evil", "en")
        APTextManager.requestResource()
        waitFor("the refusal") { ShadowLog.getLogsForTag("APTextManager").any { it.msg.startsWith("Invalid locale") } }
        assertFalse(File(app.filesDir.parentFile, "evil.json").exists())
        APTextManager.removeCustomLocale()
    }
}
