/*
 * Shows the time picker as bottom-sheet content. render puts the model's formatted time in the
 * title and, when the model asks, loads hour and minute into the TimePicker and forwards later
 * changes on chanTime. Closing slides the sheet out, and only when the animation ends does it
 * report CANCEL (closeWithAnimation, used by back) or SET_RESULT (hideWithAnimation) on
 * chanViewResult. A global layout listener, added on inflate and removed on detach, keeps the
 * sheet fitted to its content. The channels are lateinit and must be assigned before render or any
 * close.
 */
package ua.com.soltetec.components.common.alert.picker.time

import alert.BottomSheetContent
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import app.binding.TimePickerBinding
import display.StatusBarUtils
import flow.AppFlowView
import java.util.Calendar
import app.mvi.ChanViewAction
import app.session2.DateFormatter
import app.storage2.AnimationUtils
import timepicker.TimePickerAction
import timepicker.TimePickerResult
import timepicker.TimePickerViewModel
import ua.com.soltetec.client.R

class AlertTimePickerView
@JvmOverloads
constructor(
    context: Context,
    set: AttributeSet? = null
) : FrameLayout(context, set, 0), BottomSheetContent, AppFlowView {

    private val binding by lazy { TimePickerBinding(this) }

    // Uses the height of the container's first child rather than the container, so the sheet
    // follows its content.
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        AnimationUtils.adjustBottomSheet(this@AlertTimePickerView, R.id.dialogContainer, binding.container.getChildAt(0).height)
    }

    // When false, back does nothing but is still reported as handled.
    var cancelable = true

    lateinit var chanViewResult: ChanViewAction<TimePickerResult>
    lateinit var chanTime: ChanViewAction<Pair<Int, Int>>

    override fun onCreate() {

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        with(binding) {
            // Stops the picker's inner fields from taking focus.
            timePicker.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            timePicker.setIs24HourView(DateFormatter.is24HourFormat)

            // Re-adjusts the sheet to its content on every global layout.
            viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }
    }

    fun render(model: TimePickerViewModel) {
        binding.title.text = model.time.format().format(context)

        if (model.editPicker) {
            binding.timePicker.apply {
                // With no specific time in the model, return leaves the picker values and any
                // earlier listener unchanged.
                hour = model.time.specificTime?.get(Calendar.HOUR_OF_DAY) ?: return
                minute = model.time.specificTime?.get(Calendar.MINUTE) ?: return
                // Registered only after hour and minute are loaded, so loading them is not
                // reported back; each editing render replaces the listener.
                setOnTimeChangedListener { _, hour, minute -> chanTime.update { Pair(hour, minute) } }
            }
        }
    }

    fun closeWithAnimation() {
        AnimationUtils.slideOut(
            this,
            R.id.dialogContainer,
            R.id.timePickerOutside,
            binding.container.height
        ) { chanViewResult.update { TimePickerResult(TimePickerAction.CANCEL) } }
    }

    // Same slide-out as closeWithAnimation but reports SET_RESULT, so the component emits the
    // chosen time instead of null.
    fun hideWithAnimation() {
        AnimationUtils.slideOut(
            this,
            R.id.dialogContainer,
            R.id.timePickerOutside,
            binding.container.height
        ) { chanViewResult.update { TimePickerResult(TimePickerAction.SET_RESULT) } }
    }

    override fun getNavBarHeight(context: Context): Int {
        return StatusBarUtils.navigationBarHeight(context)
    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onBack(): Boolean {
        if (cancelable) closeWithAnimation()
        // Back is consumed here whether or not the sheet closes.
        return true
    }

    override fun isFlowEnabled(): Boolean {
        return true
    }

    override fun isDrawerEnabled(): Boolean {
        return true
    }

    override fun canDismiss(): Boolean {
        return true
    }

    override fun onDestroy() {
    }

    override fun onDetachedFromWindow() {
        // Undoes the registration made in onFinishInflate, so the listener does not run after
        // detach.
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.onDetachedFromWindow()
    }
}
