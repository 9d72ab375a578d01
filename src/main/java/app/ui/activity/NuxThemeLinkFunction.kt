/*
 * Maps the share-link response for the tutorial theme to a Single of a Boolean. It emits true once
 * the theme is downloaded and installed from the returned URL. It emits false once the error
 * dialog's completable finishes. Both failure paths, an unsuccessful status and a successful
 * status with no data URL, report the theme id, HTTP code and body to Crashlytics before showing
 * the dialog.
 */
package app.ui.activity

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Single
import io.reactivex.functions.Function
import kr.pelnolia.keyboardsdk.theme.ThemeDownloadInstallManager
import kr.pelnolia.playkeyboard.common.data.remote.repo.ShareLinkResponse
import kr.pelnolia.playkeyboard.common.ui.activity.NUXTutorialActivity
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import retrofit2.Response

class NuxThemeLinkFunction(private val activity: NUXTutorialActivity) :
    Function<Any, Single<*>> {

    override fun apply(data: Any): Single<*> {
        val activity = activity

        val response = data as Response<*>
        // Nullable cast: a null body gives a null dataUrl, which sends a successful response to
        // the last branch.
        val responseData = response.body() as ShareLinkResponse?
        val dataUrl = responseData?.data

        // For a 200 with data, true is emitted only after the install completable completes; an
        // install error surfaces as an error, not false.
        return if (response.isSuccessful && dataUrl != null) {
            ThemeDownloadInstallManager(activity, activity.compositeDisposable)
                .performNuxThemeDownloadAndInstall(
                    activity.tutorialPref.tutorialThemeId,
                    dataUrl
                )
                .andThen(Single.just(true))
        } else if (!response.isSuccessful) {
            // 서버에러 alert를 표시하며 동시에 리포팅한다
            FirebaseCrashlytics.getInstance().recordException(IllegalStateException(
                    "getNUXThemeLink() is not successful, tutorial theme: ${activity.tutorialPref
                        .tutorialThemeId}, raw code: ${response.raw().code()} data: ${response.body()}"
                ))
            // Content is the HTTP code, a space and the server message; with no message a 500
            // shows as "500 " with a trailing space.
            ErrorDialog
                .getInstance(activity)
                .setContent(
                    "${response.raw().code()} ${(response.body() as ShareLinkResponse?)?.message ?: ""}"
                )
                .showAsCompletable()
                .andThen(Single.just(false))
        } else {
            // Reached only on a successful status with no URL; if the body itself is null, the
            // dialog content is null.
            FirebaseCrashlytics.getInstance().recordException(IllegalStateException(
                    "getNUXThemeLink() -> SharedLinkResponse is null, tutorial theme: ${activity.tutorialPref
                        .tutorialThemeId}, raw code: ${response.raw().code()} data: ${response.body()}"
                ))
            ErrorDialog
                .getInstance(activity)
                .setContent((response.body() as ShareLinkResponse?)?.message)
                .showAsCompletable()
                .andThen(Single.just(false))
        }
    }
}
