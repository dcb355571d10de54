package com.milerix.flutter_milerix

import androidx.annotation.NonNull

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding

/**
 * Forwards the engine lifecycle to the singleton module, so every engine shares its channel and
 * configuration fields.
 */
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
