package app.map2

/** A dot of a polyline's stroke pattern. */
object DotPattern : PatternItem2()
