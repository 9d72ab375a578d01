/*
 * When run, redraws every row of the my-stickers list without telling the adapter which items
 * changed.
 */
package app.ui.stickers.listeners

import kr.pelnolia.playkeyboard.setting.detail.activity.stickerstore.fragment.SettingMyStickersFragment

class StickerAdapterRefreshRunnable(private val fragment: SettingMyStickersFragment) : Runnable {
    override fun run() {
        fragment.adapter.notifyDataSetChanged()
    }
}
