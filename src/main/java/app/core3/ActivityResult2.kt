/*
 * Bundles an activity result's request code, result code and optional Intent.
 */
package app.core3

import android.content.Intent

data class ActivityResult2(
	val requestCode: Int,
	val resultCode: Int,
	val data: Intent?,
)
