/*
 * Order action that carries a single place view model.
 */
package app.tripdetails

data class ChangePlaceFavoriteStatus(val place: PlaceViewModel) : OrderAction()
