/*
 * Stateless singleton feedback action; refer to INSTANCE.
 */
package app.feedback.rating;

public final class RatingPending extends FeedbackCommentViewAction {
   public static final RatingPending INSTANCE = new RatingPending();
}
