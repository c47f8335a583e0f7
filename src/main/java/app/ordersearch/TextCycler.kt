package app.ordersearch

/**
 * Shows the texts of the car search one after another while the search runs.
 */
interface TextCycler {
	suspend fun cycle()

	fun reset()
}
