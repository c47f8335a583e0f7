/*
 * Stateless CommentAction with one shared INSTANCE and no fields of its own.
 */
package app.comment.quiz;

public final class CommentQuizIdle extends CommentAction {
    public static final CommentQuizIdle INSTANCE = new CommentQuizIdle();
}
