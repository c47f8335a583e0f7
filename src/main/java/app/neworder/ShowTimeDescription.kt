/*
 * Wraps an Options value as a NewOrderAction data class that compares by value.
 */
package app.neworder

import app.compose.shapes.Options

data class ShowTimeDescription(val options: Options) : NewOrderAction()
