/*
 * Declares a b list whose addAll returns a d_2, plus a builder method.
 */
package bh

import ch.e_2

interface d_2<E> : b<E> {
	fun addAll(elements: Collection<E>): d_2<E>
	fun builder(): e_2
}
