package app.orders.route

/** Whether the route screen edits the places or only shows them. */
enum class OrderMode {
    EDITOR,
    VIEWER,
}
