package app.trips.ui

/** An action that the trips list sends to [ua.com.soltetec.components.menu.trips.TripsComponent]. */
abstract class TripsAction
