package app.map2

/** A gap of a polyline's stroke pattern, [length] pixels long. */
data class GapPattern(val length: Float) : PatternItem2()
