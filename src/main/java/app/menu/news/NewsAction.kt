package app.menu.news

/** An action from the news list screen. */
abstract class NewsAction
