/*
 * Holds a string resource id together with an immutable list of StringArg values, so it can be
 * resolved with a Context or inside a composable. The placeholder resource with no arguments is
 * the empty value: it resolves to "" without any resource lookup. The placeholder with one
 * argument carries raw text. Each argument is resolved first, as a plural string, a resource
 * string or its raw value, and the results fill the outer string. equals and hashCode compare the
 * id and the argument list by value.
 */
package app.session2

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.platform.LocalContext
import kotlinx.collections.immutable.ImmutableList as ReadOnlyList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import ua.com.soltetec.client.R

@Stable
class ImmutableStringArgs(
    @StringRes val stringResId: Int,
    val args: ReadOnlyList<StringArg>,
) {
    constructor(@StringRes stringResId: Int) : this(stringResId, persistentListOf())

    /**
     * Empty text gives a value equal to EMPTY. Any other text becomes the single argument of the
     * placeholder resource.
     */
    constructor(text: String) : this(
        R.string.terms_tech_placeholder,
        if (text.isEmpty()) persistentListOf() else persistentListOf(StringArg(text))
    )

    constructor(@StringRes stringResId: Int, vararg args: String) : this(
        stringResId,
        args.map { StringArg(it) }.toPersistentList()
    )

    constructor(@StringRes stringResId: Int, vararg args: StringArg) : this(
        stringResId,
        persistentListOf(*args)
    )

    /**
     * hasContent is false only for the placeholder with no arguments, which is exactly the case
     * where format returns "".
     */
    fun hasContent(): Boolean = stringResId != R.string.terms_tech_placeholder || args.isNotEmpty()

    fun format(context: Context): String {
        if (stringResId == R.string.terms_tech_placeholder && args.isEmpty()) return ""
        val formatArgs = args.map { arg ->
            when {
                // A resource argument is resolved only when its value is an Int. If pluralCount is
                // set, getQuantityString chooses the quantity form for that count without
                // formatting it. An isStringRes argument with a non-Int value is passed through
                // raw.
                arg.isStringRes && arg.value is Int && arg.pluralCount != null ->
                    context.resources.getQuantityString(arg.value, arg.pluralCount)
                arg.isStringRes && arg.value is Int ->
                    context.getString(arg.value)
                else -> arg.value
            }
        }
        return context.getString(stringResId, *formatArgs.toTypedArray())
    }

    @Composable
    fun resolveComposable(): String {
        if (stringResId == R.string.terms_tech_placeholder && args.isEmpty()) return ""
        // Reading LocalContext makes this callable only during composition. Apart from where the
        // resources come from, it matches format.
        val resources = LocalContext.current.resources
        val formatArgs = args.map { arg ->
            when {
                arg.isStringRes && arg.value is Int && arg.pluralCount != null ->
                    resources.getQuantityString(arg.value, arg.pluralCount)
                arg.isStringRes && arg.value is Int ->
                    resources.getString(arg.value)
                else -> arg.value
            }
        }
        return resources.getString(stringResId, *formatArgs.toTypedArray())
    }

    companion object {
        val EMPTY = ImmutableStringArgs(R.string.terms_tech_placeholder, persistentListOf())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImmutableStringArgs) return false

        if (stringResId != other.stringResId) return false
        // Both lists are compared element by element using StringArg.equals.
        if (args != other.args) return false

        return true
    }

    override fun hashCode(): Int {
        var result = stringResId
        result = 31 * result + args.hashCode()
        return result
    }

    override fun toString(): String = "ImmutableStringArgs(stringResId=$stringResId, args=$args)"
}
