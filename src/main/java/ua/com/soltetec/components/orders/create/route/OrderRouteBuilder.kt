/*
 * Holds a nested two-value mode enum, viewer or editor, inside an otherwise empty class.
 */
package ua.com.soltetec.components.orders.create.route

class OrderRouteBuilder {
    enum class EMode {
        VIEWER, EDITOR
    }
}
