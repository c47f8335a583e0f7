/*
 * Describes an icon by an Android resource id and the context it is loaded from.
 */
package app.map2

import android.content.Context
import app.storage2.IconDescriptor

data class VectorIcon(val context: Context, val resId: Int) : IconDescriptor()
