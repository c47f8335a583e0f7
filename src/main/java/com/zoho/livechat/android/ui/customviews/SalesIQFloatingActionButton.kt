/*
 * A floating action button whose icon and background tints come from SalesIQ theme attributes and
 * whose corners are rounded by cornerSizeInDp, which is 16 dp unless changed. The one- and
 * two-argument constructors delegate to the three-argument one with Material's
 * floatingActionButtonStyle, so every construction path applies the same tints and shape.
 * setCustomCornerRadius later updates the stored size, the shape model and applyRoundedCorner
 * together.
 */
package com.zoho.livechat.android.ui.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.zoho.livechat.android.R
import com.zoho.salesiqembed.ktx.applyRoundedCorner
import com.zoho.salesiqembed.ktx.dpToPxFloat
import com.zoho.salesiqembed.ktx.getColorAttribute

class SalesIQFloatingActionButton : FloatingActionButton {

    var cornerSizeInDp: Float = 16f

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        com.google.android.material.R.attr.floatingActionButtonStyle
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        imageTintList =
            ColorStateList.valueOf(context.getColorAttribute(R.attr.siq_launcher_icon_color))
        // The property initializer has already run when this body executes, so the shape uses the
        // 16 dp default; another radius takes effect only through setCustomCornerRadius.
        shapeAppearanceModel =
            ShapeAppearanceModel().toBuilder().setAllCorners(
                CornerFamily.ROUNDED,
                cornerSizeInDp.dpToPxFloat()
            ).build()
        backgroundTintList =
            ColorStateList.valueOf(context.getColorAttribute(R.attr.siq_launcher_backgroundcolor))
        // The value is half the dp size, truncated to Int: 16f gives 8 and 5f gives 2.
        this.applyRoundedCorner(cornerSizeInDp.div(2).toInt())
    }

    fun setCustomCornerRadius(cornerSizeInDp: Float) {
        this.cornerSizeInDp = cornerSizeInDp
        // withCornerSize keeps the current model and sets every corner to the new size, converted
        // to pixels.
        shapeAppearanceModel = shapeAppearanceModel.withCornerSize(cornerSizeInDp.dpToPxFloat())
        this.applyRoundedCorner(cornerSizeInDp.div(2).toInt())
    }
}
