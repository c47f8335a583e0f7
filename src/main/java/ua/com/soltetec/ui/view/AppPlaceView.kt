/*
 * A list row that shows either one place or a chain of places. It inflates its layout, gathers the
 * child views into `binding`, and every later method works through that binding to switch between
 * the single-place container (name, bullet-prefixed address, help text) and the several-places
 * container (names joined by arrows). `nameColor` and `helpColor` hold the normal text colours
 * that `setEnabled`, `setInactive` and `setNames` fall back to, while `isEnabled` and `inactive`
 * choose between those and the disabled or inactive theme colours. `lastCount` decides whether the
 * count badge animates. Call `setNameTextColor` or `setHelpTextColor` before restoring the enabled
 * or active state, so the restored colour is the new one.
 */
package ua.com.soltetec.ui.view

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import app.compose.alert.ClickHandler
import app.binding.AppPlaceViewBinding
import app.ui.listeners.HomeWorkClickListener
import app.ui.listeners.PlaceAnimationRunnable
import app.ui.listeners.PlaceClickListener
import app.ui.listeners.PlaceViewClickListener
import app.ui.util.ThemeAttrUtils
import ua.com.soltetec.client.R
import ua.com.soltetec.models.places.Place
import ua.com.soltetec.ui.kit.AppBadge
import ua.com.soltetec.ui.kit.AppButton

class AppPlaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs, 0) {
    @JvmField
    val binding: AppPlaceViewBinding
    /**
     * The dimension is resolved on first use only, and it is read only through `cornerDp` in
     * `setFavoritesState`.
     */
    @JvmField
    val cornerDpLazy = lazy { resources.getDimension(R.dimen.button_corners_big) }
    private val cornerDp: Float get() = (cornerDpLazy.value as Number).toFloat()

    /**
     * It stays null until the first `setCount`. `resetContent` then sets it to 0, so a later
     * `setCount(0, true)` does not animate but `setCount(3, true)` does.
     */
    @JvmField
    var lastCount = null as Int?
    @JvmField
    var inactive = false

    /**
     * Set from the theme in `init` and overwritten by `setNameTextColor`. `setEnabled`,
     * `setInactive` and `setNames` restore `txtName` and `txtNames` to this value.
     */
    @JvmField
    var nameColor = 0
    @JvmField
    var helpColor = 0

    init {
        // Inflating with `this` as the root attaches the layout's children directly to this
        // `LinearLayout`, which is why `requireView` searches under `this`.
        LayoutInflater.from(context).inflate(R.layout.appplaceview_layout, this)

        // Looks up a child view of the inflated layout or fails with the missing id's resource name
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // `btnFavorites`, `icContainer` and `icFavorites` are looked up only so that construction
        // fails early if they are absent; they are not kept in the binding.
        requireView<FrameLayout>(R.id.btnFavorites)
        val btnHome = requireView<AppButton>(R.id.btnHome)
        val btnOption = requireView<AppButton>(R.id.btnOption)
        val btnStar = requireView<AppButton>(R.id.btnStar)
        val btnWork = requireView<AppButton>(R.id.btnWork)
        val countPlaces = requireView<AppBadge>(R.id.countPlaces)
        val favoritesContainer = requireView<LinearLayout>(R.id.favoritesContainer)
        val icAddress = requireView<AppCompatImageView>(R.id.icAddress)
        requireView<FrameLayout>(R.id.icContainer)
        requireView<AppCompatImageView>(R.id.icFavorites)
        val severalPlaceDescriptionContainer = requireView<LinearLayout>(R.id.severalPlaceDescriptionContainer)
        val singlePlaceDescriptionContainer = requireView<LinearLayout>(R.id.singlePlaceDescriptionContainer)
        val starBtnContainer = requireView<FrameLayout>(R.id.starBtnContainer)
        val txtDescription = requireView<AppCompatTextView>(R.id.txtDescription)
        val txtHelp = requireView<AppCompatTextView>(R.id.txtHelp)
        val txtHelpInNames = requireView<AppCompatTextView>(R.id.txtHelpInNames)
        val txtHint = requireView<AppCompatTextView>(R.id.txtHint)
        val txtName = requireView<AppCompatTextView>(R.id.txtName)
        val txtNames = requireView<AppCompatTextView>(R.id.txtNames)

        // `binding` is assigned exactly once, here, and every method below reaches the child views
        // only through it.
        binding = AppPlaceViewBinding(
            root = this,
            btnHome = btnHome,
            btnOption = btnOption,
            btnStar = btnStar,
            btnWork = btnWork,
            countPlaces = countPlaces,
            favoritesContainer = favoritesContainer,
            icAddress = icAddress,
            severalPlaceDescriptionContainer = severalPlaceDescriptionContainer,
            singlePlaceDescriptionContainer = singlePlaceDescriptionContainer,
            starBtnContainer = starBtnContainer,
            txtDescription = txtDescription,
            txtHelp = txtHelp,
            txtHelpInNames = txtHelpInNames,
            txtHint = txtHint,
            txtName = txtName,
            txtNames = txtNames
        )

        background = ThemeAttrUtils.resolveThemeDrawable(context, R.attr.clickableBackground)

        // The colours are captured once at construction. They change later only through
        // `setNameTextColor` and `setHelpTextColor`.
        nameColor = ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary)
        helpColor = ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_positive)
    }

    /**
     * Returns the row to its hint state: name and description are cleared and hidden, the hint is
     * shown, and the badge is hidden with the address icon back in its place. `txtHelpInNames` and
     * `favoritesContainer` are left as they were.
     */
    fun resetContent() {
        binding.txtName.text = ""
        binding.txtDescription.text = ""
        binding.txtName.visibility = View.GONE
        binding.txtDescription.visibility = View.GONE
        binding.txtHelp.visibility = View.GONE
        binding.txtHint.visibility = View.VISIBLE
        binding.txtHelp.visibility = View.GONE

        setCount(0, false)
        binding.singlePlaceDescriptionContainer.visibility = View.VISIBLE
        binding.severalPlaceDescriptionContainer.visibility = View.GONE
    }

    /**
     * A null text hides both help views. Any non-null text always shows `txtHelp`, but shows
     * `txtHelpInNames` only when `shouldSeeInName` is true.
     */
    fun setHelpText(text: String?, shouldSeeInName: Boolean) {
        binding.txtHelpInNames.text = text
        binding.txtHelp.text = text

        binding.txtHelp.visibility = when (text) {
            null -> GONE
            else -> VISIBLE
        }

        binding.txtHelpInNames.visibility = when {
            text == null || !shouldSeeInName -> GONE
            else -> VISIBLE
        }

    }

    /**
     * A `tintColor` of 0 skips `setColorFilter`, so any filter applied by an earlier call stays on
     * the icon.
     */
    fun setImage(
        resourceId: Int,
        tintColor: Int
    ) {
        binding.icAddress.setImageResource(resourceId)
        tintColor.takeIf { it != 0 }?.let(binding.icAddress::setColorFilter)
    }

    /**
     * This acts on `btnOption`, not `btnStar`. A `starResource` of 0 keeps the current icon and
     * changes only visibility.
     */
    fun setStarButton(
        starResource: Int,
        show: Boolean
    ) {
        binding.btnOption.visibility = if (show) View.VISIBLE else View.GONE
        starResource.takeIf { it != 0 }?.let(binding.btnOption::setIcon)
    }

    /**
     * When shown, the badge replaces `icAddress`. If the badge was hidden, its scale is reset to 0
     * first, so the 150 ms animation grows it to 0.8 from nothing. If it was already visible with
     * a different count, it animates from its current scale. The same count, while visible, leaves
     * it untouched. `lastCount` is updated even when the badge is hidden.
     */
    fun setCount(count: Int, show: Boolean) {
        if (show) {
            binding.countPlaces.setText(count.toString())
            if (binding.countPlaces.visibility != View.VISIBLE) {
                binding.countPlaces.scaleX = 0f
                binding.countPlaces.scaleY = 0f
            }
            binding.countPlaces.visibility = View.VISIBLE
            binding.icAddress.visibility = View.GONE

            if (lastCount == null || lastCount != count) {
                binding.countPlaces.animate().scaleX(0.8f).scaleY(0.8f).setDuration(150)
                    .withEndAction(PlaceAnimationRunnable(this@AppPlaceView, 0))
                    .start()
            }
        } else {
            binding.countPlaces.visibility = View.GONE
            binding.icAddress.visibility = View.VISIBLE
        }
        lastCount = count
    }

    /**
     * The container is visible if either flag is set, and `btnHome` follows `show` while `btnWork`
     * follows `updateCorners`. With exactly one flag true, only one button is visible, so it gets
     * full corners. With both true, the two buttons get complementary radii (0,c,c,0 and c,0,0,c).
     * With both false, the complementary radii are applied too, but the container is hidden.
     */
    fun setFavoritesState(
        show: Boolean,
        updateCorners: Boolean,
    ) {
        binding.favoritesContainer.visibility = if (show || updateCorners) View.VISIBLE else View.GONE

        when {
            show xor updateCorners -> {
                binding.btnWork.setCorners(cornerDp)
                binding.btnHome.setCorners(cornerDp)
            }

            else -> {
                binding.btnWork.setCornerRadii(0f, cornerDp, cornerDp, 0f)
                binding.btnHome.setCornerRadii(cornerDp, 0f, 0f, cornerDp)
            }
        }

        binding.btnHome.visibility = if (show) View.VISIBLE else View.GONE
        binding.btnWork.visibility = if (updateCorners) View.VISIBLE else View.GONE
    }

    /**
     * The container's visibility and the listener are set independently. A null `click` passes
     * null to `setOnClickListener`, which removes any earlier listener.
     */
    fun setStarClick(click: ((View?) -> Unit)?, showStar: Boolean) {
        binding.starBtnContainer.visibility = if (showStar) View.VISIBLE else View.GONE
        binding.btnStar.setOnClickListener(click?.let { ClickHandler(it, 3) })
    }

    /**
     * Returns a new array holding [x, y] in screen coordinates, filled by `getLocationOnScreen`.
     */
    fun getBtnStarLocationOnScreen(): IntArray {
        val viewLocation = IntArray(2)
        binding.btnStar.getLocationOnScreen(viewLocation)
        return viewLocation
    }

    /**
     * Returns [width, height], which are 0 until the button has been laid out.
     */
    fun getBtnStarSize(): IntArray {
        return intArrayOf(binding.btnStar.width, binding.btnStar.height)
    }

    /**
     * A non-empty address is shown as "• address", with help visible and hint and favourites
     * hidden. An empty address hides and clears the description and hides help and hint. Both
     * paths switch to the single-place container.
     */
    fun setAddress(address: String) {
        if (address.isNotEmpty()) {
            binding.txtDescription.text = "• $address"
            binding.txtDescription.visibility = View.VISIBLE
            binding.txtHint.visibility = View.GONE
            binding.favoritesContainer.visibility = View.GONE
            binding.txtHelp.visibility = View.VISIBLE
        } else {
            binding.txtHelp.visibility = View.GONE
            binding.txtHint.visibility = View.GONE
            binding.txtHelp.visibility = View.GONE
            binding.txtDescription.visibility = View.GONE
            binding.txtDescription.text = ""
        }
        binding.singlePlaceDescriptionContainer.visibility = View.VISIBLE
        binding.severalPlaceDescriptionContainer.visibility = View.GONE
    }

    fun setAddressTextColor(color: Int) {
        binding.txtDescription.setTextColor(color)
    }

    /**
     * This and `setImageClickListener` both wrap the lambda in `PlaceViewClickListener` together
     * with this view; they differ only in the last argument, 0 here and 1 there.
     */
    fun setButtonClickListener(listener: (View) -> Unit) {
        binding.btnOption.setOnClickListener(PlaceViewClickListener(listener, this, 0))
    }

    /**
     * The description colour is re-read from the theme rather than from a stored field, so a
     * colour set by `setAddressTextColor` is replaced. `txtNames` and `txtHelpInNames` are not
     * touched here.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        binding.txtName.setTextColor(if (enabled) nameColor else ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_disabled))
        binding.txtHelp.setTextColor(if (enabled) helpColor else ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_disabled))
        binding.txtDescription.setTextColor(
            if (enabled) ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_secondary)
            else ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_disabled)
        )
    }

    /**
     * The colour is stored so that `setEnabled(true)` and `setInactive(false)` restore it.
     */
    fun setHelpTextColor(color: Int) {
        helpColor = color
        binding.txtHelp.setTextColor(color)
    }

    /**
     * Only the text is set and the several-places container hidden; the hint's visibility is left
     * to `setName`, `setAddress` and `resetContent`.
     */
    fun setHint(hint: String) {
        binding.txtHint.text = hint
        binding.severalPlaceDescriptionContainer.visibility = View.GONE
    }

    fun setImageClickListener(listener: (View) -> Unit) {
        binding.icAddress.setOnClickListener(PlaceViewClickListener(listener, this, 1))
    }

    /**
     * `isEnabled` is not consulted, so `setInactive(false)` on a disabled row applies the normal
     * colours (`nameColor`, `helpColor`, secondary) all the same.
     */
    fun setInactive(inactive: Boolean) {
        this.inactive = inactive
        binding.txtName.setTextColor(
            if (inactive) ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_inactive)
            else nameColor)
        binding.txtNames.setTextColor(
            if (inactive) ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_inactive)
            else nameColor)
        binding.txtHelpInNames.setTextColor(
            if (inactive) ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_inactive)
            else helpColor)
        binding.txtHelp.setTextColor(
            if (inactive) ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_inactive)
            else helpColor)
        binding.txtDescription.setTextColor(
            if (inactive) ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_inactive)
            else ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_secondary))
    }

    fun setName(name: String) {
        binding.txtName.text = name
        binding.txtName.visibility = View.VISIBLE
        binding.txtHint.visibility = View.GONE
        binding.severalPlaceDescriptionContainer.visibility = View.GONE
        binding.singlePlaceDescriptionContainer.visibility = View.VISIBLE
        binding.favoritesContainer.visibility = View.GONE
    }

    fun setNameTextColor(color: Int) {
        nameColor = color
        binding.txtName.setTextColor(color)
    }

    /**
     * Builds the names into one styled string. For example, ["A","B","C"] becomes "A → B → C", a
     * single name is shown without arrows, and an empty list gives empty text.
     */
    fun setNames(names: List<String>) {
        binding.txtName.visibility = View.GONE
        binding.txtHint.visibility = View.GONE
        binding.favoritesContainer.visibility = View.GONE
        binding.severalPlaceDescriptionContainer.visibility = View.VISIBLE
        binding.singlePlaceDescriptionContainer.visibility = View.GONE
        val txt = SpannableStringBuilder()
        val preathSpan = android.text.SpannableString(" → ")
        // The arrow gets the positive theme colour only when the row is enabled and active;
        // otherwise it takes `txtNames`' own colour. Because the span is attached to the arrow, a
        // later `setInactive` recolours the names but not already coloured arrows.
        if (isEnabled && !inactive) {
            val color = ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_positive)
            preathSpan.setSpan(
                ForegroundColorSpan(color),
                0, preathSpan.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Each name except the last is followed by the arrow. `SpannableStringBuilder.append`
        // copies the arrow's text and spans, so one `SpannableString` instance is reused for every
        // gap.
        names.forEachIndexed { index, s ->
            if (index != names.size - 1) {
                if (isEnabled && !inactive) {
                    val color = ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_positive)
                    preathSpan.setSpan(
                        ForegroundColorSpan(color),
                        0, preathSpan.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                txt.append(s)
                txt.append(preathSpan)
            } else {
                txt.append(s)
            }
        }
        binding.txtNames.text = txt
        // Disabled takes precedence over inactive, and the normal case uses `nameColor`.
        binding.txtNames.setTextColor(
            when {
                !isEnabled -> ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_disabled)
                inactive -> ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_inactive)
                else -> nameColor
            }
        )
    }

    /**
     * One listener serves both buttons, with home tagged 0 and work tagged 1.
     */
    fun setOnHomeWorkClickListener(listener: HomeWorkClickListener) {
        binding.btnHome.setOnClickListener(PlaceClickListener(listener, 0))
        binding.btnWork.setOnClickListener(PlaceClickListener(listener, 1))
    }

    /**
     * Combines `setName` and `setAddress` in one step, but always shows the description, even when
     * `place.address` is empty. The name comes from `addressNewName` formatted with this view's
     * context.
     */
    fun setPlace(place: Place) {
        binding.txtName.text = place.addressNewName.format(context)
        binding.txtDescription.text = "• ${place.address}"
        binding.txtHint.visibility = View.GONE
        binding.txtName.visibility = View.VISIBLE
        binding.txtDescription.visibility = View.VISIBLE
        binding.favoritesContainer.visibility = View.GONE
        binding.txtHelp.visibility = View.VISIBLE
        binding.severalPlaceDescriptionContainer.visibility = View.GONE
        binding.singlePlaceDescriptionContainer.visibility = View.VISIBLE
    }
}
