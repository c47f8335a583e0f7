/*
 * Presents a read-only window over a range of another b list, reading source[offset + index]
 * without copying elements.
 */
package bh

class a_2<E>(
	private val source: b<E>,
	private val offset: Int,
	end: Int
) : AbstractList<E>(), b<E> {
	override val size: Int

	init {
		dc.c.d(offset, end, source.size)
		size = end - offset
	}

	override operator fun get(index: Int): E {
		dc.c.b(index, size)
		return source[offset + index]
	}

	override fun subList(fromIndex: Int, toIndex: Int): List<E> {
		dc.c.d(fromIndex, toIndex, size)
		// Offsets stack onto the source, so nesting stays one level deep: offset 2 with range 1..3
		// reads source positions 3 up to 5.
		return a_2(source, fromIndex + offset, toIndex + offset)
	}
}
