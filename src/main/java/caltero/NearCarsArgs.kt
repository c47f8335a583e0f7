package caltero

/**
 * The near-cars child takes no input: its parents bind it with Unit.
 */
typealias NearCarsArgs = Unit
