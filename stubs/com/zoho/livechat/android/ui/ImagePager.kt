// Stand-in for the Zoho SalesIQ SDK's ImagePager (not served): the image viewer's pager, a plain ViewPager here.
package com.zoho.livechat.android.ui

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class ImagePager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewPager(context, attrs)
