/*
 * Screen for customising one live keyboard theme, picked by the "themeId" intent extra. initView
 * makes that theme the active keyboard theme if it is not already, then initRecycle loads the
 * theme (loadLiveTheme) and builds a RecyclerView of setting rows (initViewModels). Each row's
 * callback saves the new value through liveThemeRepo, copies it into liveTheme, and calls
 * showKeyboard so the focused editText brings up the keyboard with the reloaded parameters. The
 * first load records the starting colour, brightness and curtain values, and onDestroy logs an
 * analytics event for each one that differs at exit.
 */
package kr.pelnolia.playkeyboard.mytheme.customtheme.activity

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.github.nitrico.lastadapter.LastAdapter
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.app.entity.LiveTheme
import kr.pelnolia.keyboardsdk.app.repository.LiveThemeRepository
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.theme.live.LiveThemeResources
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServiceThemeAnalytics
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindActivity
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.databinding.ActivityCustomLiveThemeBinding
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeCheckBinding
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeColorAlphaBinding
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeColorBrightnessBinding
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeColorSelectBinding
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeDefaultMotionBinding
import kr.pelnolia.playkeyboard.databinding.ItemCustomThemeKeywordMotionBinding
import kr.pelnolia.playkeyboard.mytheme.customtheme.ThemeBackgroundColors
import kr.pelnolia.playkeyboard.mytheme.customtheme.dialog.ColorPickerDialog
import kr.pelnolia.playkeyboard.mytheme.customtheme.dialog.LiveThemeMotionKeywordEditBottomSheet
import kr.pelnolia.playkeyboard.mytheme.customtheme.dialog.LiveThemePreviewDialog
import kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel.ColorAlphaSliderViewModel
import kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel.ColorBrightnessSliderViewModel
import kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel.ColorSelectViewModel
import kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel.CustomThemeBorderViewModel
import kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel.CustomThemeCheckViewModel
import kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel.CustomThemeHeaderViewModel
import kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel.CustomThemeItemHeaderViewModel
import kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel.DefaultMotionViewModel
import kr.pelnolia.playkeyboard.mytheme.customtheme.model.viewmodel.KeywordMotionViewModel
import kr.pelnolia.playkeyboard.util.Locales
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.RxEvents
import app.mytheme.live.listeners.LiveThemeNotifyRunnable
import app.mytheme.live.listeners.LiveThemeRefreshConsumer
import app.mytheme.live.listeners.LiveThemeResetClickListener

/**
 * Every field that needs the theme must wait for loadLiveTheme, because liveThemeRepo,
 * liveThemeRes and liveTheme are lateinit.
 */
class CustomLiveThemeActivity : BaseBindActivity<ActivityCustomLiveThemeBinding>(R.layout.activity_custom_live_theme) {
    companion object

    private val requestManagerLazy: Lazy<RequestManager> = lazy { Glide.with(this) }
    /**
     * The adapter is built on this same ArrayList instance, so initViewModels changes the shown
     * rows by mutating it in place.
     */
    private val itemListLazy: Lazy<ArrayList<Any>> = lazy { ArrayList() }
    // 4 is the data-binding variable id the item layouts bind their view model to
    private val itemAdapterLazy: Lazy<LastAdapter> = lazy { LastAdapter(itemList, 4) }
    private val inputMethodManagerLazy: Lazy<InputMethodManager> = lazy { getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }
    /**
     * The !! throws NullPointerException on first access if the intent has no "themeId" extra.
     * initView is the first place that reads it.
     */
    private val themeIdLazy = lazy { intent.getStringExtra("themeId")!! }
    /**
     * If the extra is missing, the theme is treated as free.
     */
    private val isFreeThemeLazy = lazy { intent.getBooleanExtra("isThemeFree", true) }
    /**
     * Can be null. It is written as-is to settingPref.expiredDate.
     */
    private val expiredDateLazy = lazy { intent.getStringExtra("expiredDate") }
    private val settingPrefLazy = lazy { SettingPreference.getInstance(this) }
    @Suppress("MemberVisibilityCanBePrivate")
    var initialized = false
    lateinit var liveThemeRepo: LiveThemeRepository
    lateinit var liveThemeRes: LiveThemeResources
    lateinit var liveTheme: LiveTheme
    var previewDialog: LiveThemePreviewDialog? = null
    var simpleDialog: SimpleDialog? = null
    var keywordEditSheet: LiveThemeMotionKeywordEditBottomSheet? = null
    var colorPickerDialog: ColorPickerDialog? = null
    val itemList: ArrayList<Any> get() = itemListLazy.value
    val itemAdapter: LastAdapter get() =itemAdapterLazy.value
    val themeId: String get() = themeIdLazy.value
    val settingPref: SettingPreference get() = settingPrefLazy.value
    val inputMethodManager: InputMethodManager get() = inputMethodManagerLazy.value
    /**
     * These five stay null until the first loadLiveTheme. onDestroy falls back to 0 for them in
     * the "value_before" entries.
     */
    private var originalFontColor: Int? = null
    private var originalFontBrightness: Float? = null
    private var originalBackgroundColor: Int? = null
    private var originalBackgroundBrightness: Float? = null
    private var originalCurtainOpacity: Double? = null
    @Suppress("MemberVisibilityCanBePrivate")
    var openKeyboard = false

    override fun getToolbarId() = R.id.toolbar

    /**
     * Each call builds a new repository and resources object for themeId and replaces liveTheme
     * with the repository's instance. Only the first call takes the snapshot of original values.
     */
    fun loadLiveTheme() {
        liveThemeRepo = PlayKeyboardService.factory.createLiveThemeRepository(this, themeId)
        liveThemeRes = LiveThemeResources(this, themeId)
        liveTheme = liveThemeRepo.liveTheme
        if (!initialized) {
            originalFontColor = liveTheme.fontColor
            originalFontBrightness = liveTheme.fontBrightness
            originalBackgroundColor = liveTheme.backgroundColor
            originalBackgroundBrightness = liveTheme.backgroundBrightness
            originalCurtainOpacity = liveTheme.backgroundCurtainOpacity
            initialized = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read after super.onCreate. onResume acts on it.
        openKeyboard = intent.getBooleanExtra("openKeyboard", false)
    }

    /**
     * Hides the soft keyboard first, while binding.editText still has a window token. It then
     * compares the current theme values with the first-load snapshot.
     */
    override fun onDestroy() {
        hideKeyboard()
        if (initialized) {
            // Colours are logged without alpha. For example, 0xFF336699 masked with 0xFFFFFF gives
            // 0x336699, formatted as "#336699". A null original becomes "#000000".
            if (originalFontColor != liveTheme.fontColor) {
                analyst.logEvent("user_livetheme_font_color_change", mapOf(
                    "theme_id" to themeId,
                    "locale" to Locales.getLocale(PlayApplication.instance.applicationContext),
                    "value_before" to String.format("#%06X", 0xFFFFFF and (originalFontColor ?: 0)),
                    "value_after" to String.format("#%06X", 0xFFFFFF and liveTheme.fontColor)
                ))
            }
            // Brightness floats are compared exactly, so any change at all, even a tiny one,
            // produces an event.
            if (originalFontBrightness != liveTheme.fontBrightness) {
                analyst.logEvent("user_livetheme_font_brightness_change", mapOf(
                    "theme_id" to themeId,
                    "locale" to Locales.getLocale(PlayApplication.instance.applicationContext),
                    "value_before" to (originalFontBrightness ?: 0f),
                    "value_after" to liveTheme.fontBrightness
                ))
            }
            if (originalBackgroundColor != liveTheme.backgroundColor) {
                analyst.logEvent("user_livetheme_bg_color_change", mapOf(
                    "theme_id" to themeId,
                    "locale" to Locales.getLocale(PlayApplication.instance.applicationContext),
                    "value_before" to String.format("#%06X", 0xFFFFFF and (originalBackgroundColor ?: 0)),
                    "value_after" to String.format("#%06X", 0xFFFFFF and liveTheme.backgroundColor)
                ))
            }
            if (originalBackgroundBrightness != liveTheme.backgroundBrightness) {
                analyst.logEvent("user_livetheme_bg_brightness_change", mapOf(
                    "theme_id" to themeId,
                    "locale" to Locales.getLocale(PlayApplication.instance.applicationContext),
                    "value_before" to (originalBackgroundBrightness ?: 0f),
                    "value_after" to liveTheme.backgroundBrightness
                ))
            }
            // Curtain opacity is a Double. The slider writes it in steps of 0.01.
            if (originalCurtainOpacity != liveTheme.backgroundCurtainOpacity) {
                analyst.logEvent("user_livetheme_bg_curtain_change", mapOf(
                    "theme_id" to themeId,
                    "locale" to Locales.getLocale(PlayApplication.instance.applicationContext),
                    "value_before" to (originalCurtainOpacity ?: 0.0),
                    "value_after" to liveTheme.backgroundCurtainOpacity
                ))
            }
        }

        // The dialogs are dismissed after the base onDestroy. Only colorPickerDialog is also reset
        // to null.
        super.onDestroy()
        previewDialog?.dialog?.dismiss()
        simpleDialog?.dismiss()
        colorPickerDialog?.dismiss()
        colorPickerDialog = null
    }

    /**
     * Focuses the edit field and asks for the soft input. This happens only on the first resume
     * after an "openKeyboard" launch.
     */
    override fun onResume() {
        super.onResume()
        if (openKeyboard) {
            binding.editText.requestFocus()
            inputMethodManager.showSoftInput(binding.editText, InputMethodManager.SHOW_IMPLICIT)
            openKeyboard = false
        }
    }

    /**
     * The keyword edit sheet is dismissed whenever the activity stops, not only when it is
     * destroyed.
     */
    override fun onStop() {
        super.onStop()
        keywordEditSheet?.dismiss()
    }

    /**
     * If the saved theme differs from themeId, the free flag, id and expiry are written first.
     * Only then does the keyboard service reload its preferences and theme, so it picks up the new
     * values, and an apply event is logged.
     */
    override fun initView() {
        if (settingPref.themeId != themeId) {
            settingPref.isThemeFree = isFreeThemeLazy.value
            settingPref.setThemeId(themeId)
            settingPref.expiredDate = expiredDateLazy.value
            PlayKeyboardService.reloadPreferences()
            PlayKeyboardService.reloadTheme()

            ServiceThemeAnalytics.logThemeApply(themeId, Locales.getLocale(PlayApplication.instance.applicationContext))
        }
        // Refresh-motion events from RxBus go to LiveThemeRefreshConsumer. The subscription is
        // added to autoDisposable.
        autoDisposable.add(
            RxBus.listen(RxEvents.EventRefreshLiveMotion::class.java).subscribe(
                LiveThemeRefreshConsumer(this)
            )
        )
        // The list must be built before the reset click listener is attached on the next line.
        initRecycle()
        binding.textView.setOnClickListener(LiveThemeResetClickListener(this))
    }

    /**
     * loadLiveTheme must run before initViewModels, because the view models read liveTheme and
     * liveThemeRes. Each view model class is then mapped to its item layout, and the adapter is
     * attached to rvMakeMyTheme.
     */
    fun initRecycle() {
        loadLiveTheme()
        initViewModels()
        binding.rvMakeMyTheme.layoutManager = LinearLayoutManager(this)
        itemAdapter.apply {
            // The header and border rows are mapped with no handler, so they are display-only.
            map(CustomThemeItemHeaderViewModel::class.java, R.layout.item_custom_theme_item_header, null)
            map(CustomThemeBorderViewModel::class.java, R.layout.item_custom_theme_border, null)
            map(CustomThemeHeaderViewModel::class.java, R.layout.item_custom_theme_header, null)
            map<ColorSelectViewModel, ItemCustomThemeColorSelectBinding>(R.layout.item_custom_theme_color_select, null, ColorSelectTypeMapper(this@CustomLiveThemeActivity))
            map<ColorBrightnessSliderViewModel, ItemCustomThemeColorBrightnessBinding>(R.layout.item_custom_theme_color_brightness) {
                // Gives the item binding a lifecycle owner so LiveData bound in the layout updates
                // the view. The type mapper then adds the row's handlers.
                onCreate { it.binding.lifecycleOwner = this@CustomLiveThemeActivity }
                BrightnessTypeMapper(this@CustomLiveThemeActivity).invoke(this)
            }
            map<ColorAlphaSliderViewModel, ItemCustomThemeColorAlphaBinding>(R.layout.item_custom_theme_color_alpha) {
                onCreate { it.binding.lifecycleOwner = this@CustomLiveThemeActivity }
                AlphaTypeMapper(this@CustomLiveThemeActivity).invoke(this)
            }
            map<CustomThemeCheckViewModel, ItemCustomThemeCheckBinding>(R.layout.item_custom_theme_check) {
                onCreate { it.binding.lifecycleOwner = this@CustomLiveThemeActivity }
                CheckTypeMapper(this@CustomLiveThemeActivity).invoke(this)
            }
            map<DefaultMotionViewModel, ItemCustomThemeDefaultMotionBinding>(R.layout.item_custom_theme_default_motion) {
                onCreate { it.binding.lifecycleOwner = this@CustomLiveThemeActivity }
                DefaultMotionTypeMapper(this@CustomLiveThemeActivity).invoke(this)
            }
            map<KeywordMotionViewModel, ItemCustomThemeKeywordMotionBinding>(R.layout.item_custom_theme_keyword_motion, null, KeywordMotionTypeMapper(this@CustomLiveThemeActivity))
        }.into(binding.rvMakeMyTheme)
    }

    /**
     * Rebuilds the rows: 18 fixed slots, then one row per keyword motion. Every slot 0 to 17 is
     * set, so filterNotNull only narrows the type. A brightness b becomes the slider position 50 +
     * (b * 50).toInt(): for example, 0.4 gives 70, 0 gives 50, and -0.33 gives 34 because toInt
     * truncates toward zero.
     */
    fun initViewModels() {
        itemList.clear()
        itemList.addAll(arrayOfNulls<Any?>(18).apply {
            set(0, CustomThemeHeaderViewModel(getString(R.string.custom_theme_keyboard_background_color)))
            set(1, CustomThemeItemHeaderViewModel(getString(R.string.custom_theme_background_color)))
            set(2, ColorSelectViewModel(ThemeBackgroundColors.backgroundColors, liveTheme.backgroundColor) { color ->
                liveThemeRepo.setBackgroundColor(color)
                // Copied into liveTheme so the onDestroy comparison sees the latest value without
                // reloading from the repository.
                liveTheme.backgroundColor = color
                // Focuses the editText, shows the keyboard and reloads the service's live
                // parameters so the change appears at once.
                showKeyboard()
            })
            set(3, ColorBrightnessSliderViewModel(50 + (liveTheme.backgroundBrightness * 50).toInt(), { brightness ->
                liveThemeRepo.setBackgroundBrightness(brightness)
                liveTheme.backgroundBrightness = brightness
                showKeyboard()
            }))
            set(4, CustomThemeItemHeaderViewModel(getString(R.string.custom_theme_background_alpha)))
            set(5, ColorAlphaSliderViewModel((liveTheme.backgroundCurtainOpacity * 100).toInt()) { alpha ->
                val opacity = alpha / 100.0
                // The slider is 0 to 100 and is stored as a fraction: 35 becomes 0.35. On load,
                // the reverse (opacity * 100).toInt() turns 0.5 into 50.
                liveThemeRepo.setCurtainOpacity(opacity)
                // Mirrored into liveTheme for the curtain comparison in onDestroy.
                liveTheme.backgroundCurtainOpacity = opacity
                showKeyboard()
            })
            set(
                6, CustomThemeCheckViewModel(
                    getString(R.string.custom_theme_key_background),
                    null,
                    liveTheme.keyBackgroundOpacity > 0.5
                ) { value ->
                    analyst.logEvent(
                        "user_livetheme_keyframe_change", mapOf(
                            "theme_id" to themeId,
                            "locale" to Locales.getLocale(PlayApplication.instance.applicationContext),
                            "value" to value
                        )
                    )
                    // The check box stores fully on (1.0) or fully off (0.0). On load the box
                    // starts checked only when the opacity is above 0.5, so exactly 0.5 shows as
                    // unchecked.
                    liveThemeRepo.setKeyBackgroundOpacity(if (value) 1.0 else 0.0)
                    // Reloads the live parameters so the key background change shows on the
                    // keyboard.
                    showKeyboard()
                }
            )
            set(
                7, CustomThemeCheckViewModel(
                    getString(R.string.custom_theme_infinitely_motion_title),
                    getString(R.string.custom_theme_infinitely_motion_description),
                    liveTheme.isInfiniteRepeat
                ) { value ->
                    analyst.logEvent(
                        "user_livetheme_motion_loop_change", mapOf(
                            "theme_id" to themeId,
                            "locale" to Locales.getLocale(PlayApplication.instance.applicationContext),
                            "value" to value
                        )
                    )
                    // Only the repository is updated here. This callback does not call
                    // showKeyboard.
                    liveThemeRepo.setInfiniteRepeat(value)
                }
            )
            set(8, CustomThemeBorderViewModel())
            set(9, CustomThemeHeaderViewModel(getString(R.string.custom_theme_keyboard_font_color)))
            set(10, CustomThemeItemHeaderViewModel(getString(R.string.custom_theme_font_color)))
            set(11, ColorSelectViewModel(ThemeBackgroundColors.fontColors, liveTheme.fontColor) { color ->
                liveThemeRepo.setFontColor(color)
                // Mirrored into liveTheme for the font colour comparison in onDestroy.
                liveTheme.fontColor = color
                showKeyboard()
            })
            set(12, ColorBrightnessSliderViewModel(50 + (liveTheme.fontBrightness * 50).toInt(), { brightness ->
                liveThemeRepo.setFontBrightness(brightness)
                // Mirrored into liveTheme for the font brightness comparison in onDestroy.
                liveTheme.fontBrightness = brightness
                showKeyboard()
            }))
            set(13, CustomThemeBorderViewModel())
            set(14, CustomThemeHeaderViewModel(getString(R.string.custom_theme_keyword_motion)))
            set(15, CustomThemeItemHeaderViewModel(getString(R.string.custom_theme_default_motion)))
            set(16, DefaultMotionViewModel(liveThemeRes.normalMotions))
            set(17, CustomThemeItemHeaderViewModel(getString(R.string.custom_theme_keyword_motion_image)))
        }.filterNotNull())
        // One KeywordMotionViewModel per entry of the keyword map, appended after the fixed rows
        // in the map's iteration order.
        itemList.addAll(liveThemeRes.getReactiveMotionAndKeyword().map { KeywordMotionViewModel(it.key, it.value) })
        // The adapter is told about the changed list from a posted Runnable, so it runs on the
        // RecyclerView's message queue after the current pass, not while the list is being
        // rebuilt.
        binding.rvMakeMyTheme.post(LiveThemeNotifyRunnable(this))
    }

    /**
     * Every setting change goes through here. Focusing the edit field and showing the soft input
     * keeps the keyboard visible as a live preview, and reloadLiveThemeParams has the service
     * re-read the saved values.
     */
    fun showKeyboard() {
        binding.editText.requestFocus()
        inputMethodManager.showSoftInput(binding.editText, InputMethodManager.SHOW_IMPLICIT)
        PlayKeyboardService.reloadLiveThemeParams()
    }

    fun hideKeyboard() {
        // With HIDE_IMPLICIT_ONLY, the keyboard is hidden only if it was not shown by an explicit
        // request.
        inputMethodManager.hideSoftInputFromWindow(binding.editText.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }
}
