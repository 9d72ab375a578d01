package kr.pelnolia.keyboardsdk.app

import android.content.Context

import kr.pelnolia.keyboardsdk.app.repository.LiveThemeRepository
import kr.pelnolia.keyboardsdk.ext.realm.RealmKeyboardRepository
import kr.pelnolia.keyboardsdk.feature.autotext.AutoTextService
import kr.pelnolia.keyboardsdk.feature.clipboard.Clipboard
import kr.pelnolia.keyboardsdk.func.wordsuggestion.WordSuggestionService

/**
 * 키보드 라이브러리에서 사용하는 시스템에 종속적인 요소들을 생성하는 모듈.
 *  - DB ( == Repository )
 *  - 서비스 ( Auto Text )
 */
interface PlayKeyboardFactory {
    /**
     * The return type is the Realm class itself, so every implementation is tied to
     * RealmKeyboardRepository.
     */
    fun createKeyboardRepository(): RealmKeyboardRepository
    fun createAutoTextService(): AutoTextService
    fun createClipboard(): Clipboard
    /**
     * Takes a Context, unlike the factories above, because the Android implementation passes it on
     * to obtain the service.
     */
    fun createWordSuggestionService(context: Context): WordSuggestionService

// region Live Theme Functions ========================================================================================================================================= Live Theme Functions region //

    fun createLiveThemeRepository(context: Context, themeId: String): LiveThemeRepository

// endregion ============================================================================================================================================= Live Theme Functions region //

}
