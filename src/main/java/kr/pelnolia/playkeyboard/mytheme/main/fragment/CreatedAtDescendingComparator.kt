/*
 * Orders theme models by buyDate, newest first, by swapping the arguments to compareValues; if a
 * buyDate can be null, those entries sort last.
 */
package kr.pelnolia.playkeyboard.mytheme.main.fragment

import kr.pelnolia.playkeyboard.mytheme.main.data.realm.model.RealmMyThemeModel

class CreatedAtDescendingComparator<T> : Comparator<RealmMyThemeModel> {
    override fun compare(o1: RealmMyThemeModel, o2: RealmMyThemeModel): Int {
        return compareValues(o2.buyDate, o1.buyDate)
    }
}
