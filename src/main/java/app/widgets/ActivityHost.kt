package app.widgets

/**
 * Marks a flow view that draws from the very top of the screen, under the status bar.
 */
interface ActivityHost
