/*
 * Holds optional profile details, each nullable so an unset value stays distinct from false, and
 * EMPTY leaves every one of them unset.
 */
package ua.com.soltetec.models

import java.util.Date

data class ProfileAddInfo(

    val dateOfBirth: Date?,
    val sex: Sex?,
    val children: Boolean?,
    val animals: Boolean?,
    val car: Boolean?,
    val noMusic: Boolean?,
    val silentDriver: Boolean?,
) {


    enum class Sex {
        MALE, FEMALE, OTHER
    }
    /**
     * One constant per constructor property, in the same order.
     */
    enum class Field {
        DATE_OF_BIRTH, SEX, CHILDREN, ANIMALS, CAR, NO_MUSIC, SILENT_DRIVER
    }

    companion object {
        val EMPTY = ProfileAddInfo(null, null, null, null, null, null, null)

        const val MIN_AGE = 18
        const val MAX_AGE = 99
    }



}
