/*
 * Serves localized strings from JSON tables kept in the app's internal storage, filling ##NAME##
 * placeholders at lookup. init copies the tables bundled under assets/strings into filesDir
 * without overwriting them. It then calls initialisation, which takes country and language from
 * stored preferences or the device locale and loads the matching table, else the default one.
 * requestResource asks the web service for the current locale's texts, writes them to the file
 * named by the answer and reloads. country and language are lateinit, so initialisation must run
 * before requestResource.
 */
package com.milerix.manager.text

import android.util.Log
import androidx.core.util.AtomicFile
import com.milerix.APConst
import com.milerix.APModuleManagerBase
import com.milerix.manager.ws.APWSManager
import com.milerix.manager.ws.APWSRequest
import com.milerix.manager.ws.OnAPWSCallListener
import com.milerix.utils.APPrefUtils
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.HashMap
import java.util.Locale

object APTextManager: APModuleManagerBase() {
    /**
     * Current string table, replaced whole on each successful load; while it is empty, getString
     * returns keys unchanged.
     */
    private var strings: JSONObject = JSONObject()
    lateinit var country: String
    lateinit var language : String
    /**
     * Fallback table name, apnl_strings_fr_fr.json unless setDefaultFilename changes it.
     */
    private var defaultFilename = getFilename("fr_FR")

    internal val TAG = "APTextManager"

    /**
     * Matches placeholders made of uppercase letters and underscores, such as ##USER_NAME##; only
     * the vararg getString uses it.
     */
    private val regex = Regex(pattern = "##([A-Z_]+)##")

    private fun fileExist(path: String): Boolean {
        return File(path).exists()
    }

    internal fun getFilename(locale: String): String {
        // The whole name is lowercased, so "en_US" gives apnl_strings_en_us.json; writing
        // downloaded tables and loading both use this mapping, so their names agree.
        return "apnl_strings_$locale.json".lowercase(Locale.getDefault())
    }

    @Throws(IOException::class)
    private fun loadAssetResourcesIntoInternalStorage() {
        val assetManager = context.assets
        val fileNames = assetManager.list("strings")
        if (fileNames != null) {
            for (name in fileNames) {
                val inputStream = assetManager.open("strings/$name")
                val content = inputStream.use { String(it.readBytes()) }
                val file = context.filesDir.absolutePath + "/" + name
                // Existing files are kept, so a table already downloaded by requestResource is not
                // replaced by the bundled copy on a later init.
                if (!fileExist(file)) {
                    writeAtomicFile(file, content)
                    Log.d(TAG, "Write $name from asset to internal storage")
                } else {
                    Log.d(TAG, "File $name yet present in internal storage")
                }
            }

        } else {
            Log.w(TAG, "No local file found in assets/strings")
        }
    }

    /**
     * Returns false only when the file is missing; content that is not valid JSON makes the
     * JSONObject constructor throw instead.
     */
    private fun loadFile(path: String): Boolean {
        val pathFileFromInternalStorage = context.filesDir.absolutePath + "/" + path

        return if (fileExist(pathFileFromInternalStorage)) {
            strings = JSONObject(readAtomicFile(pathFileFromInternalStorage))
            true
        } else {
            false
        }
    }

    private fun loadResourceBalancer(): Boolean{
        Log.i(TAG, "loadResourceBalancer")
        // Tries the exact table first, e.g. "de" and "AT" give apnl_strings_de_at.json, then the
        // default; if neither exists, strings keeps its previous content.
        if (!loadFile(getFilename("${language}_$country"))) {
            Log.d(TAG, "File ${getFilename("${language}_$country") } not found")
            if(!loadFile(defaultFilename)){
                Log.d(TAG, "Default file $defaultFilename not found !")
                return false
            }
            Log.d(TAG, "Default file $defaultFilename found !")
        }
        else{
            Log.d(TAG, "File ${getFilename("${language}_$country") } found")
        }
        return true
    }

    private fun isInsideFilesDir(path: String): Boolean {
        val basePath = context.filesDir.canonicalPath
        val targetPath = File(path).canonicalPath
        // Canonical paths resolve ".." and links, so an asked value like "../x" that leads out of
        // filesDir fails; the added separator stops a sibling directory such as files2 from
        // matching.
        return targetPath.startsWith(basePath + File.separator)
    }

    private fun readAtomicFile(path: String): String {
        val file = File(path)
        return AtomicFile(file).readFully().toString(Charsets.UTF_8)
    }

    internal fun writeAtomicFile(path: String, content: String) {
        val file = File(path)
        val atomicFile = AtomicFile(file)

        var stream: FileOutputStream? = null
        try {
            stream = atomicFile.startWrite()
            // toByteArray encodes UTF-8, the same charset readAtomicFile decodes with.
            stream.write(content.toByteArray())
            atomicFile.finishWrite(stream)
        } catch (e: Exception) {
            if (stream != null) {
                atomicFile.failWrite(stream)
            }
            Log.e(TAG, "Failed to write file: ${file.absolutePath}")
            e.printStackTrace()
        }
    }

    fun askForRequestResource(){
        // A null configuration at any level counts as disabled, so nothing is fetched.
        if(APModuleManagerBase.onlineConfiguration?.components?.textManager?.active == true)
            requestResource()
    }

    fun getString(key: String): String {
        var result = key
        // A missing key yields the key itself, e.g. "HELLO" with no entry returns "HELLO".
        if (strings.has(key)) {
            result = strings.getString(key)
        }
        return result
    }

    fun getString(key : String, parameters : HashMap<String, String>) : String {
        var result = getString(key)
        for ((k, p) in parameters) {
            // Keys are uppercased before matching, so parameter "name" fills every ##NAME##; the
            // match itself is case-sensitive.
            result = result.replace("##${k.uppercase(Locale.getDefault())}##", p, false)
        }
        return result
    }

    @Throws(IOException::class)
    fun init() {
        Log.i(TAG, "init")
        // Assets are copied first so that the bundled tables exist when initialisation looks for
        // them.
        loadAssetResourcesIntoInternalStorage()
        initialisation()
    }

    fun initialisation(){
        Log.i(TAG, "initialisation")
        // A stored preference overrides the device value for each part separately.
        country = APPrefUtils.readString(APConst.PREFS_COUNTRY, null) ?: Locale.getDefault().country
        language = APPrefUtils.readString(APConst.PREFS_LANGUAGE, null) ?: Locale.getDefault().language
        loadResourceBalancer()
    }

    fun removeCustomLocale(){
        Log.i(TAG, "removeCustomLocale")
        APPrefUtils.remove(APConst.PREFS_COUNTRY)
        APPrefUtils.remove(APConst.PREFS_LANGUAGE)
        // Reloads with the device locale before fetching, so the request carries that locale.
        initialisation()
        askForRequestResource()
    }

    fun requestResource(){
        val request = APWSRequest(APWSManager.HttpMethod.GET, APConst.ACTION_TEXTMANAGER, object : OnAPWSCallListener(){
            override fun onError(request: APWSRequest, errorCode: Int, responseContent: String) {
                Log.e(TAG, "Error $errorCode : $responseContent")
            }

            override fun onResponse(request: APWSRequest, response: Any) {
                if (response is String) {
                    Log.i(TAG, "Response $response")
                    val jsonObject = JSONObject(response)
                    // The server's asked locale names the file, which may differ from the locale
                    // requested.
                    val asked = jsonObject.getString("asked")
                    val texts = jsonObject.getJSONObject("texts").toString()
                    val path = context.filesDir.absolutePath + "/" + getFilename(asked)
                    if (!isInsideFilesDir(path)) {
                        Log.e(TAG, "Invalid locale received : $asked")
                        return
                    }
                    writeAtomicFile(path, texts)
                    // The new texts take effect only if their file matches the current locale, or
                    // the default when no current-locale file exists.
                    initialisation()
                }
            }
        })
        request.isSdkRequest = true
        // Reads the lateinit properties, which throw if initialisation has not run yet.
        request.addGetParam("locale", "${language}_$country")
        APWSManager.doRequest(request)
    }

    fun setCustomLocale(ctry: String, lang: String){
        Log.i(TAG, "setCustomLocale with langage : $lang and country : $ctry")
        APPrefUtils.writeString(APConst.PREFS_COUNTRY, ctry)
        APPrefUtils.writeString(APConst.PREFS_LANGUAGE, lang)
        // Preferences are written before initialisation reads them, so the local table for the new
        // locale, or the default, loads before the download.
        initialisation()
        askForRequestResource()
    }

    fun setDefaultFilename(locale: String){
        // Only later loads use it; the table already in memory is not reloaded.
        defaultFilename = getFilename(locale)
    }

    /**
     * Placeholder names are ignored here and only order counts; placeholders left over stay in the
     * text.
     */
    fun getString(key : String, vararg value: String) : String {
        var result = getString(key)

        for (replace in value) {
            // Each value fills the first remaining placeholder: "##A## and ##B##" with "x", "y"
            // gives "x and y". Extra values are ignored, and "$" or "\" in a value stay literal.
            result = result.replaceFirst(regex,Regex.escapeReplacement(replace))
        }

        return result
    }
}
