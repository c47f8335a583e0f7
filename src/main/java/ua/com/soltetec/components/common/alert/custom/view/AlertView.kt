/*
 * Renders an alert inside a FrameLayout from an AlertViewModel. bindViewModel sets the title and
 * message from string resources, wires the negative and positive buttons, and can fill a custom
 * content area with an inflated or supplied view. That custom view is then patched by child id
 * with text, icons, click listeners and visibilities from the model's lists. The back press and
 * the companion helpers all start the same slide-out on dialogContainer and pnlOutside and differ
 * only in the last argument they pass. AlertBinding.bind(this) is deferred until binding is first
 * used.
 */
package ua.com.soltetec.components.common.alert.custom.view

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import alert.AlertClickListener
import alert.AlertViewAction
import alert.AlertViewBinder
import alert.AlertViewModel
import alert.BottomSheetContent
import com.google.android.material.snackbar.ViewClickListener
import app.image.DispatchAction
import app.layout.GlobalLayoutListener
import app.mvi.ChanViewAction
import app.mvi.ViewLifecycleCallbacks
import app.session2.StringArgs
import app.storage2.AnimationUtils
import ua.com.soltetec.client.R
import app.binding.AlertBinding

open class AlertView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, DEFAULT_INT),
    ViewLifecycleCallbacks, BottomSheetContent {

    /**
     * Read by onBack and changed only through setCancelable or direct field access; bindViewModel
     * never touches it, because the model's isCancelable only affects the outside-tap listener.
     */
    @JvmField var cancelable: Boolean = true
    private val binding by lazy {
        AlertBinding.bind(this)
    }

    lateinit var chanAction: ChanViewAction<Any>

    companion object {
        const val DEFAULT_INT = 0

        // The three slide-out helpers share the same target ids and pass the container's current
        // height. Their last argument differs: a DispatchAction with 3 and the pair, or an
        // AlertViewAction with the model and 0 or 1.
        fun animateThenEmit(view: AlertView, pair: Pair<Int, Int?>) {
            AnimationUtils.slideOut(
                view,
                R.id.dialogContainer,
                R.id.pnlOutside,
                view.binding.dialogContainer.height,
                DispatchAction(3, view, pair)
            )
        }

        fun getBindingOf(view: AlertView): AlertBinding = view.binding

        fun animateThenNotify(view: AlertView, h: AlertViewModel) {
            AnimationUtils.slideOut(
                view,
                R.id.dialogContainer,
                R.id.pnlOutside,
                view.binding.dialogContainer.height,
                AlertViewAction(view, h, 0)
            )
        }

        fun animateThenRun(view: AlertView, h: AlertViewModel) {
            AnimationUtils.slideOut(
                view,
                R.id.dialogContainer,
                R.id.pnlOutside,
                view.binding.dialogContainer.height,
                AlertViewAction(view, h, 1)
            )
        }
    }

    final override fun onCreate() {
    }

    final override fun onFinishInflate() {
        super.onFinishInflate()
        // Called after super so the inflated children are in place before the layout listener is
        // added.
        viewTreeObserver.addOnGlobalLayoutListener(
            GlobalLayoutListener(
                this,
                2
            )
        )
    }

    fun bindViewModel(viewModel: AlertViewModel) {
        // This only removes the outside-tap listener and never adds one back, so binding a
        // cancelable model after a non-cancelable one leaves the outside area without a listener.
        if (!viewModel.isCancelable && binding.pnlOutside.hasOnClickListeners()) {
            binding.pnlOutside.setOnClickListener(null)
        }

        viewModel.header?.let { header ->
            with(binding.tvTitle) {
                // header pairs a format resource with its arguments, which are spread into
                // getString; e.g. a resource with one placeholder and args ["5"] shows 5 in that
                // place.
                text = this@AlertView.context.getString(header.first, *header.second.toTypedArray())
                visibility = VISIBLE
            }
        } ?: run {
            binding.tvTitle.visibility = GONE
        }

        viewModel.message?.let { message ->
            with(binding.tvMessage) {
                val resource = this@AlertView.context.getString(message.first, *message.second.toTypedArray())
                // The formatted string is parsed as HTML, so tags in the resource show up as
                // styling rather than as literal text.
                text = Html.fromHtml(resource, Html.FROM_HTML_MODE_LEGACY)
                visibility = VISIBLE
                visibility = VISIBLE
            }
        } ?: run {
            // Fallback to messageString: its first element is shown as HTML only if it is
            // non-empty. A null entry, null text or empty text all hide the message.
            viewModel.messageString?.let { message ->
                message.first?.let { text ->
                    if (text.isNotEmpty()) {
                        with(binding.tvMessage) {
                            this.text = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
                            visibility = VISIBLE
                        }
                    } else {
                        binding.tvMessage.visibility = GONE
                    }
                } ?: run {
                    binding.tvMessage.visibility = GONE
                }
            } ?: run {
                binding.tvMessage.visibility = GONE
            }
        }

        // A null button resource does not hide the button, so its visibility stays as the layout
        // or an earlier bind left it. Listeners carry 0 for negative and 1 for positive.
        viewModel.negativeButton?.let { button ->
            with(binding.btnNegative) {
                visibility = VISIBLE
                setText(this@AlertView.context.getString(button))
                setOnClickListener(
                    AlertClickListener(
                        this@AlertView,
                        viewModel,
                        0
                    )
                )
            }
        }

        viewModel.positiveButton?.let { button ->
            with(binding.btnPositive) {
                visibility = VISIBLE
                setText(this@AlertView.context.getString(button))
                setOnClickListener(
                    AlertClickListener(
                        this@AlertView,
                        viewModel,
                        1
                    )
                )
            }
        }

        val viewResource = viewModel.viewResId
        val view = viewModel.view
        // Custom content is shown when a layout id or a ready view is given, and the layout id
        // wins when both are present.
        if (viewResource == null && view == null) {
            binding.customContent.visibility = GONE
        } else {
            val entryView = viewResource?.let {
                // Inflated with no parent, so layout_ attributes on the resource's root get no
                // parent to apply them.
                LayoutInflater.from(context).inflate(it, null) ?: view!!
            } ?: view!!

            // Each entry pairs a child view id with a value, and ids not found in the custom view
            // are skipped.
            viewModel.viewStringArgs?.let { stringArgs ->
                (stringArgs as List<Pair<Int, StringArgs>>).forEach { entry: Pair<Int, StringArgs> ->
                    val v = entryView.findViewById<TextView>(entry.first)
                    if (v != null) {
                        v.text = entry.second.format(context)
                    }
                }
            }

            viewModel.viewIcons?.let { icons ->
                (icons as List<Pair<Int, Int>>).forEach { entry: Pair<Int, Int> ->
                    val v = entryView.findViewById<ImageView>(entry.first)
                    if (v != null) {
                        v.setImageResource(entry.second)
                    }
                }
            }

            viewModel.viewListeners?.let { listeners ->
                (listeners as List<Pair<Int, Int>>).forEach { viewAction: Pair<Int, Int> ->
                    val view = entryView.findViewById<View>(viewAction.first)
                    if (view != null) {
                        // Each matching child gets a ViewClickListener built with 2, this view and
                        // its (view id, action) pair.
                        view.setOnClickListener(ViewClickListener(2, this@AlertView, viewAction))
                    }
                }
            }

            viewModel.viewVisibilities?.let { visibilities ->
                (visibilities as List<Pair<Int, Boolean>>).forEach { entry: Pair<Int, Boolean> ->
                    val view = entryView.findViewById<View>(entry.first)
                    if (view != null) {
                        view.visibility = if (entry.second) VISIBLE else GONE
                    }
                }
            }

            // customContent is not cleared first, so each bind that reaches here adds one more
            // child.
            binding.customContent.addView(entryView)
            binding.customContent.visibility = VISIBLE
        }
    }

    final override fun onResume() {
    }

    final override fun onPause() {
        // nothing to do here
    }

    final override fun onDestroy() {
    }

    /**
     * Slides the dialog out only when cancelable, passing an AlertViewBinder built with 1; true is
     * returned either way.
     */
    final override fun onBack(): Boolean {
        if (cancelable) {
            AnimationUtils.slideOut(
                this,
                R.id.dialogContainer,
                R.id.pnlOutside,
                binding.dialogContainer.height,
                AlertViewBinder(this, 1)
            )
        }
        return true
    }


    open fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }
}
