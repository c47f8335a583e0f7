/*
 * Wraps a nested enum whose two constants identify a service provider.
 */
package com.ua.soltetec.services

class ProviderOfServices {
    enum class ServiceProvider {
        GOOGLE,
        HUAWEI
    }
}
