/*
 * Shows the tariffs for an order as RecyclerView rows. Each row has a header with name, icon,
 * price and passenger info, and an expandable panel of fare details. onCreateViewHolder inflates
 * the row and looks up every child view into a PriceDetailsBinding, failing at once if any view is
 * absent. onBindViewHolder then fills that binding from the TariffItem at the position and from
 * the adapter-wide priceCalculator. The calculator's promo fields and flags are shared by all
 * rows, so a change to them shows only on rows bound afterwards; taps go to a
 * TariffHeaderClickListener (arrow) or back to the owning OrderTariffsView (row body).
 */
package app.tariffs

import android.animation.LayoutTransition
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.PriceDetailsBinding
import app.services2.inflater
import app.session2.DistanceFormatter
import app.session2.NumberFormats
import app.session2.StringArgs
import app.ui.util.ThemeAttrUtils
import com.google.android.gms.internal.measurement.PriceFormatter
import ua.com.soltetec.client.R
import ua.com.soltetec.components.orders.create.tariffs.OrderTariffsView
import ua.com.soltetec.models.PromoCode
import ua.com.soltetec.ui.view.AppPriceView

/**
 * Holds the owning view, which is used for its Context when strings, theme colours and fonts are
 * resolved, and which receives pickTariffItem when a row body is tapped.
 */
class TariffsAdapter(
    val tariffsView: OrderTariffsView,
) : RecyclerView.Adapter<TariffViewHolder>() {
    /**
     * Backing list read by getItemCount and onBindViewHolder, which index it directly. After
     * replacing or changing it, the RecyclerView has to be notified before it asks for positions
     * outside the new size.
     */
    var tariffs: MutableList<TariffItem> = ArrayList()
    /**
     * One instance serves every row: onBindViewHolder reads its total price, promo discount, type,
     * cap and flags. Because it is a var it can be swapped whole, but rows already on screen show
     * the new values only once they are rebound.
     */
    var priceCalculator = TariffViewModel()

    /**
     * The count is the list size, so an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return this.tariffs.size
    }


    /**
     * Inflates the row without attaching it (attachToRoot is false, since RecyclerView attaches it
     * later), then resolves each child by id into the binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TariffViewHolder {
        val view = parent.inflater.inflate(R.layout.list_item_tariff, parent, false)
        // Every child view is required; the id of the first missing one is reported
        var missingId = R.id.afterDistanceContainer
        // Each lookup leaves the run block early through return@run on null. The non-local return
        // below is reached only when all lookups succeed, so falling out of the block always means
        // a view was missing.
        run {
            val afterDistanceContainer =
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.afterDistanceContainer) ?: return@run
            missingId = R.id.afterDistanceTitle
            val afterDistanceTitle =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.afterDistanceTitle) ?: return@run
            missingId = R.id.afterDistanceValue
            val afterDistanceValue =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.afterDistanceValue) ?: return@run
            missingId = R.id.bonusesContainer
            val bonusesContainer =
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.bonusesContainer) ?: return@run
            missingId = R.id.bonusesInfo
            val bonusesInfo =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.bonusesInfo) ?: return@run
            missingId = R.id.carInfo
            val carInfo =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.carInfo) ?: return@run
            missingId = R.id.carInfoContainer
            val carInfoContainer =
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.carInfoContainer) ?: return@run
            missingId = R.id.expandedData
            val expandedData =
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.expandedData) ?: return@run
            missingId = R.id.imgClass
            val imgClass =
                ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imgClass) ?: return@run
            missingId = R.id.minimumDistanceContainer
            val minimumDistanceContainer =
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.minimumDistanceContainer) ?: return@run
            missingId = R.id.minimumDistanceOutsideContainer
            val minimumDistanceOutsideContainer =
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.minimumDistanceOutsideContainer)
                    ?: return@run
            missingId = R.id.minimumDistanceOutsideTitle
            val minimumDistanceOutsideTitle =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.minimumDistanceOutsideTitle)
                    ?: return@run
            missingId = R.id.minimumDistanceOutsideValue
            val minimumDistanceOutsideValue =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.minimumDistanceOutsideValue)
                    ?: return@run
            missingId = R.id.minimumDistanceTitle
            val minimumDistanceTitle =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.minimumDistanceTitle) ?: return@run
            missingId = R.id.minimumDistanceValue
            val minimumDistanceValue =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.minimumDistanceValue) ?: return@run
            missingId = R.id.minimumFareContainer
            val minimumFareContainer =
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.minimumFareContainer) ?: return@run
            missingId = R.id.minimumFareTitle
            val minimumFareTitle =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.minimumFareTitle) ?: return@run
            missingId = R.id.minimumFareValue
            val minimumFareValue =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.minimumFareValue) ?: return@run
            missingId = R.id.minimumPerMinuteIdleContainer
            val minimumPerMinuteIdleContainer =
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.minimumPerMinuteIdleContainer)
                    ?: return@run
            missingId = R.id.minimumPerMinuteIdleTitle
            val minimumPerMinuteIdleTitle =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.minimumPerMinuteIdleTitle)
                    ?: return@run
            missingId = R.id.minimumPerMinuteIdleValue
            val minimumPerMinuteIdleValue =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.minimumPerMinuteIdleValue)
                    ?: return@run
            missingId = R.id.minimumPerWaypointContainer
            val minimumPerWaypointContainer =
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.minimumPerWaypointContainer)
                    ?: return@run
            missingId = R.id.minimumPerWaypointTitle
            val minimumPerWaypointTitle =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.minimumPerWaypointTitle)
                    ?: return@run
            missingId = R.id.minimumPerWaypointValue
            val minimumPerWaypointValue =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.minimumPerWaypointValue)
                    ?: return@run
            missingId = R.id.perMinuteContainer
            val perMinuteContainer =
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.perMinuteContainer) ?: return@run
            missingId = R.id.perMinuteTitle
            val perMinuteTitle =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.perMinuteTitle) ?: return@run
            missingId = R.id.perMinuteValue
            val perMinuteValue =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.perMinuteValue) ?: return@run
            missingId = R.id.priceView
            val priceView =
                ViewBindings.findChildViewById<AppPriceView>(view, R.id.priceView) ?: return@run
            missingId = R.id.tariffArrow
            val tariffArrow =
                ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.tariffArrow) ?: return@run
            missingId = R.id.tariffArrowButton
            val tariffArrowButton =
                ViewBindings.findChildViewById<FrameLayout>(view, R.id.tariffArrowButton) ?: return@run
            missingId = R.id.tariffContainer
            val tariffContainer =
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.tariffContainer) ?: return@run
            missingId = R.id.txtCarClass
            val txtCarClass =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.txtCarClass) ?: return@run
            missingId = R.id.txtCarInfo
            val txtCarInfo =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.txtCarInfo) ?: return@run
            // The root is cast to LinearLayout, so a layout with another root type fails here with
            // ClassCastException instead of the missing-view message. The arguments are
            // positional: two views of the same type in the wrong order would still compile but
            // bind to the wrong fields.
            val binding = PriceDetailsBinding(
                view as LinearLayout, afterDistanceContainer, afterDistanceTitle,
                afterDistanceValue, bonusesContainer, bonusesInfo, carInfo, carInfoContainer,
                expandedData, imgClass, minimumDistanceContainer, minimumDistanceOutsideContainer,
                minimumDistanceOutsideTitle, minimumDistanceOutsideValue, minimumDistanceTitle,
                minimumDistanceValue, minimumFareContainer, minimumFareTitle, minimumFareValue,
                minimumPerMinuteIdleContainer, minimumPerMinuteIdleTitle, minimumPerMinuteIdleValue,
                minimumPerWaypointContainer, minimumPerWaypointTitle, minimumPerWaypointValue,
                perMinuteContainer, perMinuteTitle, perMinuteValue, priceView, tariffArrow,
                tariffArrowButton, tariffContainer, txtCarClass, txtCarInfo
            )
            // The holder keeps this adapter, and onBindViewHolder uses holder.adapter to reach
            // tariffsView and priceCalculator.
            return TariffViewHolder(this, binding)
        }
        // Reached only after a failed lookup. getResourceName turns the stored id into its full
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }


    /**
     * Rows are recycled, so each container's visibility and the header's state are set on every
     * path (expanded or collapsed, selected or not, amount positive or not). If a property were
     * set on only one side of a branch, a recycled row would keep the previous tariff's value.
     */
    override fun onBindViewHolder(
        holder: TariffViewHolder,
        position: Int
    ) {
        // The position indexes tariffs directly, and the RecyclerView passes positions within
        // getItemCount.
        val tariffItem = this.tariffs[position]
        val tariff = tariffItem.tariff
        val bonus = tariffItem.tariff.details.bonus
        val b = holder.binding
        val ownerView = holder.adapter.tariffsView
        // A new LayoutTransition is set on each bind so the details panel animates when its
        // visibility changes; one transition type is turned off on it right after.
        b.rootView.layoutTransition = LayoutTransition()
        b.rootView.layoutTransition.disableTransitionType(4)
        b.txtCarClass.text = tariff.name

        b.imgClass.setImageResource(tariff.tariffIcon)

        // Subtract the promo code discount; a percent discount is capped by the maximum discount
        var discountedPrice = priceCalculator.calculateTotalPrice(tariff)
        // The discount, its type and its cap come from the shared priceCalculator, so the same
        // promo code applies to every row. With no discount value or no type, the price stays at
        // the full total.
        val promoValue = priceCalculator.discount
        if (promoValue != null) {
            val promoType = priceCalculator.discountType
            if (promoType != null) {
                val discount = when (promoType) {
                    // Percent: for example, 15 on a total of 200 gives 30. With maxDiscount 25, 30
                    // is not below 25, so 25 is used; with no cap, the Double.MAX_VALUE bound lets
                    // 30 through. An amount equal to the cap falls back to the cap, which is the
                    // same value.
                    PromoCode.Type.PERCENT -> {
                        val maxDiscount = priceCalculator.maxDiscount
                        (promoValue * discountedPrice / 100.0)
                            .takeIf { it < (maxDiscount ?: Double.MAX_VALUE) }
                            ?: maxDiscount ?: 0.0
                    }
                    // Fixed: the promo value is used as it is, whatever the tariff total.
                    PromoCode.Type.FIXED -> promoValue
                }
                // The discount is rounded by the tariff's currency before it is subtracted.
                discountedPrice -= tariff.currency.roundPrice(discount)
            }
        }
        // Negative totals are clamped to zero: a fixed discount of 50 on a total of 40 leaves -10,
        // which is shown as 0.
        val totalPrice = discountedPrice.takeIf { it >= 0.0 } ?: 0.0
        // The full price is computed again without the discount so the two can be compared.
        val fullPrice = priceCalculator.calculateTotalPrice(tariff)
        val totalPriceString = NumberFormats.formatTrimmed(totalPrice)
        val totalFullPriceString = NumberFormats.formatTrimmed(fullPrice)
        // The undiscounted price is passed only when the two totals differ, so a zero or absent
        // discount shows a single price.
        val priceWithoutDiscountString =
            if (totalPrice != fullPrice) totalFullPriceString else null
        // Tips are flagged only for a price that is not a minimum price and has a nonzero tips
        // estimate. tipsIncluded below drops the isMinPrice check and only sets the colour of
        // unselected rows.
        val hasTips = !priceCalculator.isMinPrice && tariff.estimate.tips != 0.0

        // Every price view field is assigned on each bind; highDemand and showStartDrawable are
        // always false here.
        b.priceView.apply {
            this.totalPrice = totalPriceString
            this.priceWithoutDiscount = priceWithoutDiscountString
            this.hasTips = hasTips
            this.currency = tariff.currency.symbol
            highDemand = false
            minPrice = holder.adapter.priceCalculator.isMinPrice
            showStartDrawable = false
        }

        // A new listener is made on each bind, holding this position, holder and item. It replaces
        // the listener from the row's previous use.
        val clickListener =
            TariffHeaderClickListener(
                this@TariffsAdapter,
                position,
                holder,
                tariffItem
            )
        b.tariffArrowButton.setOnClickListener(clickListener)

        // When expanded, the arrow turns 180 degrees and the panel shows; otherwise the arrow
        // returns to 0 and the panel is removed from layout. Both branches set both properties.
        if (tariffItem.expanded) {
            b.tariffArrow.setRotation(180f)
            b.expandedData.visibility = View.VISIBLE
        } else {
            b.tariffArrow.setRotation(0f)
            b.expandedData.visibility = View.GONE
        }

        val tipsIncluded = tariff.estimate.tips != 0.0
        // Selected rows get selectableBackground, active text colours, a positive price colour and
        // the semibold font. The else branch resets every one of these, because a recycled row may
        // have been selected before.
        if (tariffItem.selected) {
            b.tariffContainer.background = ThemeAttrUtils.resolveThemeDrawable(
                ownerView.context,
                R.attr.selectableBackground
            )
            b.tariffArrowButton.background = ThemeAttrUtils.resolveThemeDrawable(
                ownerView.context,
                R.attr.selectableBackground
            )
            b.txtCarClass.setTextColor(
                ThemeAttrUtils.resolveThemeData(
                    ownerView.context,
                    R.attr.otc_text_active
                )
            )
            b.txtCarInfo.setTextColor(
                ThemeAttrUtils.resolveThemeData(
                    ownerView.context,
                    R.attr.otc_text_active
                )
            )
            b.priceView.setTextColor(
                ThemeAttrUtils.resolveThemeData(
                    ownerView.context,
                    R.attr.otc_text_positive
                )
            )
            b.txtCarClass.typeface = ResourcesCompat.getFont(
                ownerView.context,
                R.font.ibmplexsans_semibold
            )
        } else {
            b.tariffContainer.background = ThemeAttrUtils.resolveThemeDrawable(
                ownerView.context,
                R.attr.clickableBackground
            )
            b.tariffArrowButton.background = ThemeAttrUtils.resolveThemeDrawable(
                ownerView.context,
                R.attr.clickableBackground
            )
            b.txtCarClass.setTextColor(
                ThemeAttrUtils.resolveThemeData(
                    ownerView.context,
                    R.attr.otc_text_primary
                )
            )
            b.txtCarInfo.setTextColor(
                ThemeAttrUtils.resolveThemeData(
                    ownerView.context,
                    R.attr.otc_text_secondary
                )
            )
            b.txtCarClass.typeface = ResourcesCompat.getFont(
                ownerView.context,
                R.font.ibmplexsans_text
            )
            // For unselected rows the price colour depends on tips: active when the estimate has
            // nonzero tips, primary otherwise.
            b.priceView.setTextColor(
                if (tipsIncluded) ThemeAttrUtils.resolveThemeData(
                    ownerView.context,
                    R.attr.otc_text_active
                ) else ThemeAttrUtils.resolveThemeData(
                    ownerView.context,
                    R.attr.otc_text_primary
                )
            )
        }

        // Fare details. Each block below hides its container when the amount is not positive, so a
        // tariff with zero in a field shows no line for it.
        val details = tariff.details
        val minimumFareBase = ((details.costBase))
        val minimumDistanceBase = (details.distanceBase)
        val perMinute = (details.perMinute)
        val perDistance: Double =
            (details.costPerDistance)
        val perDistanceAfter = details.costAfterDistance
        val perDistanceOutside = (details.costPerDistanceSuburb)
        val perMinuteIdle: Double = (details.costPerMinute)
        val perStop: Double =
            (details.costWaypoint)
        val currency =
            tariff.currency
        // Minimum fare: the label is the base text, plus the included distance when distanceBase
        // is positive.
        b.minimumFareContainer.visibility = if (minimumFareBase > 0.0) View.VISIBLE else View.GONE
        val sbMinFareDistance =
            StringBuilder(ownerView.context.getString(R.string.ui_order_tariffs_minimumFare_base))
        // distanceBase is multiplied by 1000 before toDistanceUnits, so a base of 3 passes 3000.0.
        // The per-unit format receives the compact number and the unit name.
        if (minimumDistanceBase > 0.0) {
            sbMinFareDistance.append(" ").append(
                String.format(
                    ownerView.context
                        .getString(R.string.ui_order_tariffs_minimumFare_perUnit),
                    NumberFormats.formatCompact(DistanceFormatter.toDistanceUnits(minimumDistanceBase * 1000.toDouble())),
                    DistanceFormatter.getDistanceUnitName(
                        ownerView.context,
                        true
                    )
                )
            )
        }
        b.minimumFareTitle.text = sbMinFareDistance.toString()
        // The minimum fare amount is formatted with the tariff currency on every bind, even when
        // its container is hidden.
        b.minimumFareValue.text = PriceFormatter.formatPrice(minimumFareBase, currency)

        // The minimumDistance views show costPerDistance. When that cost is not positive, the
        // container is hidden and its texts keep whatever they held before.
        val minDistance: Double = perDistance
        b.minimumDistanceContainer.visibility = if (minDistance > 0.0) View.VISIBLE else View.GONE
        if (minDistance > 0.0) {
            val sbLabel =
                StringBuilder().append(
                    String.format(
                        ownerView.context.getString(R.string.ui_order_tariffs_perDistance),
                        DistanceFormatter.getDistanceUnitName(
                            ownerView.context,
                            true
                        )
                    )
                )
            // When an after-distance rate exists, the label gets a suffix with its threshold. km
            // times 1000 goes to toDistanceUnits, so a threshold of 5 passes 5000.0.
            perDistanceAfter?.let {
                sbLabel.append(" ").append(
                    ownerView.context.getString(
                        R.string.ui_order_tariffs_perDistance_firstSuffix,
                        NumberFormats.formatCompact(
                            DistanceFormatter.toDistanceUnits(((it.km * 1000).toDouble()))
                        ),
                        DistanceFormatter.getDistanceUnitName(ownerView.context, false)
                    )
                )
            }
            b.minimumDistanceTitle.text = sbLabel.toString()
            b.minimumDistanceValue.text = DistanceFormatter.formatDistance(minDistance, currency)
        }

        // The after-distance line appears only when costAfterDistance is present. It uses the same
        // per-distance label, followed by the after suffix and the threshold, and shows kmCost as
        // its value.
        b.afterDistanceContainer.visibility = if (perDistanceAfter != null) View.VISIBLE else View.GONE
        if (perDistanceAfter != null) {
            val sbLabel =
                StringBuilder().append(
                    String.format(
                        ownerView.context.getString(R.string.ui_order_tariffs_perDistance),
                        DistanceFormatter.getDistanceUnitName(
                            ownerView.context,
                            true
                        )
                    )
                )

            sbLabel.append(" ").append(
                ownerView.context.getString(
                    R.string.ui_order_tariffs_perDistance_afterSuffix,
                    NumberFormats.formatCompact(
                        DistanceFormatter.toDistanceUnits(((perDistanceAfter.km * 1000).toDouble()))
                    ),
                    DistanceFormatter.getDistanceUnitName(ownerView.context, false)
                )
            )
            b.afterDistanceTitle.text = sbLabel.toString()
            b.afterDistanceValue.text = DistanceFormatter.formatDistance(perDistanceAfter.kmCost, currency)
        }

        // Suburb rate: the title and value are set on every bind, and only the visibility depends
        // on the rate being positive.
        b.minimumDistanceOutsideContainer.visibility = if (perDistanceOutside > 0.0) View.VISIBLE else View.GONE
        b.minimumDistanceOutsideTitle.text =
            String.format(
                ownerView.context.getString(R.string.ui_order_tariffs_perDistance_outside),
                DistanceFormatter.getDistanceUnitName(ownerView.context, true)
            )
        b.minimumDistanceOutsideValue.text = DistanceFormatter.formatDistance(perDistanceOutside, currency)

        // The per-minute, idle per-minute and per-waypoint lines follow the same pattern: a fixed
        // title and a currency-formatted value, visible only for a positive amount.
        b.perMinuteContainer.visibility = if (perMinute > 0.0) View.VISIBLE else View.GONE
        b.perMinuteTitle.text =
            ownerView.context.getString(R.string.ui_order_tariffs_perMinute)
        b.perMinuteValue.text = PriceFormatter.formatPrice(perMinute, currency)


        b.minimumPerMinuteIdleContainer.visibility = if (perMinuteIdle > 0.0) View.VISIBLE else View.GONE
        b.minimumPerMinuteIdleTitle.text =
            ownerView.context.getString(R.string.ui_order_tariffs_perMinuteIdle)
        b.minimumPerMinuteIdleValue.text = PriceFormatter.formatPrice(perMinuteIdle, currency)


        b.minimumPerWaypointContainer.visibility = if (perStop > 0.0) View.VISIBLE else View.GONE
        b.minimumPerWaypointTitle.text =
            ownerView.context.getString(R.string.ui_order_tariffs_perWaypoint)
        b.minimumPerWaypointValue.text = PriceFormatter.formatPrice(perStop, currency)

        // An empty description hides the container; otherwise the localized header and the
        // description are joined with one space.
        val tariffDescription = tariff.description
        if (tariffDescription.length > 0) {
            b.carInfoContainer.visibility = View.VISIBLE
            val A_descHeader =
                ownerView.context.getString(R.string.ui_order_tariffs_description)
            val ss = SpannableString("$A_descHeader $tariffDescription")
            // Bold and primary colour cover only the header, from index 0 to its length, so the
            // description keeps the view's own style.
            ss.setSpan(StyleSpan(Typeface.BOLD), 0, A_descHeader.length, 33)
            ss.setSpan(
                ForegroundColorSpan(
                    ThemeAttrUtils.resolveThemeData(
                        ownerView.context,
                        R.attr.otc_text_primary
                    )
                ), 0,
                A_descHeader.length, 33
            )
            b.carInfo.text = ss
        } else {
            b.carInfoContainer.visibility = View.GONE
        }



        // Cashback line: the label, a space, then either the formatted bonus or the empty-bonus
        // text. A whole bonus is passed as Int, so 5.0 prints as 5, while 2.5 is passed as Double;
        // the format string receives whichever type applies.
        var bonusesInfo = ownerView.context.getString(R.string.ui_order_tariffs_cashback)
        bonusesInfo += " " + (if (bonus > 0.0) String.format(
            ownerView.context.getString(R.string.ui_order_tariffs_tariffBonusesFormat),
            if (bonus % 1 == 0.0) bonus.toInt() else bonus
        ) else ownerView.context.getString(
            R.string.ui_order_tariffs_emptyTariffBonuses
        ))
        val styledBonusesInfo = SpannableString(bonusesInfo)
        // The bold and colour spans run over the length of the cashback label, fetched again here,
        // so they cover exactly the prefix before the space.
        styledBonusesInfo.setSpan(StyleSpan(Typeface.BOLD), 0, ownerView.context.getString(
            R.string.ui_order_tariffs_cashback
        ).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        styledBonusesInfo.setSpan(
            ForegroundColorSpan(
                ThemeAttrUtils.resolveThemeData(
                    ownerView.context,
                    R.attr.otc_text_primary
                )
            ), 0, ownerView.context.getString(
                R.string.ui_order_tariffs_cashback
            ).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        b.bonusesInfo.text = styledBonusesInfo
        // The text is built on every bind, but the line shows only when the shared priceCalculator
        // enables cashback info.
        b.bonusesContainer.visibility =
            if (holder.adapter.priceCalculator.showCashbackInfo) View.VISIBLE else View.GONE

        // A positive passenger count picks the one, two or five plural string for that count and
        // fills it with the number. Zero or below shows the express delivery text instead.
        val passengers = tariffItem.tariff.details.passengers
        if (passengers > 0) {
            val stringNPassengers = StringArgs(
                com.bumptech.glide.PluralForms.pick(
                    passengers,
                    R.string.ui_order_tariffs_nPassengersOne,
                    R.string.ui_order_tariffs_nPassengersTwo,
                    R.string.ui_order_tariffs_nPassengersFive
                ), passengers.toString()
            )


            b.txtCarInfo.text = stringNPassengers.format(ownerView.context)
        } else {
            b.txtCarInfo.setText(R.string.ui_order_express_delivery)
        }



        // Tapping the row body hands this item to the owning view. The arrow button keeps the
        // separate listener set above.
        b.tariffContainer.setOnClickListener { tariffsView.pickTariffItem(tariffItem) }
    }
}
