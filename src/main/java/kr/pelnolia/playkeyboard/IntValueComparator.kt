/*
 * Orders Numbers by toInt(), so 2.9 ties with 2, and non-Numbers throw ClassCastException.
 */
package kr.pelnolia.playkeyboard

import java.util.Comparator

class IntValueComparator : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        val aVal: Int = (a as Number).toInt()
        val bVal: Int = (b as Number).toInt()
        return aVal.compareTo(bVal)
    }
}
