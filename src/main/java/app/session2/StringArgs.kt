/*
 * Holds a string resource id with plain string arguments. The placeholder resource with no
 * arguments counts as empty and formats to "". toImmutable converts it by wrapping each string in
 * a StringArg; the id stays the same, so empty remains empty.
 */
package app.session2

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.Stable
import kotlinx.collections.immutable.toPersistentList
import ua.com.soltetec.client.R

@Stable
class StringArgs(
    @param:StringRes val stringResId: Int,
    val args: List<String>,
) {
    constructor(@StringRes stringResId: Int) : this(stringResId, emptyList())

    /**
     * Unlike the ImmutableStringArgs text constructor, empty text still becomes one argument here.
     * So StringArgs("") is not isEmpty() and formats the placeholder with "".
     */
    constructor(text: String) : this(R.string.terms_tech_placeholder, listOf(text))

    constructor(@StringRes stringResId: Int, vararg args: String) : this(
        stringResId,
        listOf(*args)
    )

    companion object {
        val EMPTY: StringArgs = StringArgs(R.string.terms_tech_placeholder, emptyList())
    }

    fun isEmpty(): Boolean = stringResId == R.string.terms_tech_placeholder && args.isEmpty()

    /**
     * hasContent is always the exact negation of isEmpty.
     */
    fun hasContent(): Boolean = stringResId != R.string.terms_tech_placeholder || args.isNotEmpty()

    fun format(context: Context): String {
        if (isEmpty()) return ""
        // getString ignores any extra arguments beyond what the format string uses.
        return context.getString(stringResId, *args.toTypedArray())
    }

    fun toImmutable(): ImmutableStringArgs {
        return ImmutableStringArgs(stringResId, args.map { StringArg(it) }.toPersistentList())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringArgs) return false

        if (stringResId != other.stringResId) return false
        if (args != other.args) return false

        return true
    }

    override fun hashCode(): Int {
        var result = stringResId
        result = 31 * result + args.hashCode()
        return result
    }

    override fun toString(): String = "StringArgs(stringResId=$stringResId, args=$args)"
}
