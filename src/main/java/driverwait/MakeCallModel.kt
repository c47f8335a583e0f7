/*
 * Holds an optional driver string and support integer, both null by default.
 */
package driverwait

data class MakeCallModel(val makeCallDriver: String? = null,
                         val makeCallSupport: Int? = null)
