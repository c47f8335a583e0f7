/*
 * Maps an integer kind to one fixed handler, so a single callback class can stand in for many
 * single-argument lambdas across the trips list and trip details screens. Each call casts its
 * argument to the type that handler expects and returns whatever the handler returns. An argument
 * of the wrong type makes the cast throw ClassCastException.
 */
package app.trips.ui

import app.tripdetails.TripDetailsOut
import app.tripdetails.TripDetailsViewModel
import ua.com.soltetec.components.menu.trips.TripsComponent
import ua.com.soltetec.components.menu.trips.tripdetails.TripDetailsComponent
import ua.com.soltetec.models.ToastModel

/** Single-argument callback whose behaviour is picked by [kind]. */
class ActionRouter(private val kind: Int) : (Any?) -> Any? {

    /**
     * Kind is fixed at construction, so an instance always takes the same branch. Kinds 1–10 call
     * TripsComponent; kind 13 and above call TripDetailsComponent, and any unlisted kind, negative
     * ones included, falls to resetState.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        // Kind 0 only checks that the value is a TripsAction, then returns Unit without using it.
        0 -> {
            value as TripsAction
            Unit
        }
        1 -> TripsComponent.resetOut(value as TripsOut)
        2 -> TripsComponent.showLoading(value as TripsComponent.ViewModel)
        3 -> TripsComponent.hideLoading(value as TripsComponent.ViewModel)
        4 -> TripsComponent.showClearConfirm(value as TripsComponent.ViewModel)
        5 -> TripsComponent.hideClearConfirm(value as TripsComponent.ViewModel)
        6 -> TripsComponent.clearDeleteItem(value as TripsComponent.ViewModel)
        7 -> TripsComponent.clearMessage(value as TripsComponent.ViewModel)
        8 -> TripsComponent.showError(value as TripsComponent.ViewModel)
        9 -> TripsComponent.startRefresh(value as TripsComponent.ViewModel)
        10 -> TripsComponent.clearItems(value as TripsComponent.ViewModel)
        // Kind 11 checks the type, then returns the shared ActionModelFactory.INSTANCE whatever
        // the action was.
        11 -> {
            value as TripsAction
            ActionModelFactory.INSTANCE
        }
        // Kind 12 likewise returns the DismissAction object regardless of the action passed.
        12 -> {
            value as TripsAction
            DismissAction
        }
        13 -> TripDetailsComponent.showLoading(value as TripDetailsViewModel)
        14 -> TripDetailsComponent.hideLoading(value as TripDetailsViewModel)
        // Kinds 15, 20 and 26 take a ToastModel rather than a view model, and kind 16 takes a
        // TripDetailsOut.
        15 -> TripDetailsComponent.copiedToast(value as ToastModel)
        16 -> TripDetailsComponent.deleteOut(value as TripDetailsOut)
        17 -> TripDetailsComponent.showDeleteConfirm(value as TripDetailsViewModel)
        18 -> TripDetailsComponent.hideDeleteConfirm(value as TripDetailsViewModel)
        19 -> TripDetailsComponent.showCancelConfirm(value as TripDetailsViewModel)
        20 -> TripDetailsComponent.errorToast(value as ToastModel)
        21 -> TripDetailsComponent.hideCancelConfirm(value as TripDetailsViewModel)
        22 -> TripDetailsComponent.showRating(value as TripDetailsViewModel)
        23 -> TripDetailsComponent.hideRating(value as TripDetailsViewModel)
        24 -> TripDetailsComponent.showError(value as TripDetailsViewModel)
        25 -> TripDetailsComponent.clearError(value as TripDetailsViewModel)
        26 -> TripDetailsComponent.deletedToast(value as ToastModel)
        27 -> TripDetailsComponent.markDeleted(value as TripDetailsViewModel)
        28 -> TripDetailsComponent.markCancelled(value as TripDetailsViewModel)
        else -> TripDetailsComponent.resetState(value as TripDetailsViewModel)
    }
}
