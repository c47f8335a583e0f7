/*
 * Holds the argument a FeatureDescriptionComponent is created from: a tag, border options, title
 * and description text, and a background colour that defaults to the theme's primary colour.
 * Equality compares all five fields. hashCode folds the same fields in the same order with a
 * factor of 31, so equal inputs hash alike.
 */
package app.compose.shapes

import androidx.compose.ui.graphics.Color
import app.session2.ImmutableStringArgs
import app.theme.AppColor

class Input(
    val tag: String,
    val options: Options,
    val title: ImmutableStringArgs,
    val description: ImmutableStringArgs,
    val backgroundColor: Color = AppColor.primaryColorOfTheme
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Input) return false
        if (tag != other.tag) return false
        if (options != other.options) return false
        if (null != null) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (backgroundColor != other.backgroundColor) return false
        return true
    }

    override fun hashCode(): Int {
        var result = tag.hashCode()
        result = 31 * result + options.hashCode()
        // titleIcon is always null and contributes 0
        result = 31 * result
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + backgroundColor.hashCode()
        return result
    }

    /**
     * Prints under the name In and always lists titleIcon as null.
     */
    override fun toString(): String {
        return "In(tag=$tag, options=$options, titleIcon=null, title=$title, description=$description, backgroundColor=$backgroundColor)"
    }
}
