/*
 * Wraps an inflated AppBarLayout with a collapsing toolbar inside a CoordinatorLayout and lets XML
 * place content into it: addView moves an AppToolbar's children into the toolbar container, puts
 * an AppToolbarFooterView into the footer container and adds anything else normally. After
 * inflation a scrolling child gets the scrolling behavior so its scrolls drive the collapse,
 * unless setLocked has turned off its nested scrolling. While attached, onOffsetChanged reports
 * the height left below the toolbar and derives an expanded, collapsed or idle state.
 */
package ua.com.soltetec.ui.kit

import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ScrollingView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import app.binding.PaymentLabelBinding
import app.bootstrap.ResourceIds
import app.lifecycle.WeakLayoutListener
import app.layout.GlobalLayoutListener
import app.appbar.AppBarDragCallback
import app.appbar.AppBarState
import app.appbar.AppBarStateListener
import androidx.core.view.doOnLayout
import kotlin.jvm.JvmOverloads
import kotlin.math.abs
import ua.com.soltetec.client.R
import ua.com.soltetec.ui.kit.collapsingtoolbar.CollapsingToolbarLayout

@StabilityInferred(parameters = 0)
open class AppBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr), AppBarLayout.OnOffsetChangedListener {
    private val binding: PaymentLabelBinding

    /**
     * Changed only through setCurrentState from onOffsetChanged; starts as IDLE.
     */
    private var currentState: AppBarState
    private var locked = false
    private var expandedHeightListener: ((Int) -> Unit)? = null
    internal var scrollBinding: WeakLayoutListener? = null

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.appbar_layout, this)

        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(this, R.id.appBarLayout)
            ?: throw missingView(R.id.appBarLayout)
        val collapsingToolbarLayout = ViewBindings.findChildViewById<CollapsingToolbarLayout>(this, R.id.collapsingToolbarLayout)
            ?: throw missingView(R.id.collapsingToolbarLayout)
        val helpTitle = ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.helpTitle)
            ?: throw missingView(R.id.helpTitle)
        val progress = ViewBindings.findChildViewById<ProgressBar>(this, R.id.progress)
            ?: throw missingView(R.id.progress)
        val toolbar = ViewBindings.findChildViewById<Toolbar>(this, R.id.toolbar)
            ?: throw missingView(R.id.toolbar)
        val toolbarContainer = ViewBindings.findChildViewById<FrameLayout>(this, R.id.toolbarContainer)
            ?: throw missingView(R.id.toolbarContainer)
        val toolbarFooterContainer = ViewBindings.findChildViewById<FrameLayout>(this, R.id.toolbarFooterContainer)
            ?: throw missingView(R.id.toolbarFooterContainer)
        binding = PaymentLabelBinding(
            this, appBarLayout, collapsingToolbarLayout, helpTitle, progress, toolbar,
            toolbarContainer, toolbarFooterContainer
        )

        currentState = AppBarState.IDLE
        val typeface = context.resources.getFont(R.font.montserrat_bold)
        collapsingToolbarLayout.setCollapsedTitleTypeface(typeface)
        collapsingToolbarLayout.setExpandedTitleTypeface(typeface)
        // attr
        val attributes = context.obtainStyledAttributes(attrs, ResourceIds.choiceIcons)
        // Attribute indices refer to ResourceIds.choiceIcons; recycle in finally runs even if a
        // setter throws.
        try {
            val title = attributes.getString(4)
            title?.also { setTitle(it) }
            if (attributes.getBoolean(3, false)) applyDefaultElevation(this)
            else resetElevation()
            // During init the XML children of this view are not yet added, so scrollContainer
            // finds nothing here and only the flag is stored.
            setLocked(attributes.getBoolean(1, false))
            // Defaults to expanded and is applied without animation.
            setExpanded2(attributes.getBoolean(0, true), false)
            // One limit, default 3, applies to both the collapsing title and helpTitle.
            val maxLines = attributes.getInt(2, 3)
            collapsingToolbarLayout.setMaxLines(maxLines)
            helpTitle.setMaxLines(maxLines)
        } finally {
            attributes.recycle()
        }
        val appBarLayoutParams = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        // Reuses a behavior declared in the layout if there is one, otherwise creates one, so the
        // drag callback is installed either way.
        var behavior = appBarLayoutParams.behavior as AppBarLayout.Behavior?
        if (behavior == null) behavior = AppBarLayout.Behavior()
        behavior.setDragCallback(AppBarDragCallback(this))
        appBarLayoutParams.behavior = behavior

        viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(this, 11))
    }

    private val scrollContainer: ViewGroup?
        get() {
            // Returns the first direct child implementing ScrollingView, such as a RecyclerView or
            // NestedScrollView, or null; deeper descendants are not searched.
            for (index in 0 until childCount) {
                val child = getChildAt(index)
                if (child is ScrollingView) return child as ViewGroup
            }
            return null
        }

    private fun setCurrentState(state: AppBarState) {
        if (currentState != state) {
            currentState = state
        }
    }

    /**
     * XML children of an AppBar are added after its constructor returns, so binding is ready for
     * the routing branches; the inflate in init also calls this before binding is assigned, so
     * only the super branch is usable then.
     */
    final override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        val be = binding
        if (child is AppToolbar) {
            // Children are copied to a list first because removing them while indexing the toolbar
            // would shift indices and skip views; the AppToolbar itself is never added.
            val views: MutableList<View> = ArrayList()
            val childAppToolbar = child as ViewGroup
            for (i2 in 0 until childAppToolbar.childCount) {
                val childAppToolbar2 = childAppToolbar.getChildAt(i2)
                views.add(childAppToolbar2)
            }
            val iterator = views.iterator()
            while (iterator.hasNext()) {
                val linearLayout: View = iterator.next()
                // A view can have only one parent and addView throws if it still has one, so each
                // is removed from the AppToolbar first.
                if ((linearLayout.parent != null)) {
                    (linearLayout.parent as ViewGroup).removeView(linearLayout)
                }
                (be.container as FrameLayout).addView(linearLayout)
            }
        } else if (child is AppToolbarFooterView) {
            (be.titleText as FrameLayout).addView(child)
        } else {
            super.addView(child, index, params)
        }
    }

    fun resetElevation() {
        val stateListAnimator = StateListAnimator()
        // An empty state set matches every state, so the elevation animates to 0 whether or not
        // the bar is lifted.
        stateListAnimator.addState(IntArray(0), ObjectAnimator.ofFloat(binding.barrier, "elevation", *floatArrayOf(0f)))
        binding.barrier.stateListAnimator = stateListAnimator
    }

    fun getLocked(): Boolean {
        return locked
    }

    fun setExpanded2(expanded: Boolean, animate: Boolean) {
        (binding.barrier as AppBarLayout).setExpanded(expanded, animate)
    }

    fun setProgressVisible(visible: Boolean) {
        // 0 and 8 are the values of View.VISIBLE and View.GONE.
        binding.typeIcon.visibility = if (visible) 0 else 8
    }

    override fun onAttachedToWindow() {
        // Paired with the removal in onDetachedFromWindow, so the offset listener is registered
        // only while attached.
        super.onAttachedToWindow()
        (binding.barrier as AppBarLayout).addOnOffsetChangedListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scrollBinding?.also {
            it.detach()
        }
        scrollBinding = null
        (binding.barrier as AppBarLayout).removeOnOffsetChangedListener(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val scrollContainer = scrollContainer ?: return
        val lp: CoordinatorLayout.LayoutParams = scrollContainer.layoutParams as CoordinatorLayout.LayoutParams
        // ScrollingViewBehavior lays the content out below the AppBarLayout and lets its nested
        // scrolls collapse and expand the bar.
        lp.behavior = AppBarLayout.ScrollingViewBehavior()
        scrollContainer.requestLayout()
    }

    final override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        expandedHeightListener?.let {
            // verticalOffset is 0 when fully expanded and grows negative while collapsing; with a
            // bar 400 px tall, rootLayout 100 px and offset -120, the listener gets 300 - 120 =
            // 180.
            val controlsHeight = binding.barrier.height - binding.rootLayout.height
            it.invoke(controlsHeight + verticalOffset)
        }
        setCurrentState(
            when {
                verticalOffset == 0 -> AppBarState.EXPANDED
                // With totalScrollRange 300, offset -300 gives COLLAPSED and -120 gives IDLE.
                abs(verticalOffset) >= appBarLayout.totalScrollRange -> AppBarState.COLLAPSED
                else -> AppBarState.IDLE
            }
        )
    }

    fun setDefaultAppBarElevation(elevation: Float) {
        val stateListAnimator = StateListAnimator()
        // When the bar is lifted its elevation animates to the given value, otherwise to 0.
        stateListAnimator.addState(
            intArrayOf(com.google.android.material.R.attr.state_lifted),
            ObjectAnimator.ofFloat(binding.barrier, "elevation", *floatArrayOf(elevation))
        )
        stateListAnimator.addState(
            intArrayOf(-com.google.android.material.R.attr.state_lifted),
            ObjectAnimator.ofFloat(binding.barrier, "elevation", *floatArrayOf(0f))
        )
        binding.barrier.stateListAnimator = stateListAnimator
    }

    fun setLocked(locked: Boolean) {
        this.locked = locked
        scrollContainer?.also {
            // Turning off nested scrolling keeps the container's scrolls from reaching the
            // coordinator, so the bar does not collapse or expand from them while locked.
            ViewCompat.setNestedScrollingEnabled(it, !locked)
        }
    }

    /** The app bar height minus the toolbar height in pixels, the part below the toolbar. */
    val controlsHeight: Int
        get() = binding.barrier.height - binding.rootLayout.height

    /**
     * The listener runs once after layout and then on each offset change while attached; a later
     * call replaces it.
     */
    fun setOnExpandedHeightListener(listener: (Int) -> Unit) {
        expandedHeightListener = listener
        // Reports the app bar height minus the toolbar height in pixels, the part below the toolbar.
        doOnLayout { listener(binding.barrier.height - binding.rootLayout.height) }
    }

    fun setOnStateChangedListener(listener: AppBarStateListener) {
        // The listener is not stored.
    }

    /**
     * Sets the same text on the collapsing toolbar title and on binding.labelText.
     */
    fun setTitle(title: String) {
        (binding.checkIcon as CollapsingToolbarLayout).setTitle(title)
        binding.labelText.text = title
    }

    companion object {
        /**
         * Reads app_bar_elevation from the bar's resources and installs it as the lifted
         * elevation; init calls it when the boolean at attribute index 3 is true.
         */
        @JvmStatic
        fun applyDefaultElevation(bar: AppBar) = bar.setDefaultAppBarElevation(bar.resources.getDimension(R.dimen.app_bar_elevation))
    }
}
