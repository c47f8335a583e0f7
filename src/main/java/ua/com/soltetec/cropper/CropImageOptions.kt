/*
 * Holds the crop settings that CropImageActivity reads and carries them in the start intent as a
 * Parcelable. The parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, so any field added or moved must change in both places in step. Booleans travel as the
 * ints 1 or 0, and the compress format travels as its enum name.
 */
package ua.com.soltetec.cropper

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

/**
 * How the image is cropped and written. Sizes are in pixels; 0 leaves a side free. Travels to
 * CropImageActivity in the start intent.
 */
class CropImageOptions() : Parcelable {
    var outputCompressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
    var outputCompressQuality = 90
    var noOutputImage = false
    var outputRequestWidth = 0
    var outputRequestHeight = 0
    var outputRequestSizeMode = 0
    var maxResultWidth = 0
    var maxResultHeight = 0
    var showCropOverlay = true
    var guidelines = 1
    var aspectRatioX = 1
    var aspectRatioY = 1
    var fixAspectRatio = false

    private constructor(parcel: Parcel) : this() {
        // valueOf throws IllegalArgumentException for a name that matches no CompressFormat
        // constant, and the !! throws on a null string.
        outputCompressFormat = Bitmap.CompressFormat.valueOf(parcel.readString()!!)
        outputCompressQuality = parcel.readInt()
        noOutputImage = parcel.readInt() != 0
        outputRequestWidth = parcel.readInt()
        outputRequestHeight = parcel.readInt()
        outputRequestSizeMode = parcel.readInt()
        maxResultWidth = parcel.readInt()
        maxResultHeight = parcel.readInt()
        showCropOverlay = parcel.readInt() != 0
        guidelines = parcel.readInt()
        aspectRatioX = parcel.readInt()
        aspectRatioY = parcel.readInt()
        fixAspectRatio = parcel.readInt() != 0
    }

    /** Throws IllegalArgumentException for options no crop can follow. */
    fun validate() {
        require(outputCompressQuality in 0..100) { "Cannot set quality outside 0-100" }
        // Both sides must be positive because CropImageActivity divides X by Y to get the ratio;
        // for example, 16 and 9 give about 1.78, which fits a 1600 by 900 area in a 2000 by 900
        // image.
        require(aspectRatioX > 0 && aspectRatioY > 0) { "Cannot set aspect ratio value to a number less than or equal to 0." }
        // Zero is allowed and leaves that side free, as the activity then falls back to the
        // maximum result size.
        require(outputRequestWidth >= 0 && outputRequestHeight >= 0) { "Cannot set request size value to a number < 0" }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(outputCompressFormat.name)
        dest.writeInt(outputCompressQuality)
        dest.writeInt(if (noOutputImage) 1 else 0)
        dest.writeInt(outputRequestWidth)
        dest.writeInt(outputRequestHeight)
        dest.writeInt(outputRequestSizeMode)
        dest.writeInt(maxResultWidth)
        dest.writeInt(maxResultHeight)
        dest.writeInt(if (showCropOverlay) 1 else 0)
        dest.writeInt(guidelines)
        dest.writeInt(aspectRatioX)
        dest.writeInt(aspectRatioY)
        dest.writeInt(if (fixAspectRatio) 1 else 0)
    }

    override fun describeContents() = 0

    /**
     * Android finds this creator by the name CREATOR when it rebuilds the options from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<CropImageOptions> {
        override fun createFromParcel(parcel: Parcel) = CropImageOptions(parcel)
        override fun newArray(size: Int) = arrayOfNulls<CropImageOptions>(size)
    }
}
