// Stand-in for the Zoho SalesIQ SDK's Dp and Sp sizes (com.zoho.salesiqembed.ktx, not served).
package com.zoho.salesiqembed.ktx

/** A size in density-independent pixels. */
class Dp(val value: Number)

/** A text size in scale-independent pixels. */
class Sp(val value: Number)
