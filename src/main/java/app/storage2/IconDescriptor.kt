package app.storage2

/** Icon of a map marker, made into a bitmap by the map adapter. */
abstract class IconDescriptor
