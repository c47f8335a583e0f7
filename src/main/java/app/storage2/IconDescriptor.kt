package app.storage2

/**
 * Base of the map marker icons: a vector resource, or one that scales with the camera zoom.
 */
abstract class IconDescriptor
