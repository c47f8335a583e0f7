package app.compose.shapes

/**
 * An event of the feature description tooltip, handed from its view to its component.
 */
abstract class TooltipEvent
