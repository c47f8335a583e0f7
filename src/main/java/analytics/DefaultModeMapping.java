package analytics;

import ua.com.soltetec.utils.analytics.base.PropertiesForAnalytics.SignUpType;

public abstract class DefaultModeMapping {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[SignUpType.values().length];
      try {
         SignUpType mode = SignUpType.DEFAULT;
         // Slots 0 and 1 are set by index, not by ordinal. SignUpType needs at least two
         // constants, in this order.
         mapping[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         SignUpType mode = SignUpType.DEFAULT;
         mapping[1] = 2;
      } catch (NoSuchFieldError e) {
      }
      $EnumSwitchMapping$0 = mapping;
   }
}
