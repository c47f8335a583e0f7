package placeseditor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import ua.com.soltetec.components.orders.create.placeseditor.PlacesEditorView
import ua.com.soltetec.models.places.Place

/** Once the route editor's sheet has its new peek height, the list shows the last place. */
class PeekAnimationListener(
    private val editablePlaces: List<Place>,
    private val view: PlacesEditorView
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (editablePlaces.isNotEmpty()) view.binding.placesList.scrollToPosition(editablePlaces.lastIndex)
    }
}
