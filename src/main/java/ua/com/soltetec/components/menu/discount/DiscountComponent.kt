/*
 * Drives the invite-discount screen. On attach it shows any discount passed in, fetches a fresh
 * one through asyncGetPromo, and pushes each result to the view as a DiscountViewModel along with
 * a prepared SharingModel. The view's actions come back through onViewResult, which turns them
 * into output, share or toast events on the matching channels. All channels and holders are
 * lateinit, so they must be assigned before onAttached runs or the first access throws.
 */
package ua.com.soltetec.components.menu.discount

import com.google.android.gms.internal.measurement.PriceFormatter
import discount.DiscountInput
import discount.DiscountOutput
import discount.DiscountViewModel
import discount.SharingModel
import discount.ViewResult
import app.mvi.ChanViewAction
import app.mvi.ErrorResponse
import app.mvi.ExecutableAction
import app.mvi.StateHolder
import app.mvi.ViewLifecycleAdapter
import app.session2.StringArgs
import ua.com.soltetec.client.R
import ua.com.soltetec.models.City
import ua.com.soltetec.models.Discount
import ua.com.soltetec.models.ToastModel
import ua.com.soltetec.models.User

class DiscountComponent(
    private val input: DiscountInput,
) : ViewLifecycleAdapter() {

    lateinit var chanModel: ChanViewAction<DiscountViewModel>
    lateinit var chanLoading: ChanViewAction<Boolean>
    lateinit var chanSharePromo: ChanViewAction<SharingModel>
    lateinit var chanToast: ChanViewAction<ToastModel>
    lateinit var chanOut: ChanViewAction<DiscountOutput>
    lateinit var chanUser: ChanViewAction<User>
    lateinit var asyncGetPromo: ExecutableAction<Unit, Discount>
    lateinit var stateSupportInfo: StateHolder<City.SupportInfo>
    /**
     * Set only from a successful fetch. If the input discount was shown but never refreshed, this
     * stays null, and the BACK output then carries null.
     */
    private var discount: Discount? = null
    /**
     * Rebuilt on each showDiscount and left uninitialized until a discount has been shown, which
     * is why SHARE_PROMO checks it first.
     */
    lateinit var shareString: SharingModel

    private fun showDiscount(discount: Discount) {
        chanModel.update { toViewModel(discount) }
        shareString = SharingModel(
            code = discount.code,
            currency = discount.rewardsCurrency.symbol,
            friendGet = discount.friendGet.toString(),
            url = when {
                // A non-empty site gets "/invite/" appended, while an empty site gives an empty
                // url rather than a bare "/invite/".
                stateSupportInfo.value.site.isNotEmpty() -> stateSupportInfo.value.site + "/invite/"
                else -> ""
            },
        )
    }

    /**
     * Passes friendOrdersQty with the One, Two and Five description resources to PluralForms.pick.
     * The arguments are the formatted friendGet, the order and day counts and the formatted
     * yourGet, both amounts in the reward currency, with empty strings in the second and last
     * slots.
     */
    private fun toViewModel(discount: Discount) = DiscountViewModel(
        code = discount.code,
        description = StringArgs(
            com.bumptech.glide.PluralForms.pick(
                discount.friendOrdersQty,
                R.string.ui_discount_descriptionOne,
                R.string.ui_discount_descriptionTwo,
                R.string.ui_discount_descriptionFive,
            ),
            PriceFormatter.formatPrice(discount.friendGet, discount.rewardsCurrency),
            "",
            "${discount.friendOrdersQty}",
            "${discount.friendDaysQty}",
            PriceFormatter.formatPrice(discount.yourGet, discount.rewardsCurrency),
            "",
        ),
    )

    // region ViewLifecycle

    override fun onAttached() {
        super.onAttached()
        input.discount?.run { showDiscount(this) }
        // Loading is raised after the passed-in discount is drawn, so that discount stays on
        // screen while the request runs.
        chanLoading.update { true }
        asyncGetPromo.execute(Unit) { error: ErrorResponse?, promo: Discount? ->
            chanLoading.update { false }
            if (error == null && promo != null) {
                discount = promo
                showDiscount(promo)
            }
        }
    }

    // endregion ViewLifecycle

    // region Interactor

    fun onViewResult(result: ViewResult) {
        when (result.action) {
            ViewResult.Action.BACK -> chanOut.update { DiscountOutput(discount) }
            ViewResult.Action.SHARE_PROMO -> {
                if (::shareString.isInitialized) {
                    chanSharePromo.update { shareString }
                }
            }
            ViewResult.Action.SHOW_TOAST -> chanToast.update {
                ToastModel.create(R.string.ui_discount_promoCopied)
            }
        }
    }

    // endregion Interactor

    companion object {
        /** The loading flag and the copied-code toast, as [app.menu.IndexedActionFunction] maps them. */
        @JvmStatic fun discountChangeStartMapper(loading: Boolean) = true
        @JvmStatic fun discountChangeToastMapper(toast: ToastModel): ToastModel = ToastModel.create(R.string.ui_discount_promoCopied)
        /**
         * Both loading mappers ignore their argument: start always yields true and end always
         * yields false.
         */
        @JvmStatic fun discountChangeEndMapper(loading: Boolean) = false
    }
}
