/*
 * Maps an integer kind to one of 29 fixed state transforms, so a single Function1 class can stand
 * in for many reducers and mappers. Kinds 0 to 6 return shared action instances. Kinds 7 to 21 and
 * 26 onward delegate to static reducers on the address, edit-address, discount and loyalty
 * components. Kinds 22 to 25 copy a ViewResult with a new action.
 */
package app.menu

import ua.com.soltetec.components.menu.addresses.MyAddressesComponent
import ua.com.soltetec.components.menu.addresses.edit.EditAddressComponent
import ua.com.soltetec.components.menu.discount.DiscountComponent
import ua.com.soltetec.components.menu.loyalty.LoyaltyProgramComponent
import ua.com.soltetec.models.FeatureDescriptionState
import ua.com.soltetec.models.ToastModel
import addresses.MyAddressesViewModel
import addresses.PlaceOut
import addresses2.EditAddressViewModel
import app.loyalty.ui.LoyaltyState
import app.menu.DiscountAction
import discount.ViewResult

/** One function class shared by several state-update lambdas; [kind] selects which one runs. */
class IndexedActionFunction(private val kind: Int) : Function1<Object, Object> {

    /**
     * The kind is fixed at construction, so each instance always runs the same branch. Any kind
     * outside 0 to 28, negatives included, falls to the loyalty-state reducer. The argument is
     * cast to the type its branch expects, so a mismatched item throws ClassCastException.
     */
    override fun invoke(item: Object): Object {
        when (kind) {
            // Kinds 0 to 6 ignore the item entirely and return the same singleton action object on
            // every call.
            0 -> return DiscountAction.instance as Object
            1 -> return NewsAction.instance as Object
            2 -> return OnLoyaltyProgramAction.instance as Object
            3 -> return SettingsAction.instance as Object
            4 -> return ForBusinessAction.instance as Object
            5 -> return OpenStatisticsAction.instance as Object
            6 -> return OpenClientMarketAction.instance as Object
            // Kinds 7 to 13 take a MyAddressesViewModel, except kind 10, which maps a PlaceOut.
            // Kinds 7 to 9 start a loading flag and kinds 11 to 13 stop it.
            7 -> return MyAddressesComponent.startOrderLoadingReducer(item as MyAddressesViewModel) as Object
            8 -> return MyAddressesComponent.startLoadingAddressesReducer(item as MyAddressesViewModel) as Object
            9 -> return MyAddressesComponent.startDeleteLoadingReducer(item as MyAddressesViewModel) as Object
            10 -> return MyAddressesComponent.emptyBackResultMapper(item as PlaceOut) as Object
            11 -> return MyAddressesComponent.stopLoadingAddressesReducer(item as MyAddressesViewModel) as Object
            12 -> return MyAddressesComponent.stopOrderLoadingReducer(item as MyAddressesViewModel) as Object
            13 -> return MyAddressesComponent.stopDeleteLoadingReducer(item as MyAddressesViewModel) as Object
            // Kinds 14 and 15 set a loading state on the edit-address model, and kinds 16 to 18
            // clear one.
            14 -> return EditAddressComponent.withDeleteLoadingReducer(item as EditAddressViewModel) as Object
            15 -> return EditAddressComponent.withSaveLoadingReducer(item as EditAddressViewModel) as Object
            16 -> return EditAddressComponent.withDeleteLoadingClearedReducer(item as EditAddressViewModel) as Object
            17 -> return EditAddressComponent.withSaveLoadingClearedReducer(item as EditAddressViewModel) as Object
            18 -> return EditAddressComponent.withUpdateLoadingClearedReducer(item as EditAddressViewModel) as Object
            // Kinds 19 and 21 map a Boolean and kind 20 maps a ToastModel into discount-change
            // results.
            19 -> return DiscountComponent.discountChangeStartMapper(item as Boolean) as Object
            20 -> return DiscountComponent.discountChangeToastMapper(item as ToastModel) as Object
            21 -> return DiscountComponent.discountChangeEndMapper(item as Boolean) as Object
            // copy keeps every other field of the ViewResult and replaces only the action. Kinds
            // 22 and 24 both produce BACK.
            22 -> {
                val viewResult = item as ViewResult
                return viewResult.copy(action = ViewResult.Action.BACK) as Object
            }
            23 -> {
                val viewResult = item as ViewResult
                return viewResult.copy(action = ViewResult.Action.SHARE_PROMO) as Object
            }
            24 -> {
                val viewResult = item as ViewResult
                return viewResult.copy(action = ViewResult.Action.BACK) as Object
            }
            25 -> {
                val viewResult = item as ViewResult
                return viewResult.copy(action = ViewResult.Action.SHOW_TOAST) as Object
            }
            // Kinds 26 to 28 each apply a different feature-description reducer to the same
            // FeatureDescriptionState type.
            26 -> return LoyaltyProgramComponent.firstFeatureDescriptionReducer(item as FeatureDescriptionState) as Object
            27 -> return LoyaltyProgramComponent.secondFeatureDescriptionReducer(item as FeatureDescriptionState) as Object
            28 -> return LoyaltyProgramComponent.thirdFeatureDescriptionReducer(item as FeatureDescriptionState) as Object
            else -> return LoyaltyProgramComponent.loyaltyStateReducer(item as LoyaltyState) as Object
        }
    }
}
