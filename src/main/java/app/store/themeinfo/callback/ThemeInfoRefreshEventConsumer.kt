/*
 * On each theme info refresh event, fetches the user profile again and sends the result to
 * ThemeInfoFetchConsumer or errors to ThemeErrorConsumerTen; the event's own content is not read.
 */
package app.store.themeinfo.callback

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity
import kr.pelnolia.playkeyboard.util.RxEvents
import kr.pelnolia.playkeyboard.util.UserUtil

class ThemeInfoRefreshEventConsumer(private val activity: ThemeInfoActivity
) : Consumer<RxEvents.EventThemeInfoRefresh> {

    @Throws(Exception::class)
    override fun accept(event: RxEvents.EventThemeInfoRefresh) {
        val disposable: Disposable = UserUtil.fetchUserProfile(activity.autoDisposable
                .compositeDisposable)
                .subscribe(ThemeInfoFetchConsumer(activity), ThemeErrorConsumerTen())
        // Adding the subscription to autoDisposable keeps it in the activity's disposable
        // container.
        activity.autoDisposable.add(disposable)
    }
}
