// Stand-in for the Zoho SalesIQ SDK's ResourceUtil (not served): colours of the theme and plain shapes for the chat's views.
package com.zoho.livechat.android.utils

import android.content.Context
import android.graphics.drawable.GradientDrawable
import com.zoho.salesiqembed.ktx.getColorAttribute

object ResourceUtil {

    /** The colour that the context's theme gives [attr]; 0 without a context. */
    @JvmStatic
    fun getColorAttribute(context: Context?, attr: Int): Int = context?.getColorAttribute(attr) ?: 0

    /** The theme's accent colour. */
    @JvmStatic
    fun fetchAccentColor(context: Context?): Int = getColorAttribute(context, androidx.appcompat.R.attr.colorAccent)

    /** A filled shape of [color]: an oval for shape 1, else a rectangle. */
    @JvmStatic
    fun getBackgroundShape(shape: Int, color: Int): GradientDrawable = GradientDrawable().apply {
        this.shape = if (shape == 1) GradientDrawable.OVAL else GradientDrawable.RECTANGLE
        setColor(color)
    }
}
