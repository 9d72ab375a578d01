/*
 * Consumes the HTTP response for a theme requested by an FCM event. On success it records the
 * theme in the local my-theme store and downloads and installs it if it is not already on the
 * device. The service supplies both the context and the disposables shared by the repository and
 * the download manager. An unsuccessful response does nothing.
 */
package app.fcm.theme

import io.reactivex.functions.Consumer
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme
import kr.pelnolia.keyboardsdk.theme.ThemeDownloadInstallManager
import kr.pelnolia.playkeyboard.common.data.remote.repo.MyThemeData
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeDataResponse
import kr.pelnolia.playkeyboard.common.func.notification.service.PlayFCMService
import kr.pelnolia.playkeyboard.common.func.notification.service.BrandThemeParticipateAction
import kr.pelnolia.playkeyboard.mytheme.main.data.RealmMyThemeRepository
import kr.pelnolia.keyboardsdk.util.PlayTimeParser
import kr.pelnolia.playkeyboard.util.UserUtil
import retrofit2.Response

/**
 * 서버 API로부터 테마 정보를 받아온 후 내 테마 상태를 업데이트하고 다운로드를 시작하는 역할
 */
class ThemeResponseConsumer(
    private val service: PlayFCMService,
    private val themeId: String
) : Consumer<Any> {

    override fun accept(data: Any) {
        val context = service
        val themeId = themeId

        // Expects a Retrofit Response; any other input makes this cast throw, and the body is
        // likewise cast to ThemeDataResponse.
        val response = data as Response<*>
        if (response.isSuccessful) {
            val rawData = (response.body() as ThemeDataResponse).themeData

            val repository = RealmMyThemeRepository(context.disposables, context)
            // The stored entry is stamped with the current system time, gets false for its seventh
            // argument and both trailing flags, and passes expiredAt by name.
            repository.updateThemeState(
                MyThemeData(
                    rawData.creator,
                    rawData.isLiveTheme,
                    rawData.themeId,
                    rawData.imageUrl,
                    rawData.name,
                    PlayTimeParser.getSystemTime(),
                    false,
                    rawData.paymentType,
                    rawData.price,
                    expiredAt = rawData.expiredAt
                ),
                false,
                false
            )

            // Checks the id from the FCM event, so a theme already on the device is only
            // re-stored, not fetched again.
            if (!KeyboardTheme.isDownloaded(themeId)) {
                val downloadInstallManager = ThemeDownloadInstallManager(
                    context,
                    context.disposables
                )

                // The follow-up action gets the same repository and raw data used for the state
                // update above.
                downloadInstallManager.performDownloadAndInstall(
                    themeId,
                    false,
                    UserUtil.userProfile.token,
                    BrandThemeParticipateAction(themeId, rawData, repository)
                )
            }
        }
    }
}
