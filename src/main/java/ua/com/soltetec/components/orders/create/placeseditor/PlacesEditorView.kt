/*
 * A bottom-sheet panel for editing an ordered list of route places. render() takes a
 * PlacesEditorViewModel and pushes it into the bound child views, the places adapter and the back
 * and done buttons. updateBehaviorHeight measures one row per place off-screen, reports the
 * resulting height to actionsListener and animates the BottomSheetBehavior peek height toward it.
 * onFinishInflate creates the sheet behavior and the ItemTouchHelper, so onStartDrag and
 * getBehaviorState must not run before it. updateArrowAnimation keeps the previous slide offset
 * between calls to pick one of four arrow animations, and back presses are posted to
 * chanViewAction as BackAction.
 */
package ua.com.soltetec.components.orders.create.placeseditor

import app.neworder.NewOrderAction
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.ViewClickListener
import app.language.selection.DragStartListener
import app.language.selection.RoutePointTouchCallback
import display.StatusBarUtils
import kotlin.jvm.JvmOverloads
import app.services2.inflater
import app.mvi.ChanViewAction
import app.mvi.Channel2
import app.mvi.ViewLifecycleCallbacks
import app.neworder.IndexedListener
import app.ui.listeners.BasePanelLayout
import app.ui.listeners.OnActionsListener
import placeseditor.PeekAnimationListener
import orders.placeseditor.PlacesAdapter
import orders.placeseditor.BackAction
import orders.placeseditor.PlacesEditorClickListener
import orders.placeseditor.PlacesEditorSheetCallback
import orders.placeseditor.PlacesEditorViewModel
import app.ui.util.ThemeAttrUtils.resolveThemeData
import ua.com.soltetec.client.R
import ua.com.soltetec.models.places.Place
import ua.com.soltetec.ui.bottomsheet.LockableBottomSheetBehavior
import ua.com.soltetec.ui.view.AppPlaceView
import views.findActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.doOnLayout
import app.binding.EditPlaceItemBinding
import app.binding.PlacesEditorBinding
import app.order.payment.ViewBindingFactory

class PlacesEditorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BasePanelLayout(context, attrs, 0), ViewLifecycleCallbacks, DragStartListener {

    /**
     * Built on first access and cast to PlacesEditorBinding; the cast throws if the factory
     * returns any other binding type.
     */
    internal val binding by lazy { ViewBindingFactory(this, 27).invoke() as PlacesEditorBinding }

    private val bottomPanelHeight = resources.getDimension(R.dimen.bottom_panel_height)
    /**
     * Lower bound for the peek height: the bottom panel, the driver-wait panel and three default
     * margins.
     */
    private val minHeight = bottomPanelHeight +
            resources.getDimension(R.dimen.bottom_panel_driver_wait_height) +
            defaultMargin * 3

    /**
     * Both channels are lateinit, so reading one before it is assigned throws; onBack also casts
     * chanViewAction to Channel2.
     */
    lateinit var chanViewAction: ChanViewAction<Any>
    lateinit var chanSelectedPlace: ChanViewAction<Any>
    /**
     * Created with the view, so render can fill it before onFinishInflate attaches it to the list.
     */
    private val adapter: PlacesAdapter = PlacesAdapter(this, context, this)
    internal var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    var actionsListener: OnActionsListener? = null
    /**
     * Target peek height in pixels; it stays 0 until updateBehaviorHeight's layout callback has
     * run, and getBehaviorHeight truncates it to Int.
     */
    private var behaviorHeight: Float = 0f
    private lateinit var itemTouchHelper: ItemTouchHelper

    override fun getIsLocked(): Boolean = false

    override fun getBehaviorHeight(): Int = behaviorHeight.toInt()

    /**
     * Holds the R.attr id of the animation now shown (0 before any), so a direction that is
     * already shown is not replayed on every slide callback.
     */
    private var arrowAnimationState = 0
    private var previousSlideOffset = 0f

    // Shows the arrow animation that matches the direction the sheet is sliding in
    fun updateArrowAnimation(slideOffset: Float) {
        // Branches are tested in order. Going 0.5 then 1 shows up_end, and going 0.3, 0.2, then 0
        // shows down_start and then down_end. A repeated offset matches no branch and changes
        // nothing except previousSlideOffset.
        if (slideOffset == 1f && previousSlideOffset < 1f) {
            if (arrowAnimationState != R.attr.lottie_up_end) {
                binding.arrowEditorAnimationViewUpEnd.isVisible = true
                binding.arrowEditorAnimationViewUpEnd.playAnimation()

                binding.arrowEditorAnimationViewDownEnd.isVisible = false
                binding.arrowEditorAnimationViewDownStart.isVisible = false
                binding.arrowEditorAnimationViewUpStart.isVisible = false

                arrowAnimationState = R.attr.lottie_up_end
            }
        } else if (slideOffset == 0f && previousSlideOffset < 0f) {
            if (arrowAnimationState != R.attr.lottie_up_end) {
                binding.arrowEditorAnimationViewUpEnd.isVisible = true
                binding.arrowEditorAnimationViewUpEnd.playAnimation()

                binding.arrowEditorAnimationViewDownEnd.isVisible = false
                binding.arrowEditorAnimationViewDownStart.isVisible = false
                binding.arrowEditorAnimationViewUpStart.isVisible = false

                arrowAnimationState = R.attr.lottie_up_end
            }
        } else if (slideOffset == 0f && previousSlideOffset > 0f) {
            if (arrowAnimationState != R.attr.lottie_down_end) {
                binding.arrowEditorAnimationViewDownEnd.isVisible = true
                binding.arrowEditorAnimationViewDownEnd.playAnimation()

                binding.arrowEditorAnimationViewUpEnd.isVisible = false
                binding.arrowEditorAnimationViewUpStart.isVisible = false
                binding.arrowEditorAnimationViewDownStart.isVisible = false

                arrowAnimationState = R.attr.lottie_down_end
            }
        } else if (slideOffset < previousSlideOffset) {
            if (arrowAnimationState != R.attr.lottie_down_start) {
                binding.arrowEditorAnimationViewDownStart.isVisible = true
                binding.arrowEditorAnimationViewDownStart.playAnimation()

                binding.arrowEditorAnimationViewUpEnd.isVisible = false
                binding.arrowEditorAnimationViewUpStart.isVisible = false
                binding.arrowEditorAnimationViewDownEnd.isVisible = false

                arrowAnimationState = R.attr.lottie_down_start
            }
        } else if (slideOffset > previousSlideOffset) {
            if (arrowAnimationState != R.attr.lottie_up_start) {
                binding.arrowEditorAnimationViewUpStart.isVisible = true
                binding.arrowEditorAnimationViewUpStart.playAnimation()

                binding.arrowEditorAnimationViewUpEnd.isVisible = false
                binding.arrowEditorAnimationViewDownEnd.isVisible = false
                binding.arrowEditorAnimationViewDownStart.isVisible = false

                arrowAnimationState = R.attr.lottie_up_start
            }
        }
        // Must be updated after the branches, since each branch compares against the previous
        // call's offset.
        previousSlideOffset = slideOffset
    }

    fun render(viewState: PlacesEditorViewModel) {
        if (viewState.isDelivery) {
            // updateHint, called below, replaces this hint with one that also depends on the place
            // count.
            binding.placeView.setHint(context.getString(R.string.ui_order_details_placeholderFrom))
        } else {
            binding.placeView.setHint(context.getString(R.string.ui_order_details_expressDeparturePoint))
        }
        binding.progress.isVisible = viewState.inProgress

        val editablePlaces = viewState.editablePlaces
        updateHint(editablePlaces.size, viewState.isDelivery)
        updateBehaviorHeight(editablePlaces)
        binding.placeView.setFavoritesState(viewState.showHome, viewState.showWork)
        // Lists are compared by content. A mutable list is handed to the adapter, and each of the
        // three changed flags below can trigger its own full rebind.
        if (adapter.places != editablePlaces) {
            adapter.places = editablePlaces.toMutableList()
            adapter.notifyDataSetChanged()
        }
        val isEditable = !viewState.isActiveOrder
        if (adapter.isEditable != isEditable) {
            adapter.isEditable = isEditable
            adapter.notifyDataSetChanged()
        }
        if (adapter.isExpress != viewState.isDelivery) {
            adapter.isExpress = viewState.isDelivery
            adapter.notifyDataSetChanged()
        }
        binding.btnBack.isVisible = isEditable
        binding.btnDone.isVisible = viewState.isActiveOrder
        // Confirming needs at least two places, for example a start and one destination.
        binding.btnDone.isEnabled = editablePlaces.size > 1
        binding.btnDone.setText(
            viewState.newOrderPrice?.let { newPrice ->
                context.getString(R.string.btn_confirm_price, newPrice)
            } ?: context.getString(R.string.buttons_confirm)
        )
        // Replaced on every render so the click carries the latest view state.
        binding.btnDone.setOnClickListener(ViewClickListener(16, viewState, this))
        (binding.addressLimit.detour as AppCompatTextView).setText(
            if (viewState.isActiveOrder) R.string.ui_order_addressLimit_routeEditor
            else R.string.ui_order_addressLimit
        )
    }

    // Measures every place row to size the list and the sheet's peek height
    fun updateBehaviorHeight(editablePlaces: List<Place>) {
        // The work runs once the list has a width. widthSpec fixes each row to that width, and the
        // UNSPECIFIED height lets it report its natural height.
        binding.placesList.doOnLayout { recyclerView ->
            var height = 0
            val widthSpec =
                View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

            editablePlaces.forEach { place ->
                val editPlaceBinding = EditPlaceItemBinding.inflate(inflater, this)
                with(editPlaceBinding.placeView as AppPlaceView) {
                    setPlace(place)
                    // Each row is measured with help text set, so its height includes that text.
                    setHelpText("Help", false)
                }
                val editPlaceView = editPlaceBinding.asLinearLayout()
                editPlaceView.measure(widthSpec, heightSpec)
                height += editPlaceView.measuredHeight
            }
            val layoutParams = binding.placesList.layoutParams as LinearLayout.LayoutParams
            layoutParams.height = height
            binding.placesList.layoutParams = layoutParams
            // Below five places, the add-place row is still visible (updateHint hides it only at
            // five), so its height is added. For example, three rows of 60 px plus a 56 px add row
            // give 236.
            height = if (editablePlaces.size < 5) {
                height + resources.getDimension(R.dimen.place_view_height).toInt()
            } else {
                height
            }
            val panelHeight = height + bottomPanelHeight

            // Continuing the example with a 100 px bottom panel and 16 px margins: 48 + 336 = 384.
            // Any result below minHeight is raised to minHeight.
            this.behaviorHeight = (defaultMargin * 3 + panelHeight).let { calculatedHeight ->
                // Set peek height from view size
                if (calculatedHeight < minHeight) {
                    minHeight
                } else {
                    calculatedHeight
                }
            }
            actionsListener?.let {
                it.onOffsetChanged(behaviorHeight.toInt())
            }
            // Animate peek height to new value
            val anim = ValueAnimator.ofInt(bottomSheetBehavior?.peekHeight ?: 0, behaviorHeight.toInt())
            anim.addUpdateListener { valueAnimator ->
                val value = valueAnimator.animatedValue as Int
                bottomSheetBehavior?.peekHeight = value
            }
            anim.setDuration(250).addListener(PeekAnimationListener(editablePlaces, this@PlacesEditorView))
            anim.start()
        }
    }

    /**
     * The add-place row is hidden only at exactly five places. With none yet, the hint asks for
     * the start point; otherwise it asks for a destination.
     */
    fun updateHint(placesSize: Int, isExpress: Boolean) {
        binding.placeView.isVisible = placesSize != 5
        if (isExpress) {
            binding.placeView.setHint(
                if (placesSize == 0) {
                    context.getString(R.string.ui_order_details_expressDeparturePoint)
                } else {
                    context.getString(R.string.ui_order_details_expressDestination)
                }
            )
        } else {
            binding.placeView.setHint(
                if (placesSize == 0) {
                    context.getString(R.string.ui_order_details_placeholderFrom)
                } else {
                    context.getString(R.string.ui_order_details_placeholderTo)
                }
            )
        }
    }

    /**
     * Only delegates to updateBehaviorHeight.
     */
    fun setBehaviorHeight(places: List<Place>) {
        updateBehaviorHeight(places)
    }

    override fun onPause() {
    }

    override fun onCreate() {
    }

    override fun onResume() {
    }

    override fun onDestroy() {
    }

    /**
     * Relies on itemTouchHelper, which is created in onFinishInflate.
     */
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper.startDrag(viewHolder)
    }

    /**
     * Always returns true after posting BackAction, so the back press is reported as consumed.
     */
    override fun onBack(): Boolean {
        (chanViewAction as Channel2<Any>).update { BackAction }
        return true
    }

    /**
     * The container is padded by the status bar height at the top and the navigation bar height at
     * the bottom; both are 0 when no activity is found.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        val activity = findActivity()
        binding.container.setPadding(
            0,
            activity?.let { StatusBarUtils.getStatusBarHeight(it) } ?: 0,
            0,
            activity?.let { StatusBarUtils.navigationBarHeight(it) } ?: 0,
        )
        binding.bottomSpacer.layoutParams.height = activity?.let { StatusBarUtils.navigationBarHeight(it) } ?: 0
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        bottomSheetBehavior?.setBottomSheetCallback(PlacesEditorSheetCallback(this))
        (bottomSheetBehavior as LockableBottomSheetBehavior<View>).locked = false
        bottomSheetBehavior?.isHideable = false
        binding.btnBack.setOnClickListener(PlacesEditorClickListener(this, 0))

        binding.placesList.adapter = adapter
        binding.placesList.layoutManager = LinearLayoutManager(context)
        // The touch callback works on the adapter, which lets rows be dragged into a new order
        // through onStartDrag.
        itemTouchHelper = ItemTouchHelper(RoutePointTouchCallback(adapter))
        itemTouchHelper.attachToRecyclerView(binding.placesList)

        // Resets the add-place row to its starting look: the starting-point hint, no star button,
        // no home or work shortcuts, and a plus icon.
        binding.placeView.resetContent()
        binding.placeView.setHint(context.getString(R.string.ui_order_details_placeholderFrom))
        binding.placeView.setStarButton(0, false)
        binding.placeView.setFavoritesState(false, false)
        binding.placeView.setImage(R.drawable.ic_plus, resolveThemeData(context, R.attr.otc_icon_label))
        binding.placeView.setOnHomeWorkClickListener(IndexedListener(this, 1))
        binding.placeView.setOnClickListener(PlacesEditorClickListener(this, 1))
        (binding.addressLimit.detour as AppCompatTextView).setText(R.string.ui_order_addressLimit)
        // Starts the up-end arrow on inflate, while arrowAnimationState is still 0.
        binding.arrowEditorAnimationViewUpEnd.playAnimation()
    }

    override fun setOnActionsListener(onActionsListener: OnActionsListener) {
        actionsListener = onActionsListener
    }

    override fun getBehaviorState(): Int {
        // Throws if called before onFinishInflate has set bottomSheetBehavior.
        return bottomSheetBehavior!!.state
    }

    override fun setBehaviorState(state: Int) {
        // Ignored while there is no behavior.
        bottomSheetBehavior?.state = state
    }


    companion object {
        const val stableFlags = 0
    }
}
