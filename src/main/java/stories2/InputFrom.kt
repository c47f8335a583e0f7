/*
 * Holds one string, from; toString renders it as In(from=value).
 */
package stories2

data class InputFrom(val from: String) {

    override fun toString(): String = "In(from=$from)"
}
