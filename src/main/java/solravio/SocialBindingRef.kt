package solravio

import kotlin.jvm.internal.FunctionReferenceImpl
import ua.com.soltetec.components.promo.social.SocialComponent
import ua.com.soltetec.components.promo.social.SocialView
import social.SocialFormAction

/**
 * kind picks the target: 1 binds SocialView.bindViewModel, any other value binds
 * SocialComponent.onViewAction. The name and signature describe the target, and invoke must call
 * that same method.
 */
class SocialBindingRef(receiver: Any?, @JvmField val kind: Int) :
  FunctionReferenceImpl(
    1,
    receiver,
    if (kind != 1) SocialComponent::class.java else SocialView::class.java,
    if (kind != 1) "onViewAction" else "bindViewModel",
    if (kind != 1) "onViewAction(Lsocial/SocialFormAction;)V" else "bindViewModel(Lsolravio/PagesViewModel;)V",
    0
  ), Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? =
    when (kind) {
      // Receiver and argument are cast unchecked, so a mismatched pairing throws
      // ClassCastException.
      0 -> (receiver as SocialComponent).onViewAction(p1 as SocialFormAction)
      else -> (receiver as SocialView).bindViewModel(p1 as PagesViewModel)
    }
}
