/*
 * Holds an optional number string and resource id, both defaulting to null.
 */
package app.core3

data class MakeCallModel(
	val makeCallStringNumber: String? = null,
	val makeCallResId: Int? = null,
)
