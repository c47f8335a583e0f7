/*
 * Shows a square image with rounded corners over a coloured background, with a tinted placeholder
 * icon, all held in an inflated binding. Each property setter pushes its value into the binding at
 * once, and init either reads the values from styled attributes or reassigns the defaults so that
 * the setters run. setImage sends local paths to a Picasso file load and URLs to a network load,
 * and both requests are shaped by RoundedImageShaper with the radius as their size before they go
 * into the image view.
 */
package ua.com.soltetec.ui.kit

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import app.binding.AppRoundedImageViewBinding
import com.google.android.gms.internal.measurement.RoundedImageShaper
import com.squareup.picasso.Picasso
import app.bootstrap.ResourceIds
import app.core.DeviceInfo as Dimensions
import java.io.File

class AppRoundedImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
     : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = AppRoundedImageViewBinding.inflate(LayoutInflater.from(context), this)
    var placeholderImage : Drawable? = null
        set(value) {
            field = value
            // Assigning null clears the icon.
            binding.avatarIconView.setImageDrawable(placeholderImage)
        }
    var backgroundColorRes = android.R.color.transparent
        set(value) {
            field = value
            binding.avatarBackgroundView.setBackgroundColorRes(backgroundColorRes)
        }
    /**
     * Pixel value; besides the background corners it is also the int size given to
     * RoundedImageShaper.
     */
    var radius = Dimensions.dpToPx(8)
        set(value) {
            field = value
            binding.avatarBackgroundView.setCorners(radius)
        }
    var placeholderImageSize = Dimensions.dpToPx(24)
        set(value) {
            field = value
            // The float is truncated, e.g. 47.9f gives 47 px, and the same value is used for both
            // sides.
            binding.avatarIconView.layoutParams.width = value.toInt()
            binding.avatarIconView.layoutParams.height = value.toInt()
            binding.avatarIconView.requestLayout()
        }

    init {
        if(null != attrs) {
            // The indices used are 0 background colour resource, 1 placeholder drawable, 2
            // placeholder tint, 3 icon size and 4 radius; an attribute that is absent keeps the
            // current value.
            var styledAttributes = context.obtainStyledAttributes(attrs, ResourceIds.socialIcons)
            this.radius = styledAttributes.getDimension(4, this.radius)
            this.backgroundColorRes = styledAttributes.getResourceId(0, this.backgroundColorRes)

            val placeholderImage = styledAttributes.getDrawable(1)
            // SRC_IN keeps the drawable's shape but fills it with the tint, which defaults to dark
            // gray.
            placeholderImage?.setColorFilter(styledAttributes.getColor(2, Color.DKGRAY), PorterDuff.Mode.SRC_IN)
            this.placeholderImage = placeholderImage
            this.placeholderImageSize = styledAttributes.getDimension(3, this.placeholderImageSize)

            styledAttributes.recycle()
        } else {
            // These self-assignments exist only to fire the setters, so the defaults reach the
            // binding.
            this.radius = this.radius
            this.backgroundColorRes = this.backgroundColorRes
            this.placeholderImage = this.placeholderImage
            this.placeholderImageSize = this.placeholderImageSize
        }
        this.setCenterCrop(false)
    }

    private fun setImageFromFile(file : File) {
        // The radius is truncated, e.g. 20.5f becomes 20.
        val size = radius.toInt()
        val imageLoader = Picasso.get()
        val imageView = binding.avatarImageView
        val request = if (null == file) {
            imageLoader.load(null as Uri?)
        } else {
            val uri = Uri.fromFile(file)
            imageLoader.load(uri)
        }
        // The request is shaped before into() starts the load.
        RoundedImageShaper.shape(request, size, true)
        request.into(imageView, null)
    }

    private fun setImageFromNetwork(url : String) {
        val size = radius.toInt()
        val request = Picasso.get().load(url)
        RoundedImageShaper.shape(request, size, true)
        request.into(binding.avatarImageView, null)

    }

    // Keeps the view square by measuring both dimensions from the width
    @Override
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // After measuring, the image view's params are set to the measured width, e.g. 120 px
        // gives a 120×120 image.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
        binding.avatarImageView.layoutParams.height = measuredWidth
        binding.avatarImageView.layoutParams.width = measuredWidth
    }

    fun setCenterCrop(value : Boolean) {
        // With false the image is centred without scaling, and with true it is scaled to fill and
        // cropped.
        binding.avatarImageView.scaleType = if(value) {
            ImageView.ScaleType.CENTER_CROP } else{ ImageView.ScaleType.CENTER
        }
    }

    fun setImage(url: String?) {

        // A null URL leaves the current image in place, whereas an empty string clears it.
        if(null == url) {
            return
        }

        // A string containing "/data" that does not start with "http" takes the file branch. Any
        // other string, including an empty one, clears the image.
        if (url.contains("/data") && !url.startsWith("http")) {
            setImageFromFile(File(url))
        } else if (url.contains("http")) {
            setImageFromNetwork(url)
        } else {
            binding.avatarImageView.setImageDrawable(null)
        }

    }
}
