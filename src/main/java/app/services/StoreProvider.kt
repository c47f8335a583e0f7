package app.services

/**
 * Which mobile services the device has: Google Play services or Huawei HMS.
 */
enum class StoreProvider {
    GOOGLE, HUAWEI
}
