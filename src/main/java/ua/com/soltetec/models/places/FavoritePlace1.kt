/*
 * Saved place with all-nullable fields, whose attribute enum maps integer codes 1 and 2 to Home
 * and Work.
 */
package ua.com.soltetec.models.places

data class FavoritePlace1(
        val uuid: String?,
        val name: String?,
        val comment: String?,
        val porch: Int?,
        val created: Long?,
        val attribute: Attribute?,
        val place: Place?
) {

    enum class Attribute(val value: Int) {
        Home(1),
        Work(2);

        companion object {
            /**
             * Returns null for a null code or for any integer other than 1 or 2.
             */
            fun fromInt(attr: Int?): Attribute? = attr?.let {
                values().find { attribute -> attribute.value == attr }
            }
        }
    }
}
