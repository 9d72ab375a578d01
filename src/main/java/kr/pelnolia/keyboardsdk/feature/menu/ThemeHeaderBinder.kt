/*
 * Binds the recommendation list's header row. It tints the title and all five icons with the menu
 * view's title color, then attaches a click handler to each icon.
 */
package kr.pelnolia.keyboardsdk.feature.menu

import com.github.nitrico.lastadapter.Holder
import kr.pelnolia.keyboardsdk.databinding.ItemThemeRecommendHeaderBinding
import kr.pelnolia.keyboardsdk.util.setSafeOnClickListener

class ThemeHeaderBinder(private val menuKeyboardView: MenuKeyboardView) : (Holder<ItemThemeRecommendHeaderBinding>) -> Unit {
    override fun invoke(it: Holder<ItemThemeRecommendHeaderBinding>) = with(it.binding) {
        // The color is read again at each bind, so a rebound header shows the view's current
        // titleColor.
        tvTodayTheme.setTextColor(menuKeyboardView.titleColor)
        ivInquiry.setColorFilter(menuKeyboardView.titleColor)
        ivStore.setColorFilter(menuKeyboardView.titleColor)
        ivRefresh.setColorFilter(menuKeyboardView.titleColor)
        ivMyTheme.setColorFilter(menuKeyboardView.titleColor)
        ivSetting.setColorFilter(menuKeyboardView.titleColor)

        // The inquiry handler is one shared object because it needs no view; the other four are
        // created anew on each bind and hold the menu view.
        ivInquiry.setSafeOnClickListener(InquiryClickListener)
        ivStore.setSafeOnClickListener(StoreClickListener(menuKeyboardView))
        ivRefresh.setSafeOnClickListener(RefreshClickListener(menuKeyboardView))
        ivMyTheme.setSafeOnClickListener(MyThemeClickListener(menuKeyboardView))
        ivSetting.setSafeOnClickListener(SettingClickListener(menuKeyboardView))
    }
}
