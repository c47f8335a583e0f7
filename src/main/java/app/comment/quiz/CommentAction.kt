package app.comment.quiz

/** Action of the quiz comment view: a typed comment, idle or done. */
abstract class CommentAction
