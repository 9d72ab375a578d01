/*
 * Shows a bottom sheet with report and block options for one review and passes the choice to the
 * hosting context. onAttach requires that context to implement ReviewBottomSheetListener.
 * setupViews binds the option list to a RecyclerView. On a click it matches the tapped item's
 * title against the two string resources, calls onReport or onBlock with the review and its
 * position, then closes the sheet.
 */
package kr.pelnolia.playkeyboard.common.ui.dialog

import android.content.Context

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.nitrico.lastadapter.LastAdapter

import kotlinx.android.synthetic.main.bottom_sheet_fragment.*

import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.base.BaseBottomSheetDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.viewModel.BottomSheetItemViewModel
import kr.pelnolia.playkeyboard.databinding.ItemBottomSheetBinding
import kr.pelnolia.playkeyboard.store.themeinfo.viewmodel.ReviewViewModel

class ReviewBottomSheetDialog(private val review: ReviewViewModel, private val position: Int) :
    BaseBottomSheetDialog() {
    /**
     * Set in onAttach from the host context and used only from click handling.
     */
    lateinit var reviewBottomSheetListener: ReviewBottomSheetListener

    override fun getLayoutId(): Int {
        return R.layout.bottom_sheet_fragment
    }

    override fun setupViews() {
        bottom_sheet_recycler.layoutManager = LinearLayoutManager(context)
        // 4: data binding variable id of the item layout
        val adapter = LastAdapter(items, 4)
        adapter.map<BottomSheetItemViewModel, ItemBottomSheetBinding>(R.layout.item_bottom_sheet) {
            onClick {
                if (it.adapterPosition != RecyclerView.NO_POSITION) {
                    // items builds a new list on every read, so this lookup relies on the getter
                    // returning the same options in the same order as the list given to the
                    // adapter.
                    items[it.adapterPosition].apply {
                        // Dispatch depends on the title text equaling the same string resources
                        // the getter used to build the items.
                        when (title) {
                            getString(R.string.btn_review_report) -> {
                                reviewBottomSheetListener.onReport(
                                    review,
                                    position,
                                )

                                dismiss()
                            }

                            getString(R.string.btn_review_block) -> {
                                reviewBottomSheetListener.onBlock(
                                    review,
                                    position,
                                )

                                dismiss()
                            }

                            else -> {
                                errorDialog = ErrorDialog.getInstance(requireContext()).setNetworkError(false)
                                errorDialog.show()
                                dismiss()
                            }
                        }
                    }
                }
            }
        }
        adapter.into(bottom_sheet_recycler)
    }

    /**
     * Getter with no backing field: each access creates new view models and loads both drawables,
     * and a missing drawable throws through the !! operator.
     */
    private val items: ArrayList<BottomSheetItemViewModel>
        get() {
            val reportItems =
                BottomSheetItemViewModel(
                    requireContext().getString(R.string.btn_review_report),
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_all_report,
                    )!!,
                )
            val blockItems =
                BottomSheetItemViewModel(
                    requireContext().getString(R.string.btn_review_block),
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_all_block,
                    )!!,
                )
            return arrayListOf(reportItems, blockItems)
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement the listener fails here at attach time, and the cast
            // error is rethrown with a clearer message.
            reviewBottomSheetListener = context as ReviewBottomSheetListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement BottomSheetListener")
        }
    }

    /**
     * Both callbacks receive the review and position exactly as they were passed to the
     * constructor.
     */
    interface ReviewBottomSheetListener {
        fun onReport(
            reviewViewModel: ReviewViewModel,
            position: Int,
        )

        fun onBlock(
            reviewViewModel: ReviewViewModel,
            position: Int,
        )
    }
}
