/*
 * Mirrors a Realm query of recent search terms into the activity. On each change, recentTerms is
 * rebuilt from every model's query string and buildItems redraws the list.
 */
package store.search.callback

import io.realm.OrderedCollectionChangeSet
import io.realm.OrderedRealmCollectionChangeListener
import io.realm.RealmResults
import kr.pelnolia.playkeyboard.common.data.realm.ThemeRecentQueryModel
import kr.pelnolia.playkeyboard.store.search.activity.ThemeSearchActivity

class RecentQueryChangeListener(private val activity: ThemeSearchActivity) : OrderedRealmCollectionChangeListener<RealmResults<ThemeRecentQueryModel>> {
    override fun onChange(collection: RealmResults<ThemeRecentQueryModel>, changeSet: OrderedCollectionChangeSet?) {
        with(activity) {
            // The change set is not used. The whole list is replaced, so removals and reorderings
            // show up as well as additions.
            recentTerms.clear()
            recentTerms.addAll(collection.map {
                it.query
            })
            buildItems()
        }
    }
}
