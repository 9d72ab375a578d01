/*
 * Attaches a ReactionItemBindListener as the bind callback of a LastAdapter Type. It passes along
 * the shared reactions list, the activity and the currently checked reaction type unchanged.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import androidx.databinding.ViewDataBinding
import com.github.nitrico.lastadapter.Type
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeReactionType
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReactionItemViewModel
import java.util.ArrayList

class ReactionTypeBindListener(
    private val reactions: ArrayList<ReactionItemViewModel>,
    private val activity: ThemeInfoActivity,
    private val type: ThemeReactionType?
) : (Type<ViewDataBinding>) -> Unit {

    override fun invoke(itemType: Type<ViewDataBinding>) {
        itemType.onBind(ReactionItemBindListener(reactions, activity, type))
    }

}
