package language

import events.ActionBase

/**
 * Closing code of the language screen, sent when the user goes back.
 */
object LanguageCode : ActionBase()
