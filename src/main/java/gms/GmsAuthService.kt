package gms

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.ua.soltetec.services.utils.gson.GsonDateAdapter
import common.RemoteConfigAccess
import config.RemoteConfigReader
import java.util.Date
import remoteconfig.RemoteConfig
import ua.com.soltetec.models.rc.OrderCreationEvaluation

/**
 * Reads the Firebase remote config: the Google builds' counterpart of [RemoteConfigReader].
 */
object GmsAuthService : RemoteConfig {
    override fun get(classOfT: Class<*>, key: String): Any? = try {
        GsonBuilder()
            .registerTypeAdapter(Date::class.java, GsonDateAdapter())
            .create()
            .fromJson(getString(key), classOfT)
    } catch (t: JsonSyntaxException) {
        null
    }

    override fun getBoolean(key: String): Boolean = getString(key).toBoolean()

    override fun getOrderCreationEvaluation(): Any? = try {
        Gson().fromJson(getString("showOrderCreationEvaluation"), OrderCreationEvaluation::class.java)
    } catch (t: JsonSyntaxException) {
        null
    }

    override fun getString(key: String): String = RemoteConfigAccess.remoteConfig().getString(key)
}
