// Plain stand-in for the Flutter engine's messenger: it hands a call sent on a channel name to the
// handler set on that name and passes its reply back; calls the platform side makes go to the
// handler that the engine's side set for that name.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
  private final Map<String, MethodChannel.MethodCallHandler> platformHandlers = new HashMap<>();
  private final Map<String, MethodChannel.MethodCallHandler> engineHandlers = new HashMap<>();

  void setPlatformHandler(String channel, MethodChannel.MethodCallHandler handler) {
    if (handler == null) platformHandlers.remove(channel);
    else platformHandlers.put(channel, handler);
  }

  /** The engine's side: receives what the platform side invokes on this channel. */
  public void setEngineHandler(String channel, MethodChannel.MethodCallHandler handler) {
    engineHandlers.put(channel, handler);
  }

  /** The engine's side: sends a call to the handler set on this channel. */
  public void send(String channel, MethodCall call, MethodChannel.Result reply) {
    MethodChannel.MethodCallHandler handler = platformHandlers.get(channel);
    if (handler == null) reply.notImplemented();
    else handler.onMethodCall(call, reply);
  }

  void invoke(String channel, MethodCall call, MethodChannel.Result reply) {
    MethodChannel.MethodCallHandler handler = engineHandlers.get(channel);
    if (handler != null) handler.onMethodCall(call, reply);
  }
}
