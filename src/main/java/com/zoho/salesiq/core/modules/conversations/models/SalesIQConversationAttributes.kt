/*
 * Holds optional conversation attributes in read-only properties, and the private constructor
 * means instances can only be made through the nested Builder. A Builder is filled with the
 * chainable setters or directly through its public fields, which @JvmField exposes as plain Java
 * fields, and then build is called. toBuilder loads the current values into a new Builder, so an
 * altered copy can be built without changing this instance.
 */
package com.zoho.salesiq.core.modules.conversations.models

import com.zoho.livechat.android.SIQDepartment

import kotlin.jvm.JvmField

class SalesIQConversationAttributes private constructor(
    val name: String?, val additionalInfo: String?, val displayPicture: Any?,
    val departments: List<SIQDepartment>?, val customSecretFields: Map<String, String>?
) {

    fun toBuilder(): Builder {
        // References are passed across as they are, so the list and map are shared with this
        // instance, not duplicated.
        val builder = Builder()
        builder.name = name
        builder.additionalInfo = additionalInfo
        builder.displayPicture = displayPicture
        builder.departments = departments
        builder.customSecretFields = customSecretFields
        return builder
    }

    class Builder {

        @JvmField
        var name: String? = null

        @JvmField
        var displayPicture: Any? = null

        @JvmField
        var additionalInfo: String? = null

        @JvmField
        var departments: List<SIQDepartment>? = null

        @JvmField
        var customSecretFields: Map<String, String>? = null

        /**
         * The setters accept only non-null values, so setting a field back to null requires
         * assigning the public field.
         */
        fun setName(name: String): Builder {
            this.name = name
            return this
        }

        fun setDisplayPicture(displayPicture: Any): Builder {
            this.displayPicture = displayPicture
            return this
        }

        fun setAdditionalInfo(additionalInfo: String): Builder {
            this.additionalInfo = additionalInfo
            return this
        }

        fun setDepartments(departments: List<SIQDepartment>): Builder {
            this.departments = departments
            return this
        }

        fun setCustomSecretFields(customSecretFields: Map<String, String>): Builder {
            this.customSecretFields = customSecretFields
            return this
        }

        /**
         * No field is required: build on an untouched Builder gives attributes whose five values
         * are all null.
         */
        fun build(): SalesIQConversationAttributes {
            return SalesIQConversationAttributes(
                name,
                additionalInfo,
                displayPicture,
                departments,
                customSecretFields
            )
        }
    }
}
