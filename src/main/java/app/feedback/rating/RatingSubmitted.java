/*
 * Stateless singleton feedback action; refer to INSTANCE.
 */
package app.feedback.rating;

public final class RatingSubmitted extends FeedbackCommentViewAction {
   public static final RatingSubmitted INSTANCE = new RatingSubmitted();
}
