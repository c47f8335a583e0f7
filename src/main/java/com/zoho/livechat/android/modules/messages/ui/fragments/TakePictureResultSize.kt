/*
 * Passes a picture through ImageUtils.checkImageDimension under a name built from fileName and
 * time, and writes the result and its byte length into Ref holders; a null result gives length 0.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.utils.ImageUtils
import java.io.File
import kotlin.jvm.internal.Ref

private fun takePictureResultSize(
    file: Ref.ObjectRef<File>,
    fromFile: File,
    fileName: String?,
    time: Long,
    mainFileLength: Ref.LongRef
) {
    file.element =
        ImageUtils.checkImageDimension(fromFile, ImageUtils.getFileName(fileName, time))
    mainFileLength.element = file.element?.length() ?: 0L
}
