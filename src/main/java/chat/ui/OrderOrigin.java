/*
 * Immutable value pairing an order id with a flag; it is compared, hashed and printed by both
 * fields.
 */
package chat.ui;

public final class OrderOrigin {
   public final long orderId;
   public final boolean isFromDriverInfo;

   public OrderOrigin(final long orderId, final boolean isFromDriverInfo) {
      this.orderId = orderId;
      this.isFromDriverInfo = isFromDriverInfo;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OrderOrigin)) {
         return false;
      } else {
         OrderOrigin that = (OrderOrigin)other;
         long otherOrderId = that.orderId;
         // Order ids are compared first, and the flag decides only when they match.
         if (orderId != otherOrderId) {
            return false;
         } else {
            return isFromDriverInfo == that.isFromDriverInfo;
         }
      }
   }

   public int hashCode() {
      // For example, orderId 5 with the flag true hashes to 5*31 + 1231 = 1386.
      return Long.hashCode(orderId) * 31 + Boolean.hashCode(isFromDriverInfo);
   }

   public String toString() {
      return "In(orderId=" + orderId + ", isFromDriverInfo=" + isFromDriverInfo + ")";
   }
}
