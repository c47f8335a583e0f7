package analytics;

public abstract class DefaultModeMapping {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[TrackingMode.values().length];
      try {
         TrackingMode mode = TrackingMode.DEFAULT;
         // Slots 0 and 1 are set by index, not by ordinal. TrackingMode needs at least two
         // constants, in this order.
         mapping[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         TrackingMode mode = TrackingMode.DEFAULT;
         mapping[1] = 2;
      } catch (NoSuchFieldError e) {
      }
      $EnumSwitchMapping$0 = mapping;
   }
}
