package com.zoho.salesiqembed.ktx

import com.zoho.livechat.android.utils.LiveChatUtil

import java.io.File

// Only files whose canonical path lies under a "Mobilisten" directory are created
fun File.createNewSafe(): Boolean {
    // Returns false when the path check fails, the file already exists, or creation throws;
    // exceptions are logged.
    return runCatching {
        val path = canonicalPath
        if (path.contains("Mobilisten")) {
            createNewFile()
        } else {
            null
        }
    }.onFailure {
        LiveChatUtil.log(it)
    }.getOrNull().orFalse()
}

/**
 * The renamed file stays in the same parent directory.
 */
fun File.rename(newName: String): Boolean {
    val newFile = File(parent, newName)
    return renameTo(newFile)
}

// Only files whose canonical path lies under a "Mobilisten" directory are deleted
fun File.deleteSafe(): Boolean {
    var deleted = false
    runCatching {
        val canonicalPath = canonicalPath
        if (canonicalPath.contains("Mobilisten")) {
            deleted = delete()
        }
    }.onFailure {
        LiveChatUtil.log(it)
    }
    return deleted
}
