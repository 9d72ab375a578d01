package kr.pelnolia.keyboardsdk.rx

import java.io.File

/**
 * MARK : 이벤트 클래스 외부로 내보내지말기
 */
internal class RxEvents {
    /**
     * 스티커 클릭이벤트를 송신합니다. 전송할 StickerName과 파일주소가 포함됩니다.
     * @param file    전송할 Sticker의 파일 주소
     * @param name    전송할 Sticker의 StickerName
     */
    class EventSendSticker(val file: File, val name: String)

    /**
     * Carries no data; listeners pick it out by class through RxBus.listen, so only the type
     * matters.
     */
    class EventThemeChanged()

    class EventThemeRecommendRefresh()

    class EventRedrawToolbar()
}
