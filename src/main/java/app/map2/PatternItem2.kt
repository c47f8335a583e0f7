package app.map2

/**
 * Item of a polyline's stroke pattern: a [DotPattern] or a [GapPattern].
 */
sealed class PatternItem2
