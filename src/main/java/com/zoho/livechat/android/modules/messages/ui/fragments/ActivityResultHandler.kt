package com.zoho.livechat.android.modules.messages.ui.fragments

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.zoho.livechat.android.utils.ManifestPermissionUtil
import com.zoho.salesiqembed.ktx.isNotNull
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.handleActivityResult(requestCode: Int, fragment: ChatFragment) {
    // 301: open a file picker for an attachment
    if (requestCode == 301) {
        if (fragment.activity.isNotNull()) {
            val i = Intent(Intent.ACTION_GET_CONTENT)
            i.type = "*/*"
            i.addCategory(Intent.CATEGORY_OPENABLE)
            try {
                fragment.activity?.startActivityForResult(
                    Intent.createChooser(i, "Select a File to Upload"),
                    0
                )
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(
                    fragment.activity,
                    "Please install a File Manager.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    // 302: camera permission result
    } else if (requestCode == 302) {
        if (fragment.activity.isNotNull() && ContextCompat.checkSelfPermission(
                fragment.requireActivity(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            fragment.takePicture()
        } else {
            if (!fragment.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                ManifestPermissionUtil.addBlockPermission(Manifest.permission.CAMERA)
            }
        }
    }
}
