package app.ui.listeners

/**
 * Receives the home and work shortcut clicks of a place row; IndexedListener tells which panel
 * holds the row.
 */
interface HomeWorkClickListener
