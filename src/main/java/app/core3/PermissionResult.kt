/*
 * Groups permission names, grant result codes and the request code into one value.
 */
package app.core3

data class PermissionResult(
	val permissions: List<String>,
	val grantResults: List<Int>,
	val requestCode: Int,
)
