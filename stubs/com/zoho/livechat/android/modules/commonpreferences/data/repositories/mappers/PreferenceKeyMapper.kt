// Stand-in for the Zoho SalesIQ SDK's PreferenceKey mapper (not served): the name under which a preference is stored.
package com.zoho.livechat.android.modules.commonpreferences.data.repositories.mappers

import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey

fun PreferenceKey.getValue(): String = name
