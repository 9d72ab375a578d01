/*
 * Lets the user edit the popup characters of the period key, one character per cell of a
 * five-column grid, and stores them in SettingPreference. setupViews binds a single dummy row
 * whose inner grid is driven by dotKeyAdapter over items. Each cell's TextWatcher keeps one
 * character per cell, writes items back as dotKeyPopupText and reloads the keyboard service.
 * updateDotKeys splits a string into items and is used both for the stored value and for the reset
 * dialog. The lifecycle callbacks set dotKeyEditModeRunning while the fragment is started.
 */
package kr.pelnolia.playkeyboard.setting.detail.fragment

import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.listener.DotKeyEditPostClickRunnable
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.nitrico.lastadapter.LastAdapter
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.databinding.ItemSettingDotKeyBinding
import kr.pelnolia.playkeyboard.databinding.ItemSettingDotKeyEditBinding
import kr.pelnolia.playkeyboard.setting.detail.fragment.base.BaseSettingDetailFragment
import kr.pelnolia.playkeyboard.setting.detail.viewmodel.DotKeyDummyViewModel

class SettingDotKeyEditFragment :
    BaseSettingDetailFragment() {

    companion object {
        const val initialIndex = 0
    }

    /**
     * Deferred because requireContext throws before the fragment is attached; settingPreference
     * below delegates to this Lazy.
     */
    private val settingPreferenceLazy = lazy { SettingPreference.getInstance(requireContext()) }

    private val settingPreference : SettingPreference by settingPreferenceLazy


    internal var ninthKeyView: View? = null

    /**
     * Holds one single-character string per popup key, so a cell's adapter position is also its
     * index in dotKeyPopupText.
     */
    private val items = arrayListOf<String>()

    // 4 is the data-binding variable id of the item layout
    private val dotKeyAdapter: LastAdapter = LastAdapter(items, 4)

    private val inputMethodManagerLazy = lazy { requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }

    private val inputMethodManager: InputMethodManager by inputMethodManagerLazy


    override fun getScreenClass() = "SettingDotKeyEditFragment"

    override fun setupViews() {
        super.setupViews()

        // One dummy view model, so the outer list has exactly one row, and that row hosts the
        // whole grid.
        setItems(listOf(DotKeyDummyViewModel(true)))
        adapter.map<DotKeyDummyViewModel>(R.layout.item_setting_dot_key_edit) {
            onBind {
                val binding = it.binding as ItemSettingDotKeyEditBinding
                // Five columns, so a ten-character popup string fills two rows of five cells.
                binding.cardRecycler.layoutManager = GridLayoutManager(requireContext(), 5)
                binding.cardRecycler.itemAnimator = null
                dotKeyAdapter.map<String>(R.layout.item_setting_dot_key) {
                    onCreate { holder ->
                        if (holder.adapterPosition == 9) {
                            ninthKeyView = holder.itemView
                            Handler().post(DotKeyEditPostClickRunnable(this@SettingDotKeyEditFragment))
                        }

                        val editText = (holder.binding as ItemSettingDotKeyBinding).editText
                        editText.addTextChangedListener(object : TextWatcher {
                            override fun afterTextChanged(s: Editable?) {

                            }

                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {
                            }

                            override fun onTextChanged(
                                s: CharSequence,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {
                                // An emptied cell gets back the stored character for its position;
                                // that setText call runs this watcher again with a length of 1,
                                // which changes nothing.
                                if(s.isEmpty()){
                                    editText.setText(settingPreference.dotKeyPopupText[holder.adapterPosition].toString())
                                }
                                // With two or more characters, the newly typed one sits at start.
                                // For example, a cell holding "a" with "b" typed after it gives s
                                // = "ab" and start = 1, so only "b" is kept.
                                if (s.length >= 2) {
                                    val addedText = s[start].toString()
                                    val str = addedText.trim()
                                    if (str.isNotBlank()) {
                                        analyst.logEvent("user_period_key_symbol_change",
                                            mapOf(
                                                "value_before" to items[holder.adapterPosition],
                                                "value_after" to str,
                                            )
                                        )
                                        // This setText call runs the watcher again with a single
                                        // character, which falls through both branches.
                                        editText.setText(str)
                                        items[holder.adapterPosition] = str
                                        dotKeyAdapter.notifyItemChanged(holder.adapterPosition)
                                        // Rebuilds the full popup string from every cell in
                                        // position order and saves it.
                                        settingPreference.dotKeyPopupText = items.joinToString("")
                                        requireActivity().runOnUiThread {
                                            PlayKeyboardService.reloadPreferences()
                                        }
                                    } else {
                                        // The typed character was whitespace, so trimming drops it
                                        // and the old one stays; for example, "a " becomes "a".
                                        editText.setText(s.toString().trim())
                                    }
                                }
                            }
                        })
                    }

                    onClick {
                        // A holder that is no longer bound reports NO_POSITION, and then the click
                        // is ignored.
                        if (it.adapterPosition == RecyclerView.NO_POSITION) {
                            return@onClick
                        }
                        val itemBinding = it.binding as ItemSettingDotKeyBinding

                        itemBinding.editText.requestFocus()
                        inputMethodManager.showSoftInput(itemBinding.editText, InputMethodManager.SHOW_IMPLICIT);
                    }

                }.into(binding.cardRecycler)
            }


        }.into(view?.findViewById<RecyclerView>(R.id.recycler)!!)

        // The map calls above only register layouts and targets, so the outer list is told to bind
        // its single row here.
        adapter.notifyDataSetChanged()

        setActionButton(R.string.reset, false) {
            val dialog = SimpleDialog.Builder(requireContext())
            dialog.setTitle(R.string.reset)
            dialog.setMessage(R.string.warn_change_dot_key_setting_reset)
            // Reset replaces every cell with the bundled default popup string from resources and
            // also reloads at once, besides the delayed reload in updateDotKeys.
            dialog.setLeftButton(R.string.reset, true) {
                val changedText = getString(R.string.key_fullstop_popup_samsung)
                updateDotKeys(changedText)
                PlayKeyboardService.reloadPreferences()
                it.dismiss()
            }
            dialog.setRightButton(R.string.cancel, false) {
                it.dismiss()
            }
            dialog.build().show(true)
        }

        // The stored string fills the grid at setup; updateDotKeys also writes it back unchanged
        // and schedules a reload.
        val currentPopupText = settingPreference.dotKeyPopupText
        updateDotKeys(currentPopupText)
    }

    /**
     * Each character becomes one item, so an empty string leaves the grid empty. The reload is
     * posted with a 170 ms delay rather than run at once.
     */
    private fun updateDotKeys(changedText: String) {
        items.clear()
        items.addAll(changedText.map { it.toString() })
        dotKeyAdapter.notifyDataSetChanged()
        settingPreference.dotKeyPopupText = changedText
        Handler().postDelayed({ PlayKeyboardService.reloadPreferences() }, 170)
    }

    override fun onPause() {
        super.onPause()
        settingPreference.dotKeyEditModeRunning = false
    }

    /**
     * The flag is set in both onStart and onResume and cleared in both onPause and onStop, so it
     * is false between onPause and the next onResume.
     */
    override fun onResume() {
        super.onResume()
        settingPreference.dotKeyEditModeRunning = true
    }

    override fun onStart() {
        super.onStart()
        settingPreference.dotKeyEditModeRunning = true
    }

    override fun onStop() {
        super.onStop()
        settingPreference.dotKeyEditModeRunning = false
    }
}
