package app.component

/**
 * The two numbers that a feature's companion declares for its component; nothing reads them yet.
 */
class ComponentDescriptor(val id: Int, val flags: Int)
