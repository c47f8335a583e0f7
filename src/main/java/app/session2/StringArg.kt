/*
 * A single format argument for ImmutableStringArgs. It holds either a raw value or, when
 * isStringRes is set, an Int resource id, which is resolved as a plural when pluralCount is set.
 */
package app.session2

class StringArg(
    val value: Any,
    val isStringRes: Boolean = false,
    val pluralCount: Int? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringArg) return false

        if (value != other.value) return false
        if (isStringRes != other.isStringRes) return false
        if (pluralCount != other.pluralCount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + isStringRes.hashCode()
        // A null pluralCount contributes 0 to the hash, so it stays consistent with equals, which
        // treats two nulls as equal.
        result = 31 * result + (pluralCount?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Arg(value=$value, isStringRes=$isStringRes, pluralCount=$pluralCount)"
    }
}
