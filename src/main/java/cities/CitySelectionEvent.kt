package cities

/**
 * Output of the city selector: a city was chosen (the city itself goes to the root city channel).
 */
object CitySelectionEvent
