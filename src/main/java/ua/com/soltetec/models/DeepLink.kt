/*
 * Turns an incoming Android Intent into one DeepLink value that says which screen or action to
 * open. fromIntent checks an order-id extra first, then the intent's URI; with neither it returns
 * Empty. For a URI, the query string is decoded into a key-value map, and the URI host picks the
 * branch: the shortcut host is resolved against the caller's favorite places, and any other host
 * is looked up in a fixed host-to-screen table. Unknown hosts or shortcut types end as Empty.
 */
package ua.com.soltetec.models

import android.content.Intent
import android.net.Uri
import java.net.URLDecoder
import ua.com.soltetec.models.places.Place

sealed class DeepLink {
    data object Empty : DeepLink()

    data object OpenMain : DeepLink()

    data object OpenProfile : DeepLink()

    data object OpenPayments : DeepLink()

    data class OpenLoyaltyProgramHistory(val local: Boolean) : DeepLink()

    data object OpenMyRides : DeepLink()

    data object OpenNotifications : DeepLink()

    data object OpenSupport : DeepLink()

    data class OpenLoyaltyProgramStore(val local: Boolean) : DeepLink()

    data object OpenCharity : DeepLink()

    data class OpenLoyaltyProgramPolicies(val local: Boolean) : DeepLink()

    data object OpenMyAddresses : DeepLink()

    data object OpenSettings : DeepLink()

    data class OnFavoriteWork(val place: Place) : DeepLink()

    data class OnFavoriteHome(val place: Place) : DeepLink()

    data object OpenLoyaltyProgram : DeepLink()

    data class ShowOrder(val orderId: Long) : DeepLink()

    data object AddFavorite : DeepLink()

    data object OpenStatistics2024: DeepLink()

    companion object {
        /**
         * The extra is checked before the URI, so an intent carrying both always yields ShowOrder.
         */
        const val ORDER_ID = "deep_link_order_id"

        fun fromIntent(intent: Intent, favoritePlaces: List<Place>): DeepLink = when {
            // getLongExtra falls back to 0 when the stored value is not a Long.
            intent.hasExtra(ORDER_ID) -> ShowOrder(intent.getLongExtra(ORDER_ID, 0))
            intent.data != null -> intent.data!!
                .run uri@{
                    // Query parameters are taken from the decoded URI; pairs without a key or value are skipped
                    URLDecoder.decode(intent.data.toString(), "UTF-8")
                        .substringAfter('?')
                        .split("&")
                        .mapNotNull {
                            // Only the first two pieces of the split are used, so "a=b=c" gives a
                            // to b. An entry with no '=' has no index 1 and is dropped. With
                            // toMap, a repeated key keeps its last value.
                            val k = it.split("=").getOrNull(0) ?: return@mapNotNull null
                            val v = it.split("=").getOrNull(1) ?: return@mapNotNull null
                            k to v
                        }
                        .toMap()
                        .run {
                            // this@uri is the Uri as received, not the decoded string, so its host
                            // decides the branch.
                            processIntentData(
                                data = this@uri,
                                queryParams = this,
                                favoritePlaces = favoritePlaces
                            )
                        }
                }

            else -> Empty
        }

        /**
         * Only the exact host "appshortcut" goes to shortcut handling. Every other host, including
         * null, goes through the public host table.
         */
        private fun processIntentData(
            data: Uri,
            queryParams: Map<String, String>,
            favoritePlaces: List<Place>,
        ): DeepLink = when (data.host) {
            "appshortcut" -> processShortcutsHost(
                queryParams = queryParams,
                favoritePlaces = favoritePlaces,
            )

            else -> processDeepLinkHost(data.host) ?: Empty
        }

        private fun processShortcutsHost(
            queryParams: Map<String, String>,
            favoritePlaces: List<Place>,
        ): DeepLink = when {
            // Example: query "type=fav&event=home" with a Home favorite in the list gives
            // OnFavoriteHome(that place). With no Home favorite, or with an event other than home
            // or work, it gives AddFavorite.
            queryParams["type"] == "fav" -> when (queryParams["event"]) {
                "home" -> favoritePlaces
                    .firstOrNull { it.favoriteAttribute == Place.FavoriteAttribute.Home }
                    ?.run(::OnFavoriteHome)
                    ?: AddFavorite

                "work" -> favoritePlaces
                    .firstOrNull { it.favoriteAttribute == Place.FavoriteAttribute.Work }
                    ?.run(::OnFavoriteWork)
                    ?: AddFavorite

                else -> AddFavorite
            }

            else -> Empty
        }

        /**
         * Returns null rather than Empty for an unknown host, so a caller can tell an unmatched
         * host apart. All three loyalty screens with a local flag are built with false here.
         */
        fun processDeepLinkHost(host: String?): DeepLink? = when (host) {
            "main" -> OpenMain
            "profile" -> OpenProfile
            "payments" -> OpenPayments
            "transactions" -> OpenLoyaltyProgramHistory(false)
            "myrides" -> OpenMyRides
            "notifications" -> OpenNotifications
            "support" -> OpenSupport
            "store" -> OpenLoyaltyProgramStore(false)
            "charity" -> OpenCharity
            "policies" -> OpenLoyaltyProgramPolicies(false)
            "myaddresses" -> OpenMyAddresses
            "settings" -> OpenSettings
            "loyalty" -> OpenLoyaltyProgram
            "xmas2024" -> OpenStatistics2024
            else -> null
        }
    }
}
