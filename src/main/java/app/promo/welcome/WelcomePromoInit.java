/*
 * Callbacks for the welcome promo view, each working on the view it was built with. The binding
 * case looks up five required children and wraps four of them in a SheetCollapseAction. The result
 * case pushes an ActionRouter onto the view's result channel. The setup case reaches the binding
 * through accessBinding and attaches WelcomePromoClickListener instances.
 */
package app.promo.welcome;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.binding.SheetCollapseAction;
import app.mvi.ChanViewAction;
import app.mvi.Channel2;
import app.ordersearch.ActionRouter;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ua.com.soltetec.client.R;
import ua.com.soltetec.components.promo.welcome.WelcomePromoCodeView;
import ua.com.soltetec.ui.kit.AppButton;
import ua.com.soltetec.ui.kit.AppCornersLayout;

// classId 0 binds the child views, 1 reports to the view's result channel, other values set up click listeners.
public final class WelcomePromoInit implements Function0 {
   public final int classId;
   public final WelcomePromoCodeView view;

   public WelcomePromoInit(WelcomePromoCodeView view, int classId) {
      this.classId = classId;
      this.view = view;
   }

   @Override
   public final Object invoke() {
      WelcomePromoCodeView view = this.view;
      switch(this.classId) {
      case 0: {
         int stability = WelcomePromoCodeView.stabilityFlags;
         // missingId always holds the ID being looked up next, so a failed lookup names that view.
         // For example, if cancel_btn and dialogContainer are found but gift_animation is not, the
         // exception names gift_animation.
         int missingId = R.id.cancel_btn;
         AppButton cancelButton = (AppButton)ViewBindings.findChildViewById(view, R.id.cancel_btn);
         if (cancelButton != null) {
            missingId = R.id.dialogContainer;
            AppCornersLayout dialogContainer = (AppCornersLayout)ViewBindings.findChildViewById(view, R.id.dialogContainer);
            if (dialogContainer != null) {
               missingId = R.id.gift_animation;
               // The gift animation only has to exist. It is not passed on to SheetCollapseAction.
               if ((LottieAnimationView)ViewBindings.findChildViewById(view, R.id.gift_animation) != null) {
                  missingId = R.id.outside;
                  View outside = ViewBindings.findChildViewById(view, R.id.outside);
                  if (outside != null) {
                     missingId = R.id.title;
                     TextView title = (TextView)ViewBindings.findChildViewById(view, R.id.title);
                     if (title != null) {
                        return new SheetCollapseAction(view, cancelButton, dialogContainer, outside, title);
                     }
                  }
               }
            }
         }
         String resourceName = view.getResources().getResourceName(missingId);
         // The view is built only when every required child exists. Otherwise the call throws
         // instead of returning a partial binding.
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      case 1: {
         int stability = WelcomePromoCodeView.stabilityFlags;
         ChanViewAction chanViewResult = view.getChanViewResult();
         ActionRouter action = new ActionRouter(20);
         ((Channel2)chanViewResult).update(action);
         return Unit.INSTANCE;
      }
      default:
         // The outside area gets a listener only when closeOnOutside is set. The cancel button
         // gets one in every case.
         if (view.closeOnOutside) {
            WelcomePromoCodeView.accessBinding(view).outside.setOnClickListener(new WelcomePromoClickListener(view, 0));
         }
         WelcomePromoCodeView.accessBinding(view).cancelBtn.setOnClickListener(new WelcomePromoClickListener(view, 1));
         return Unit.INSTANCE;
      }
   }
}
