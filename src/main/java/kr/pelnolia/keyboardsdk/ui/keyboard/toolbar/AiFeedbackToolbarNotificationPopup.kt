/*
 * Shows a toolbar popup asking the user to rate an AI-chosen live theme for a keyword, coloured
 * from the keyboard theme and optional live-theme details. A thumbs-up or thumbs-down click
 * switches the bound layout to its received state, stamps the feedback time in settings, reports
 * the choice to analytics and dismisses after one second. The close icon only stamps the time and
 * dismisses.
 */
package kr.pelnolia.keyboardsdk.ui.keyboard.toolbar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.PopupWindow

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import java.util.concurrent.TimeUnit

import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.databinding.PopupToolbarAiLivethemeBinding
import kr.pelnolia.keyboardsdk.ext.realm.model.LiveThemeModel
import kr.pelnolia.keyboardsdk.func.analytics.servicelog.ServiceKeyboardAnalytics
import kr.pelnolia.keyboardsdk.manager.LiveThemeManager
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme

class AiFeedbackToolbarNotificationPopup(
    context: Context,
    theme: KeyboardTheme,
    details: LiveThemeModel?,
    var text: String,
    var keyword: String
) : PopupWindow() {
    private val binding =
        PopupToolbarAiLivethemeBinding.inflate(LayoutInflater.from(context), null, false)

    private val preference: SettingPreference = SettingPreference.getInstance(context)
    /**
     * Holds the delayed-dismiss subscriptions; they are cleared by the wrapper installed in
     * setOnDismissListener.
     */
    private val disposables = CompositeDisposable()

    init {
        binding.keyword = keyword
        binding.receivedFeedback = false

        contentView = binding.root
        isOutsideTouchable = true
        isTouchable = true

        var popupBackgroundColor = theme.backgroundColor
        if (details != null) {
            // Curtain opacity in 0..1 becomes the alpha of a black overlay, e.g. 0.5 gives alpha
            // 127.
            val overlayColor = Color.argb((details.backgroundCurtainOpacity * 255).toInt(), 0, 0, 0)
            popupBackgroundColor = LiveThemeManager.setBrightness(theme.backgroundColor, details.backgroundBrightness)

            // The overlay tints the content view, while the brightness-adjusted theme colour fills
            // the popup background behind it.
            contentView.setBackgroundColor(overlayColor)
        }
        setBackgroundDrawable(ColorDrawable(popupBackgroundColor))

        binding.tvMessage.setTextColor(theme.topbar?.contentTextColor ?: Color.BLACK)
        binding.imgClose.setColorFilter(theme.topbar?.textColor ?: Color.BLACK)

        binding.tvGood.setOnClickListener { onReceiveFeedback(true) }
        binding.tvBad.setOnClickListener { onReceiveFeedback(false) }

        binding.imgClose.setOnClickListener {
            preference.lastAiLiveThemeFeedback = System.currentTimeMillis()
            dismiss()
        }
    }

    private fun onReceiveFeedback(isPositive: Boolean) {
        binding.receivedFeedback = true
        // Makes the binding refresh the views that depend on receivedFeedback immediately.
        binding.notifyChange()
        preference.lastAiLiveThemeFeedback = System.currentTimeMillis()

        // The one-second delay keeps the received state visible before the popup closes; dismiss
        // runs on the main thread.
        Completable.complete()
            .delay(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { dismiss() }
            .addTo(disposables)

        ServiceKeyboardAnalytics.onAiLiveThemeFeedback(
            text,
            keyword,
            isPositive
        )
    }

    override fun setOnDismissListener(listener: PopupWindow.OnDismissListener?) {
        // Any listener set here is wrapped so that, after the caller's callback runs, pending
        // delayed dismissals are cleared.
        super.setOnDismissListener {
            listener?.onDismiss()
            disposables.clear()
        }
    }
}
