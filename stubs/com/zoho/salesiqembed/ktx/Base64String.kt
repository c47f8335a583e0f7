// Stand-in for the Zoho SalesIQ SDK's Base64String (com.zoho.salesiqembed.ktx, not served): a string known to hold Base64 data.
package com.zoho.salesiqembed.ktx

@JvmInline
value class Base64String(val value: String)
