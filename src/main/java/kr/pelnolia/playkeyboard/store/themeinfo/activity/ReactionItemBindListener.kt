/*
 * Binds one reaction cell of the grid. It looks up the cell's model by adapter position in the
 * shared reactions list. The name and count get the Jua font when the model is checked and the
 * light Gmarket Sans font otherwise. The cell also gets a click listener that carries the model
 * and the checked type computed by ReactionListBindListener.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ViewDataBinding
import com.github.nitrico.lastadapter.Holder
import kr.pelnolia.keyboardsdk.util.setSafeOnClickListener
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeReactionType
import kr.pelnolia.playkeyboard.databinding.ItemThemeInfoReactionItemBinding
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReactionItemViewModel
import java.util.ArrayList

class ReactionItemBindListener(
    private val reactions: ArrayList<ReactionItemViewModel>,
    private val activity: ThemeInfoActivity,
    private val type: ThemeReactionType?
) : (Holder<ViewDataBinding>) -> Unit {

    override fun invoke(holder: Holder<ViewDataBinding>) {
        // adapterPosition must be a valid index into reactions, which must be the same list that
        // backs the adapter. A position of NO_POSITION (-1) would throw IndexOutOfBoundsException.
        val model = reactions[holder.adapterPosition]

        // Both text views get a typeface on every bind in either branch, so a recycled view never
        // keeps the previous cell's font.
        if (model.isChecked) {
            holder.binding.let {
                it as ItemThemeInfoReactionItemBinding
            }.apply {
                this.nameText.typeface = ResourcesCompat.getFont(
                    activity, R.font.jua
                )

                this.countText.typeface = ResourcesCompat.getFont(
                    activity, R.font.jua
                )
            }
        } else {
            holder.binding.let {
                it as ItemThemeInfoReactionItemBinding
            }.apply {
                this.nameText.typeface = ResourcesCompat.getFont(
                    activity, R.font.gmarket_sans_ttf_light
                )

                this.countText.typeface = ResourcesCompat.getFont(
                    activity, R.font.gmarket_sans_ttf_light
                )
            }
        }

        // A new listener is built on each bind, so it captures this cell's model and not a model
        // from an earlier bind of the recycled holder.
        with(holder.binding.let {
            it as ItemThemeInfoReactionItemBinding
        }){
            //리액션 레이아웃을 클릭했을 때
            this.clReaction.setSafeOnClickListener(ReactionClickListener(activity, model, type))
        }

    }

}
