/*
 * Adapter for the route editor's list of places. Each row shows one place, a label for origin,
 * stop or destination, a reorder icon and a remove button. Rows fire click, long-press and remove
 * callbacks back to the editor view. The first row is locked unless editing is enabled. After the
 * list changes, dispatchPendingUpdate sends the route to the editor view once and updates its
 * sheet height and hint.
 */
package orders.placeseditor

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.EditPlaceItemBinding
import app.language.selection.DragStartListener
import app.mvi.Channel2
import app.neworder.ComponentActionFunction
import app.neworder.OrderComponentLambda
import app.services2.inflater
import app.ui.listener.ValueClickListener
import app.ui.util.ThemeAttrUtils
import ua.com.soltetec.client.R
import ua.com.soltetec.components.orders.create.placeseditor.PlacesEditorView
import ua.com.soltetec.models.places.Place
import ua.com.soltetec.ui.view.AppPlaceView

class PlacesAdapter(val editorView: PlacesEditorView,  val context: Context, val dragStartListener: DragStartListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Mutated in place by PlaceRowAction; the adapter is only told through its notify calls.
     */
    var places: MutableList<Place> = arrayListOf()
    /**
     * Set by callers after they change places; cleared by dispatchPendingUpdate.
     */
    var hasPendingUpdate: Boolean = false
    /**
     * Only changes the origin and destination labels and the hint.
     */
    var isExpress = false
    /**
     * When false, row 0 is drawn disabled and gets no listeners.
     */
    var isEditable = false

    // Pushes the edited route to the view once after a change
    fun dispatchPendingUpdate() {
        if (this.hasPendingUpdate) {
            // Cleared before sending, so a second call without a new change sends nothing.
            this.hasPendingUpdate = false
            (editorView.chanViewAction as Channel2<ViewAction>).update (ComponentActionFunction(this, 9))
            // Height and hint are recomputed from the current list after each change.
            editorView.setBehaviorHeight(this.places)
            editorView.updateHint(this.places.size, isExpress)
        }
    }
    override fun getItemCount(): Int {
        return this.places.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = viewHolder as PlaceViewHolder
        val place = this.places[position]
        val binding = viewHolder.itemBinding
        val placeView = binding.placeView as AppPlaceView
        placeView.setPlace(place)
        // Row 0 uses the disabled colour unless the list is editable; every later row uses the
        // primary colour.
        val iconAttr = if(isEditable || position != 0) R.attr.otc_text_primary else R.attr.otc_text_disabled
        val color = ThemeAttrUtils.resolveThemeData(this.context, iconAttr)
        placeView.setImage(R.drawable.ic_reorder, color)
        placeView.setStarButton(R.drawable.ic_cancel_small, isEditable || position != 0)
        // Labels are chosen by index. With 3 places, index 0 is the origin, 2 the destination and
        // 1 "via". With a single place, index 0 matches first and is labelled the origin.
        val helpHintText = if (position == 0) {
            if(isExpress) context.getString(R.string.ui_order_details_expressDeparturePoint)
            else context.getString(R.string.ui_order_details_origin)
        } else if (position == this.places.size - 1) {
            if(isExpress) context.getString(R.string.ui_order_details_expressDestination)
            else context.getString(R.string.ui_order_details_destination)
        } else {
            context.getString(R.string.ui_order_via)
        }
        placeView.setHelpText(helpHintText, false)
        if (isEditable || position != 0) {
            placeView.isEnabled = true
            // The position is captured at bind time, so handlers depend on rows being rebound
            // after removals.
            placeView.setImageClickListener { OrderComponentLambda(position, 2, this.editorView, this).invoke(it) }
            placeView.setButtonClickListener(PlaceRowAction(this, position))
            // A long press starts a drag of this holder through the listener; returning true
            // consumes the event.
            placeView.setOnLongClickListener { dragStartListener.onStartDrag(viewHolder); true }
            placeView.setOnClickListener(ValueClickListener(this.editorView, position, 1))
            return
        }

        // Reached only for row 0 of a non-editable list, which is left without listeners.
        placeView.isEnabled = false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates through the parent's inflater; the holder keeps both the binding and this
        // adapter.
        val binding = EditPlaceItemBinding.inflate(parent.inflater, parent)
        return PlaceViewHolder(this, binding)
    }
}
