package app.rating.events

/** An event from the ride rating screen. */
abstract class FeedbackEvent
