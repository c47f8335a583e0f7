/*
 * Click listener for the welcome promo view. Both classId branches read stabilityFlags and then
 * call applyLayoutConstraints on the stored view, so the outcome does not depend on classId.
 */
package app.promo.welcome;

import android.view.View;

import ua.com.soltetec.components.promo.welcome.WelcomePromoCodeView;

public final class WelcomePromoClickListener implements View.OnClickListener {
   public final int classId;
   public final WelcomePromoCodeView view;

   public WelcomePromoClickListener(WelcomePromoCodeView view, int classId) {
      this.classId = classId;
      this.view = view;
   }

   @Override
   public final void onClick(View clicked) {
      int stability;
      switch(this.classId) {
      case 0:
         stability = WelcomePromoCodeView.stabilityFlags;
         this.view.applyLayoutConstraints();
         break;
      default:
         stability = WelcomePromoCodeView.stabilityFlags;
         this.view.applyLayoutConstraints();
      }

   }
}
