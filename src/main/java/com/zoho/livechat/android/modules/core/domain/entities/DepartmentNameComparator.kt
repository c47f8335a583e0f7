/*
 * Wraps another comparator and breaks its ties by name: a non-zero result stands, while on zero
 * both elements are cast to Channel.Department and their names are compared with compareValues.
 */
package com.zoho.livechat.android.modules.core.domain.entities

class DepartmentNameComparator<T>(
    private val comparator: Comparator<T>
) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val primaryCompare = comparator.compare(o1, o2)
        return if (primaryCompare == 0) {
            val dept1 = o1 as Channel.Department
            val dept2 = o2 as Channel.Department
            compareValues(dept1.name, dept2.name)
        } else primaryCompare
    }
}
