/*
 * Adapts channel callbacks into calls on either the NPS component or the NPS view, chosen by kind.
 * Kind 0 forwards each value to the component's onViewAction as a feedback event. Any other kind
 * binds the value to the view as an NpsViewModel. The superclass receives function-reference
 * metadata naming onViewAction or onRender.
 */
package app.rating.events

import kotlin.jvm.internal.FunctionReferenceImpl
import ua.com.soltetec.components.common.nps.NetPromoterScoreComponent

class NpsCallbackAdapter(receiver: Any, val kind: Int) :
    FunctionReferenceImpl(
        1, receiver, if (kind != 1) NetPromoterScoreComponent::class.java else NetPromoterScoreView2::class.java, if (kind != 1) "onViewAction" else "onRender", if (kind != 1) "onViewAction(Lua/com/soltetec/components/common/nps/NetPromoterScoreView\$ViewAction;)V" else "onRender(Lua/com/soltetec/components/common/nps/NetPromoterScoreComponent\$ViewModel;)V", 0
    ), Function1<Any?, Any?> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {

                // The receiver passed in must match the kind, otherwise the cast throws
                // ClassCastException.
                val component: NetPromoterScoreComponent = receiver as NetPromoterScoreComponent
                component.onViewAction(p1 as FeedbackEvent)
            }

            else -> {
                val view: NetPromoterScoreView2 = receiver as NetPromoterScoreView2
                view.bindViewModel((p1 as NpsViewModel))
            }
        }

    }
}
