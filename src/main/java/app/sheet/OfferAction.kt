package app.sheet

/**
 * An action of the new offer sheet, handed from its view to its component.
 */
abstract class OfferAction
