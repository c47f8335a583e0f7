/*
 * Maps an index to mapper(items[index]); the Any? entry point casts its argument to Number and
 * truncates it to Int, and an index outside items throws.
 */
package app.ui.events

class MappedListLambda(
    val items: List<Any?>,
    private val others: Int,
    val mapper: (Any?) -> Any?,
) : (Any?) -> Any?
{
    override fun invoke(any: Any?): Any?
    {
        return invoke((any as Number).toInt())
    }

    operator fun invoke(index: Int): Any?
    {
        return mapper(items[index])
    }
}
