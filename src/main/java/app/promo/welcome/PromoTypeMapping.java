/*
 * Maps each PromoCode.Type ordinal to a switch case number: PERCENT maps to 1, FIXED to 2, and
 * every other constant stays 0. Each store sits in its own try block, so a constant missing at run
 * time leaves its slot at 0 instead of failing class initialisation.
 */
package app.promo.welcome;

import ua.com.soltetec.models.PromoCode;

public abstract class PromoTypeMapping {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[PromoCode.Type.values().length];
      try {
         mapping[PromoCode.Type.PERCENT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[PromoCode.Type.FIXED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $EnumSwitchMapping$0 = mapping;
   }
}
