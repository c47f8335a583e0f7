/*
 * Wraps another RemoteConfig and returns exactly what the wrapped one returns, optionally
 * mirroring each read as a response body. Every getter delegates first, then returns at once when
 * BooleanConstants.TRUE_ALIAS_2 holds. Only otherwise, and only while ServerSettingsNotifier
 * reports logging enabled, does it pass the key and a body to
 * RemoteConfigResponses.buildRemoteConfigResponse. The log flag is checked again just before the
 * body is built, so a flag switched off in between skips it.
 */
package app.fakehttp

import com.google.gson.Gson

import okhttp3.ResponseBody.Companion.toResponseBody

import app.bootstrap.BooleanConstants
import app.debug.ServerSettingsNotifier
import remoteconfig.RemoteConfig

class RemoteConfigLogger(
    private val remoteConfig: RemoteConfig
) : RemoteConfig {

    override fun <T> getObject(classOfT: Class<T>, key: String): T? {
        val result = remoteConfig.getObject(classOfT, key)
        if (BooleanConstants.TRUE_ALIAS_2) return result
         if (ServerSettingsNotifier.isRemoteConfigLogEnabled()) {
             // The raw config string goes into the body unquoted, so the body is valid JSON only
             // when that string is itself JSON. Gson renders a null result as null.
             val json = remoteConfig.getString(key)
             if (ServerSettingsNotifier.isRemoteConfigLogEnabled()) {
                 RemoteConfigResponses.buildRemoteConfigResponse(
                     key,
                     ("{\"rc\": $json," +
                             "\"model\": ${Gson().toJson(result)}}").toResponseBody())
             }
        }
        return result
    }

    override fun getBooleanOrFalse(key: String): Boolean {
        val result = remoteConfig.getBooleanOrFalse(key)
        if (BooleanConstants.TRUE_ALIAS_2) return result
         if (ServerSettingsNotifier.isRemoteConfigLogEnabled()) {
             if (ServerSettingsNotifier.isRemoteConfigLogEnabled()) {
                 RemoteConfigResponses.buildRemoteConfigResponse(
                     key,
                     "{\"getBooleanOrFalse\": \"$result\"}".toResponseBody())
             }
        }
        return result
    }

    override fun getOrderCreationEvaluation(): Any? {
        val result = remoteConfig.getOrderCreationEvaluation()
        if (BooleanConstants.TRUE_ALIAS_2) return result
         if (ServerSettingsNotifier.isRemoteConfigLogEnabled()) {
             // Unlike getObject, the config string and the result are wrapped as JSON string
             // values here instead of being inserted raw.
             val json = remoteConfig.getString("showOrderCreationEvaluation")
             if (ServerSettingsNotifier.isRemoteConfigLogEnabled()) {
                 RemoteConfigResponses.buildRemoteConfigResponse(
                     "showOrderCreationEvaluation",
                     ("{\"rc\": \"$json\"," +
                             "\"constant\": \"${result}\"}").toResponseBody())
             }
        }
        return result
    }

    override fun getString(key: String): String {
        val value = remoteConfig.getString(key)
        if (BooleanConstants.TRUE_ALIAS_2) return value
         if (ServerSettingsNotifier.isRemoteConfigLogEnabled()) {
             if (ServerSettingsNotifier.isRemoteConfigLogEnabled()) {
                 // The plain value becomes the body as it is, with no JSON wrapper.
                 RemoteConfigResponses.buildRemoteConfigResponse(
                     key,
                     value.toResponseBody())
             }
        }
        return value
    }
}
