/*
 * Packs many small callbacks into one Function1 class, where the captured value and the integer
 * kind chosen at construction decide what invoke does with its argument. Most kinds act as state
 * reducers: they take the current state as p1 and return a copy updated from the captured value.
 * Others ignore the state and return the captured value once p1's type is checked. Kinds 2, 4, 10
 * and 18 run on a view and push a new adapter of kind 3, 5, 11 or 19 into its chanViewAction
 * through update. Each branch casts without checking, so a kind paired with the wrong argument
 * throws ClassCastException.
 */
package app.dialog

import android.widget.LinearLayout
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import app.amount.AmountViewAction
import app.amount.OnInputAction
import app.base.PredictionInput
import app.base.PredictionViewModel
import app.compose.layout.TextFieldAction
import app.compose.layout.UpdateTextFieldInput
import app.compose.layout.UpdateTextFieldViewModel
import app.compose.shapes.ArgumentAdapter
import app.compose.shapes.FeatureDescriptionView
import app.compose.shapes.Options
import app.compose.shapes.PlacementAnchor
import app.compose.shapes.TooltipEvent
import donation.DonationAmount
import donation.DonationUiState
import donation.OneTimeAndRegularChargesViewModel
import donation.RegularDonations
import donation.intro.DonationIntroAlertView
import donation.intro.DonationIntroAlertEvent
import donation.thanks.DonationThanksAlertViewModel
import app.mapoverlay.MapOverlayGameView
import app.mapoverlay.StockingEvent
import app.menu.MenuViewModel
import app.menu.OrderInfo
import app.mvi.Channel2
import app.neworder.NewOrderOptions
import app.quiz.choice.ComposeState
import app.rating.events.NpsComponentFactory
import app.loyalty.ui.LoyaltyState
import app.util.holders.GalleryInput
import app.util.holders.GalleryViewModel
import addresses.AddressEvent
import addresses.PlaceOut
import addresses2.PlaceOutput
import alert.AlertOut
import kotlinx.collections.immutable.ImmutableList as ReadOnlyList
import customalert.Out
import extensions.cornerRadius
import stories.PageEvent
import stories.StoriesView
import stories.StoriesViewModel
import stories.StoryItem
import ua.com.soltetec.components.common.nps.NetPromoterScoreComponent
import ua.com.soltetec.components.donation.DonationComponent
import ua.com.soltetec.components.menu.MenuView
import ua.com.soltetec.components.menu.loyalty.LoyaltyProgramComponent
import ua.com.soltetec.models.City
import ua.com.soltetec.models.loyalty.LoyaltyProgramInfo
import ua.com.soltetec.models.order.OrderRoute
import ua.com.soltetec.models.places.Place
import ua.com.soltetec.models.promo.donation.DonationState

class ComponentActionAdapter(val captured: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Any kind outside 0 to 28 falls to the last branch, which builds the loyalty view model.
        return when (kind) {
            // p1 is only type-checked, and the captured action is returned as the new value.
            0 -> return (captured as SelectAlertAction).also { p1 as SelectAlertAction }
            // The captured text is used only when it has a non-whitespace character, so null,
            // empty or blank text gives an empty string. The AmountViewAction argument is ignored
            // apart from its cast.
            1 -> OnInputAction((p1 as AmountViewAction).let {
                (captured as CharSequence?).takeIf { !it.isNullOrBlank() }?.toString() ?: ""
            })
            // Hands chanViewAction an adapter of kind 3 that holds the tooltip event, and that
            // adapter returns the event in place of the channel's current value. Kinds 4, 10 and
            // 18 follow the same pattern with their own events.
            2 -> (captured as FeatureDescriptionView).run {
                (chanViewAction as Channel2<Any>).update(ComponentActionAdapter(p1 as TooltipEvent, 3))
                Unit
            }
            3 -> (captured as TooltipEvent).also { p1 as TooltipEvent }
            4 -> (captured as MapOverlayGameView).run {
                (chanViewAction as Channel2<Any>).update(ComponentActionAdapter(p1 as StockingEvent, 5))
                Unit
            }
            5 -> (captured as StockingEvent).also { p1 as StockingEvent }
            6 -> (p1 as PredictionViewModel).copy(prediction = (captured as PredictionInput).prediction)
            // The output reaches onAlertOut only when its componentId equals the factory's class
            // name, so outputs meant for other components are dropped.
            7 -> (captured as NetPromoterScoreComponent).run {
                (p1 as Out).apply { if (componentId == NpsComponentFactory::class.java.name) onAlertOut(this) }
                Unit
            }
            // The answered quiz's event name joins the list.
            8 -> arrayOf(*(p1 as Array<out String?>), captured as String)
            9 -> (captured as ComposeState).also { p1 as ComposeState }
            10 -> (captured as StoriesView).run {
                (chanViewAction as Channel2<Any>).update(ComponentActionAdapter(p1 as PageEvent, 11))
                Unit
            }
            11 -> (captured as PageEvent).also { p1 as PageEvent }
            // Received stories clear both the loading flag and the error flag in one copy.
            12 -> (p1 as StoriesViewModel).copy(loading = false, errorLoading = false, stories = captured as ReadOnlyList<StoryItem>)
            // title and fieldHint are converted with toImmutable, and the other fields are copied
            // as they are.
            13 -> with(captured as UpdateTextFieldInput) {
                (p1 as UpdateTextFieldViewModel).copy(
                    title = title.toImmutable(), field = field, fieldHint = fieldHint.toImmutable(),
                    canBeEmpty = canBeEmpty, fieldAlign = fieldAlign
                )
            }
            14 -> (captured as TextFieldAction).also { p1 as TextFieldAction }
            // Same filter as the rating branch, keyed here on DonationComponent's own class name.
            15 -> (captured as DonationComponent).run { (p1 as AlertOut).apply { if (componentId == DonationComponent::class.java.name) onAlertOut(this) }; Unit }
            // The captured amount becomes the one selected one-time amount.
            16 -> (p1 as DonationUiState).let { state ->
                val amount = captured as DonationAmount
                // States of any other type pass through unchanged. Example: amounts with indices
                // 0, 1 and 2 and a captured index of 1 leave only index 1 selected.
                if (state !is OneTimeAndRegularChargesViewModel) state
                else state.copy(oneTimeDonations = state.oneTimeDonations.copy(
                    amounts = state.oneTimeDonations.amounts.map { it.copy(selected = it.index == amount.index) }
                ))
            }
            // Replaces the regular donations wholesale and sets isRegularDonationChanged, while
            // other state types pass through unchanged.
            17 -> (p1 as DonationUiState).let { state ->
                if (state !is OneTimeAndRegularChargesViewModel) state
                else state.copy(regularDonations = captured as RegularDonations, isRegularDonationChanged = true)
            }
            18 -> (captured as DonationIntroAlertView).run { (chanViewAction as Channel2<Any>).update(ComponentActionAdapter(p1 as DonationIntroAlertEvent, 19)); Unit }
            19 -> (captured as DonationIntroAlertEvent).also { p1 as DonationIntroAlertEvent }
            20 -> (captured as City.SocialNetworks).let { (p1 as DonationThanksAlertViewModel).copy(instagram = it.instagram, facebook = it.facebook) }
            21 -> {
                // The previous gallery state is discarded, and a fresh view model is built from
                // the captured images and start position.
                p1 as GalleryViewModel
                (captured as GalleryInput).let { GalleryViewModel(it.images, it.startPosition) }
            }
            // A null place leaves the options as they are; otherwise the whole route is replaced
            // by one with only place1 set.
            22 -> (captured as PlaceOut).place?.let { (p1 as NewOrderOptions).copy(orderRoute = OrderRoute(place1 = it)) } ?: p1
            23 -> (p1 as MenuViewModel).copy(showDonationItem = (captured as DonationState).isEnabled)
            24 -> (p1 as MenuViewModel).copy(loyaltyProgramNewTasksCount = (captured as LoyaltyProgramInfo).newChallengesCount)
            25 -> (captured as MenuView).run {
                val panel = p1 as LinearLayout
                // getLocationOnScreen fills this pair with the panel's x and y. Example: a panel
                // at (16, 200) sized 300 by 48 gives offset (16, 200) and size (300, 48).
                val poF = IntArray(2)
                panel.getLocationOnScreen(poF)
                val offset = Offset(poF[0].toFloat(), poF[1].toFloat())
                val size = Size(panel.width.toFloat(), panel.height.toFloat())
                val radius = cornerRadius(context)
                // A panel that has not been laid out yet gives no options
                val options = Options(offset, size, radius, PlacementAnchor.START_TOP).takeIf { !size.isEmpty() }
                if (options != null) {
                    (chanViewAction as Channel2<Any>).update(ArgumentAdapter(options, 1))
                }
                Unit
            }
            26 -> (captured as OrderInfo).let {
                // p1 must be a Long but its value is not used. The result is the captured order's
                // id.
                p1 as Long
                it.id
            }
            27 -> (captured as AddressEvent).also { p1 as AddressEvent }
            28 -> {
                // p1 is only type-checked, and the result wraps the captured place.
                p1 as PlaceOutput
                PlaceOutput(captured as Place)
            }
            else -> with(LoyaltyProgramComponent) { (p1 as LoyaltyState).buildAttachedViewModel(captured as LoyaltyProgramComponent) }
        }
    }
}
