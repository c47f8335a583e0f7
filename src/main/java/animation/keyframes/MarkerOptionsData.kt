package animation.keyframes

/**
 * Options of a marker or a circle that the map wrappers read. A marker takes its position,
 * draggable and flat flags, icon and anchor; a circle takes its center, radius, stroke width,
 * fill colour and stroke colour from the same five fields. A null field keeps the map's default.
 */
class MarkerOptionsData {
    var position: Any? = null
    var isDraggable: Any? = null
    var rotation: Any? = null
    var icon: Any? = null
    var anchor: Any? = null
}
