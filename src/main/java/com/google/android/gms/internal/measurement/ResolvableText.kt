package com.google.android.gms.internal.measurement

import android.content.Context

/**
 * A text that is resolved against a context when it is shown.
 */
abstract class ResolvableText {
    abstract fun resolve(context: Context): String
}
