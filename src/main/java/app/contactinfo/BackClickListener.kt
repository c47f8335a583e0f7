package app.contactinfo

/**
 * Opens the contact info screen for a route of [points] places; past two, one comment covers
 * all the drop-offs.
 */
data class BackClickListener(val points: Int)
