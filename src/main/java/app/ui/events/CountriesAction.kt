package app.ui.events

/**
 * An action of the countries list, handed from its view to its component.
 */
abstract class CountriesAction
