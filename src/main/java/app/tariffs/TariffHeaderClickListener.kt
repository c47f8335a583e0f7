/*
 * Toggles one tariff row between expanded and collapsed when its header is tapped. onClick flips
 * the stored expanded flag and logs an analytics event only when expanding. It then starts a 350
 * ms arrow turn, whose listeners show and hide the list's animation overlay, and shows or hides
 * rowFour. On collapse it asks the adapter to rebind the row, and finally it stores a copy of the
 * item carrying the new flag.
 */
package app.tariffs

import android.animation.ValueAnimator
import android.view.View
import analytics.AnalyticsTracker
import app.binding.PriceDetailsBinding

class TariffHeaderClickListener(
    private val adapter: TariffsAdapter,
    private val position: Int,
    private val holder: TariffViewHolder,
    private val item: TariffItem,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The flag is read from the adapter's list rather than from item, so it reflects the state
        // written by the previous tap.
        val isExpand = !adapter.tariffs[position].expanded
        if (isExpand) filledAnalytics(adapter.tariffs[position].tariff.id)
        holder.run {
            animateArrow(isExpand)
            // isExpandData returns the flag it applied, and isExpand uses that flag to decide
            // whether to rebind the row.
            binding.isExpandData(isExpand).isExpand(adapter, holder)
        }
        // Tariff and selected come from the item captured at construction, so only expanded
        // differs from it.
        adapter.tariffs[position] = TariffItem(item.tariff, item.selected, isExpand)
    }

    private fun animateArrow(expanded: Boolean) {
        if (expanded) {
            val animator = ValueAnimator.ofFloat(0.0f, 180.0f)
            animator.addUpdateListener(ArrowRotationListener(holder, 0))
            animator.addListener(TariffsAnimatorListener(holder.adapter.tariffsView, 0))
            animator.start()
            animator.duration = 350L
        } else {
            val animator = ValueAnimator.ofFloat(180.0f, 0.0f)
            animator.addUpdateListener(ArrowRotationListener(holder, 1))
            animator.addListener(TariffsAnimatorListener(holder.adapter.tariffsView, 1))
            animator.start()
            animator.duration = 350L
        }
    }

    private fun PriceDetailsBinding.isExpandData(expanded: Boolean): Boolean {
        if (expanded) {
            this.rowFour.visibility = View.VISIBLE
        } else {
            this.rowFour.visibility = View.GONE
        }
        return expanded
    }

    private fun Boolean.isExpand(adapter: TariffsAdapter,
                                 holder: TariffViewHolder,
    ): Boolean {
        // Only collapsing asks for a rebind; expanding relies on the direct visibility change made
        // in isExpandData.
        if (!this) adapter.notifyItemChanged(holder.adapterPosition)
        return this
    }

    private fun filledAnalytics(type: String) {
        AnalyticsTracker.logEvent(
            "auto_class_info_view",
            AnalyticsTracker.buildBundle(
                "type" to type,
            ),
            "CarClassAnalytics"
        )
    }
}
