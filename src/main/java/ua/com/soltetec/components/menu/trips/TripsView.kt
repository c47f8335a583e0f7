/*
 * Declares an enum with two constants, TEMPLATE and ORDER, for tagging items.
 */
package ua.com.soltetec.components.menu.trips

enum class ItemType {
    TEMPLATE, ORDER
}
