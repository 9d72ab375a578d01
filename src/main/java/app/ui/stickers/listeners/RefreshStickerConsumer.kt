/*
 * Hands each sticker-refresh event to the my-stickers fragment, which reloads its stickers; the
 * event's contents are ignored and may be null.
 */
package app.ui.stickers.listeners

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.setting.detail.activity.stickerstore.fragment.SettingMyStickersFragment
import kr.pelnolia.playkeyboard.util.RxEvents

class RefreshStickerConsumer(private val fragment: SettingMyStickersFragment) : Consumer<RxEvents.EventRefreshSticker> {
    override fun accept(t: RxEvents.EventRefreshSticker?) {
        fragment.refreshStickers()
    }
}
