/*
 * Attaches request parameters to actions as the state tree creates them, and only to API requests.
 * For an ApiRequest it reads the current user, settings, device id and city from root channels of
 * the scope and adds the app's package info. It then sets these, together with the toast and
 * unauthorized channels, on that same request and passes it on. Any other action is returned
 * untouched.
 */
package app.bootstrap

import android.content.Context
import android.content.pm.PackageInfo
import app.core3.RootComponentBuilder
import app.mvi.ExecutableAction
import app.mvi.StateDatabase
import app.mvi.StateNode
import app.mvi.StateTree
import ua.com.soltetec.api.base.ApiRequest
import ua.com.soltetec.models.CitySelection
import ua.com.soltetec.models.User
import ua.com.soltetec.models.settings.Settings
import ui.AddressFormatter

/**
 * Fills each ApiRequest with the session, language, device id, city and package info
 * and with the toast and unauthorized channels taken from the scope.
 */
class ApiRequestParamsInterceptor(database: StateDatabase, builder: RootComponentBuilder) : StateTree(database, builder) {

    override fun createState(async: ExecutableAction<*, *>, scope: StateNode): ExecutableAction<*, *> {
        if (async is ApiRequest<*, *, *>) {
            // Each cast assumes that the channel already holds a value of that type. A missing or
            // differently typed value throws here, so the request never goes out without its
            // params.
            val sessionId = (scope.bindChannel<Any>("STATIC_PREFIX_ROOT_BUILDER_chan_user", null).value as User).sessionId
            val languageId = (scope.bindChannel<Any>("STATIC_PREFIX_ROOT_BUILDER_settings", null).value as Settings).language.languageCode
            val appId = scope.bindChannel<Any>("STATIC_PREFIX_ROOT_BUILDER_deviceuuid", null).value as String
            val cityId = (scope.bindChannel<Any>("STATIC_PREFIX_ROOT_BUILDER}_city", null).value as CitySelection).city.id
            val applicationContext: Context = AddressFormatter.getAppContext().applicationContext
            // Package info is read again for every request from the application context; nothing
            // here caches it.
            val packageInfo: PackageInfo = applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 64)
            async.setRequiredParams(ApiRequest.RequiredParams(sessionId, languageId, appId, cityId, packageInfo))
            async.setToastChan(scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_toast", null))
            async.setUnauthorizedChan(scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_unauthorized", null))
        }
        return async
    }
}
