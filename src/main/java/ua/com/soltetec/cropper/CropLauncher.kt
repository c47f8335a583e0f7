/*
 * Launches the image cropping screen for a result, building crop options from the caller's
 * provider and passing the source and options in a nested bundle.
 */
package ua.com.soltetec.cropper

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import imagecrop.ActivityProvider

abstract class CropLauncher {
    companion object {
        @JvmStatic
        fun startCrop(ac: ActivityProvider) {
            // The file provider authority is derived from the app id and set globally before the
            // request is built.
            CropImage.customFileProvider = "${ac.appId}.genericFileProvider"
            val options: CropRequest = ac.prepare(CropImage.activity(null))

            val activity: Activity = ac.activity
            val o = options.options
            o.validate()
            o.validate()

            val intent = Intent()
            intent.setClass(activity, CropImageActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", options.source)
            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", o)
            intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
            activity.startActivityForResult(intent, 203)
        }
    }
}
