package app.ui.products

/**
 * An action of the loyalty store, handed from its view to its component.
 */
abstract class StoreViewAction
