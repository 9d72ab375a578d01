/*
 * Rebuilds the fragment's recycler list from a fresh set of stored themes, points the in-use
 * header at the selected theme, and restarts the cool-time countdowns. A snapshot taken first is
 * diffed against the rebuilt list off the main thread, and the result comes back on the main
 * thread.
 */
package app.mytheme.fragment.callbacks

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kr.pelnolia.playkeyboard.mytheme.main.data.realm.model.RealmMyThemeModel
import kr.pelnolia.playkeyboard.mytheme.main.fragment.MyThemeFragment
import kr.pelnolia.playkeyboard.mytheme.main.fragment.MyThemeCoolTimeTimer
import kr.pelnolia.playkeyboard.mytheme.main.ui.viewmodel.MyThemeListViewModel
import kr.pelnolia.playkeyboard.mytheme.main.ui.viewmodel.MyThemeUsingHeaderViewModel
import kr.pelnolia.keyboardsdk.util.PlayTimeParser

class ThemeListRefreshTask(
    private val fragment: MyThemeFragment,
    private val list: List<Any>
) : Runnable {

    override fun run() {
        val oldList = ArrayList(fragment.recyclerList)
        // Theme rows are dropped and every other row keeps its order; the list is refilled in
        // place rather than replaced.
        val filtered = fragment.recyclerList.filter { item -> item !is MyThemeListViewModel }
        fragment.recyclerList.clear()
        fragment.recyclerList.addAll(filtered)

        // newList is the same object as recyclerList, not a copy, so the new theme rows are
        // appended after the kept rows.
        val newList = fragment.recyclerList
        // Every element of list must be a RealmMyThemeModel or the cast throws; objects no longer
        // valid in Realm are skipped.
        val validItems = list.filter { item -> (item as RealmMyThemeModel).isValid() }
        newList.addAll(validItems.map {
            fragment.myThemeRepository.toViewModel(it as RealmMyThemeModel)
        })

        if (!fragment.recyclerList.isEmpty()) {
            var topItemPosition = fragment.recyclerList.indexOfFirst { item ->
                item is MyThemeListViewModel &&
                    item.themeId == fragment.settingPref.themeId
            }

            if (topItemPosition != -1) {
                var bestTheme = fragment.recyclerList[topItemPosition] as MyThemeListViewModel
                if (bestTheme.isBuiltIn &&
                    fragment.settingPref.isAutoTheme
                ) {
                    // with auto theme on, the auto theme entry is shown as the one in use
                    val autoPosition = fragment.recyclerList.indexOfFirst { item ->
                        item is MyThemeListViewModel &&
                            item.themeId == "1999"
                    }
                    if (autoPosition != -1) {
                        topItemPosition = autoPosition
                        bestTheme = fragment.recyclerList[autoPosition] as MyThemeListViewModel
                    }
                }

                // The header takes the chosen row's id, name, image and index; for example, a
                // selected theme at index 3 gives header position 3, or the "1999" row's index
                // when that row replaced it.
                val headerPosition = fragment.recyclerList.indexOfFirst { item ->
                    item is MyThemeUsingHeaderViewModel
                }
                if (headerPosition != -1) {
                    val header = fragment.recyclerList[headerPosition]
                    val headerVM = header as? MyThemeUsingHeaderViewModel
                    if (headerVM != null) {
                        headerVM.themeId = bestTheme.themeId
                        headerVM.title = bestTheme.name
                        headerVM.imageUrl = bestTheme.imageUrl
                        headerVM.position = topItemPosition
                    }
                }
            }
        }

        // The diff runs on the computation scheduler and reaches DiffResultConsumer on the main
        // thread; errors go to the silent consumer, and the subscription joins autoDisposable.
        val disposable = Single.fromCallable(DiffCallable(oldList, fragment.recyclerList))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.computation())
            .subscribe(DiffResultConsumer(fragment), MyThemeSilentErrorConsumer.INSTANCE)
        fragment.autoDisposable.add(disposable)

        // Old timers are cancelled before new ones start; a new timer gets expiry minus now, e.g.
        // an expiry 30 seconds ahead gives 30000 ms.
        for (entry in fragment.pendingTheme.entries) {
            entry.value.cancel()
        }
        fragment.pendingTheme.clear()

        for (item in fragment.recyclerList) {
            if (item is MyThemeListViewModel) {
                val vm = item
                val coolTime = vm.expiredAt
                if (!coolTime.isNullOrEmpty()) {
                    val t = PlayTimeParser.getAbsoluteTimeToMills(coolTime) - java.lang.System.currentTimeMillis()
                    val timer = MyThemeCoolTimeTimer(fragment, vm, t)
                    timer.start()
                    fragment.pendingTheme[vm.themeId] = timer
                }
            }
        }
    }
}
