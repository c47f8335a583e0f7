package app.news.ui

/** An action from the news details screen. */
abstract class DetailsAction
