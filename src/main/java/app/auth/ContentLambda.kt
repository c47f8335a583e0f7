/*
 * Packs several small callbacks into one class whose behaviour is chosen by the integer kind given
 * at construction. Kind 8 acts as a two-argument setter on a MutableState, and every other kind is
 * a composable body. For those, invoke hands the Composer and the Int argument to the cached
 * content lambda, which runs __invoke and picks what to draw from kind. The target's runtime type
 * must match its kind, or a cast throws ClassCastException.
 */
package app.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.compose.alert.AppComposeAlertView
import app.ui.settings.BlacklistItemState
import app.map.ui.ChatLocationView
import app.compose.shapes.FeatureDescriptionView
import app.mapoverlay.MapOverlayGameView
import app.util.AlertLayout
import app.loyalty.purchase.LoyaltyProgramProductView
import ixdalin.OrderPhoneContent
import app.profile.UserProfileView
import app.auth.phone.RequestPhoneContent
import app.ui.gps.SearchPlaceOnMapView
import stories.StoriesView
import ua.com.soltetec.components.auth.LoginView
import ua.com.soltetec.components.auth.info.phone.RequestPhoneView
import ua.com.soltetec.components.orders.create.contactinfo.ContactInfoView
import ua.com.soltetec.components.orders.create.orderoptions.ixdalin.IxdaLinView

@Suppress("UNCHECKED_CAST")
class ContentLambda(private val target: Any?, private val kind: Int) : Function2<Any?, Any?, Unit> {
    /**
     * Created once per instance, so each invoke runs the same composable lambda, which reads
     * target and kind only when it runs.
     */
    private val content: @Composable () -> Unit = { __invoke() }

    override fun invoke(p1: Any?, p2: Any?) {
        // Kind 8 expects p1 as a BlacklistItemState and p2 as a Boolean: true stores that item's
        // driver id, and false stores an empty string.
        if (kind == 8) {
            (target as MutableState<String?>).value = if (p2 as Boolean) (p1 as BlacklistItemState).driver.id else ""
        } else {
            // A composable lambda runs as a (Composer, Int) function.
            (content as Any as (Composer, Int) -> Unit).invoke(p1 as Composer, (p2 as Number).toInt())
        }
    }

    @Composable
    private fun __invoke() {
        when (kind) {
            // Kinds 0, 1, 10 and 11 wrap their content in AlertLayout, while kind 5 runs target
            // itself as a composable lambda.
            0 -> AlertLayout {
                LoginPhoneContent(target as LoginView)
            }
            1 -> AlertLayout {
                RequestPhoneContent(target as RequestPhoneView)()
            }
            // Kinds 2, 3, 4, 6, 7, 9, 12 and the else branch draw the screen's own content.
            2 -> (target as FeatureDescriptionView).Content()
            3 -> (target as MapOverlayGameView).Content()
            4 -> (target as StoriesView).Content()
            5 -> (target as @Composable () -> Unit)()
            6 -> (target as LoyaltyProgramProductView).Content()
            7 -> (target as UserProfileView).Content()
            9 -> (target as ChatLocationView).Content()
            10 -> AlertLayout {
                (target as ContactInfoView).ContactInfoContent()
            }
            11 -> AlertLayout {
                OrderPhoneContent(target as IxdaLinView)()
            }
            12 -> (target as SearchPlaceOnMapView).Content()
            else -> {
                (target as AppComposeAlertView).Content()
            }
        }
    }
}
