package app.trips.ui

/** A trips row that can be selected: a template or an order. */
abstract class SelectableItem
