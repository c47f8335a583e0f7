/*
 * Implements RemoteConfig by reading values from the AGConnectConfig singleton on each call, with
 * nothing cached. Values holding JSON are parsed with Gson into the requested class, and malformed
 * JSON gives null because only JsonSyntaxException is caught. Any other exception still reaches
 * the caller, and missing strings become null or an empty string depending on the method.
 */
package config

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.huawei.agconnect.remoteconfig.AGConnectConfig
import com.ua.soltetec.services.utils.gson.GsonDateAdapter
import remoteconfig.RemoteConfig
import java.util.Date
import ua.com.soltetec.models.rc.OrderCreationEvaluation

object RemoteConfigReader : RemoteConfig {
    override fun <T> getObject(classOfT: Class<T>, key: String): T? {
        val s = AGConnectConfig.getInstance().getValueAsString(key)
        return try {
            // A new Gson is built with GsonDateAdapter on every call, so Date fields in the JSON
            // go through that adapter.
            val gson: Gson = GsonBuilder()
                .registerTypeAdapter(Date::class.java, GsonDateAdapter())
                .create()
            gson.fromJson(s, classOfT)
        } catch (t: JsonSyntaxException) {
            null
        }
    }

    override fun getBooleanOrFalse(key: String): Boolean {
        val value = AGConnectConfig.getInstance().getValueAsBoolean(key)
        // Comparing with true also turns a null result into false.
        return value == true
    }

    override fun getOrderCreationEvaluation(): Any? {
        val s = AGConnectConfig.getInstance().getValueAsString("showOrderCreationEvaluation") ?: return null
        return try {
            // This uses plain Gson without the Date adapter that getObject registers.
            val gson = Gson()
            gson.fromJson(s, OrderCreationEvaluation::class.java)
        } catch (t: JsonSyntaxException) {
            null
        }
    }

    override fun getString(key: String): String {
        return AGConnectConfig.getInstance().getValueAsString(key)
            ?: ""
    }
}
