package app.map.api

/**
 * Colour style of the map, light or dark, each drawn from its own raw style resource.
 */
enum class MapStyle {
    PHOENIX_LIGHT,
    PHOENIX_DARK,
}
