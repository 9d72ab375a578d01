/*
 * Connects the system clipboard to the keyboard's clipboard panel. On creation it builds a
 * Clipboard model from the service factory and registers for primary clip changes. Each qualifying
 * text copy is inserted into the model and appended to the ClipboardKeyboardView. On attach the
 * view is refilled from the model and its ad resumed, on detach the ad is paused, and on destroy
 * the listener is removed and the ad destroyed. User actions in the view come back through the
 * Callback methods, which delete, clear, paste through KeyInputManager, run context menu actions
 * or switch the keyboard mode back.
 */
package kr.pelnolia.keyboardsdk.feature.clipboard

import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.view.View

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.app.entity.LiveTheme
import kr.pelnolia.keyboardsdk.feature.KeyboardFeatureView
import kr.pelnolia.keyboardsdk.feature.OverlayFeature
import kr.pelnolia.keyboardsdk.func.debug.debugLogger
import kr.pelnolia.keyboardsdk.ime.IMEContextImpl
import kr.pelnolia.keyboardsdk.manager.KeyInputManager
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme

class ClipboardKeyboardFeature(view: KeyboardFeatureView) : OverlayFeature(view),
        ClipboardKeyboardView.Callback, ClipboardManager.OnPrimaryClipChangedListener {

    /**
     * Set only when onCreateFeatureView builds the view, so every use below is null-safe and does
     * nothing before then.
     */
    var clipboardKeyboardView: ClipboardKeyboardView? = null // 클립보드 키보드 뷰
    var clipboard: Clipboard? = null // 클립보드 모델

    init {
        deleteViewOnDetach = false
    }

    // 클립보드 시스템 (OS접근)
    fun getClipboardSystemManager(): ClipboardManager? = service?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager?

    // 피처 연결
    override fun onAttached(service: PlayKeyboardService) {
        super.onAttached(service)

        clipboard = service.factory.createClipboard()
        clipboardKeyboardView?.adView?.resume()

        // 클립보드 데이터 키보드 뷰로 보냄
        clipboardKeyboardView?.setItems(clipboard!!.all().map { ClipItem(it.type, it.mData) })
        clipboardKeyboardView?.loadBannerAds(PlayKeyboardService.showAdvertisement)
    }

    // 클립보드 초기화
    override fun onClear() {
        clipboard?.removeAll()
    }

    // 입력창에 컨텍스트 메뉴 동작 실행
    override fun onClickContextMenuAction(actionId: Int) {
        // Only an IMEContextImpl exposes the input connection; a missing manager or any other
        // context type ends the call without acting.
        val ic = service?.getManager(KeyInputManager::class.java)?.context?.let {
            val context = it as? IMEContextImpl
            context?.ic
        } ?: return

        ic.performContextMenuAction(actionId)
    }

    // 클립보드 선택 삭제
    override fun onClipItemDeleted(item: ClipItem) {
        clipboard?.remove(item)
    }

    // 클립보드 선택 붙여넣기
    override fun onClipItemSelected(item: ClipItem) {
        val manager = service?.getManager(KeyInputManager::class.java) ?: return
        manager.context.commit(item.mData)
    }

    // 클립 키보드 종료
    override fun onClose() { // 닫기
        service?.keyboardManager?.setKeyboardModeWithEditorInfo()
    }

    // 클립보드 생성
    override fun onCreate(service: PlayKeyboardService) {
        super.onCreate(service)
        clipboard = service.factory.createClipboard()
        // Undone in onDestroy; the two must stay paired or the listener stays registered after the
        // feature is gone.
        getClipboardSystemManager()?.addPrimaryClipChangedListener(this)
    }

    // 클립보드 피처뷰
    override fun onCreateFeatureView(service: PlayKeyboardService): View =
            ClipboardKeyboardView(service).apply {
                clipboardKeyboardView = this
                callbacks.add(this@ClipboardKeyboardFeature)
            }

    // 클립보드 소멸
    override fun onDestroy(service: PlayKeyboardService) {
        super.onDestroy(service)
        clipboard = null
        getClipboardSystemManager()?.removePrimaryClipChangedListener(this)
        clipboardKeyboardView?.adView?.destroy()
    }

    // 피처 해제 시 광고 일시정지
    override fun onDetached(service: PlayKeyboardService) {
        super.onDetached(service)
        clipboardKeyboardView?.adView?.pause()
    }

    override fun onLiveThemeChanged(liveTheme: LiveTheme) {
        super.onLiveThemeChanged(liveTheme)
        clipboardKeyboardView?.setLiveTheme(liveTheme)
    }

    // 클립보드 변경 리스너
    override fun onPrimaryClipChanged() {
        try {
            val clipData = getClipboardSystemManager()?.primaryClip ?: return
            // Accepts clips that declare plain text or HTML and ignores every other kind.
            if (!clipData.description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)
                && !clipData.description.hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML)
            ) {
                return
            }
            // Only the first item is read, and coerceToText turns HTML or other content into plain
            // text.
            val data = clipData.getItemAt(0).coerceToText(service).toString()
            if (data.isBlank()) return
            // For example, a 10000-character copy is stored and a 10001-character one is dropped,
            // as are empty or whitespace-only copies.
            if (data.length > 10000) return // 10000자 초과는 저장하지 않음

            val item = ClipItem(
                ClipItem.Type.TEXT,
                data
            )
            item.let {
                clipboard?.insert(it)
                clipboardKeyboardView?.add(it)
            }
        } catch (e: Exception) {
            // A failure while reading the clip is logged and swallowed, so that copy is skipped
            // instead of the exception leaving the listener.
            debugLogger.log(e)
        }
    }

    override fun onThemeChanged(service: PlayKeyboardService, theme: KeyboardTheme) {
        super.onThemeChanged(service, theme)

        clipboardKeyboardView?.setTheme(theme)
        // Banner ads are reloaded on every theme change, using the service-wide showAdvertisement
        // flag.
        clipboardKeyboardView?.loadBannerAds(PlayKeyboardService.showAdvertisement)

    }
}
