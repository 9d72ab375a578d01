/*
 * Applies a theme reaction response to the theme info screen's review list. On success it finds
 * the ReactionViewModel in reviewItems, marks the user's own reaction as checked, copies each
 * reaction's count onto the matching entry and redraws only that row. On failure it shows an error
 * dialog with the message parsed from the error body.
 */
package app.store.themeinfo.callback

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.data.remote.repo.ThemeReactionResponse
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.store.themeinfo.activity.ThemeInfoActivity
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReactionViewModel
import retrofit2.Response

class ReactionResponseConsumer(val activity: ThemeInfoActivity) : Consumer<Any> {
    override fun accept(o: Any) {
        val response = o as Response<ThemeReactionResponse>
        activity.let {
            if (response.isSuccessful) {
                // When no ReactionViewModel is in the list, the method returns and nothing is
                // updated or redrawn.
                val reactionViewModelIndex = it.reviewItems.indexOfFirst { item -> item is ReactionViewModel }
                if (reactionViewModelIndex == -1) return

                val viewModel = it.reviewItems[reactionViewModelIndex] as? ReactionViewModel ?: return

                val reactionResuponse = response.body() ?: return
                val data = reactionResuponse.data ?: return
                // Entries are matched by type, and a reaction type with no matching entry is
                // skipped.
                data.myReaction?.let { reaction ->
                    viewModel.list.find { item ->
                        item.type == reaction.type
                    }?.isChecked = true
                }
                data.reactions.forEach { reactions ->
                    viewModel.list.find { item -> item.type == reactions.type }?.count = reactions.count
                }
                // The index found above limits the adapter refresh to the reaction row.
                it.lastAdapter.notifyItemChanged(reactionViewModelIndex)
            } else {
                it.errorDialog = ErrorDialog.getInstance(it).setContent(RxNetworkHelper.parseErrorResponse(response.errorBody())?.message, true)
                it.errorDialog!!.show()
            }
        }
    }
}
