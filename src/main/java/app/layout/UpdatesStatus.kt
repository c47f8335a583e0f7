package app.layout

/** Status of the order updates that the driver offers: confirmable, expired or impossible. */
abstract class UpdatesStatus
