/*
 * Orders elements by their Int value, which truncates fractions; elements that are not Numbers
 * throw.
 */
package kr.pelnolia.playkeyboard.common.ui.base

import java.util.Comparator

class SortedByComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((a as Number).toInt(), (b as Number).toInt())
    }
}
