/*
 * Writes the stream to the cache directory and puts the resulting file into the shared reference,
 * so the caller reads it from file.element.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.utils.ImageUtils
import java.io.File
import java.io.InputStream
import kotlin.jvm.internal.Ref

@JvmSynthetic
fun saveSharedFile(file: Ref.ObjectRef<File?>, stream: InputStream?, fileName: String?, messageTime: Ref.LongRef) {
    file.element = ImageUtils.writeFileToCacheDirectory(stream, ImageUtils.getFileName(fileName, messageTime.element))
}
