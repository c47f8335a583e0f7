// Stand-in for HMS's route service (not served; it asks Huawei's servers): knows no host.
package routing

object HostResolver {
    /** No route server is reachable here, so no host is known for any service. */
    fun resolveHost(country: String, service: String, key: String): String? = null
}
