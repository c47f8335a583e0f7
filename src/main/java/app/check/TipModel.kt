/*
 * One tip option; withValue copies it with a new value and selection and keeps its index.
 */
package app.check

data class TipModel(val value: Double?, val index: Int?, var selected: Boolean) {
    companion object {
        fun TipModel.withValue(tip: Double?, selected: Boolean) = TipModel(tip, this.index, selected)
    }
}
