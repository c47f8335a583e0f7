package app.profile

/** An event that the profile screen sends to its component. */
abstract class AppEvent
