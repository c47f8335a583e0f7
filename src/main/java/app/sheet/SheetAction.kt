package app.sheet

/**
 * What the new offer sheet is told to do by its component: show or dismiss.
 */
abstract class SheetAction
