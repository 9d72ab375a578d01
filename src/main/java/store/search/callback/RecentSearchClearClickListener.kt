/*
 * On click, starts an asynchronous Realm transaction that deletes all recent queries, then shows
 * the query list.
 */
package store.search.callback

import android.view.View
import kr.pelnolia.playkeyboard.common.data.realm.ThemeRecentQueryDeleteAllTransaction
import kr.pelnolia.playkeyboard.common.data.realm.realmTransactionAsync
import kr.pelnolia.playkeyboard.store.search.activity.ThemeSearchActivity

class RecentSearchClearClickListener(private val activity : ThemeSearchActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        with(activity) {
            disposables.realmTransactionAsync(ThemeRecentQueryDeleteAllTransaction)
            // The delete runs asynchronously, so this may run before the transaction commits.
            showQueryList()
        }
    }
}
