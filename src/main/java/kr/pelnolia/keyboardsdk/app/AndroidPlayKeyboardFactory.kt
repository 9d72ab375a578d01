/*
 * Supplies the Android, mostly Realm-backed implementations of PlayKeyboardFactory. The
 * repository, auto-text service and clipboard are built new on each call. Word suggestion and live
 * theme objects come from their own classes' lookup methods, getInstance and getByIdOrCreate.
 * Callers pass a Context for the two that need one, and a themeId that picks the live theme
 * repository.
 */
package kr.pelnolia.keyboardsdk.app

import android.content.Context

import kr.pelnolia.keyboardsdk.app.repository.LiveThemeRepository
import kr.pelnolia.keyboardsdk.ext.realm.RealmKeyboardRepository
import kr.pelnolia.keyboardsdk.ext.realm.RealmLiveThemeRepository
import kr.pelnolia.keyboardsdk.feature.autotext.AutoTextRealmService
import kr.pelnolia.keyboardsdk.feature.autotext.AutoTextService
import kr.pelnolia.keyboardsdk.feature.clipboard.Clipboard
import kr.pelnolia.keyboardsdk.feature.clipboard.realm.ClipboardImpl
import kr.pelnolia.keyboardsdk.func.wordsuggestion.WordSuggestionService
import kr.pelnolia.keyboardsdk.func.wordsuggestion.WordSuggestionServiceImpl

/**
 * Android 전용적인 요소 생성 모듈
 */
class AndroidPlayKeyboardFactory : PlayKeyboardFactory {
    override fun createKeyboardRepository(): RealmKeyboardRepository {
        return RealmKeyboardRepository()
    }

    override fun createAutoTextService(): AutoTextService {
        return AutoTextRealmService()
    }

    override fun createClipboard(): Clipboard {
        return ClipboardImpl()
    }

    override fun createWordSuggestionService(context: Context): WordSuggestionService {
        return WordSuggestionServiceImpl.getInstance(context)
    }

    override fun createLiveThemeRepository(context: Context, themeId: String): LiveThemeRepository {
        return RealmLiveThemeRepository.getByIdOrCreate(context, themeId)
    }
}
