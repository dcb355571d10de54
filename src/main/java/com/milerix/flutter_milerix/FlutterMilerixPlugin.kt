/*
 * The Flutter plugin entry point passes engine attach and detach straight on to the singleton
 * FlutterMilerixModule, which owns the channel and the SDK setup. The file also adds a JSONObject
 * extension that turns JSON into nested Kotlin maps and lists.
 */
package com.milerix.flutter_milerix

import androidx.annotation.NonNull

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding

import org.json.JSONArray
import org.json.JSONObject

class FlutterMilerixPlugin: FlutterPlugin {
  override fun onAttachedToEngine(@NonNull flutterPluginBinding: FlutterPluginBinding) {
    System.out.print("attached")
    FlutterMilerixModule.onAttachedToEngine(flutterPluginBinding)
  }

  override fun onDetachedFromEngine(@NonNull binding: FlutterPluginBinding) {
    System.out.print("detached")
    FlutterMilerixModule.onDetachedFromEngine(binding)
  }
}

fun JSONObject.toMap(): Map<String, *> =
        keys().asSequence().associateWith { key ->
            when (val value = get(key)) {
                is JSONArray -> {
                    // An array is rebuilt as an object keyed "0", "1", ... so that toMap converts
                    // its elements recursively; its values then form the list. Example:
                    // [1,{"b":null}] becomes [1, {b=null}].
                    val map = (0 until value.length()).associate { Pair(it.toString(), value.get(it)) }
                    JSONObject(map).toMap().values.toList()
                }
                is JSONObject -> value.toMap()
                JSONObject.NULL -> null
                else            -> value
            }
        }
