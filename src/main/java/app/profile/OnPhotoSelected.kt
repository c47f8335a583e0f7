/*
 * Profile event that carries an image path as a plain string, passed as an AppEvent.
 */
package app.profile

data class OnPhotoSelected(
    val imagePath: String
): AppEvent()
