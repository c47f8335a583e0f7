/*
 * Dispatches one argument to a static OrderCommentComponent handler together with the captured
 * OrderCommentViewResult. Kinds 0, 1 and 3 treat the argument as CommentsHistory for applyHistory,
 * applyHistoryComment and applyHistoryDetails. Kind 2 treats it as CommentOutput for applyOutput,
 * and any other kind as OrderCommentModel for applyModel.
 */
package comments;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.orders.create.comment.OrderCommentComponent;
import ua.com.soltetec.models.order.CommentsHistory;

public final class CommentsActionFunction implements Function1 {
    public final int kind;
    /**
     * Holds an OrderCommentViewResult, passed as the first argument to every handler.
     */
    public final OrderCommentViewResult commentsComponent;

    public CommentsActionFunction(OrderCommentViewResult orderCommentViewResult, int i) {
        this.kind = i;
        this.commentsComponent = orderCommentViewResult;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each case does its own cast, so an argument that does not match its kind throws
        // ClassCastException. Kinds of 4 and above, and negative kinds, take the model branch.
        switch (this.kind) {
            case 0:
                return OrderCommentComponent.applyHistory(this.commentsComponent, (CommentsHistory) obj);
            case 1:
                return OrderCommentComponent.applyHistoryComment(this.commentsComponent, (CommentsHistory) obj);
            case 2:
                return OrderCommentComponent.applyOutput(this.commentsComponent, (CommentOutput) obj);
            case 3:
                return OrderCommentComponent.applyHistoryDetails(this.commentsComponent, (CommentsHistory) obj);
            default:
                return OrderCommentComponent.applyModel(this.commentsComponent, (OrderCommentModel) obj);
        }
    }
}
