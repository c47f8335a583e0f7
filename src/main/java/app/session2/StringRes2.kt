/*
 * A ResolvableText that turns a string resource id and optional string arguments into text using a
 * Context. Equality and hashing compare the id and the argument list.
 */
package app.session2

import android.content.Context
import androidx.annotation.StringRes
import com.google.android.gms.internal.measurement.ResolvableText

class StringRes2(
    @param:StringRes val stringResId: Int,
    val args: List<String>,
) : ResolvableText() {

    constructor(@StringRes stringResId: Int) : this(stringResId, emptyList())

    override fun resolve(context: Context): String {
        // With no arguments, the string is returned as stored and is not run through formatting,
        // so % sequences appear literally. With arguments, the string is formatted.
        return if (args.isEmpty()) {
            context.getString(stringResId)
        } else {
            context.getString(stringResId, *args.toTypedArray())
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringRes2) return false

        if (stringResId != other.stringResId) return false
        if (args != other.args) return false

        return true
    }

    override fun hashCode(): Int {
        var result = stringResId
        result = 31 * result + args.hashCode()
        return result
    }

    override fun toString(): String = "StringRes(stringResId=$stringResId, args=$args)"
}
