package app.auth

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import actions.ViewActionLambda
import alert.AlertAction
import app.compose.alert.AppComposeAlertView
import app.ui.settings.BlacklistItemState
import app.map.ui.ChatLocationView
import app.contactinfo.ContactInfoContentLambda
import content.AlertBody
import app.compose.shapes.FeatureDescriptionView
import app.mapoverlay.MapOverlayGameView
import app.util.AlertLayout
import app.loyalty.purchase.LoyaltyProgramProductView
import ixdalin.OrderPhoneContent
import app.profile.UserProfileView
import app.auth.phone.RequestPhoneContent
import searchmap.SearchPlaceAction
import app.ui.gps.SearchPlaceOnMapView
import stories.StoriesView
import stories.StoryItem
import ua.com.soltetec.components.auth.LoginView
import ua.com.soltetec.components.auth.info.phone.RequestPhoneView
import ua.com.soltetec.components.orders.create.contactinfo.ContactInfoView
import ua.com.soltetec.components.orders.create.orderoptions.ixdalin.IxdaLinView

/**
 * One Function2 serving many screens: kind picks the behaviour and the type target is cast to. A
 * target or argument of the wrong type throws ClassCastException when invoked.
 */
@Suppress("UNCHECKED_CAST")
class ContentLambda(private val target: Any?, private val kind: Int) : Function2<Any?, Any?, Unit> {
    /**
     * Kept as a composable lambda so invoke can call it with the Composer and flags it receives.
     */
    private val content: @Composable () -> Unit = { __invoke() }

    override fun invoke(p1: Any?, p2: Any?) {
        // Kind 8 is not composable: p1 is the item and p2 its checked flag. Checking stores the
        // driver id, so the state holds one id at most; unchecking stores an empty string, not
        // null.
        if (kind == 8) {
            (target as MutableState<String?>).value = if (p2 as Boolean) (p1 as BlacklistItemState).driver.id else ""
        } else {
            // A composable lambda runs as a (Composer, Int) function.
            (content as Any as (Composer, Int) -> Unit).invoke(p1 as Composer, (p2 as Number).toInt())
        }
    }

    @Composable
    private fun __invoke() {
        // Kind 8 never reaches this when, because invoke handles it first.
        when (kind) {
            // Kinds 0, 1, 10 and 11 wrap their content in AlertLayout; the other kinds draw
            // directly.
            0 -> AlertLayout {
                LoginPhoneContent(target as LoginView)
            }
            1 -> AlertLayout {
                RequestPhoneContent(target as RequestPhoneView)
            }
            2 -> {
                val view = target as FeatureDescriptionView
                FeatureDescriptionView.DescriptionContent(view.model, view.primaryListener, view.secondaryListener)
            }
            3 -> MapOverlayGameView.DialogContent((target as MapOverlayGameView).viewActionListener)
            4 -> StoriesView.StoryCard(target as StoryItem)
            // Here target is itself the composable to draw.
            5 -> (target as @Composable () -> Unit)()
            6 -> {
                val view = target as LoyaltyProgramProductView
                LoyaltyProgramProductView.ProductContent(view.model, view.actionListener)
            }
            7 -> {
                val view = target as UserProfileView
                UserProfileView.ProfileContent(
                    view.model,
                    view.nameListener,
                    view.emailListener,
                    view.photoListener,
                    view.deleteListener,
                    view.isEditing
                )
            }
            9 -> {
                val view = target as ChatLocationView
                val model = view.model
                val mapView = view.map as? View
                val locationListener = view.locationListener
                val isFollowing = view.isFollowing
                // Remembered per view so the action survives recomposition and is rebuilt only for
                // a new view.
                val action = remember(view) { ViewActionLambda(view, 15) }
                ChatLocationView.LocationContent(model, mapView, isFollowing, action, locationListener)
            }
            10 -> AlertLayout {
                ContactInfoContentLambda(target as ContactInfoView)
            }
            11 -> AlertLayout {
                OrderPhoneContent(target as IxdaLinView)
            }
            12 -> {
                val view = target as SearchPlaceOnMapView
                val model = view.model
                val mapView = view.map as? View
                val mapListener = view.mapListener
                val isMoving = view.isMoving
                val isLoading = view.isLoading
                val firstAction = remember(view) { SearchPlaceAction(view, 1) }
                val secondAction = remember(view) { SearchPlaceAction(view, 2) }
                SearchPlaceOnMapView.MapContent(model, mapView, isMoving, isLoading, mapListener, firstAction, secondAction)
            }
            else -> {
                // Every kind not listed above, including any above 12, expects an
                // AppComposeAlertView.
                val view = target as AppComposeAlertView
                val model = view.model
                val primaryAction = remember(view) { AlertAction(view, 0) }
                val secondaryAction = remember(view) { AlertAction(view, 1) }
                AppComposeAlertView.AlertContent(model, primaryAction, secondaryAction) {
                    AlertBody(view)
                }
            }
        }
    }
}
