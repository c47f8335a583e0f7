package orders.placeseditor

import android.view.View
import app.mvi.Channel2
import ua.com.soltetec.components.orders.create.placeseditor.PlacesEditorView

/** Clicks of the route editor; [index] 0 is back, any other adds a place. */
class PlacesEditorClickListener(private val view: PlacesEditorView, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        (view.chanViewAction as Channel2<Any>).update { if (index == 0) BackAction else AddPlaceAction }
    }
}
