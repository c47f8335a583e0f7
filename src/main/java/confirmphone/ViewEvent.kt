package confirmphone

/**
 * Base of the confirm-phone screen's events (another method, back).
 */
abstract class ViewEvent
