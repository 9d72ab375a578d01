/*
 * Shows a settings screen where the user can switch the toolbox on and rename its keys. The base
 * class's outer list shows a check row and a dummy row, and binding the dummy row builds a
 * 5-column grid fed from toolboxKeys through adapter3. Editing a label changes the matching entry
 * in toolboxKeys, sets hasUnsavedChanges and turns the OK button blue. While that flag is set, the
 * back callback shows saveConfirmDialog instead of leaving. Reset restores the toolbox
 * preferences, rebuilds the keys and returns the button to its gray saved state.
 */
package kr.pelnolia.playkeyboard.setting.detail.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.nitrico.lastadapter.LastAdapter
import app.listener.ShortcutApplyClickListener
import app.listener.ShortcutPreferenceListener
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.data.pref.ToolboxPreference
import kr.pelnolia.keyboardsdk.ui.keyboard.toolbox.ui.ToolBoxKey
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.databinding.ItemSettingShortcutBinding
import kr.pelnolia.playkeyboard.databinding.ItemSettingShortcutEditBinding
import kr.pelnolia.playkeyboard.setting.detail.content.viewmodel.SettingContentCheck
import kr.pelnolia.playkeyboard.setting.detail.fragment.base.BaseSettingDetailFragment
import kr.pelnolia.playkeyboard.setting.detail.viewmodel.ShortcutDummyViewModel

class SettingShortcutFragment : BaseSettingDetailFragment() {
    /**
     * Set by a real label edit and cleared by resetSaveButton and the dialog's leave button; the
     * back callback reads it to decide whether to intercept.
     */
    var hasUnsavedChanges = false
    /**
     * Assigned in onAttach; the leave button and onDetach use it, so neither may run before
     * onAttach.
     */
    lateinit var backButtonCallback: OnBackPressedCallback
    private val inputMethodManager by lazy { requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }
    /**
     * The leave button clears the flag before calling handleOnBackPressed again, so that call
     * skips the dialog and really navigates back.
     */
    private val saveConfirmDialog by lazy {
        SimpleDialog.Builder(requireContext()).apply {
            setTitleWithDefaults(getString(R.string.message_wait))
            setMessage(getString(R.string.setting_shortcut_unsaved_message))
            setLeftButton(getString(R.string.btn_return), true) { it.dismiss() }
            setRightButtonWithDefaults(getString(R.string.btn_leave), listener = {
                hasUnsavedChanges = false
                it.dismiss()
                backButtonCallback.handleOnBackPressed()
            })
        }.build()
    }
    /**
     * Cleared and refilled in place, never replaced, because adapter3 was built over this exact
     * list instance.
     */
    val toolboxKeys = arrayListOf<ToolBoxKey>()
    // 4 is the data-binding variable id of the item
    private val adapter3 = LastAdapter(toolboxKeys, 4)

    /**
     * Moving focus to the dummy view takes it off any label field, and that view's window token is
     * then used to hide the soft keyboard.
     */
    fun hideKeyboard() {
        requireView().findViewById<View>(R.id.dummy_focus_view).requestFocus()
        inputMethodManager.hideSoftInputFromWindow(requireView().findViewById<View>(R.id.dummy_focus_view).windowToken, 0)
    }

    @SuppressLint("ResourceAsColor")
    fun resetSaveButton() {
        hasUnsavedChanges = false
        requireView().findViewById<Button>(R.id.setting_button_ok).apply {
            isEnabled = false
            background =
                ContextCompat.getDrawable(requireContext(), R.drawable.background_gray_btn_24dp)
            text = getString(R.string.setting_shortcut_saved)
            setTextColor(resources.getColor(kr.pelnolia.keyboardsdk.R.color.gray_all_sub_dark_gray))
        }
    }

    private val settingPreference by lazy { SettingPreference.getInstance(requireContext()) }
    val toolboxPreference by lazy { ToolboxPreference.getInstance(requireContext()) }

    /**
     * Registered on the settings preferences in onAttach and unregistered in onDetach, so it only
     * listens while attached.
     */
    private val preferenceListener = ShortcutPreferenceListener(this)

    /**
     * Both rows take isToolboxEnabled as a function reference, so the current preference value is
     * read whenever they evaluate it. The dummy row is where setupViews attaches the key grid.
     */
    private val items5 by lazy {
        listOf(
            SettingContentCheck(
                id = "po_shortcut",
                title = getString(R.string.setting_shortcut_enable_title),
                description = getString(R.string.setting_shortcut_enable_description),
                isChecked = settingPreference::isToolboxEnabled,
            ),
            ShortcutDummyViewModel(
                isEnable = settingPreference::isToolboxEnabled,
            )
        )
    }

    /**
     * Rebuilds the list from fresh ToolBoxKey objects and rebinds everything, so unsaved label
     * edits are discarded.
     */
    fun reloadToolboxKeys() {
        toolboxKeys.clear()
        toolboxKeys.addAll(ToolBoxKey.fromKeyCode(-7, requireContext()))
        adapter3.notifyDataSetChanged()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback starts enabled. With no unsaved changes it removes itself before forwarding
        // back, otherwise the dispatcher would send that back press to it again.
        backButtonCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (hasUnsavedChanges) {
                    saveConfirmDialog.show()
                    return
                }

                backButtonCallback.remove()
                requireActivity().onBackPressed()
            }
        }
        // Passing the fragment as owner ties the callback to its lifecycle, in addition to the
        // explicit remove in onDetach.
        requireActivity().onBackPressedDispatcher.addCallback(this, backButtonCallback)
        settingPreference.settingPref.registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the dialog so it does not outlive the fragment; this also creates the lazy
        // dialog if it was never shown.
        saveConfirmDialog.dismiss()
    }

    override fun onDetach() {
        super.onDetach()
        backButtonCallback.remove()
        settingPreference.settingPref.unregisterOnSharedPreferenceChangeListener(preferenceListener)
    }

    override fun setupViews() {
        super.setupViews()

        // Runs on every bind of the dummy row, and each run configures the nested grid and sets up
        // adapter3's mapping again.
        adapter.map<ShortcutDummyViewModel>(R.layout.item_setting_shortcut_edit) {
            onBind {
                val dataBinding = it.binding as ItemSettingShortcutEditBinding
                with(dataBinding.cardRecycler) {
                    layoutManager = GridLayoutManager(requireContext(), 5)
                    itemAnimator = null
                    adapter3.map<ToolBoxKey>(R.layout.item_setting_shortcut) {
                        onCreate {
                            val labelEditBinding = (it.binding as ItemSettingShortcutBinding)
                            val labelEdit = labelEditBinding.labelEdit
                            // The watcher is added in onCreate, once per view holder, so recycled
                            // holders do not collect duplicate watchers; the position is looked up
                            // when each change happens.
                            labelEdit.addTextChangedListener(object : TextWatcher {
                                override fun beforeTextChanged(
                                    s: CharSequence?,
                                    start: Int,
                                    count: Int,
                                    after: Int
                                ) {
                                    // Noop
                                }

                                override fun onTextChanged(
                                    s: CharSequence?,
                                    start: Int,
                                    before: Int,
                                    count: Int
                                ) {
                                    // Text set during binding that equals the stored label is
                                    // ignored, so binding alone never marks the screen unsaved.
                                    val cachedTitle = toolboxKeys[it.adapterPosition].label.orEmpty()
                                    val newTitle = labelEdit.text?.toString().orEmpty()

                                    // Empty text is never stored: clearing "Copy" to "" keeps
                                    // "Copy", while typing "Copy2" stores it and enables saving.
                                    if ((newTitle.isEmpty() || cachedTitle == newTitle).not()) {
                                        toolboxKeys[it.adapterPosition].label = newTitle
                                        hasUnsavedChanges = true
                                        requireView().findViewById<Button>(R.id.setting_button_ok)
                                            .apply {
                                                isEnabled = true
                                                background =
                                                    ContextCompat.getDrawable(
                                                        requireContext(),
                                                        R.drawable.background_blue_btn_24dp
                                                    )
                                                text = getString(R.string.setting_shortcut_save)
                                                setTextColor(Color.WHITE)
                                            }
                                    }
                                }

                                override fun afterTextChanged(s: Editable?) {
                                    // Noop
                                }
                            })
                        }
                        // Clicks on a holder without a position are ignored. Otherwise the label
                        // field gets focus and the soft keyboard is requested for it.
                        onClick {
                            if (it.adapterPosition == RecyclerView.NO_POSITION) {
                                return@onClick
                            }
                            (it.binding as ItemSettingShortcutBinding).labelEdit.requestFocus()
                            inputMethodManager.showSoftInput(
                                it.binding.labelEdit,
                                InputMethodManager.SHOW_IMPLICIT
                            )
                        }
                    }.into(this)
                }
            }
        }.into(requireView().findViewById<RecyclerView>(R.id.recycler))
        // Rebinds the outer list so the new mapping is applied to rows that are already shown.
        adapter.notifyDataSetChanged()
        // The reset action asks first; in its dialog the left button performs the reset and the
        // right button cancels.
        setActionButton(R.string.setting_action_reset, false) {
            SimpleDialog.Builder(requireContext()).apply {
                setTitle(R.string.setting_action_reset)
                setMessage(R.string.setting_shortcut_reset_message)
                setLeftButton(R.string.setting_action_reset, true) { dialog ->
                    toolboxPreference.apply {
                        // Steps run in order: restore preferences, make the keyboard service
                        // reload them, rebuild the grid from them, drop focus, then clear the
                        // unsaved state so back is no longer intercepted.
                        resetToolbox()
                    }
                    PlayKeyboardService.reloadPreferences()
                    reloadToolboxKeys()
                    hideKeyboard()
                    resetSaveButton()
                    dialog.dismiss()
                }
                setRightButton(R.string.btn_cancel, false) { dialog ->
                    dialog.dismiss()
                }
            }.build().show(true)
        }
        // The screen opens in the saved state, with the button disabled until an edit is made.
        resetSaveButton()

        setItems(items5)

        // Loads the grid's keys after the outer rows are set.
        reloadToolboxKeys()

        // Saving is handed to ShortcutApplyClickListener, which receives this fragment.
        requireView().findViewById<Button>(R.id.setting_button_ok).setOnClickListener(
            ShortcutApplyClickListener(
                this
            )
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_setting_shortcut
    }

    override fun getScreenClass(): String {
        // The simple class name is returned as this screen's identifier.
        return SettingShortcutFragment::class.java.simpleName
    }
}
