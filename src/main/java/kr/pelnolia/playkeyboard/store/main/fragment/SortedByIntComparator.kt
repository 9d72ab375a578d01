/*
 * Orders elements by their truncated Int value, so 2.9 and 2.1 tie. A non-Number element makes the
 * cast throw ClassCastException.
 */
package kr.pelnolia.playkeyboard.store.main.fragment

class SortedByIntComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as Number).toInt(),(b as Number).toInt())
}
