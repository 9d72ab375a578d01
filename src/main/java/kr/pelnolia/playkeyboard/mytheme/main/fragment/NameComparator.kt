/*
 * Sorts theme models by name in ascending natural order, using compareValues on the two names.
 */
package kr.pelnolia.playkeyboard.mytheme.main.fragment

import kr.pelnolia.playkeyboard.mytheme.main.data.realm.model.RealmMyThemeModel

class NameComparator<T> : Comparator<RealmMyThemeModel> {
    override fun compare(o1: RealmMyThemeModel, o2: RealmMyThemeModel): Int {
        return compareValues(o1.name, o2.name)
    }
}
