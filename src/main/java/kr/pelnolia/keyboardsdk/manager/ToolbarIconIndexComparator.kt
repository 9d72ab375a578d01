/*
 * Orders toolbar icons by ascending index, comparing the two index values with compareValues.
 */
package kr.pelnolia.keyboardsdk.manager

import kr.pelnolia.keyboardsdk.app.entity.ToolbarIcon

class ToolbarIconIndexComparator : Comparator<ToolbarIcon> {
    override fun compare(t1: ToolbarIcon, t2: ToolbarIcon): Int =
        compareValues(t1.index, t2.index)
}
