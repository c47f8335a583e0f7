package ua.com.soltetec.ui.kit

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.ui.util.ThemeAttrUtils
import ua.com.soltetec.client.R

/**
 * The confirmation code field. Its text takes the error colour while isError is set, the helper
 * colour while showHelper is set, and its own colour otherwise.
 */
class AppCodeEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    val errorColor: Int = ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_error)
    val helperColor: Int = ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_positive)
    private val defaultColors = textColors

    var isError = false
        set(value) {
            field = value
            updateTextColor()
        }

    var showHelper = false
        set(value) {
            field = value
            updateTextColor()
        }

    private fun updateTextColor() {
        when {
            isError -> setTextColor(errorColor)
            showHelper -> setTextColor(helperColor)
            else -> setTextColor(defaultColors)
        }
    }
}
