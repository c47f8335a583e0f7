/*
 * Bundles a place view's root with its home, work, star and option buttons, its place-count badge,
 * its containers for one or several places, and its name, hint, help and description texts. Kotlin
 * checks the non-null constructor parameters, so a null view passed from Java fails when the
 * binding is built.
 */
package app.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import ua.com.soltetec.ui.kit.AppBadge
import ua.com.soltetec.ui.kit.AppButton

/**
 * Holds a place view's root with its favourite buttons, its address icon and its one-place and
 * several-places texts.
 */
class AppPlaceViewBinding(
    private val root: View,
    val btnHome: AppButton,
    val btnOption: AppButton,
    val btnStar: AppButton,
    val btnWork: AppButton,
    val countPlaces: AppBadge,
    val favoritesContainer: LinearLayout,
    val icAddress: AppCompatImageView,
    val severalPlaceDescriptionContainer: LinearLayout,
    val singlePlaceDescriptionContainer: LinearLayout,
    val starBtnContainer: FrameLayout,
    val txtDescription: AppCompatTextView,
    val txtHelp: AppCompatTextView,
    val txtHelpInNames: AppCompatTextView,
    val txtHint: AppCompatTextView,
    val txtName: AppCompatTextView,
    val txtNames: AppCompatTextView,
) : ViewBinding {

    /**
     * root is private, so getRoot is the only way to reach it; the other views are public
     * read-only properties.
     */
    override fun getRoot(): View = root
}
