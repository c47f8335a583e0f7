package app.compose.alert

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import databinding.AppBarWithComposeBinding
import insets.InsetsUtils
import app.ui.CoroutineLauncher
import app.util.AlertLayout
import views.ViewUtils
import ua.com.soltetec.ui.kit.AppBar

/**
 * Hosts a scrolling Compose body under an app bar; subclasses supply the body through
 * renderContent.
 */
abstract class AppBarComposeView(
    context: Context,
) : FrameLayout(context, null, 0) {

    /**
     * Inflated with attachToParent = true, so the layout's views become children of this
     * FrameLayout.
     */
    protected val binding: AppBarWithComposeBinding =
        AppBarWithComposeBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Compose state, so a change from setBottomContent recomposes the spacer in MainContent; stays
     * 0.dp until the bottom content is measured.
     */
    private var bottomContentHeight by mutableStateOf(0.dp)

    init {
        InsetsUtils.setNavigationBarPadding(this)

        binding.composeContent.setContent {
            MainContent()
        }
    }

    @Composable
    abstract fun renderContent(modifier: Modifier)

    @Composable
    fun unlockAppBar() {
        // The check makes repeated calls a no-op; content is reset only when the lock state
        // actually changes.
        if (binding.appBar.getLocked()) {
            binding.appBar.setLocked(false)
            binding.composeContent.setContent {
                MainContent()
            }
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun MainContent(expanded: Boolean = true) {
        // A null overscroll configuration turns off the overscroll effect for this scroll column.
        // The body scrolls itself (its lists are lazy); while unlocked it also scrolls the app bar.
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            AlertLayout { MainContentLambda(expanded, this@AppBarComposeView)() }
        }
    }

    /** The measured height of the bottom content, kept clear under the body. */
    fun readBottomContentHeight(): Dp = bottomContentHeight

    @Composable
    fun lockAppBar() {
        if (!binding.appBar.getLocked()) {
            binding.appBar.setLocked(true)
            binding.composeContent.setContent {
                MainContent(expanded = false)
            }
        }
    }

    fun collectAppBarState() {
        val appBar = binding.appBar
        // The bar collapses while the keyboard is open and expands when it closes; the
        // subscription is kept in scrollBinding, which the bar detaches when it leaves the window.
        appBar.scrollBinding = CoroutineLauncher.register(ViewUtils.requireActivity(appBar)) { isOpen ->
            appBar.setExpanded2(!isOpen, true)
        }
    }

    fun setupProgressBar(isProgressVisible: Boolean) {
        binding.appBar.setProgressVisible(isProgressVisible)
    }

    fun resetAppBar() {
        AppBar.applyDefaultElevation(binding.appBar)
    }

    fun showOptionButton(@DrawableRes icon: Int, helpText: String, onClick: (View) -> Unit) {
        binding.apply {
            btnOption.visibility = VISIBLE
            btnOption.setIcon(icon)
            // Text is given directly, so no text resource is used
            btnOption.setText(helpText)
            btnOption.setOnClickListener(onClick)
        }
    }

    fun hideOptionButton() {
        binding.btnOption.apply {
            visibility = GONE
            // Clears the callback so the hidden button no longer holds onto it.
            setOnClickListener(null)
        }
    }

    fun setBackBtnListener(listener: (View) -> Unit) {
        binding.btnBack.apply {
            visibility = VISIBLE
            setOnClickListener(listener)
        }
    }

    fun setTitle(title: String) {
        binding.appBar.setTitle(title)
    }

    fun setOnExpandedAppBarHeightListener(listener: (exclusiveHeight: Int) -> Unit) {
        binding.appBar.setOnExpandedHeightListener(listener)
    }

    fun setBottomContent(content: @Composable (Modifier) -> Unit) {
        binding.bottomComposeContent.setContent {
            val density = LocalDensity.current
            // Converts the measured pixel height to dp, e.g. 144px at density 3 gives 48.dp.
            content(Modifier.onSizeChanged { size ->
                bottomContentHeight = with(density) { size.height.toDp() }
            })
        }
    }

    fun collapseAppBar() {
        binding.appBar.setExpanded2(false, false)
    }

    fun expandAppBar() {
        binding.appBar.setExpanded2(true, false)
    }

    companion object {
        /** The space kept under the expanded app bar for the bottom content, once it is measured. */
        @JvmStatic
        fun setBottomContentHeight(view: AppBarComposeView, height: Dp) {
            view.bottomContentHeight = height
        }

        /**
         * Lays [content] out in a column that takes [modifier], the one renderContent receives.
         */
        @Composable
        fun ContentContainer(modifier: Modifier, content: @Composable ColumnScope.() -> Unit) {
            Column(modifier = modifier, content = content)
        }
    }
}
