@file:JvmName("FlutterMilerixPluginKt")

package com.milerix.flutter_milerix

import org.json.JSONArray
import org.json.JSONObject

/**
 * Recursively converts to Kotlin maps and lists; JSONObject.NULL becomes null.
 */
fun JSONObject.toMap(): Map<String, *> =
        keys().asSequence().associateWith { key ->
            when (val value = get(key)) {
                is JSONArray -> {
                    // Elements are keyed by index so nested values go through the same rules, then
                    // only the values are kept.
                    val map = (0 until value.length()).associate { Pair(it.toString(), value.get(it)) }
                    JSONObject(map).toMap().values.toList()
                }
                is JSONObject -> value.toMap()
                JSONObject.NULL -> null
                else            -> value
            }
        }
