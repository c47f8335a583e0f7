/*
 * Declares a mutable list type that adds nothing to MutableList.
 */
package bh

interface c<E> : MutableList<E>
