/*
 * Builds the image stacks of helpdesk chat messages. bindImages clears a container, asks the given
 * ImageItemHost for one view per image path, wires each view's click to the handler with that
 * path, loads the image and appends the views in list order. createImageView supplies the rounded,
 * center-cropped view with a tinted placeholder that the view holders delegate to.
 */
package app.helpdesk.chat

import android.content.Context
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.ui.util.ThemeAttrUtils
import ua.com.soltetec.api.image.ImageRequest
import ua.com.soltetec.client.R
import ua.com.soltetec.ui.kit.AppRoundedImageView
import app.core.DeviceInfo as Dimensions

fun createImageView(context: Context, isNotLast: Boolean): AppRoundedImageView {
    return AppRoundedImageView(context).apply {
        layoutParams = androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // isNotLast only decides the bottom margin: true leaves a gap of dpToPx(8) pixels so
            // stacked images do not touch, and false leaves none.
            setMargins(0, 0, 0, if (isNotLast) Dimensions.dpToPx(8).toInt() else 0)
        }
        radius = Dimensions.dpToPx(8)
        // SRC_IN keeps only the drawable's shape and fills it with the theme's otc_icon_label
        // color. If the drawable cannot be loaded, the placeholder is null.
        placeholderImage = ContextCompat.getDrawable(context, R.drawable.ic_photo)?.apply {
            setColorFilter(
                ThemeAttrUtils.resolveThemeData(context, R.attr.otc_icon_label),
                android.graphics.PorterDuff.Mode.SRC_IN
            )
        }
        backgroundColorRes = ThemeAttrUtils.resolveThemeResourceId(
            R.attr.otc_background_header,
            context
        )
        placeholderImageSize = Dimensions.dpToPx(40)
        setCenterCrop(true)
    }
}

fun bindImages(
    image: ImageItemHost,
    container: LinearLayout,
    images: List<String>,
    hasBody: Boolean,
    onImageClick: ImageClickHandler,
) {
    // Rows are recycled, so views from the previously bound message must be removed first, or they
    // would pile up under the new ones.
    container.removeAllViews()
    // The gap flag is true for every image but the last, and also for the last when the message
    // has a body. For example, with three images and no body, indexes 0 and 1 get the gap and
    // index 2 does not.
    images.forEachIndexed { index, _ ->
        val imageView = image.createImageView(
            container.context,
            hasBody || index < images.lastIndex
        )
        imageView.setOnClickListener { onImageClick.invoke(images[index]) }
        // Local files are shown as they are, remote ones go through ImageRequest
        imageView.setImage(
            if (images[index].startsWith("/data")) images[index]
            else ImageRequest(images[index]).url
        )
        container.addView(imageView)
    }
}
