/*
 * Holds one flat list of setting rows in settingItems, and the LastAdapter built over that same
 * list maps each row class to its layout and tap or slider handling in setupViews. Subclasses fill
 * the list through setItems. Row handlers write through the row models and then tell
 * PlayKeyboardService to reload its preferences. The helpers below reach into the host activity's
 * views for the toolbar action button and the test field, so they need the fragment attached.
 */
package kr.pelnolia.playkeyboard.setting.detail.fragment.base

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.setting.detail.listener.AdapterRefreshTask
import app.setting.detail.listener.FloatSliderClickListener
import app.setting.detail.listener.FunctionClickListener
import app.setting.detail.listener.IntSliderClickListener
import app.setting.detail.listener.PercentageSliderClickListener
import app.setting.detail.listener.SliderStopTrackingListener
import com.github.nitrico.lastadapter.LastAdapter
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.ui.base.BaseFragment
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.databinding.ItemContentSettingCheckBinding
import kr.pelnolia.playkeyboard.databinding.ItemContentSettingDummyBinding
import kr.pelnolia.playkeyboard.databinding.ItemContentSettingFloatSliderBinding
import kr.pelnolia.playkeyboard.databinding.ItemContentSettingIntSliderBinding
import kr.pelnolia.playkeyboard.databinding.ItemContentSettingPercentageSliderBinding
import kr.pelnolia.playkeyboard.setting.detail.content.viewmodel.SettingContentCheck
import kr.pelnolia.playkeyboard.setting.detail.content.viewmodel.SettingContentDummy
import kr.pelnolia.playkeyboard.setting.detail.content.viewmodel.SettingContentPercentageSlider
import kr.pelnolia.playkeyboard.setting.detail.content.viewmodel.SettingContentSliderFloat
import kr.pelnolia.playkeyboard.setting.detail.content.viewmodel.SettingContentSliderInt
import kr.pelnolia.playkeyboard.setting.detail.viewmodel.AiLiveThemeDescriptionViewModel

/**
 * A settings screen shown as one list of rows (section titles as plain strings, check, dummy and
 * slider rows) under SettingActivity's toolbar.
 */
abstract class BaseSettingDetailFragment : BaseFragment() {

    /**
     * It is lazy so that requireContext runs only on first use, once the fragment is attached.
     */
    val settingPref: SettingPreference by lazy { SettingPreference.getInstance(requireContext()) }

    /**
     * Also lazy, for the same reason: the system service needs an attached context.
     */
    val inputManager: InputMethodManager by lazy {
        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /**
     * The adapter wraps this exact list object, so the list is changed in place (see setItems) and
     * never reassigned.
     */
    val settingItems = ArrayList<Any>()

    // 4 is the data-binding variable id of every row layout
    val adapter = LastAdapter(settingItems, 4)

    override fun getLayoutId(): Int = R.layout.fragment_setting_detail

    override fun getToolbarId(): Int = 0

    override fun setupViews() {
        // requireView throws if this runs before the fragment's view exists.
        val recycler = requireView().findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(requireContext())
        adapter.map<String>(R.layout.item_content_setting_header)
            .map<SettingContentCheck, ItemContentSettingCheckBinding>(R.layout.item_content_setting_check) {
                // A tap flips the stored setting (while the row is enabled), tells the running keyboard, then the row's own action
                onClick {
                    val item = it.binding.mItem!!
                    // A null isEnable counts as enabled; only an explicit false ignores the tap.
                    if (item.isEnable?.get() != false) {
                        item.isChecked.set(!item.isChecked.get())
                        // The running keyboard rereads preferences before the row's own callback
                        // sees the new checked value.
                        PlayKeyboardService.reloadPreferences()
                        item.onClick?.invoke(item.isChecked.get())
                        // Rebinds every row rather than just this one.
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            .map<SettingContentDummy, ItemContentSettingDummyBinding>(R.layout.item_content_setting_dummy) {
                // A tap opens the row's screen or its dialog (while the row is enabled)
                onClick {
                    val item = it.binding.mItem!!
                    if (item.isEnable?.get() != false) {
                        // A row may carry an intent, a dialog or both; both run if present.
                        item.activityIntent?.let { intent -> startActivity(intent) }
                        item.simpleDialog?.show(true)
                    }
                }
            }
            .map<AiLiveThemeDescriptionViewModel>(R.layout.item_content_setting_ai_livetheme_description)
            // Each slider stores its position back the way its row binding shows the preference
            .map<SettingContentSliderInt, ItemContentSettingIntSliderBinding>(R.layout.item_content_setting_int_slider) {
                onBind {
                    // The listeners are set again on every bind, so a recycled view never keeps a
                    // previous row's handlers.
                    it.binding.labelView.setOnClickListener(IntSliderClickListener(this@BaseSettingDetailFragment, it.binding))
                    val binding = it.binding
                    // A SeekBar counts from 0, so the minimum is added back before storing: with
                    // min 10, progress 5 stores 15.
                    binding.seekBar.setOnSeekBarChangeListener(SliderStopTrackingListener(binding) { bar ->
                        binding.sliderModel!!.run { pref?.set(bar.progress + sliderRange.min); onStopTrackTouch?.invoke(bar) }
                    })
                }
            }
            .map<SettingContentSliderFloat, ItemContentSettingFloatSliderBinding>(R.layout.item_content_setting_float_slider) {
                onBind {
                    it.binding.labelView.setOnClickListener(FloatSliderClickListener(this@BaseSettingDetailFragment, it.binding))
                    val binding = it.binding
                    // scaledMin does the same job for float rows, shifting the bar's zero-based
                    // progress up to the model's range.
                    binding.seekBar.setOnSeekBarChangeListener(SliderStopTrackingListener(binding) { bar ->
                        binding.sliderModel!!.run { pref?.set(bar.progress + scaledMin); onStopTrackTouch?.invoke(bar) }
                    })
                }
            }
            .map<SettingContentPercentageSlider, ItemContentSettingPercentageSliderBinding>(R.layout.item_content_setting_percentage_slider) {
                onBind {
                    it.binding.labelView.setOnClickListener(PercentageSliderClickListener(this@BaseSettingDetailFragment, it.binding))
                    val binding = it.binding
                    // Progress is turned into steps, shifted by min and divided by 100: step 5,
                    // min 50, progress 3 gives (15 + 50) / 100 = 0.65. No onStopTrackTouch is
                    // called here.
                    binding.seekBar.setOnSeekBarChangeListener(SliderStopTrackingListener(binding) { bar ->
                        binding.sliderModel!!.run { pref.set((bar.progress * sliderRange.step + sliderRange.min) / 100f) }
                    })
                }
            }
            .into(recycler)
    }

    /**
     * Clears and refills the list the adapter already holds, then redraws everything; an empty
     * list leaves the screen with no rows.
     */
    fun setItems(list: List<Any>) {
        settingItems.clear()
        settingItems.addAll(list)
        adapter.notifyDataSetChanged()
    }

    /** Opens the keyboard on the activity's test field (rlMiniTest's, shown in test mode), so a changed setting can be tried at once. */
    fun showSoftKeyboard() {
        // Returns quietly when the host activity has no such field.
        val editText = requireActivity().findViewById<EditText>(R.id.etMiniTest) ?: return
        editText.requestFocus()
        // SHOW_IMPLICIT asks for the keyboard without forcing it up.
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Makes the running keyboard rebuild itself with the new settings. */
    fun dismissCachedKeyboard() {
        PlayKeyboardService.reloadForced()
    }

    /** The text button at the end of SettingActivity's toolbar. */
    fun setActionButton(resId: Int, primary: Boolean, listener: () -> Unit) {
        // The button lives in the activity's layout, so this only works while attached.
        requireActivity().findViewById<TextView>(R.id.action).apply {
            setText(resId)
            // Whether the button looks primary is carried by the view's selected state.
            isSelected = primary
            visibility = TextView.VISIBLE
            setOnClickListener(FunctionClickListener(listener))
        }
    }

    /** Asks before the setting stored under [key] goes back to its default. */
    fun showResetDialog(message: String?, key: String) {
        SimpleDialog.Builder(requireContext()).apply {
            setTitle(R.string.reset)
            message?.let { setMessage(it) }
            // Resets only the single preference under key, not the whole screen.
            setLeftButton(R.string.reset, true) { dialog ->
                settingPref.initializeSinglePreference(key)
                // The keyboard picks up the default value before the rows redraw.
                PlayKeyboardService.reloadPreferences()
                // Posted so the refresh runs after this click; once the fragment's view is gone,
                // view is null and nothing is posted.
                view?.post(AdapterRefreshTask(this@BaseSettingDetailFragment))
                dialog.dismiss()
            }
            setRightButton(R.string.btn_cancel, false) { dialog -> dialog.dismiss() }
        }.build().show(true)
    }
}
