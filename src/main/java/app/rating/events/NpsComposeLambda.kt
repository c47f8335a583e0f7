/*
 * Packs many Compose callbacks into one class and chooses the behaviour by kind. Kinds 0 to 12
 * re-invoke a composable on the stored receiver with the stored argument, extra and callback. For
 * these kinds the Composer arrives as p1 and the saved changed-flags get their lowest bit set. Any
 * other kind is a horizontal drag handler that reads p2 as a float distance and fires one of two
 * actions. The general constructor accepts any kind, while the two typed constructors fix kind 8
 * for a chat error message and kind 13 for the drag handler.
 */
package app.rating.events

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputChange
import app.promo.PromoViewModel
import app.promo.PurchasePromoAlert
import app.session2.ImmutableStringArgs
import app.trips.ui.TripsViewCompanion
import app.trips.ui.TripsViewModel
import app.tripdetails.TripDetailsSections
import app.tripdetails.TripDetailsViewModel
import app.ui.gps.SearchPlaceOnMapComposables
import app.ui.history.LoyaltyHistoryComposables
import app.map.ui.ChatLocationView2
import app.map.ui.ViewModel
import app.map2.LatLon
import chat.ui.ChatViewComposables
import chat.ui.ErrorMessageItem
import stories.StoriesView2
import collections.ReadOnlyList
import kotlin.jvm.internal.Ref
import ua.com.soltetec.models.places.Zone

class NpsComposeLambda : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke. Kinds 0 to 12 each cast receiver, argument, extra and callback
     * to their own types, so a wrong combination throws ClassCastException.
     */
    val kind: Int
    /**
     * For kinds 0 to 12 these are the changed-flags of the original composable call. For the drag
     * handler the value is the distance threshold compared against p2.
     */
    val flags: Int
    /**
     * The object that owns the composable, or for the drag handler the flag recording that the
     * negative side has fired.
     */
    val receiver: Any?
    val argument: Any?
    val extra: Any?
    val callback: Function<*>

    constructor(receiver: Any?, argument: Any?, extra: Any?, callback: Function<*>, flags: Int, kind: Int) {
        this.kind = kind
        this.receiver = receiver
        this.argument = argument
        this.extra = extra
        this.callback = callback
        this.flags = flags
    }

    /**
     * The fields do not follow the parameter order. The error-item callback goes into callback,
     * and the extra function becomes the third argument of chatMessageWithError.
     */
    constructor(receiver: ChatViewComposables, argument: ErrorMessageItem, callback: Function1<*, Unit>, extra: Function0<Unit>, flags: Int) {
        this.kind = 8
        this.receiver = receiver
        this.argument = argument
        this.callback = callback
        this.extra = extra
        this.flags = flags
    }

    /**
     * flags becomes the drag threshold. receiver and argument hold the negative side's fired flag
     * and action, and extra and callback hold the positive side's.
     */
    constructor(flags: Int, receiver: Ref.BooleanRef, argument: Function0<Unit>, extra: Ref.BooleanRef, callback: Function0<Unit>) {
        this.kind = 13
        this.flags = flags
        this.receiver = receiver
        this.argument = argument
        this.extra = extra
        this.callback = callback
    }

    /**
     * p1 is the Composer for kinds 0 to 12 and the pointer change for the drag handler. p2 is read
     * only by the drag handler. Every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // NPS view content is recomposed with a modifier, the current NpsViewModel and an
            // action callback. Setting bit 1 turns saved flags 6 into 7 before updateChangedFlags
            // adjusts them.
            0 -> {
                val view: Any? = receiver
                val modifier: Any? = argument
                val model: Any? = extra
                val callback1 = callback as Function1<Any?, Unit>
                val composer = p1 as Composer
                (view as NetPromoterScoreView).netPromoterScoreViewContent(modifier as Modifier, model as NpsViewModel, callback1, composer, updateChangedFlags(flags or 1))
                return Unit
            }

            // NPS block content takes a String block and a callback that receives a String.
            1 -> {
                val view2: Any? = receiver
                val modifier2: Any? = argument
                val block: Any? = extra
                val callback2 = callback as Function1<String,Unit>
                val composer = p1 as Composer
                (view2 as NetPromoterScoreView).netPromoterScoreBlockContent(modifier2 as Modifier, block as String, callback2, composer, updateChangedFlags(flags or 1))
                return Unit
            }

            // Story pages are recomposed with the pager state, a read-only list and a two-argument
            // callback.
            2 -> {
                val view3: Any? = receiver
                val state: Any? = argument
                val parentChat: Any? = extra
                val callback3 = callback as Function2<Any?, Any?, Unit>
                val composer = p1 as Composer
                (view3 as StoriesView2).StoriesPages(state as PagerState, parentChat as ReadOnlyList<Nothing>, callback3, composer, updateChangedFlags(flags or 1))
                return Unit
            }

            // Loyalty history content is recomposed with its read-only item list.
            3 -> {
                val view4: Any? = receiver
                val modifier3: Any? = argument
                val items: Any? = extra
                val callback4 = callback as Function1<Any?, Unit>
                val composer = p1 as Composer
                (view4 as LoyaltyHistoryComposables).historyContent(modifier3 as Modifier, items as ReadOnlyList<Nothing>, callback4, composer, updateChangedFlags(flags or 1))
                return Unit
            }

            // Kinds 4 and 5 both target the purchase promo alert inside a ColumnScope. Kind 4
            // shows success with a promo model, and kind 5 shows an error whose message may be
            // null.
            4 -> {
                val view5: Any? = receiver
                val scope: Any? = argument
                val model2: Any? = extra
                val callback5 = callback as Function1<Any?, Unit>
                val composer = p1 as Composer
                (view5 as PurchasePromoAlert).PurchaseSuccessContent(scope as ColumnScope, model2 as PromoViewModel, callback5, composer, updateChangedFlags(flags or 1))
                return Unit
            }

            5 -> {
                val view6: Any? = receiver
                val scope2: Any? = argument
                val message: Any? = extra
                val callback6 = callback as Function1<Any?, Unit>
                val composer = p1 as Composer
                (view6 as PurchasePromoAlert).PurchaseErrorContent(scope2 as ColumnScope, message as ImmutableStringArgs?, callback6, composer, updateChangedFlags(flags or 1))
                return Unit
            }

            // The trips list content is recomposed with its model and action callback.
            6 -> {
                val view7: Any? = receiver
                val modifier4: Any? = argument
                val model3: Any? = extra
                val callback7 = callback as Function1<Any?, Unit>
                val composer = p1 as Composer
                (view7 as TripsViewCompanion).tripsContent(modifier4 as Modifier, model3 as TripsViewModel, callback7, composer, updateChangedFlags(flags or 1))
                return Unit
            }

            // The trip details bottom button bar is recomposed with the details model.
            7 -> {
                val view8: Any? = receiver
                val modifier5: Any? = argument
                val model4: Any? = extra
                val callback8 = callback as Function1<Any?, Unit>
                val composer = p1 as Composer
                (view8 as TripDetailsSections).BottomButtonsBar(modifier5 as Modifier, model4 as TripDetailsViewModel, callback8, composer, updateChangedFlags(flags or 1))
                return Unit
            }

            // A chat message with an error takes the item, a one-argument callback and a
            // no-argument callback, in that order.
            8 -> {
                val view9: Any? = receiver
                val item: Any? = argument
                val callback9 = callback as Function1<Any?, Unit>
                val error: Any? = extra
                val callback10 = error as Function0<Unit>
                val composer = p1 as Composer
                (view9 as ChatViewComposables).chatMessageWithError(item as ErrorMessageItem, callback9, callback10, composer, updateChangedFlags(flags or 1))
                return Unit
            }

            // readShowedMessages receives the message list and the LazyListState together, plus a
            // callback.
            9 -> {
                val view10: Any? = receiver
                val list: Any? = argument
                val state2: Any? = extra
                val callback11 = callback as Function1<in Any, Unit>
                val composer = p1 as Composer
                (view10 as ChatViewComposables).readShowedMessages(list as List<Nothing>, state2 as LazyListState, callback11, composer, updateChangedFlags(flags or 1))
                return Unit
            }

            // The bottom sheet of the chat location view is recomposed with its own ViewModel
            // type.
            10 -> {
                val view11: Any? = receiver
                val modifier6: Any? = argument
                val model5: Any? = extra
                val callback12 = callback as Function1<Any?, Unit>
                val composer = p1 as Composer
                (view11 as ChatLocationView2).bottomSheet(modifier6 as Modifier, model5 as ViewModel, callback12, composer, updateChangedFlags(flags or 1))
                return Unit
            }

            // Kinds 11 and 12 belong to the place-search map screen. Kind 11 draws its toolbar
            // from a string title, and kind 12 lists a zone's points around a location.
            11 -> {
                val view12: Any? = receiver
                val modifier7: Any? = argument
                val model6: Any? = extra
                val callback13 = callback as Function1<Any?, Unit>
                val composer = p1 as Composer
                (view12 as SearchPlaceOnMapComposables).Toolbar(modifier7 as Modifier, model6 as ImmutableStringArgs, callback13, composer, updateChangedFlags(flags or 1))
                return Unit
            }

            12 -> {
                val view13: Any? = receiver
                val zone: Any? = argument
                val point: Any? = extra
                val callback14 = callback as Function1<Any?, Unit>
                val composer = p1 as Composer
                (view13 as SearchPlaceOnMapComposables).ZonePointsList(zone as Zone, point as LatLon, callback14, composer, updateChangedFlags(flags or 1))
                return Unit
            }

            else -> {
                // drag handler: fires each side once until the opposite side is reached
                val negativeFired = receiver as Ref.BooleanRef
                val onNegative = argument as Function0<Unit>
                val positiveFired = extra as Ref.BooleanRef
                val onPositive = callback as Function0<Unit>
                p1 as PointerInputChange
                val totalDx = p2 as Float
                // With flags 40, a totalDx of -40 or lower fires the negative side and a value
                // above 40 fires the positive side. Anything in between does nothing, so -40
                // counts but +40 does not.
                if (totalDx <= -flags) {
                    // Each side fires only once in a row. Firing one side clears the other side's
                    // flag, so alternating drags re-arm each direction while repeated drags past
                    // the same side stay silent.
                    if (!negativeFired.element) {
                        onNegative.invoke()
                        negativeFired.element = true
                        positiveFired.element = false
                    }
                } else if (totalDx > flags && !positiveFired.element) {
                    onPositive.invoke()
                    positiveFired.element = true
                    negativeFired.element = false
                }
                return Unit
            }
        }
    }
}
