/*
 * Lists four location priority levels, from highest accuracy down to no power use.
 */
package com.ua.soltetec.services.location

enum class Priority {
    HIGH_ACCURACY,
    BALANCED_POWER_ACCURACY,
    LOW_POWER,
    NO_POWER
}
