/*
 * Collection helpers: renamed wrappers over map and indexOfFirst, a null-tolerant not-empty check,
 * a first-match search and a non-empty filter.
 */
package com.zoho.salesiqembed.ktx

fun <T, R> Iterable<T>.aliasMap(transform: (T) -> R): List<R> {
    return map(transform)
}

fun <T> Iterable<T>.aliasIndexOf(predicate: (T?) -> Boolean): Int {
    return indexOfFirst(predicate)
}

fun <T> Collection<T>?.isNotNullAndEmpty() = this.isNullOrEmpty().not()

fun <T> Iterable<T>.findOrNull(predicate: (T) -> Boolean): T? {
    for (it in this) {
        if (predicate(it)) {
            return it
        }
    }
    return null
}

/**
 * Yields null for an empty list; otherwise it returns the same list.
 */
fun <T> List<T?>.takeIfNotEmpty() = takeIf { it.isNotEmpty() }
