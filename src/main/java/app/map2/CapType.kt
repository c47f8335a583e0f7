package app.map2

/**
 * Cap drawn at a polyline's start or end.
 */
enum class CapType {
    ROUND
}
