/*
 * Immutable pair of flags with value equality, a combined hash and a readable string form.
 */
package chat.ui;

/**
 * Which feature descriptions may be shown: the one about quick messages
 * and the one about attachments.
 */
public final class FeatureDescription {
   public final boolean canShowQuickMessagesDescription;
   public final boolean canShowAttachDescription;

   public FeatureDescription(final boolean canShowQuickMessagesDescription, final boolean canShowAttachDescription) {
      this.canShowQuickMessagesDescription = canShowQuickMessagesDescription;
      this.canShowAttachDescription = canShowAttachDescription;
   }

   /**
    * Equal only when both flags match; any other type, or null, gives false.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FeatureDescription)) {
         return false;
      } else {
         FeatureDescription that = (FeatureDescription)other;
         boolean thisQuick = that.canShowQuickMessagesDescription;
         if (this.canShowQuickMessagesDescription != thisQuick) {
            return false;
         } else {
            return this.canShowAttachDescription == that.canShowAttachDescription;
         }
      }
   }

   public int hashCode() {
      // Combines both flags as 31*h1 + h2. For example, (true, false) gives 1231*31 + 1237 =
      // 39398, while (false, true) gives 1237*31 + 1231 = 39578, so the order of the flags
      // matters.
      return Boolean.hashCode(this.canShowQuickMessagesDescription) * 31 + Boolean.hashCode(this.canShowAttachDescription);
   }

   public String toString() {
      // Lists both flags by name, for example
      // FeatureDescription(canShowQuickMessagesDescription=true, canShowAttachDescription=false).
      return "FeatureDescription(canShowQuickMessagesDescription=" + this.canShowQuickMessagesDescription + ", canShowAttachDescription=" + this.canShowAttachDescription + ")";
   }
}
