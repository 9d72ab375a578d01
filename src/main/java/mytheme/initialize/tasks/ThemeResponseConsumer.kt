/*
 * Handles the theme-list HTTP response: on status 200 it saves the returned theme on an I/O thread
 * and checks completion on the main thread; otherwise it clears isDownloading and shows the error
 * body.
 */
package mytheme.initialize.tasks

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeDataResponse
import kr.pelnolia.playkeyboard.mytheme.main.activity.MyThemeInitializeActivity
import retrofit2.Response

class ThemeResponseConsumer(
    private val activity: MyThemeInitializeActivity
) : Consumer<Response<ThemeDataResponse>> {

    override fun accept(response: Response<ThemeDataResponse>) {
        // Only exactly 200 counts as success; any other code, including other 2xx codes, takes the
        // error branch.
        if (response.code() == 200) {
            val themeData = response.body()?.themeData
            val task = ThemeSaveTask(themeData, activity)
            // A save error also clears isDownloading before logging, so the retry consumers can
            // request again.
            val disposable = Single.fromCallable(task)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(InitCompleteChecker(activity), Consumer<Throwable> { e ->
                    activity.isDownloading = false
                    ErrorLogConsumer.accept(e)
                })
            activity.autoDisposable.add(disposable)
        } else {
            activity.isDownloading = false
            activity.showErrorResponse(response.errorBody())
        }
    }
}
