// Stand-in for the Zoho SalesIQ SDK's MobilistenToggleFAB (not served): the container of the chat screen's floating button.
package com.zoho.livechat.android.modules.common.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class MobilistenToggleFAB @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
