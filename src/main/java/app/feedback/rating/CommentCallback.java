/*
 * Function1 adapter that casts its argument to FeedbackOut and passes it, together with the stored
 * component, to a static handler on FeedbackCommentComponent. classId 0 routes to forwardOut and
 * any other value to handleOut. An argument of another type fails with ClassCastException.
 */
package app.feedback.rating;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.orders.accepted.feedback.comment.FeedbackCommentComponent;

public final class CommentCallback implements Function1 {
   public final int classId;
   public final FeedbackCommentComponent component;

   public CommentCallback(FeedbackCommentComponent component, int classId) {
      this.classId = classId;
      this.component = component;
   }

   @Override
   public final Object invoke(Object out) {
      FeedbackOut feedbackOut = (FeedbackOut)out;
      switch(this.classId) {
      case 0:
         return FeedbackCommentComponent.forwardOut(this.component, feedbackOut);
      default:
         return FeedbackCommentComponent.handleOut(this.component, feedbackOut);
      }
   }
}
