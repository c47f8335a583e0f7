package maps

/**
 * The store's map and location services: [type] 0 is Google's, 1 Huawei's.
 */
class MapService(val type: Int)
