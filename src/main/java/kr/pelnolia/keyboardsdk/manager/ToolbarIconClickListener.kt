/*
 * Handles a tap on a toolbar icon. It first drops stale holders and taps that come too soon after
 * the last accepted one. It then looks up the tapped icon and either sends a sticker, switches the
 * keyboard mode with a one-time tutorial popup, starts voice input or launches an external app by
 * package name. The debounce timestamp lives on the manager, so every icon shares it. Handled taps
 * other than the live theme one are logged to analytics afterward.
 */
package kr.pelnolia.keyboardsdk.manager

import android.os.SystemClock
import androidx.recyclerview.widget.RecyclerView
import com.github.nitrico.lastadapter.Holder
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.app.entity.ToolbarIcon
import kr.pelnolia.keyboardsdk.data.model.layout.KeyboardMode
import kr.pelnolia.keyboardsdk.databinding.ToolbarIconItemBinding
import kr.pelnolia.keyboardsdk.func.analytics.actionlog.ActionKeyboardAnalytics

class ToolbarIconClickListener(private val manager: ToolBarManager) : (Holder<ToolbarIconItemBinding>) -> Unit {

    override fun invoke(holder: Holder<ToolbarIconItemBinding>) {
        // A holder that is no longer in the adapter has no valid index into manager.icons.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) {
            return
        }


        val now = SystemClock.elapsedRealtime()
        // Uses the monotonic elapsed clock, and only accepted taps move lastTimeClicked. With a
        // 500 ms interval, taps at 1000, 1300 and 1600 ms give accept, ignore, accept, because
        // 1600 is measured against 1000.
        if (now - manager.lastTimeClicked < manager.defaultInterval) {
            return
        }
        manager.lastTimeClicked = now

        val icon = manager.icons[holder.adapterPosition]

        if (icon.type == ToolbarIcon.Type.LIVETHEME) {
            manager.sendSticker()
            // Returns early, so live theme taps skip the analytics calls below.
            return
        }
        when (icon.type) {
            ToolbarIcon.Type.CLIPBOARD -> {
                val tutorialId = R.string.kbd_tutorial_clipboard
                manager.popupTutorialIfFirst(holder.itemView, 5, tutorialId, "first_toolbar_clipboard_click")
                manager.changeKeyboardMode(KeyboardMode.CLIPBOARD)
            }
            ToolbarIcon.Type.AUTO_TEXT -> {
                val tutorialId = R.string.kbd_tutorial_back
                manager.popupTutorialIfFirst(holder.itemView, 5, tutorialId, "first_toolbar_boilerplate_click")
                manager.changeKeyboardMode(KeyboardMode.BOILERPLATE)
            }
            ToolbarIcon.Type.STICKER -> {
                manager.changeKeyboardMode(KeyboardMode.STICKER)
            }
            ToolbarIcon.Type.TEXT_EMOJI -> {
                val tutorialId = R.string.kbd_tutorial_back
                manager.popupTutorialIfFirst(holder.itemView, 5, tutorialId, "first_toolbar_text_emoji_click")
                manager.changeKeyboardMode(KeyboardMode.TEXT_EMOJI)
            }
            ToolbarIcon.Type.EMOJI -> {
                val tutorialId = R.string.kbd_tutorial_back
                manager.popupTutorialIfFirst(holder.itemView, 3, tutorialId, "first_toolbar_emoji_click")
                manager.changeKeyboardMode(KeyboardMode.EMOJI)
            }
            ToolbarIcon.Type.VOICEINPUT -> {
                val voiceInputManager = manager.service.getManager(VoiceInputManager::class.java)
                // Throws if the service has no VoiceInputManager registered.
                voiceInputManager!!.triggerVoiceInput()
            }
            ToolbarIcon.Type.FB_MESSENGER -> {
                manager.launchApp("com.facebook.orca")
            }
            ToolbarIcon.Type.KAKAOTALK -> {
                manager.launchApp("com.kakao.talk")
            }
            ToolbarIcon.Type.FACEBOOK -> {
                manager.launchApp("com.facebook.katana")
            }
            ToolbarIcon.Type.INSTAGRAM -> {
                manager.launchApp("com.instagram.android")
            }
            ToolbarIcon.Type.TWITTER -> {
                manager.launchApp("com.twitter.android")
            }
            ToolbarIcon.Type.YOUTUBE -> {
                manager.launchApp("com.google.android.youtube")
            }
            ToolbarIcon.Type.MENU -> {
                with(manager.service.tutorialPreference) {
                    // Missing keys read as true. The renew tutorial is therefore offered only
                    // after the first-click key has already been set to false and the renew key
                    // has not.
                    if (!tutorialPref.getBoolean("first_toolbar_menu_click", true) && tutorialPref.getBoolean("renew_toolbar_menu_click", true)) {
                        val tutorialId = R.string.kbd_tutorial_menu_renew
                        manager.popupTutorialIfFirst(holder.itemView, 3, tutorialId, "renew_toolbar_menu_click")
                    } else {
                        val tutorialId = R.string.kbd_tutorial_back
                        // Otherwise the renew key is cleared before the first-click tutorial, so a
                        // user who sees the first tutorial now is not shown the renew one later.
                        tutorialEditor.putBoolean("renew_toolbar_menu_click", false)
                        tutorialEditor.apply()
                        manager.popupTutorialIfFirst(holder.itemView, 3, tutorialId, "first_toolbar_menu_click")
                    }

                    // The binder stops shaking the menu icon once isClickMenu() is true.
                    manager.service.keyboardPreference.setClickMenu(true)
                }
                manager.changeKeyboardMode(KeyboardMode.MENU)
            }
            else -> return
        }
        ActionKeyboardAnalytics.onClickToolbarItem(icon.type.name)
        // Read after the mode change call, so for mode-switching icons this checks the new mode;
        // for voice and app-launch icons it checks whatever mode was already active.
        if (manager.service.keyboardManager.keyboardMode.isFeatureMode)
            ActionKeyboardAnalytics.onViewToolbarItem(icon.type.name)
    }
}
