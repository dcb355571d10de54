/*
 * Stores key-value settings in a single private SharedPreferences file named after the package
 * with "_sdk" appended. All reads and writes are companion functions on that one preferences
 * object. The companion takes its Context from APManager, so APManager must hold its application
 * before any member here is first touched.
 */
package com.milerix.utils

import android.content.Context
import com.milerix.APManager

class APPrefUtils private constructor() {

    companion object {
        /**
         * Evaluated when the companion is first initialized; if APManager has no application by
         * then, initialization fails.
         */
        val context = APManager.getInstance().application
        val MODE = Context.MODE_PRIVATE
        private var instance: APPrefUtils? = null
        /**
         * The preferences object is opened once with this name, so assigning PREF_NAME later does
         * not change which file is read or written.
         */
        var PREF_NAME = context.packageName + "_sdk"
        val preferences =
            context.getSharedPreferences(PREF_NAME, MODE)

        /**
         * Creates the instance on first call and returns the same one afterwards, unless
         * setInstance replaced it. Passing null to setInstance makes the next call create a new
         * one.
         */
        fun getInstance(): APPrefUtils {
            if (instance == null) {
                instance = APPrefUtils()
            }
            return instance!!
        }

        fun setInstance(utils: APPrefUtils?) {
            instance = utils
        }

        fun clearAll() {
            // Removes every key in this file.
            preferences.edit().clear().apply()
        }

        //Fonctions BOOLEAN
        fun isset(key: String): Boolean {
            return preferences.contains(key)
        }

        fun readBoolean(key: String, def: Boolean): Boolean {
            return preferences.getBoolean(key, def)
        }

        /**
         * apply() updates the in-memory values at once, so a read right after sees the new value,
         * while the disk write happens in the background. Every write and remove below works the
         * same way.
         */
        fun writeBoolean(key: String, `val`: Boolean) {
            preferences.edit().putBoolean(key, `val`).apply()
        }

        //Fonctions FLOAT
        fun readFloat(key: String, def: Float): Float {
            return preferences.getFloat(key, def)
        }

        fun writeFloat(key: String, `val`: Float) {
            preferences.edit().putFloat(key, `val`).apply()
        }

        //Fonctions INTEGER
        fun readInteger(key: String, def: Int): Int {
            return preferences.getInt(key, def)
        }

        fun writeInteger(key: String, `val`: Int) {
            preferences.edit().putInt(key, `val`).apply()
        }

        //Fonctions LONG
        fun readLong(key: String, def: Long): Long {
            return preferences.getLong(key, def)
        }

        fun writeLong(key: String, `val`: Long) {
            preferences.edit().putLong(key, `val`).apply()
        }

        /**
         * JSON is stored as a plain string. The result is null when the key is absent.
         */
        fun readJson(key: String): String? {
            return readString(key, null)
        }

        //Fonctions STRING
        fun readString(key: String, def: String?): String? {
            return preferences.getString(key, def)
        }

        fun writeString(key: String, `val`: String) {
            preferences.edit().putString(key, `val`).apply()
        }

        fun writeJson(key: String, `val`: String) {
            writeString(key, `val`)
        }

        fun remove(key: String) {
            preferences.edit().remove(key).apply()
        }
    }
}
