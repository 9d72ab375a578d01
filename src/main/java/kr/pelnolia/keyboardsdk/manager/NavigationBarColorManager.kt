/*
 * Keeps the input method window's navigation bar colour in step with the keyboard's look. Each
 * lifecycle hook below calls changeNavigationBarColor. It stops unless SettingUtils.isOverSdk28
 * passes, then takes a colour from the live theme's background or falls back to the normal-theme
 * path. That path uses fixed colours for the two default themes, otherwise white or black from
 * night mode or the navBarColor preference. Every applied colour goes through
 * setNavigationBarColor, which also sets or clears the light-navigation-bar flag to match.
 */
package kr.pelnolia.keyboardsdk.manager

import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.annotation.RequiresApi

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.app.entity.LiveTheme
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme
import kr.pelnolia.keyboardsdk.util.SettingUtils

class NavigationBarColorManager(service: PlayKeyboardService) : BaseManager(service) {
    private val settingPref by lazy {
        SettingPreference.getInstance(service)
    }

    /**
     * Applies the bar colour itself for the two default themes and returns true so the caller
     * stops there; any other theme id changes nothing and returns false.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun isDefaultTheme(): Boolean {
        val context = service.window.context
        val pref = SettingPreference.getInstance(context)
        val themeId = pref.themeId
        if (themeId == KeyboardTheme.DEFAULT_THEME_WHITE.id) {
            setNavigationBarColor(Color.rgb(237, 238, 240), true)
            return true
        } else if (themeId == KeyboardTheme.DEFAULT_THEME_BLACK.id) {
            setNavigationBarColor(Color.rgb(65, 66, 68), false)
            return true
        }
        return false
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun normalThemeNavigationBarColor() {
        if (isDefaultTheme()) {
            return
        }
        // Starts from the system night-mode bits; a navBarColor of "light" or "dark" overrides
        // them, and any other value keeps the system mode.
        var mode =
            service.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val navBarColor = settingPref.navBarColor
        if (navBarColor == "light") {
            mode = Configuration.UI_MODE_NIGHT_NO
        } else if (navBarColor == "dark") {
            mode = Configuration.UI_MODE_NIGHT_YES
        }

        // If the mode is still UI_MODE_NIGHT_UNDEFINED, neither branch matches and the bar is left
        // as it was.
        when (mode) {
            Configuration.UI_MODE_NIGHT_NO -> {
                setNavigationBarColor(Color.WHITE, true)
            }
            Configuration.UI_MODE_NIGHT_YES -> {
                setNavigationBarColor(Color.BLACK, false)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun setNavigationBarColor(color: Int, lightNavigationBar: Boolean) {
        service.window.window?.navigationBarColor = color
        // OR sets the light flag and AND with its inverse clears it, leaving the other visibility
        // flags unchanged.
        service.window.window!!.decorView.systemUiVisibility = if (lightNavigationBar) {
            service.window.window!!.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        } else {
            service.window.window!!.decorView.systemUiVisibility and
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        }
    }

    fun changeNavigationBarColor() {
        if (!SettingUtils.isOverSdk28()) {
            return
        }
        val manager = service.getManager(LiveThemeManager::class.java)
        manager?.let { liveThemeManager ->
            if (liveThemeManager.liveResources == null || liveThemeManager.isCenterCrop) {
                normalThemeNavigationBarColor()
                return
            }
            val liveResources = liveThemeManager.liveResources!!
            // navigationBar에 영향을 끼치는 요소
            // backgroundColor, backgroundCurtainOpacity, backgroundBrightness
            val liveThemeModel = liveResources.liveThemeModel
            val alpha = (liveThemeModel.backgroundCurtainOpacity * 255).toInt()
            val bright =
                LiveThemeManager.setBrightness(liveThemeModel.backgroundColor, liveThemeModel.backgroundBrightness)
            // The curtain darkens each channel towards black, for example red 200 with alpha 127
            // gives 200*128/255 = 100.
            val result = Color.rgb(
                Color.red(bright) * (255 - alpha) / 255,
                Color.green(bright) * (255 - alpha) / 255,
                Color.blue(bright) * (255 - alpha) / 255
            )
            // Bright enough colours get a light navigation bar
            val sum = Color.red(result) + Color.green(result) + Color.blue(result)
            // Out of a maximum of 765, a grey of 200 per channel sums to 600 and gets a light bar,
            // while 100 per channel sums to 300 and gets a dark one.
            setNavigationBarColor(result, sum >= 530)
        }
    }

    /**
     * These four callbacks only recompute the bar colour.
     */
    override fun onStartInputView(attribute: EditorInfo, restarting: Boolean) {
        changeNavigationBarColor()
    }

    override fun onKeyboardConfigurationChanged(pref: SettingPreference) {
        changeNavigationBarColor()
    }

    override fun onKeyboardThemeChanged(theme: KeyboardTheme) {
        changeNavigationBarColor()
    }

    override fun onKeyboardLiveThemeChanged(liveTheme: LiveTheme) {
        changeNavigationBarColor()
    }
}
