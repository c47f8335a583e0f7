/*
 * Declares a read-only list type that adds nothing to List.
 */
package bh

interface b<E> : List<E>
