/*
 * Shows a fixed-width dialog for filtering a theme list: an optional title, an HTML message and a
 * description, a wrapping list of creator chips the user toggles, a radio group of sort options, a
 * checkbox and up to two buttons. Builder gathers the settings, then build() inflates the layout
 * into a new MyThemeDialog and wires each view. The caller must then call show() to display it.
 * Chip taps and radio taps change the dialog's selectedThemeNames and sortCriteria, which save()
 * later writes to ApplicationPreference together with the checkbox state.
 */
package kr.pelnolia.playkeyboard.common.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.github.nitrico.lastadapter.LastAdapter
import com.google.android.flexbox.FlexboxLayoutManager
import kr.pelnolia.keyboardsdk.R as KeyboardSdkR
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.ApplicationPreference
import kr.pelnolia.playkeyboard.common.ui.dialog.viewModel.MyThemeCreatorViewModel
import kr.pelnolia.playkeyboard.common.ui.layout.MaxHeightScrollView
import kr.pelnolia.playkeyboard.databinding.ItemCreatorBinding
import kr.pelnolia.keyboardsdk.util.CalculateUtils

/**
 * The constructor is private, so instances come only from Builder.build(), which fills the views
 * before the caller can show them.
 */
class MyThemeDialog private constructor(context: Context) {

    val layout: View = LayoutInflater.from(context).inflate(R.layout.dialog_my_theme, null)
    val builder: AlertDialog.Builder = AlertDialog.Builder(context).setView(layout)

    /**
     * This is null until show() runs and is reset to null on dismissal, so dismiss() does nothing
     * while the dialog is not showing.
     */
    var dialog: AlertDialog? = null

    /**
     * Holds the index of the checked radio button. build() seeds it from the builder and radio
     * clicks overwrite it.
     */
    var sortCriteria = 0
    var creatorViewModels: ArrayList<MyThemeCreatorViewModel> = arrayListOf()
    var selectedThemeNames: ArrayList<String> = arrayListOf()

    /**
     * The adapter wraps this exact creatorViewModels instance, so the list must be changed in
     * place; assigning a new list would leave the adapter showing the old one.
     */
    val adapter by lazy {
        LastAdapter(creatorViewModels, 4)
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    fun save(appPref: ApplicationPreference) {
        // If no creator is selected, the saved list is emptied, even if names were passed in that
        // match no selected model.
        if (creatorViewModels.firstOrNull { it.selected == true } == null) {
            selectedThemeNames.clear()
        }
        appPref.setSelectedCreatorList(selectedThemeNames)
        // The key must match whatever code reads the saved sort order back.
        appPref.editor.putInt("myThemeSortCriteria", sortCriteria)
        appPref.editor.apply()
        // The checkbox is read even when showCheckBox left it hidden, so in that case its state
        // from the layout is stored.
        appPref.setHideNotDownloadedTheme(layout.findViewById<CheckBox>(R.id.info_switch).isChecked)
    }

    fun show(): AlertDialog {
        // Each call creates and shows a new AlertDialog from the shared builder. The transparent
        // window background lets the layout's own background form the visible shape. The width is
        // fixed at 264dp and the height wraps the content.
        dialog = builder.show().apply {
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window!!.setLayout(CalculateUtils.dp2px(264f).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            setOnDismissListener { this@MyThemeDialog.dialog = null }
        }
        return dialog!!
    }
    /**
     * Collects settings before build(). A null title, message, description, list title or button
     * text hides the matching view. Only the title and the two buttons have setters; the other
     * fields are assigned directly.
     */
    class Builder(val context: Context) {
        var title: String? = null
        var message: String? = null

        var listTitle: String? = null
        var themeCount: Int = 0
        var description: String? = null
        var sortCriteriaItems: List<String>? = null
        /**
         * Must be a valid index into sortCriteriaItems whenever items are given, because build()
         * dereferences it with !! and checks the child at that index.
         */
        var sortCriteria: Int? = null
        var showCheckBox: Boolean = false
        var checkBoxIsChecked: Boolean = false
        var onCloseClick: ((MyThemeDialog) -> Unit)? = null
        var onConfirmClick: ((MyThemeDialog) -> Unit)? = null
        var onCancelClick: ((MyThemeDialog) -> Unit)? = null
        var onCheckChange: ((Boolean) -> Unit)? = null

        var creatorViewModels: ArrayList<MyThemeCreatorViewModel> = arrayListOf()
        var selectedThemeNames: ArrayList<String> = arrayListOf()

        var confirmText: String? = null
        var cancelText: String? = null

        var confirmHighlighted: Boolean = false
        var cancelHighlighted: Boolean = false

        fun setTitle(@StringRes id: Int) = apply { title = context.getString(id) }

        /**
         * highlighted defaults to false here, while setCancelButton requires it.
         */
        fun setConfirmButton(@StringRes id: Int, highlighted: Boolean = false, listener: (MyThemeDialog) -> Unit) = apply {
            confirmText = context.getString(id)
            confirmHighlighted = highlighted
            onConfirmClick = listener
        }

        fun setCancelButton(@StringRes id: Int, highlighted: Boolean, listener: (MyThemeDialog) -> Unit) = apply {
            cancelText = context.getString(id)
            cancelHighlighted = highlighted
            onCancelClick = listener
        }

        fun build(): MyThemeDialog {
            return MyThemeDialog(context).apply {
                if (title == null) {
                    layout.findViewById<TextView>(R.id.mDialog_title).visibility = View.GONE
                } else {
                    layout.findViewById<TextView>(R.id.mDialog_title).text = title
                }
                if (message == null) {
                    layout.findViewById<TextView>(R.id.mDialog_content).visibility = View.GONE
                } else {
                    // The message is parsed as HTML, so markup in the string is rendered, not
                    // shown as text.
                    layout.findViewById<TextView>(R.id.mDialog_content).text = Html.fromHtml(message)
                }
                if (description == null) {
                    layout.findViewById<ConstraintLayout>(R.id.ProfileImg).visibility = View.GONE
                } else {
                    layout.findViewById<TextView>(R.id.mypage_info).text = description
                    // Example: themeCount 3 formats the sub line with 2, for the themes beyond the
                    // one described. A count of 0 or 1 hides the sub line.
                    if (themeCount > 1) {
                        layout.findViewById<TextView>(R.id.mypage_info_sub).text = String.format(context.getString(R.string.my_theme_extra_theme), themeCount - 1)
                    } else {
                        layout.findViewById<TextView>(R.id.mypage_info_sub).visibility = View.GONE
                    }
                }
                // Only the lists are copied; the view model objects are shared, so toggling a chip
                // also changes the caller's models.
                this.creatorViewModels.addAll(this@Builder.creatorViewModels)
                this.selectedThemeNames.addAll(this@Builder.selectedThemeNames)
                // With no creators, the whole creator section is hidden and the adapter is never
                // created.
                if (this.creatorViewModels.isEmpty()) {
                    layout.findViewById<ConstraintLayout>(R.id.ProfileCreateNode).visibility = View.GONE
                } else {
                    if (listTitle == null) {
                        layout.findViewById<TextView>(R.id.creatorList_title).visibility = View.GONE
                    } else {
                        layout.findViewById<TextView>(R.id.creatorList_title).text = listTitle
                    }
                    layout.findViewById<RecyclerView>(R.id.recycler_creator).layoutManager = FlexboxLayoutManager(context)

                    adapter.map<MyThemeCreatorViewModel, ItemCreatorBinding>(R.layout.item_creator) {
                        onBind { holder ->
                            val binding = holder.binding
                            val viewModel = binding.viewModel!!
                            binding.textView.setOnClickListener {
                                // The tap toggles the view model and the saved selection, then the
                                // row is rebound so it shows the new state.
                                viewModel.selected = !viewModel.selected
                                // selectedThemeNames here resolves to the dialog's list, not the
                                // builder's. add does not check for an existing entry, so a name
                                // that was passed in for a model that started unselected ends up
                                // in the list twice.
                                if (viewModel.selected) selectedThemeNames.add(viewModel.creatorName) else selectedThemeNames.remove(viewModel.creatorName)
                                adapter.notifyItemChanged(holder.adapterPosition)
                            }
                        }
                    }

                    // adapter::into attaches the adapter to the recycler view.
                    layout.findViewById<RecyclerView>(R.id.recycler_creator).also(adapter::into)
                }

                if (sortCriteriaItems != null) {
                    layout.findViewById<MaxHeightScrollView>(R.id.filter_radio_scrollview).visibility = View.VISIBLE
                    for (i in 0 until sortCriteriaItems!!.size) {

                        // Copies the builder's starting index into the dialog, so save() stores it
                        // even if the user never taps a radio button.
                        this.sortCriteria = this@Builder.sortCriteria!!

                        val radioBtn = AppCompatRadioButton(context).also {
                            it.text = sortCriteriaItems!![i]
                            it.setTextAppearance(it.context, R.style.Type04B)
                        }

                        // Only the buttons after the first get the 10dp top gap, which spaces them
                        // evenly below the first one.
                        if (i != 0) {
                            radioBtn.layoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT).apply {
                                topMargin = CalculateUtils.dp2px(10f).toInt()
                            }
                        }

                        radioBtn.setOnClickListener {
                            // sortCriteria is the dialog's field. The child index equals the
                            // item's position only while the group holds just these buttons, added
                            // in order.
                            sortCriteria = layout.findViewById<RadioGroup>(R.id.filter_radio_group).indexOfChild(it)
                        }

                        layout.findViewById<RadioGroup>(R.id.filter_radio_group).addView(radioBtn)
                    }
                    // RadioGroup gives a generated id to each child that was added without one, so
                    // check() can use that id. check() does not fire the button's click listener,
                    // so sortCriteria keeps the value copied above.
                    layout.findViewById<RadioGroup>(R.id.filter_radio_group).check(layout.findViewById<RadioGroup>(R.id.filter_radio_group).getChildAt(this@Builder.sortCriteria!!).id)
                }

                if (showCheckBox) {
                    layout.findViewById<CheckBox>(R.id.info_switch).visibility = View.VISIBLE
                    layout.findViewById<CheckBox>(R.id.info_switch).isChecked = checkBoxIsChecked
                    // The listener is set after isChecked, so setting the initial state does not
                    // call onCheckChange.
                    layout.findViewById<CheckBox>(R.id.info_switch).setOnCheckedChangeListener { _, isChecked ->
                        onCheckChange?.invoke(isChecked)
                    }
                }

                // These are views inside the layout, not AlertDialog buttons, so tapping them does
                // not dismiss the dialog; each callback gets the dialog so it can call save() or
                // dismiss() itself.
                if (onCloseClick == null) {
                    layout.findViewById<ImageView>(R.id.dialog_exit_icon).visibility = View.GONE
                } else {
                    layout.findViewById<ImageView>(R.id.dialog_exit_icon).setOnClickListener { onCloseClick?.invoke(this) }
                }

                if (confirmText == null) {
                    layout.findViewById<Button>(R.id.close_click_event).visibility = View.GONE
                } else {
                    layout.findViewById<Button>(R.id.close_click_event).also {
                        it.setOnClickListener { onConfirmClick?.invoke(this) }
                        it.text = confirmText
                        // A highlighted button gets the medium font, white text and the green
                        // rounded background. Otherwise it gets the light font, gray text and the
                        // plain bottom-button background.
                        if (confirmHighlighted) {
                            it.typeface = ResourcesCompat.getFont(context, R.font.roboto_medium)
                            it.setTextColor(Color.WHITE)
                            it.setBackgroundResource(R.drawable.green_border_round_rectangle)
                        } else {
                            it.typeface = ResourcesCompat.getFont(context, R.font.roboto_light)
                            it.setTextColor(context.resources.getColor(KeyboardSdkR.color.gray_all_sub_dark_gray))
                            it.setBackgroundResource(R.drawable.dialog_bottombtn_bg)
                        }
                    }
                }

                if (cancelText == null) {
                    layout.findViewById<Button>(R.id.left_click_event).visibility = View.GONE
                } else {
                    layout.findViewById<Button>(R.id.left_click_event).also {
                        it.text = cancelText
                        it.setOnClickListener { onCancelClick?.invoke(this) }
                        if (cancelHighlighted) {
                            it.typeface = ResourcesCompat.getFont(context, R.font.roboto_medium)
                            it.setTextColor(Color.WHITE)
                            it.setBackgroundResource(R.drawable.green_border_round_rectangle)
                        } else {
                            it.typeface = ResourcesCompat.getFont(context, R.font.roboto_light)
                            it.setTextColor(context.resources.getColor(KeyboardSdkR.color.gray_all_sub_dark_gray))
                            it.setBackgroundResource(R.drawable.dialog_bottombtn_bg)
                        }
                    }
                }
            }
        }
    }
}
