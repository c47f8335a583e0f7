/*
 * Holds a car's name and a nullable Int colour value; the hash combines both and counts a null
 * colour as 0.
 */
package app.ui.listener

data class CarInfo(
    val colorName: Int?,
    val name: String
) {
    override fun hashCode(): Int = name.hashCode() * 31 + (colorName?.hashCode() ?: 0)

    override fun toString(): String = "Car(name=$name, colorName=$colorName)"
}
