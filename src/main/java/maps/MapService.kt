package maps

/**
 * The map provider of the store build: type 0 is Google, 1 is Huawei.
 */
class MapService(val type: Int)
