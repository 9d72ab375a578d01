/*
 * Stores the title row's icon view and card in the activity as balloonAnchorView and
 * themeCardView. EventBannerBindListener sets the same fields, so the views of whichever row was
 * bound last are kept.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import androidx.databinding.ViewDataBinding
import com.github.nitrico.lastadapter.Holder
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoTitleBinding

class ThemeTitleBindListener(private val activity: ThemeInfoActivity) : (Holder<ViewDataBinding>) -> Unit {

    override fun invoke(holder: Holder<ViewDataBinding>) {
        (holder.binding as ItemThemeInfoTitleBinding).let {
            //activity에 뷰 참조 저장
            activity.balloonAnchorView = it.iconView
            activity.themeCardView = it.card
        }
    }
}
