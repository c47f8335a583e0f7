/*
 * Stateless CommentAction with one shared INSTANCE and no fields of its own.
 */
package app.comment.quiz;

public final class CommentQuizDone extends CommentAction {
    public static final CommentQuizDone INSTANCE = new CommentQuizDone();
}
