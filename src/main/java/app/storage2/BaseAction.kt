package app.storage2

/** Action of the check view: a tip or a comment. */
abstract class BaseAction
