/*
 * Handles the response to removing the user's reactions on a theme. On success it finds the first
 * ReactionViewModel in the activity's reviewItems. It then unchecks each checked reaction,
 * decrements its count, logs an analytics event for each removed reaction whose type has a label,
 * and redraws that row. On failure it shows an error dialog with the message parsed from the error
 * body.
 */
package app.store.themeinfo.callback

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReactionViewModel
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeReactionRemoveResultResponse
import retrofit2.Response

class ReactionRemoveConsumer internal constructor(private val themeInfoActivity: ThemeInfoActivity) : Consumer<Response<*>> {

    @Throws(Exception::class)
    override fun accept(response: Response<*>) {
        if (response.isSuccessful) {
            // A null body or null data returns at once; data false also leaves the list unchanged,
            // because the position check below requires it to be true.
            val hasChangedEvent: Boolean = (response.body() as ThemeReactionRemoveResultResponse?)?.data ?: return
            // Position of the reaction section in the list
            val position = themeInfoActivity.reviewItems.indexOfFirst { it is ReactionViewModel }
            if (position != -1 && hasChangedEvent) {
                val reactionViewModel = themeInfoActivity.reviewItems[position] as? ReactionViewModel ?: return
                // Deselect the user's reactions and log each removed one
                for (reactionItem in reactionViewModel.list) {
                    if (reactionItem.isChecked) {
                        reactionItem.isChecked = false
                        // Example: a checked reaction with count 5 ends up unchecked with count 4.
                        reactionItem.count--
                        val type = themeInfoActivity.reactionLabels[reactionItem.type] ?: continue
                        val themeId = themeInfoActivity.themeData.themeId
                        analyst.logEvent("user_reaction_delete", mapOf("theme_id" to themeId, "item_name" to type))
                    }
                }
                // Only the reaction row is redrawn, not the whole list.
                themeInfoActivity.lastAdapter.notifyItemChanged(position)
            }
        } else {
            val errorDialog = ErrorDialog.getInstance(themeInfoActivity)
            val errorResponse = RxNetworkHelper.parseErrorResponse(response.errorBody())
            themeInfoActivity.errorDialog = errorDialog.setContent(errorResponse?.message, true)
            themeInfoActivity.errorDialog!!.show()
        }
    }
}
