package app.support

/**
 * A row of the support list.
 */
class SupportItem
