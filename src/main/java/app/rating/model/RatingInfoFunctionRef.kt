/*
 * Adapts the component or the dialog into a one-argument callback for channel binding. The
 * constructor picks the reflective class, name and signature by kind. invoke routes each value by
 * kind: kind 0 casts it to RatingInfoInput for onViewAction, and kind 1 casts it to
 * RatingViewModel for bindViewModel.
 */
package app.rating.model

import kotlin.jvm.internal.FunctionReferenceImpl
import ua.com.soltetec.components.menu.profile.rating.RatingInfoAlertComponent

/**
 * Function reference bound either to a [RatingInfoAlertComponent] (kind 0) or to a [RatingInfoAlertDialog] (kind 1).
 */
class RatingInfoFunctionRef(
    receiver: Any,
    private val kind: Int,
) : FunctionReferenceImpl(
    1,
    receiver,
    if (kind != 1) RatingInfoAlertComponent::class.java else RatingInfoAlertDialog::class.java,
    if (kind != 1) "onViewAction" else "onRender",
    if (kind != 1) {
        "onViewAction(Lua/com/soltetec/components/menu/profile/rating/RatingInfoAlertView\$ViewAction;)V"
    } else {
        "onRender(Lua/com/soltetec/components/menu/profile/rating/RatingInfoAlertComponent\$ViewModel;)V"
    },
    0,
), Function1<Any, Any?> {

    override fun invoke(value: Any) {
        if (kind == 0) {
            (receiver as RatingInfoAlertComponent).onViewAction(value as RatingInfoInput)
        } else {
            (receiver as RatingInfoAlertDialog).bindViewModel(value as RatingViewModel)
        }
    }
}
