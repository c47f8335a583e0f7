package app.ui.compose

/**
 * Holds a formatted string and two untyped index mappings, original to transformed and back.
 */
data class Transformation(val formatted:String?,
                    val originalToTransformed:List<Any?>,
                    val transformedToOriginal:List<Any?>)
