package app.neworder

import app.compose.shapes.Options

/**
 * New order action that carries the Options for a template description.
 */
data class ShowTemplateDescription(
    val options: Options,
) : NewOrderAction()
