/*
 * Component output carrying a tag; toString renders it as Out(tag=…).
 */
package app.compose.shapes

data class Output(val tag: String) {
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("Out(tag=")
        sb.append(tag)
        sb.append(")")
        return sb.toString()
    }
}
