/*
 * Builds a square avatar from an inflated layout: init finds the child views, wraps them in a
 * binding and applies the styled attributes, and onMeasure keeps the background and image sized to
 * the view's width. The image setters load into the plain image view through Picasso with an
 * ImageTransform and an ImageLoadCallback, or hand a URL to the rounded square view and switch
 * visibility to it. Each image setter returns early when its argument equals avatarUrl or
 * avatarUri.
 */
package ua.com.soltetec.ui.kit

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings
import app.binding.AppAvatarBinding
import app.bootstrap.ResourceIds
import app.image.transform.ImageTransform
import app.appbar.ImageLoadCallback
import app.services2.inflater
import app.util.dpToPx
import com.squareup.picasso.Picasso
import kotlin.jvm.JvmOverloads
import java.io.File
import ua.com.soltetec.client.R

/**
 * Square avatar image with an optional icon, edit badge and rating label. The look comes from XML
 * attributes, and images load through Picasso.
 */
@StabilityInferred(parameters = 0)
class AppAvatarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val binding: AppAvatarBinding

    /**
     * Read by the String image setters to skip a load whose source equals the stored value; the
     * file-path setter also compares against this field.
     */
    @JvmField
    var avatarUrl: String? = null
    @JvmField
    var avatarUri: Uri? = null

    init {
        val inflater = this.inflater
        // Inflates with this view as the parent, so the layout's views become children and can be
        // found by ID below.
        inflater.inflate(R.layout.appavatar_layout, this)

        // Each lookup below throws this with the resource name, so a layout missing any required
        // view fails at construction.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val avatarBackgroundView = ViewBindings.findChildViewById<AppCornersLayout>(this, R.id.avatarBackgroundView)
            ?: throw missingView(R.id.avatarBackgroundView)
        val avatarIconView = ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.avatarIconView)
            ?: throw missingView(R.id.avatarIconView)
        val avatarImageView = ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.avatarImageView)
            ?: throw missingView(R.id.avatarImageView)
        val avatarSquareImageView = ViewBindings.findChildViewById<AppRoundedImageView>(this, R.id.avatarSquareImageView)
            ?: throw missingView(R.id.avatarSquareImageView)
        val editableBackgroundImageView = ViewBindings.findChildViewById<AppCornersLayout>(this, R.id.editableBackgroundImageView)
            ?: throw missingView(R.id.editableBackgroundImageView)
        val editableImageView = ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.editableImageView)
            ?: throw missingView(R.id.editableImageView)
        val editableView = ViewBindings.findChildViewById<FrameLayout>(this, R.id.editableView)
            ?: throw missingView(R.id.editableView)
        val ratingContainer = ViewBindings.findChildViewById<AppCornersLayout>(this, R.id.ratingContainer)
            ?: throw missingView(R.id.ratingContainer)
        val ratingTextView = ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.ratingTextView)
            ?: throw missingView(R.id.ratingTextView)
        binding = AppAvatarBinding(
            this, avatarBackgroundView, avatarIconView, avatarImageView, avatarSquareImageView,
            editableBackgroundImageView, editableImageView, editableView, ratingContainer, ratingTextView
        )

        // attr
        val density = context.resources.displayMetrics.density
        // Attributes are read by index into ResourceIds.itemIcons; recycle in the finally block
        // runs even if a setter throws.
        val attributes = context.obtainStyledAttributes(attrs, ResourceIds.itemIcons)
        try {
            setEditable(attributes.getBoolean(1, false))
            binding.avatarBackgroundView.setBackgroundColorRes(attributes.getResourceId(0, android.R.color.transparent))
            binding.avatarIconView.setColorFilter(attributes.getColor(5, Color.DKGRAY))
            binding.avatarIconView.setImageDrawable(attributes.getDrawable(4))
            ViewCompat.setBackgroundTintList(binding.ratingTextView, ColorStateList.valueOf(attributes.getColor(7, Color.BLACK)))
            binding.ratingTextView.setTextColor(attributes.getColor(8, Color.WHITE))
            binding.editableBackgroundImageView.setBackgroundColor(attributes.getColor(2, Color.WHITE))
            binding.editableImageView.setColorFilter(attributes.getColor(3, Color.GRAY))
            // getDimension yields pixels and the default is 24 dp, so at density 2.0 the icon
            // becomes 48 by 48 px; toInt drops any fraction.
            val size = attributes.getDimension(6, density * 24).toInt()
            binding.avatarIconView.layoutParams.width = size
            binding.avatarIconView.layoutParams.height = size
        } finally {
            attributes.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Passing the width spec for both dimensions makes the measured height follow the width,
        // which keeps the view square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)

        var width = measuredWidth
        binding.avatarBackgroundView.layoutParams.height = width
        binding.avatarBackgroundView.layoutParams.width = width

        width = measuredWidth
        binding.avatarImageView.layoutParams.height = width
        binding.avatarImageView.layoutParams.width = width
    }

    /**
     * fit() scales the image to the image view's bounds, which Picasso can only do once that view
     * has been measured.
     */
    fun setAvatarUri(uri: Uri) {
        if (uri == this.avatarUri) return

        val callback = ImageLoadCallback(this, uri, 2)

        val imageLoader = Picasso.get()
        val request = imageLoader.load(uri)
        request.fit()
        val imageTransform = ImageTransform()
        request.transform(imageTransform)
        request.into(binding.avatarImageView, callback)
    }

    /**
     * Treats the string as a file path and turns it into a file Uri before loading; the early
     * return compares the path with avatarUrl, not avatarUri.
     */
    fun setAvatarUri(uri: String) {
        if (uri == avatarUrl) return

        val file = File(uri)
        val callback = ImageLoadCallback(this, uri, 0)

        val imageLoader1 = Picasso.get()
        val strong = Uri.fromFile(file)
        val request = imageLoader1.load(strong)
        request.fit()
        val imageTransform = ImageTransform()
        request.transform(imageTransform)
        request.into(binding.avatarImageView, callback)
    }

    /**
     * Shows the rounded square image in place of the plain image view.
     */
    fun setAvatarSquareUrl(url: String?) {
        if (url == avatarUrl) return

        binding.avatarSquareImageView.setImage(url)
        binding.avatarSquareImageView.visibility = VISIBLE
        binding.avatarImageView.visibility = GONE
    }

    fun setAvatarUrl(url: String?) {
        if (url == this.avatarUrl) return

        val callback = ImageLoadCallback(this, url, 1)

        // Null or empty URLs never reach Picasso: the image is cleared and the callback completes
        // at once, so its completion work still runs.
        if (url.isNullOrEmpty()) {
            binding.avatarImageView.setImageDrawable(null)
            callback.onComplete()
            return
        }


        val imageLoader = Picasso.get()

        // Unlike the two other loaders, this request has no fit(), so the image is not resized to
        // the view's bounds.
        val request = imageLoader.load(url)
        request.transform(ImageTransform())
        request.into(binding.avatarImageView, callback)
    }

    /**
     * Converts the radius from dp to pixels and applies it to the background, rating and
     * edit-badge layouts only.
     */
    fun setCorners(cornersDp: Float) {
        binding.avatarBackgroundView.setCorners(dpToPx(cornersDp))
        binding.ratingContainer.setCorners(dpToPx(cornersDp))
        binding.editableBackgroundImageView.setCorners(dpToPx(cornersDp))
    }

    fun setEditable(editable: Boolean) {
        binding.editableView.visibility = if (editable) VISIBLE else GONE
    }

    /**
     * Makes the rating label visible on every call and shows the text as given.
     */
    fun setRating(rating: String) {
        binding.ratingContainer.visibility = VISIBLE
        binding.ratingTextView.text = rating
    }
}
