/*
 * Builds a popup that asks the user to confirm buying a keyboard theme with gems or candy, and
 * shows their balance before and after the purchase. The nested Builder takes the user profile and
 * theme data, then build() creates the dialog and fills its views. build() returns null when the
 * chosen currency balance cannot cover the price. The close icon dismisses the dialog, and the buy
 * button passes the theme id to the caller's callback.
 */
package kr.pelnolia.keyboardsdk.ui.keyboard.dialog

import android.text.Html
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.data.remote.repo.UserProfileDataResponse
import kr.pelnolia.keyboardsdk.feature.menu.viewmodel.ThemeRecommendViewModel
import kr.pelnolia.keyboardsdk.util.setSafeOnClickListener

internal class KeyboardThemePurchaseDialog(
    private val keyboardService: PlayKeyboardService
) : KeyboardDialogBase(
    keyboardService,
    R.layout.layout_keyboard_theme_purchase_dialog,
) {
    /**
     * Wires the close icon to dismiss(), which is the only dismissal this class sets up itself.
     */
    init {
        // add dismiss to close button
        contentView.findViewById<ImageView>(R.id.btn_close_keyboard_theme).setOnClickListener {
            this.dismiss()
        }
    }

    /**
     * Its fields are public vars, so callers can set them directly or through the chained setters;
     * the last write wins.
     */
    class Builder(private val keyboardService: PlayKeyboardService) {
        var userProfile: UserProfileDataResponse? = null
        var isGem: Boolean = false
        var price: Int = 0
        var themeName: String = ""
        var themeId: String = ""
        var onThemeBtnClick: ((String) -> Unit)? = null

        fun setThemeBuyButton(onClick: (String) -> Unit): Builder {
            onThemeBtnClick = onClick
            return this
        }

        fun setUserProfile(user: UserProfileDataResponse): Builder {
            userProfile = user
            return this
        }

        fun setThemeData(themeData: ThemeRecommendViewModel): Builder {
            themeId = themeData.id
            themeName = themeData.name
            isGem = themeData.isGem
            // A price string that does not parse as an Int becomes 0; for example, "free" gives a
            // price of 0.
            price = themeData.price.toIntOrNull() ?: 0
            return this
        }

        /**
         * If no profile was set, the balance views are left as the layout defines them and build()
         * never returns null.
         */
        fun build(): KeyboardThemePurchaseDialog? {
            val dialog = KeyboardThemePurchaseDialog(keyboardService)

            val view = dialog.getContentView()

            userProfile?.let { user ->
                val (titleRes, iconRes, amount) = if (isGem) {
                    Triple(R.string.keyboard_purchase_dialog_gem_owned, R.drawable.ic_gem, user.gem)
                } else {
                    Triple(R.string.keyboard_purchase_dialog_candy_owned, R.drawable.ic_candy, user.candy)
                }

                // 잔고 계산
                val remainingBalance = amount - price
                // For example, gem 100 and price 30 leave 70, but price 150 leaves -50, so no
                // dialog is returned.
                if (remainingBalance < 0) return null

                // TextView 설정
                with(view) {
                    findViewById<TextView>(R.id.tv_desc_cash_owned_keyboard_theme)
                        .setText(dialog.keyboardService.getString(titleRes))

                    findViewById<TextView>(R.id.tv_cash_owned_keyboard_theme).text = amount.toString()
                    findViewById<TextView>(R.id.tv_theme_price_keyboard_theme).text = price.toString()
                    findViewById<TextView>(R.id.tv_after_purchase_keyboard_theme).text = remainingBalance.toString()

                    // The owned, price and remaining values all get the same currency icon at
                    // their start edge.
                    listOf(
                        R.id.tv_cash_owned_keyboard_theme,
                        R.id.tv_theme_price_keyboard_theme,
                        R.id.tv_after_purchase_keyboard_theme
                    ).forEach { id ->
                        findViewById<TextView>(id).setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
                    }
                }
            }

            // HTML 포맷팅하여 설정
            val titleResId = R.string.keyboard_purchase_dialog_title
            // The theme name fills the title format string, and the result is parsed as HTML.
            val formattedTitle = dialog.keyboardService.getString(titleResId, themeName)
            view.findViewById<TextView>(R.id.tv_title_keyboard_theme).apply {
                text = Html.fromHtml(formattedTitle)
            }

            // 클릭 리스너 설정
            view.findViewById<Button>(R.id.btn_buy_keyboard_theme).setSafeOnClickListener {
                // The lambda reads onThemeBtnClick and themeId from the Builder when the button is
                // clicked, not when build() runs.
                onThemeBtnClick?.invoke(themeId)
            }

            return dialog
        }
    }
}
