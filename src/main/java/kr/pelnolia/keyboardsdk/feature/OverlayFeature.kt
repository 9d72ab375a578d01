/*
 * Base for features that show their own view over the keyboard content area. On attach it builds
 * the view once through onCreateFeatureView and applies the current theme, live theme and
 * preferences if they are not yet applied. It then adds the view to the layout_keyboard_content
 * frame and sets its visibility from isVisible. On detach it removes the view, and when
 * deleteViewOnDetach is true it drops the view and resets the applied flags, so the next attach
 * rebuilds everything. With it false, the view and flags survive between attachments.
 */
package kr.pelnolia.keyboardsdk.feature

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme

abstract class OverlayFeature(
    featureView: KeyboardFeatureView
) : KeyboardFeature(featureView) {
    val TAG: String = "OverlayFeature"

    /**
     * When true, the view is discarded on detach, and finishing the input view detaches the
     * feature.
     */
    var deleteViewOnDetach = true

    var contentView: View? = null

    /**
     * themeApplied becomes true only inside onThemeChanged while attached, which lets a kept view
     * skip reapplying the theme on reattach.
     */
    var themeApplied = false
    var configApplied = false

    private var isVisible = true

    init {
        deleteViewOnDetach = true

        isVisible = true
    }

    override fun isVisible(): Boolean {
        return isVisible
    }

    override fun onAttached(service: PlayKeyboardService) {
        // Runs first so that isAttached is already true when onThemeChanged below checks it.
        super.onAttached(service)

        try {
            if (contentView == null) {
                contentView = onCreateFeatureView(service)
                contentView?.layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                contentView?.visibility = View.VISIBLE
            }

            if (!themeApplied) {
                onThemeChanged(service, service.keyboardManager.theme)

                if (service.keyboardManager.theme.isLiveTheme) {
                    val liveThemeManager =
                        service.factory.createLiveThemeRepository(
                            service,
                            service.keyboardManager.theme.id
                        )

                    // The live theme is passed on only when its fontColor is non-zero.
                    if (liveThemeManager.liveTheme.fontColor != 0)
                        onLiveThemeChanged(liveThemeManager.liveTheme)
                }
            }
            if (!configApplied) {
                onKeyboardPreferenceChanged(service, service.keyboardPreference)
            }

            service.contentView!!.findViewById<FrameLayout>(R.id.layout_keyboard_content)
                .addView(contentView)

            // Applies a setVisible call made before the view existed.
            contentView?.visibility = if (isVisible) View.VISIBLE else View.GONE

            service.commitComposition()
        } catch (_: Exception) {

        }
    }

    override fun onDetached(service: PlayKeyboardService) {
        super.onDetached(service)

        contentView?.let {
            it.clearAnimation()

            service.contentView!!.findViewById<FrameLayout>(R.id.layout_keyboard_content)
                .removeView(it)
        }

        if (deleteViewOnDetach) {
            contentView = null

            themeApplied = false
            configApplied = false
        }
    }

    override fun onFinishInputView(service: PlayKeyboardService) {
        super.onFinishInputView(service)

        if (deleteViewOnDetach) {
            detach()
        }
    }

    override fun onThemeChanged(service: PlayKeyboardService, theme: KeyboardTheme) {
        super.onThemeChanged(service, theme)

        if (isAttached) {
            themeApplied = true
        }
    }

    override fun onKeyboardPreferenceChanged(
        service: PlayKeyboardService, pref: SettingPreference
    ) {
        super.onKeyboardPreferenceChanged(service, pref)

        if (isAttached) {

        }
    }

    override fun setVisible(isVisible: Boolean) {
        this.isVisible = isVisible
        // Also updates the view at once when it exists; otherwise onAttached applies the stored
        // value.
        contentView?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    abstract fun onCreateFeatureView(service: PlayKeyboardService): View
}
