/*
 * Picks Google or Huawei implementations of store links, crash logging, maps, location settings
 * and related services. The choice rests on one mutable storeProvider that the whole process
 * shares. Each getter reads storeProvider on every call and decides its result then, so changing
 * storeProvider affects only later calls. openStore builds store-app and web URIs from a package
 * name and launches them through StatusBarUtils.
 */
package app.services

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.logging.CrashLogger as GmsCrashLogger
import app.map.LifecycleHelper
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.huawei.hms.api.HuaweiApiAvailability
import config.RemoteConfigReader
import display.StatusBarUtils
import crashlog.AgConnectCrashLogger
import gms.GmsAuthService
import googleauth.GoogleAuthHelper
import reporting.CrashLogger
import maps.MapService
import push.PushMessageListener
import remoteconfig.RemoteConfig

object MobileServices {
    var analyticsListener: PushMessageListener? = null
    /**
     * Defaults to GOOGLE; nothing in this object changes it.
     */
    var storeProvider: StoreProvider = StoreProvider.GOOGLE // default to google

    fun isServiceAvailable(context: Activity): Boolean {
        // accepted statuses: 0 = success, 2 = update required, 18 = updating
        when (storeProvider) {
            StoreProvider.GOOGLE -> {
                // Both branches accept the same three status codes and return false for any other.
                val status = GoogleApiAvailabilityLight.getInstance()
                    .isGooglePlayServicesAvailable(context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE)
                if (status != 0
                    && status != 2
                    && status != 18
                ) {
                    return false
                }
            }
            StoreProvider.HUAWEI -> {
                val status =
                    HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context)
                if (status != 0
                    && status != 2
                    && status != 18
                ) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Under HUAWEI with an empty appGalleryId, the Play web page opens with nothing passed as the
     * third argument. With an id set, the Huawei store app is tried, with the AppGallery web page
     * passed third. Under GOOGLE, appGalleryId is unused and the market-scheme URI is tried, with
     * the Play web page passed third.
     */
    fun openStore(activity: Activity, appPackage: String, appGalleryId: String) {
        val marketUri = "market://details?id=$appPackage"
        val playUri = "https://play.google.com/store/apps/details?id=$appPackage"
        val huaweiStoreUri = "appmarket://details?id=$appPackage"
        // The gallery id is appended after a literal C.
        val huaweiWebUri = "https://appgallery.huawei.com/app/C${appGalleryId}"

        when (storeProvider) {
            StoreProvider.HUAWEI -> {
                if (appGalleryId.isEmpty()) {
                    StatusBarUtils.startActivity(activity, Intent(Intent.ACTION_VIEW, Uri.parse(playUri)), null)
                } else {
                    StatusBarUtils.startActivity(
                        activity,
                        Intent(Intent.ACTION_VIEW, Uri.parse(huaweiStoreUri)),
                        {
                            StatusBarUtils.startActivity(
                                activity,
                                Intent(Intent.ACTION_VIEW, Uri.parse(huaweiWebUri)),
                                null
                            )
                        }
                    )
                }
            }
            StoreProvider.GOOGLE -> {
                StatusBarUtils.startActivity(
                    activity,
                    Intent(Intent.ACTION_VIEW, Uri.parse(marketUri)),
                    { StatusBarUtils.startActivity(activity, Intent(Intent.ACTION_VIEW, Uri.parse(playUri)), null) }
                )
            }
        }
    }

    fun getAnalytics(): CrashLogger {
        return when (storeProvider) {
            // GOOGLE returns the object imported from app.logging under the alias GmsCrashLogger,
            // not reporting.CrashLogger itself.
            StoreProvider.GOOGLE -> GmsCrashLogger
            StoreProvider.HUAWEI -> AgConnectCrashLogger
        }
    }

    fun getPushService(): GoogleAuthHelper? {
        return when (storeProvider) {
            // Under HUAWEI callers get null, while GOOGLE builds a new GoogleAuthHelper on each
            // call.
            StoreProvider.GOOGLE -> GoogleAuthHelper()
            StoreProvider.HUAWEI -> null
        }
    }

    fun getMapService(): MapService =
        when (storeProvider) {
            // The providers differ here only in the integer passed to MapService, and below only
            // in the one passed to LifecycleHelper.
            StoreProvider.GOOGLE -> MapService(0)
            StoreProvider.HUAWEI -> MapService(1)
        }

    fun getLocationSettings(context: Context): LifecycleHelper =
        when (storeProvider) {
            StoreProvider.GOOGLE -> LifecycleHelper(context, 0)
            StoreProvider.HUAWEI -> LifecycleHelper(context, 1)
        }

    fun getAuthService(): RemoteConfig =
        when (storeProvider) {
            // Returns the GmsAuthService or RemoteConfigReader object, typed as RemoteConfig.
            StoreProvider.GOOGLE -> GmsAuthService
            StoreProvider.HUAWEI -> RemoteConfigReader
        }
}
