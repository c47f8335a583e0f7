/*
 * Custom LinearLayout for the arrived-order screen that renders an ArrivedViewModel and a
 * TimersViewModel into a lazily created ArrivedBinding and turns button taps into Call, Back and
 * CancelOrder actions on chanViewAction. onFinishInflate must run before bindModel, because it
 * creates the image target that bindModel loads the car picture into. chanViewAction must be
 * assigned before any button is tapped. The view pads itself by the status and navigation bar
 * heights.
 */
package ua.com.soltetec.components.orders.accepted.arrived

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.arrived.ArrivedImageBinder
import app.arrived.ArrivedViewClickListener
import app.arrived.ArrivedViewModel
import arrived.Back
import arrived.Call
import arrived.CancelOrder
import app.arrived.DriverViewModel
import app.arrived.TimersViewModel
import app.binding.ArrivedBinding
import app.order.payment.ViewBindingFactory
import com.squareup.picasso.Picasso
import display.StatusBarUtils
import app.mvi.ChanViewAction
import app.ui.util.ThemeAttrUtils.resolveThemeData
import transform.RadiusTransform
import ua.com.soltetec.client.R
import app.util.dpToPx
import views.activity

class ArrivedView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    /**
     * Created on first access, so the views are looked up once; bindingOf in the companion returns
     * this same instance.
     */
    private val binding: ArrivedBinding by lazy { ViewBindingFactory(this, 14).invoke() as ArrivedBinding }

    var arrivedOrderId: Long = 0

    lateinit var chanViewAction: ChanViewAction<Any>

    private lateinit var target: ArrivedImageBinder

    fun bindModel(model: ArrivedViewModel) {
        // Finishing the activity does not end the method: the rest of the model is still bound.
        if (model.finish) {
            activity?.finish()
        }
        with(binding) {
            if (model.multiOrder) {
                contactButton.visibility = View.VISIBLE
                addressView.visibility = View.VISIBLE
                cancelButton.visibility = View.VISIBLE
                btnCall.visibility = View.GONE
            } else {
                contactButton.visibility = View.GONE
                addressView.visibility = View.GONE
                btnCall.visibility = View.VISIBLE
                cancelButton.visibility = View.GONE
            }
            // The listener is replaced on every bind, so a Call action always carries the model
            // from the latest bindModel call.
            btnCall.setOnClickListener {
                chanViewAction.update { Call(model) }
            }
            // Prefixes the car name with the colour string and a space when a colour resource is
            // set: colour "white" with name "Sprinter" gives "white Sprinter", and no colour gives
            // just "Sprinter".
            fun TextView.bindDriver(driver: DriverViewModel) {
                val colorResId = driver.carColorResId
                text = StringBuilder(
                    if (colorResId != null) this@ArrivedView.context.getString(colorResId) + " " else ""
                ).append(driver.carName).toString()
            }
            carInfo.bindDriver(model.driver)
            addressView.text = model.lastPlace.format(context)

            // Load the car image into the target, serving it from the memory cache when allowed
            val request = Picasso.get().load(model.driver.carImage)
            // Rounds the image corners by a radius of 8 dp, converted to whole pixels.
            request.transform(RadiusTransform(dpToPx(8f).toInt()))
            request.into(target)
            carIdView.text = model.driver.carId
        }
    }

    fun bindTimers(timers: TimersViewModel) {
        // The status string's placeholder is filled with an empty argument.
        binding.statusView.text = context.getString(timers.statusResId, "")
        binding.timerView.text = timers.timer
        // Idle time switches the timer to the theme's error colour; otherwise it uses the primary
        // text colour.
        if (timers.hasIdle) {
            binding.timerView.setTextColor(
                resolveThemeData(context, R.attr.otc_text_error)
            )
        } else {
            binding.timerView.setTextColor(
                resolveThemeData(context, R.attr.otc_text_primary)
            )
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        with(binding) {
            // Back first emits the Back action and then passes the same click to
            // ArrivedViewClickListener with code 0.
            backButton.setOnClickListener {
                chanViewAction.update { Back }
                ArrivedViewClickListener(this@ArrivedView, 0).onClick(it)
            }
            // Contact opens the app on this order and closes the arrived screen.
            contactButton.setOnClickListener(ArrivedViewClickListener(this@ArrivedView, 1))
            cancelButton.setOnClickListener {
                chanViewAction.update { CancelOrder }
            }
        }

        // The top padding is the status bar height and the bottom padding is the navigation bar
        // height; both fall back to 0 when no activity is found.
        setPadding(
            0, activity?.let { StatusBarUtils.getStatusBarHeight(it) } ?: 0, 0,
            activity?.let { StatusBarUtils.navigationBarHeight(it) } ?: 0
        )
        target = ArrivedImageBinder(this)
    }

    companion object {
        const val DEFAULT_FLAG = 0
        const val NO_STATE = 0

        @JvmStatic
        fun bindingOf(view: ArrivedView): ArrivedBinding = view.binding
    }
}
