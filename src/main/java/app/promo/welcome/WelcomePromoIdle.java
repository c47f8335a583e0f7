package app.promo.welcome;

import app.ui.util.ThemeAttrUtils;

public final class WelcomePromoIdle extends ThemeAttrUtils {
   /**
    * Shared singleton with no members of its own.
    */
   public static final WelcomePromoIdle INSTANCE = new WelcomePromoIdle();
}
