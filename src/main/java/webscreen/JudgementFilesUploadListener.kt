package webscreen

import android.view.View
import android.webkit.WebChromeClient

/**
 * Chrome client of the web screen [view]; pages get the WebView's default dialogs and progress.
 */
class JudgementFilesUploadListener(private val view: View) : WebChromeClient()
