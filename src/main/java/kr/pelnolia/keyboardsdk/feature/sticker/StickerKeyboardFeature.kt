package kr.pelnolia.keyboardsdk.feature.sticker

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import io.realm.Realm
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.app.entity.LiveTheme
import kr.pelnolia.keyboardsdk.ext.realm.RealmLiveThemeStickerRepository
import kr.pelnolia.keyboardsdk.ext.realm.module.realmLibraryConfig
import kr.pelnolia.keyboardsdk.feature.KeyboardFeatureView
import kr.pelnolia.keyboardsdk.feature.OverlayFeature
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme
import kr.pelnolia.keyboardsdk.util.ClientModuleBridge

/**
 * The sticker panel: the reactive motions of every installed live theme, one category per theme.
 * The list is read again on each attach, so newly installed themes show up.
 */
class StickerKeyboardFeature(featureView: KeyboardFeatureView) : OverlayFeature(featureView) {

    var stickerKeyboardView: StickerKeyboardView? = null

    init {
        deleteViewOnDetach = false
    }

    override fun onCreateFeatureView(service: PlayKeyboardService): View =
        StickerKeyboardView(service).also {
            stickerKeyboardView = it
            it.handler = object : StickerKeyboardView.Handler {
                override fun onClose() {
                    detach()
                    service.keyboardManager.setKeyboardModeWithEditorInfo()
                }

                override fun onClickStoreBtn() {
                    ClientModuleBridge.openClientStore(service)
                }
            }
        }

    override fun onAttached(service: PlayKeyboardService) {
        super.onAttached(service)
        stickerKeyboardView?.apply {
            val stickers = Realm.getInstance(realmLibraryConfig).use { realm ->
                RealmLiveThemeStickerRepository(service, realm).getAllStickerList()
            }
            setStickerData(stickers.map { it.first }, stickers.map { it.second })
            findViewById<ViewPager2>(R.id.vp_stickers).registerOnPageChangeCallback(stickerViewPagerPageChangeCallback)
        }
    }

    override fun onDetached(service: PlayKeyboardService) {
        super.onDetached(service)
        stickerKeyboardView?.findViewById<ViewPager2>(R.id.vp_stickers)
            ?.unregisterOnPageChangeCallback(stickerKeyboardView!!.stickerViewPagerPageChangeCallback)
    }

    override fun onDestroy(service: PlayKeyboardService) {
        super.onDestroy(service)
        stickerKeyboardView = null
    }

    override fun onLiveThemeChanged(liveTheme: LiveTheme) {
        super.onLiveThemeChanged(liveTheme)
        stickerKeyboardView?.setLiveTheme(liveTheme)
    }

    override fun onThemeChanged(service: PlayKeyboardService, theme: KeyboardTheme) {
        super.onThemeChanged(service, theme)
        stickerKeyboardView?.setTheme(theme)
    }
}
