/*
 * Fills GiftActivity's list from a gift-theme response. On success it removes the last loading
 * footer, then appends either an empty-state item or one SendGiftViewModel per gift, and notifies
 * the adapter. If the launching intent carries a gift_id that matches a loaded gift, it scrolls to
 * that row and opens a SendGiftDialog for it. A failed response goes to showErrorResponse.
 */
package app.gift.rx

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.data.remote.repo.GiftThemeResponse
import kr.pelnolia.playkeyboard.common.ui.dialog.SendGiftDialog
import kr.pelnolia.playkeyboard.common.ui.recyclerview.LoadingFooterItem
import kr.pelnolia.playkeyboard.store.gift.activity.GiftActivity
import kr.pelnolia.playkeyboard.store.gift.viewmodel.SendGiftEmptyViewModel
import kr.pelnolia.playkeyboard.store.gift.viewmodel.SendGiftViewModel
import retrofit2.Response

class GiftThemeConsumer(private val activity: GiftActivity) : Consumer<Any> {

    override fun accept(o: Any) {
        val response = o as Response<*>
        if (response.isSuccessful) {
            // The footer is removed first, so the new items take its place rather than following
            // it.
            activity.items.indexOfLast { it is LoadingFooterItem }.let {
                if (it != -1) {
                    activity.items.removeAt(it)
                }
            }

            // A null body, null data or an empty list all add the single empty-state item.
            if ((response.body() as GiftThemeResponse?)?.data.isNullOrEmpty()) {
                activity.items.add(SendGiftEmptyViewModel(true))
            } else {
                activity.items.addAll((response.body() as GiftThemeResponse).data.map {
                    SendGiftViewModel(it._id, it.themeId, it.price, it.theme.imageUrl, it.theme.name, it.status, it.shareDynamicUrl, it.shareText, it.createdAt, it.expiredAt)
                })
            }
            activity.adapter.notifyDataSetChanged()

            // Without a gift_id extra the method ends here, with the list already updated.
            val id = activity.intent?.extras?.getString("gift_id")
                    ?: return

            val index = activity.items.indexOfFirst { (it as? SendGiftViewModel)?.giftId == id }
            if (index != -1) {
                activity.binding.recycler.scrollToPosition(index)
                val model = activity.items[index] as? SendGiftViewModel
                        ?: return

                val dialog = SendGiftDialog.newInstance(model.themeId, model.price, model.imageUrl, model.expiredAt, model.shareUrl, model.shareDescription, true)
                dialog.show(activity.supportFragmentManager, "send_gift_dialog")
            }
        } else {
            activity.showErrorResponse(response.errorBody())
        }
    }
}
