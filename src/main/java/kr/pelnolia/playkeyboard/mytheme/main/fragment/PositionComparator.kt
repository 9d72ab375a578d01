/*
 * Sorts theme models by their position field, lowest first, using compareValues on the two values.
 */
package kr.pelnolia.playkeyboard.mytheme.main.fragment

import kr.pelnolia.playkeyboard.mytheme.main.data.realm.model.RealmMyThemeModel

class PositionComparator<T> : Comparator<RealmMyThemeModel> {
    override fun compare(o1: RealmMyThemeModel, o2: RealmMyThemeModel): Int {
        return compareValues(o1.position, o2.position)
    }
}
