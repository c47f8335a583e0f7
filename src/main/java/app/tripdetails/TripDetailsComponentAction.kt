package app.tripdetails

/** An action that trip details hand to their component. */
abstract class TripDetailsComponentAction
