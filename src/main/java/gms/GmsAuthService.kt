/*
 * Reads remote config values by key through RemoteConfigAccess.remoteConfig() and turns the JSON
 * ones into objects with Gson. Malformed JSON gives null instead of an exception.
 */
package gms

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.ua.soltetec.services.utils.gson.GsonDateAdapter
import common.RemoteConfigAccess
import remoteconfig.RemoteConfig
import java.util.Date
import ua.com.soltetec.models.rc.OrderCreationEvaluation

/**
 * The Google build's remote config: every read goes through Firebase Remote Config's instance,
 * as RemoteConfigReader does through AGConnectConfig for Huawei.
 */
object GmsAuthService : RemoteConfig {
    override fun <T> getObject(classOfT: Class<T>, key: String): T? {
        val s = RemoteConfigAccess.remoteConfig().getString(key)
        return try {
            // A new Gson is built on each call, so Date fields are parsed by GsonDateAdapter.
            GsonBuilder()
                .registerTypeAdapter(Date::class.java, GsonDateAdapter())
                .create()
                .fromJson(s, classOfT)
        } catch (t: JsonSyntaxException) {
            null
        }
    }

    /**
     * Only "true", in any letter case and with surrounding spaces trimmed, gives true; any other
     * text gives false.
     */
    override fun getBooleanOrFalse(key: String): Boolean =
        RemoteConfigAccess.remoteConfig().getString(key).trim().toBoolean()

    override fun getOrderCreationEvaluation(): Any? {
        val s = RemoteConfigAccess.remoteConfig().getString("showOrderCreationEvaluation")
        return try {
            // Plain Gson without the date adapter, unlike getObject.
            Gson().fromJson(s, OrderCreationEvaluation::class.java)
        } catch (t: JsonSyntaxException) {
            null
        }
    }

    override fun getString(key: String): String = RemoteConfigAccess.remoteConfig().getString(key)
}
