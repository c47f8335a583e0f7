/*
 * Value object wrapping one int rating. equals and hashCode depend only on that int, so two inputs
 * with the same rating are interchangeable as map keys.
 */
package app.feedback.rating;

import util.StringUtils;

public final class RatingInput {
   public final int rating;

   public RatingInput(int rating) {
      this.rating = rating;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RatingInput)) {
         return false;
      } else {
         RatingInput input = (RatingInput)other;
         return this.rating == input.rating;
      }
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.rating);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("In(rating=");
      // The text starts with "In(rating=". Appending the number and the closing text is left to
      // StringUtils.
      return StringUtils.appendAndBuild(builder, this.rating, ")");
   }
}
