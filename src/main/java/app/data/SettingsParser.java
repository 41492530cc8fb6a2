/*
 * Implementations build a StreamSnapshot from a ServiceBridge and settings JSON, and may throw
 * JSONException.
 */
package app.data;

import app.binding.ServiceBridge;

import org.json.JSONException;
import org.json.JSONObject;

public interface SettingsParser {
  StreamSnapshot parse(ServiceBridge bridge, JSONObject settings) throws JSONException;
}
