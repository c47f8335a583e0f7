/*
 * A bottom-sheet rating prompt laid out as a FrameLayout that takes part in flow navigation. After
 * inflation it hands itself to listeners for its two never-show controls, its action button and
 * its rating bar, and registers a global layout listener. Back slides the dialog container out.
 * setModel puts the app name into the title and picks which never-show control is visible. Java
 * helpers reach the binding through bindingOf.
 */
package ua.com.soltetec.components.promo.rateapp

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import flow.AppFlowView
import app.binding.RateAppBindingHolder
import display.StatusBarUtils
import app.mvi.ChanViewAction
import app.layout.GlobalLayoutListener
import app.rateapp.RateAppViewModel
import app.rateapp.RateGooglePlacesBinder
import app.rateapp.RateGooglePlacesClickListener
import app.check.RatingChangeListener
import alert.BottomSheetContent
import ua.com.soltetec.client.R
import app.storage2.AnimationUtils

class RateGooglePlacesView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = DEFAULT_VALUE)
    : FrameLayout(context, attrs, defStyleAttr), BottomSheetContent, AppFlowView {

    /**
     * Created lazily on first access and read first in onFinishInflate, after the child views
     * exist.
     */
    private val binding: RateAppBindingHolder by lazy { RateGooglePlacesBinder(this, 0).invoke() as RateAppBindingHolder }
    val rateListener = RateGooglePlacesBinder(this, 1)

    lateinit var chanViewResult: ChanViewAction<Any>

    override fun isFlowEnabled(): Boolean = true

    override fun onBack(): Boolean {
        hideDialog()
        return true
    }

    override fun onPause() = Unit
    override fun onResume() = Unit
    override fun onCreate() = Unit
    override fun onDestroy() = Unit
    override fun getStatusBarHeight(context: Context): Int = StatusBarUtils.getStatusBarHeight(context)
    override fun isDrawerEnabled(): Boolean = true
    override fun canDismiss(): Boolean = true
    fun setCancelable(cancelable: Boolean) = Unit

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Only the index passed to each listener tells the three clicks apart: 0 for the checked
        // control, 1 for the unchecked one and 2 for the action button.
        binding.neverShowChecked.setOnClickListener(RateGooglePlacesClickListener(this, 0))
        binding.neverShowUnchecked.setOnClickListener(RateGooglePlacesClickListener(this, 1))
        binding.actionButton.setOnClickListener(RateGooglePlacesClickListener(this, 2))
        binding.ratingBar.onRatingBarChangeListener = RatingChangeListener(this, 1)
        viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(this, 8))
    }

    /**
     * The container's height is read at call time, and it is 0 before the first layout pass.
     */
    fun hideDialog() {
        AnimationUtils.slideOut(this, R.id.dialogContainer, R.id.rateAppOutside, binding.dialogContainer.height, RateGooglePlacesBinder(this, 2))
    }

    /**
     * Runs the same slideOut as hideDialog with the same views and height. The only difference is
     * the RateGooglePlacesBinder index, 3 instead of 2.
     */
    fun showDialog() {
        AnimationUtils.slideOut(this, R.id.dialogContainer, R.id.rateAppOutside, binding.dialogContainer.height, RateGooglePlacesBinder(this, 3))
    }

    /** Touching the stars goes on to the rating, as the action button does. */
    fun onRatingChanged() = showDialog()

    fun setModel(model: RateAppViewModel) {
        // The app name is passed as the format argument of the title string.
        binding.titleText.text = context.getString(R.string.ui_order_alerts_rateApp_rateGooglePlaces, context.getString(R.string.app_name))

        // With needToShowAgain true, only the unchecked control shows. With false, only the
        // checked one shows, so exactly one is visible at a time.
        if (model.needToShowAgain) {
            binding.neverShowChecked.visibility = View.GONE
            binding.neverShowUnchecked.visibility = View.VISIBLE
        } else {
            binding.neverShowChecked.visibility = View.VISIBLE
            binding.neverShowUnchecked.visibility = View.GONE
        }
    }

    companion object {

        const val DEFAULT_VALUE = 0

        /** The view's binding, for the Java listeners. */
        @JvmStatic
        fun bindingOf(view: RateGooglePlacesView): RateAppBindingHolder = view.binding
    }
}
