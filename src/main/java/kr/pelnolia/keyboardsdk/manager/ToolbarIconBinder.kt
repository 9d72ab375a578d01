/*
 * Binds one toolbar icon row. It reads the icon at the holder's position from manager.icons, sizes
 * the row to an equal share of the top bar, sets its drawable, and colours it as selected or
 * unselected against manager.proxy.getSelected(). For the menu icon it may schedule a series of
 * shake animations and update the animation counters in keyboardPreference. For the live theme and
 * sticker icons it posts tutorial popups. All state read here lives on the manager and its
 * service, so a row only reflects a new selection or icon list after it is bound again.
 */
package kr.pelnolia.keyboardsdk.manager

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.github.nitrico.lastadapter.Holder
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.app.entity.ToolbarIcon
import kr.pelnolia.keyboardsdk.data.model.layout.KeyboardMode
import kr.pelnolia.keyboardsdk.databinding.ToolbarIconItemBinding
import kr.pelnolia.keyboardsdk.func.remoteconfig.FirebaseRCUtils
import kr.pelnolia.keyboardsdk.util.overlay

class ToolbarIconBinder(private val manager: ToolBarManager, private val iconDrawables: Map<ToolbarIcon.Type, Drawable?>) : (Holder<ToolbarIconItemBinding>) -> Unit {

    override fun invoke(holder: Holder<ToolbarIconItemBinding>) {
        with(holder) {
            val position = layoutPosition
            val icon = manager.icons[position]
            // Only the vertical padding comes from the manager; the existing left and right
            // padding is kept.
            itemView.setPadding(itemView.paddingLeft, manager.paddingTopNew, itemView.paddingRight, manager.paddingBottomNew)
            if (icon.type == ToolbarIcon.Type.MENU) {

                with(manager.service) {
                    val pref = keyboardPreference

                    // Shake the menu icon only outside menu mode, after the tutorial is done, until
                    // the shake expiry time, and while the menu has never been clicked.
                    if ((keyboardManager.keyboardMode != KeyboardMode.MENU
                                && tutorialPreference.isNUXDone
                                && keyboardPreference.getExpireShakeTime() > System.currentTimeMillis()
                                && !keyboardPreference.isClickMenu())
                    ) {
                        // Each qualifying bind uses up one animation count and stamps the time of
                        // the last animation.
                        pref.setPlkeyMenuAnimCount(pref.getPlkeyMenuAnimCount() - 1)
                        pref.setPlkeyMenuLastAnim(System.currentTimeMillis())

                        val count = FirebaseRCUtils.pkMenuAnimPlayCount.toInt()
                        // Posts count separate shakes on the main looper, each 300 ms long,
                        // starting 250 ms apart by 600 ms steps; for a count of 3 they start at
                        // 250, 850 and 1450 ms. A count of 0 or less schedules nothing.
                        for (num in 0 until count) {
                            val handler = Handler(Looper.getMainLooper())
                            handler.postDelayed({
                                holder.itemView.findViewById<ImageView>(R.id.toolbar_icon_img).startAnimation(manager.shakeAnim(300L))
                            }, 250L + (num * 600L))
                        }
                    }
                }
            }


            with(holder.binding) {

                if (icon.type == ToolbarIcon.Type.LIVETHEME) {
                    // Posted so the popup runs after this binding pass instead of during it.
                    itemView.post {
                        manager.popupStickerTutorialIfFirst(toolbarIconImg)
                    }
                } else if (icon.type == ToolbarIcon.Type.STICKER && manager.service.tutorialPreference.needStickerCollectionPopup) {
                    itemView.post {
                        // Unlike the live theme case, this popup is anchored on the whole row
                        // rather than the image and is shown with a 500 ms delay.
                        manager.popupTutorialIfFirst(itemView, 3, R.string.toolbar_menu_sticker_notice, "new_feature_sticker_collection_20220506", 500L)
                    }
                }
                // Splits the top bar width evenly by integer division, so 1080 px over 6 icons
                // gives 180 px per row and any remainder is dropped.
                itemView.layoutParams = RecyclerView.LayoutParams(manager.topbar.measuredWidth / manager.icons.size, ViewGroup.LayoutParams.MATCH_PARENT)
                // getValue throws if iconDrawables has no entry for this type, so the map must
                // cover every type placed in manager.icons.
                toolbarIconImg.setImageDrawable(iconDrawables.getValue(icon.type))

                if (icon.type == manager.proxy.getSelected()) {
                    itemView.setBackgroundColor(manager.selectedMenuBackgroundColor)
                    toolbarIconImg.drawable.overlay(manager.selectedMenuColor)
                } else {
                    itemView.setBackgroundColor(manager.disabledMenuBackgroundColor)
                    toolbarIconImg.drawable.overlay(manager.disabledMenuColor)
                }

                StringBuilder("binding run!! ")
                    .append(icon.type).append(", ").append(manager.proxy.getSelected()).toString()

            }
        }
    }
}
