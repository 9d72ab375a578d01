/*
 * Offers two sources for a profile image, the gallery or a default image, as rows in a bottom
 * sheet. A tap logs an analytics event, calls the matching method on the host's listener and
 * dismisses the sheet. The host context must implement ProfileBottomSheetListener; onAttach casts
 * to it and throws otherwise. Rows are matched to actions by comparing each title with the same
 * string resources used to create it.
 */
package kr.pelnolia.playkeyboard.common.ui.dialog

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.nitrico.lastadapter.LastAdapter
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.base.BaseBottomSheetDialog
import kr.pelnolia.playkeyboard.common.ui.dialog.viewModel.BottomSheetItemViewModel
import kr.pelnolia.playkeyboard.databinding.ItemBottomSheetBinding

open class ProfileImageBottomSheetDialog : BaseBottomSheetDialog() {

    /**
     * Set in onAttach, before setupViews can attach click handlers that use it.
     */
    lateinit var profileBottomSheetListener: ProfileBottomSheetListener

    companion object {
        const val INITIAL_VALUE = 0
    }

    interface ProfileBottomSheetListener {
        fun onCustomImageSelected()
        fun onDefaultImageSelected()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_bottom_sheet
    }

    override fun setupViews() {
        // Uses view!!, so this must run after the fragment's view exists.
        view!!.findViewById<RecyclerView>(R.id.bottom_sheet_recycler).layoutManager =
            LinearLayoutManager(context)

        // The adapter is given one list from the items getter, while the click handler reads a
        // freshly built list. Lookups by position still line up because each build yields the same
        // titles in the same order.
        LastAdapter(items, 4).map<BottomSheetItemViewModel, ItemBottomSheetBinding>(R.layout.item_bottom_sheet) {
            onClick {
                if (it.adapterPosition != RecyclerView.NO_POSITION) {
                    val viewModel = items[it.adapterPosition]
                    // The action is chosen by title text, so each branch must call getString on
                    // the same resource used in the items getter.
                    when (viewModel.title) {
                        getString(R.string.get_image_from_gallery) -> {
                            analyst.logEvent("user_setting_custom_profile_image_click")
                            profileBottomSheetListener.onCustomImageSelected()
                            this@ProfileImageBottomSheetDialog.dismiss()
                        }

                        getString(R.string.get_image_from_basic) -> {
                            analyst.logEvent("user_setting_default_profile_image_click")
                            profileBottomSheetListener.onDefaultImageSelected()
                            this@ProfileImageBottomSheetDialog.dismiss()
                        }

                        else -> {
                            requireContext().run {
                                // A title that matches neither resource shows the network error
                                // dialog, which is kept in errorDialog before the sheet is
                                // dismissed.
                                ErrorDialog.getInstance(this).setNetworkError(false).also { errorDialog = it }.show()
                            }
                            this@ProfileImageBottomSheetDialog.dismiss()
                        }
                    }
                }
            }
        }.into(view!!.findViewById<RecyclerView>(R.id.bottom_sheet_recycler))
    }

    /**
     * Each access builds new view models and drawables. requireContext() makes the getter throw if
     * the fragment is not attached.
     */
    val items: ArrayList<BottomSheetItemViewModel>
        get() {
            return arrayListOf<BottomSheetItemViewModel>().apply {
                add(
                    BottomSheetItemViewModel(
                        title = requireContext().getString(R.string.get_image_from_gallery),
                        drawable = ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_all_gallery
                        )!!
                    )
                )
                add(
                    BottomSheetItemViewModel(
                        title = requireContext().getString(R.string.get_image_from_basic),
                        drawable = ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_all_profile
                        )!!
                    )
                )
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Casting the attaching context ties the sheet to hosts that implement the listener.
            // On failure the cast error is replaced by one whose message names the context.
            profileBottomSheetListener = context as ProfileBottomSheetListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement BottomSheetListener")
        }
    }
}
