/*
 * Handles a tap on a reaction and logs "delete", "add" or "login" to analytics when the activity
 * has a label for the type. If requireLoginForResult (request code 99) returns true, a checked
 * reaction triggers a theme info refetch. An unchecked reaction goes to handleReaction together
 * with the currently checked type.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import android.view.View
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeReactionType
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReactionItemViewModel
import kr.pelnolia.playkeyboard.util.UserUtil

class ReactionClickListener(
    private val activity: ThemeInfoActivity,
    private val model: ReactionItemViewModel,
    private val type: ThemeReactionType?
) : (View) -> Unit {

    override fun invoke(view: View) {
        var isChecked: String
        if (!UserUtil.isLoggedIn()) {
            // This remembers the tapped type for a logged-out user. ReactionListBindListener
            // compares it with the checked type on its next bind and applies it through
            // handleReaction.
            activity.reactionType = model.type
        }

        // 로그인 상태이면 true를 반환
        val requestLogin = UserUtil.requireLoginForResult(activity, 99)
        isChecked = if (requestLogin) {
            if (model.isChecked) {
                activity.fetchThemeInfo()
                "delete"
            } else {
                ThemeInfoActivity.handleReaction(activity, model.type, type)
                "add"
            }
        } else {
            "login"
        }
        activity.reactionLabels[model.type]?.let {
            val params = mapOf(
                "theme_id" to activity.themeData.themeId,
                "item_name" to it,
                "value" to isChecked
            )
            analyst.logEvent("user_theme_info_reaction_click", params)
        }
    }
}
