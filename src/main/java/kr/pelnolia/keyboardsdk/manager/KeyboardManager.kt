/*
 * Builds the keyboard contents through KeyboardContentBuilder, keeps the active mode and language
 * index, and shows exactly the matching content view while hiding the others. A configuration
 * change runs initKeyboard, loadTheme, initConfigs, theme dressing and refreshKeyboard in that
 * order. Starting an input view stores the EditorInfo, and setKeyboardModeWithEditorInfo derives
 * the mode, language and layout variation flags from it before switching through setKeyboardMode.
 * Every mode switch ends in refreshKeyboard and then notifies the listener and all service
 * managers. theme and currentKeyboardContent are lateinit, so loadTheme and a first
 * refreshKeyboard must run before code that reads them.
 */
package kr.pelnolia.keyboardsdk.manager

import android.content.res.Configuration
import android.os.Handler
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import io.realm.Realm

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.app.entity.KeyboardLanguage
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts
import kr.pelnolia.keyboardsdk.data.model.layout.InputKeyboardContent
import kr.pelnolia.keyboardsdk.data.model.layout.KeyboardContent
import kr.pelnolia.keyboardsdk.data.model.layout.KeyboardLayoutInfo
import kr.pelnolia.keyboardsdk.data.model.layout.KeyboardMode
import kr.pelnolia.keyboardsdk.data.model.layout.SymbolKeyboardContent
import kr.pelnolia.keyboardsdk.data.model.layout.hasFlag
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.data.pref.ToolboxPreference
import kr.pelnolia.keyboardsdk.ext.realm.module.realmLibraryConfig
import kr.pelnolia.keyboardsdk.feature.KeyboardFeature
import kr.pelnolia.keyboardsdk.feature.autotext.AutoTextKeyboardFeature
import kr.pelnolia.keyboardsdk.feature.clipboard.ClipboardKeyboardFeature
import kr.pelnolia.keyboardsdk.feature.emoji.EmojiKeyboardFeature
import kr.pelnolia.keyboardsdk.feature.menu.MenuKeyboardFeature
import kr.pelnolia.keyboardsdk.feature.sticker.StickerKeyboardFeature
import kr.pelnolia.keyboardsdk.feature.textemoji.TextEmojiKeyboardFeature
import kr.pelnolia.keyboardsdk.func.debug.Profiler
import kr.pelnolia.keyboardsdk.func.debug.debugLogger
import kr.pelnolia.keyboardsdk.func.handler.ComposerHandler
import kr.pelnolia.keyboardsdk.func.handler.HangulHandler
import kr.pelnolia.keyboardsdk.func.keyboard.KeyboardContentBuilder
import kr.pelnolia.keyboardsdk.func.keyboard.KeyboardThemeDresser
import kr.pelnolia.keyboardsdk.ime.LegacyIME
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme
import kr.pelnolia.keyboardsdk.theme.PlayThemeManager
import kr.pelnolia.keyboardsdk.ui.keyboard.Key
import kr.pelnolia.keyboardsdk.ui.keyboard.common.KeyboardBase
import kr.pelnolia.keyboardsdk.ui.keyboard.common.KeyboardBuilder
import kr.pelnolia.keyboardsdk.ui.keyboard.main.MainKeyboardView
import kr.pelnolia.keyboardsdk.ui.keyboard.toolbox.ToolboxSubscriber
import kr.pelnolia.keyboardsdk.ui.keyboard.toolbox.ToolboxUpdater
import kr.pelnolia.keyboardsdk.ui.tutorial.TutorialPopup
import kr.pelnolia.keyboardsdk.util.Locales
import kr.pelnolia.keyboardsdk.util.Toaster

/**
 * Receives the inflated input view and finds the main keyboard view and the background and
 * blocking views inside it.
 */
class KeyboardManager(service: PlayKeyboardService, private val inputView: View) : BaseManager(service) {
    /**
     * Backing value for keyboardMode. In this class only the private setKeyboardMode writes it,
     * and it is set before refreshKeyboard runs so that refresh picks contents by the new mode.
     */
    var _keyboardMode = KeyboardMode.LANGUAGE

    /**
     * Reads languageKeyboards at currentLanguageIndex. Any exception, such as an index left too
     * large after a rebuild, resets the index to 0 and retries. With 2 keyboards and index 3 the
     * result is keyboard 0. An empty list makes the retry throw.
     */
    val currentLanguageKeyboard: InputKeyboardContent
        get() = try  {
            languageKeyboards[currentLanguageIndex]
        }catch (e: Exception) {
            currentLanguageIndex = 0
            languageKeyboards[currentLanguageIndex]
        }

    /**
     * refreshKeyboard uses this to attach a feature through FeatureManager. Only these six modes
     * map to a class; any other mode gives null, and nothing is attached.
     */
    fun getFeatureFromMode(keyboardMode: KeyboardMode): Class<out KeyboardFeature>? {
        return when (keyboardMode) {
            KeyboardMode.EMOJI -> return EmojiKeyboardFeature::class.java
            KeyboardMode.TEXT_EMOJI -> return TextEmojiKeyboardFeature::class.java
            KeyboardMode.MENU -> return MenuKeyboardFeature::class.java
            KeyboardMode.CLIPBOARD -> return ClipboardKeyboardFeature::class.java
            KeyboardMode.STICKER -> return  StickerKeyboardFeature::class.java
            KeyboardMode.BOILERPLATE -> return  AutoTextKeyboardFeature::class.java
            else -> null
        }
    }
    /**
     * Taken once at construction from the first entry Locales returns. checkLanguageIs compares
     * against this device locale, not against the active keyboard.
     */
    val locale: Locale = Locales.getLocales(service).first()
    /**
     * Used by refreshKeyboard to dress the action key; onKeyboardConfigurationChanged makes its
     * own local dresser for full dressing.
     */
    private val dresser = KeyboardThemeDresser(service)
    val keyboardView: MainKeyboardView = inputView.findViewById(R.id.main_keyboard)
    /**
     * Position in languageKeyboards of the active language. setLanguageKeyboard advances it with
     * wraparound, and selectLanguageIfExists sets it by locale; initKeyboard does not reset it.
     */
    private var currentLanguageIndex = 0
    /**
     * Every content built by KeyboardContentBuilder, language and non-language alike;
     * refreshKeyboard walks this list to show one view and hide the rest.
     */
    val keyboards = ArrayList<KeyboardContent>()
    /**
     * Input subset of the contents, rebuilt together with keyboards in initKeyboard. Index order
     * here is the order in which language switching cycles.
     */
    val languageKeyboards = ArrayList<InputKeyboardContent>()
    /**
     * Assigned only in refreshKeyboard when a content matches the current mode.
     * setPopupEnableIfAvailable and setKeyboardMode read it, so reading it before the first
     * successful refresh throws.
     */
    lateinit var currentKeyboardContent: KeyboardContent
    private val settingPref : SettingPreference by lazy { SettingPreference.getInstance(service.window.context) }
    /**
     * Set by setKeyboardModeWithEditorInfo for password variations. It changes which language
     * content refreshKeyboard accepts, and cycling languages clears it.
     */
    private var isFirstInputOnPasswordField: Boolean = false
    private var mNumPrevKeyboardMode: KeyboardMode = KeyboardMode.LANGUAGE
    private var mEmojiPrevKeyboardMode : KeyboardMode = KeyboardMode.LANGUAGE
    /**
     * Initialised from the service. initConfigs uses it for pad scaling, toolbar height and the
     * height scale preference.
     */
    var lastOrientation: Int = service.orientation
        internal set
    /**
     * Mode that was active before the latest setKeyboardMode; passed to the mode-change listener.
     */
    var previousMode = KeyboardMode.LANGUAGE
    private var mNumberKeyboardIndex = 0
    private var requestedKeyboardMode = KeyboardMode.LANGUAGE
    val keyboardMode: KeyboardMode
        get() = _keyboardMode

    /**
     * Set by loadTheme or setThemeToDefault; isLiveTheme checks initialisation before reading it.
     */
    lateinit var theme: KeyboardTheme
        internal set
    /**
     * Called after every setKeyboardMode refresh with the previous and new mode.
     */
    var onModeChangeListener: OnModeChangeListener? = null
    private val toolboxPref = ToolboxPreference.getInstance(service)
    val toolboxUpdater = ToolboxUpdater()
    /**
     * The subscriber is built over the same updater instance exposed above.
     */
    val toolboxSubscriber = ToolboxSubscriber(toolboxUpdater)
    override fun onInitialize() {
    }
    interface OnModeChangeListener {
        fun onModeChange(prev: KeyboardMode, next: KeyboardMode)
    }
    override fun onInputViewCreated(keyboardManager: KeyboardManager, view: View) {
    }
    /**
     * Runs on every layout change of the background image view and reloads the current theme's
     * backgroundImage, center-cropped, caching source data on disk. It reads theme when it fires,
     * so it always uses the theme loaded last. loadTheme registers it only for non-live themes.
     */
    private val backgroundChangeListener = View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        Glide.with(service)
            .asDrawable()
            .load(theme.backgroundImage)
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA))
            .centerCrop()
            .into(inputView.findViewById<ImageView>(R.id.iv_background))
    }
    override fun onStartInput(attribute: EditorInfo, restarting: Boolean) {
    }
    /**
     * loadTheme compares the requested id with this to skip reloading an unchanged theme, and
     * disposes the old theme's resources only when this is non-blank, because theme may not be
     * initialised before the first load.
     */
    private var currentThemeId = ""
    private val keyboardPreference: SettingPreference = service.keyboardPreference
    /**
     * Marks that initConfigs shrank pad layouts. The next initConfigs rebuilds the keyboards first
     * so scaling starts from fresh layouts, and initKeyboard clears the flag.
     */
    private var isCJIKeyboardScaledForTopNumbers = false

    companion object {
        private const val TAG = "KeyboardManager"
        /**
         * Compared with the masked variation of text-class fields only; number, date and phone
         * classes become NUMBER_ONLY before this check.
         */
        val TYPE_PASSWORD_VARIATIONS = arrayOf(InputType.TYPE_TEXT_VARIATION_PASSWORD, InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD, InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
    }

    /**
     * 입력이 끝나면 키보드 뷰를 닫는다.
     */
    override fun onFinishInput() {
        keyboardView.close()
    }

    /**
     * 키보드가 닫힐때 적용되는 로직을 작성하는 곳.
     * */
    override fun onFinishInputView() {
        // Hides any key popup, then removes a previewed theme so it does not stay installed once
        // the keyboard closes.
        keyboardView.hidePopup()
        // 프리뷰 테마 삭제
        if (keyboardPreference.getPreviewThemeId().isNotEmpty()) {
            // 프리뷰가 끝나면 설치된 테마를 제거한다.
            val previewThemeId = keyboardPreference.getPreviewThemeId()
            // Uninstalls the preview theme and clears its id, then notifies preference and theme
            // changes so the service reloads the installed theme.
            PlayThemeManager(service).uninstall(previewThemeId)
            keyboardPreference.setPreviewThemeId("")
            service.notifyPreferenceChanged()
            service.notifyThemeChanged()
        }
    }

    override fun onStartInputView(attribute: EditorInfo, restarting: Boolean) {
        String.format("onStartInputView(%s) Input ID: %d Name: %s, Type: 0x%x Variation: 0x%x, imeOptions: 0x%x, actionId: 0x%x private: %s",
            attribute.packageName, attribute.fieldId, attribute.fieldName, attribute.inputType and InputType.TYPE_MASK_CLASS, attribute.inputType and InputType.TYPE_MASK_VARIATION, attribute.imeOptions, attribute.actionId, attribute.privateImeOptions)

        // Must be stored before setKeyboardModeWithEditorInfo, which reads inputType here;
        // imeAction and hasEnterKeyAction are derived from it too.
        editorInfo = attribute
        setKeyboardModeWithEditorInfo()

        val keyboardTutorialFirst = service.tutorialPreference.keyboardFirst
        // Shows the tutorial only on the first run and only when cursor dragging is enabled. The
        // coroutine waits 250 ms and then switches to the main dispatcher because the popup
        // touches views.
        if (keyboardTutorialFirst && keyboardPreference.isMovingCursorOnDragEnabled) {
            GlobalScope.launch{
                delay(250)
                launch(Dispatchers.Main) {
                    TutorialPopup.showWhenFirstRun(service)
                }
            }
            // The flag is cleared right away, before the delayed popup runs, so later input views
            // never start it again.
            service.tutorialPreference.keyboardFirst = false
        }

        // 프리뷰 테마 삭제
        if (keyboardPreference.getPreviewThemeId().isNotEmpty()) {
            // 프리뷰가 끝나면 설치된 테마를 제거한다.
            val previewThemeId = keyboardPreference.getPreviewThemeId()
            // Repeats the onFinishInputView cleanup, so a preview theme id still set when a new
            // input view starts is also uninstalled and cleared.
            PlayThemeManager(service).uninstall(previewThemeId)
            keyboardPreference.setPreviewThemeId("")
            service.notifyPreferenceChanged()
            service.notifyThemeChanged()
        }
    }

    /**
     * Returns the first symbol content in keyboards, or null when none was built; setKeyboardMode
     * and pagingSymbolKeyboard use it for page handling.
     */
    private fun getSymbolKeyboard(): SymbolKeyboardContent? {
        for (keyboard in keyboards) {
            if (keyboard is SymbolKeyboardContent) {
                return keyboard
            }
        }

        return null
    }

    /**
     * @see loadTheme
     * @see initKeyboard()
     * @see initConfigs()
     * @see KeyboardThemeDresser.dress()
     * @see refreshKeyboard()
     * */
    override fun onKeyboardConfigurationChanged(pref: SettingPreference) {
        // Order matters: keyboards are rebuilt first, theme is force-loaded so initConfigs can
        // hand it to each content, then language keyboards are dressed and the view is refreshed
        // without animation. The profiler logs the time of each step.
        val profiler = Profiler("KeyboardManager::onKeyboardConfigurationChanged")
        initKeyboard()
        profiler.logElapsedTime("initKeyboard()")
        loadTheme(true)
        profiler.logElapsedTime("loadTheme()")
        initConfigs()
        profiler.logElapsedTime("initConfigs()")
        // This local dresser shadows the field of the same name.
        val dresser = KeyboardThemeDresser(service)
        for (content in languageKeyboards) {
            dresser.dress(theme, content)
        }
        profiler.logElapsedTime("KeyboardThemeDresser::dress()")
        refreshKeyboard(false)
        profiler.logElapsedTime("refreshKeyboard()")
    }

    /**
     * Applies preferences to each input content: number-row variation, toolbox shortcut key and
     * theme. It then sets toolbar height, content height, popup characters and long-press delay.
     */
    private fun initConfigs() {

        // A previous pass scaled pad layouts, so they are rebuilt to start from unscaled
        // keyboards.
        if (isCJIKeyboardScaledForTopNumbers) {
            initKeyboard()
        }

        val isShowingNumberKeysOnTopCJIEnabled = keyboardPreference.isShowingNumberKeysOnTopCJIEnabled
        val isShowingNumberKeysOnTopEnabled = keyboardPreference.isShowingNumberKeysOnTopEnabled

        for (keyboard in keyboards) {
            val content = keyboard as? InputKeyboardContent ?: continue
            // Any orientation other than landscape counts as portrait here, including an undefined
            // orientation.
            val isPadTypeCJIKeyboardInPortrait = content.layout.isPadType && lastOrientation != Configuration.ORIENTATION_LANDSCAPE
            var showNumberKeysOnTop = isShowingNumberKeysOnTopEnabled
            // For pad layouts in portrait the CJI number-row preference decides the row. When the
            // general number-row preference is off, every sub-keyboard is also scaled down
            // vertically. For example, general off and CJI on gives scaled rows with the number
            // row shown.
            if (isPadTypeCJIKeyboardInPortrait) {
                // 탭 + 세로모드에서 상단 숫자 표시가 꺼져 있으면 키보드 세로 비율을 줄인다.
                if (!isShowingNumberKeysOnTopEnabled) {
                    content.forEachKeyboard { _, keyboard ->
                        val toScale = 0.8264462809917356
                        keyboard.scaleY(toScale)
                    }
                    isCJIKeyboardScaledForTopNumbers = true
                }

                showNumberKeysOnTop = isShowingNumberKeysOnTopCJIEnabled
            }

            // Showing the number row means removing the NO_NUMBER variation; otherwise it is
            // added.
            if (showNumberKeysOnTop)
                content.removeVariation(KeyboardLayoutInfo.Variation.NO_NUMBER)
            else
                content.addVariation(KeyboardLayoutInfo.Variation.NO_NUMBER)

            // -7: 툴박스 단축키
            content.keyboard.findKeyByCode(-7)?.let{ key ->
                parseToolboxKey(key)
            }

            // Each input content gets the current theme, so loadTheme must have run before this
            // loop.
            content.setTheme(theme)
        }

        val topBarManager = service.topBarManager
        // The toolbar is made low when the preference asks for it or the device is in landscape.
        topBarManager.changeHeight(keyboardPreference.isLowToolbarMode || lastOrientation == Configuration.ORIENTATION_LANDSCAPE)
        topBarManager.loadConfiguration(false)
        keyboardView.hidePopup()
        // Only portrait uses portraitHeightScale; any other orientation uses the landscape scale.
        // For example, a base height of 800 with scale 0.9 gives 720.
        val scale = if (lastOrientation == Configuration.ORIENTATION_PORTRAIT) keyboardPreference.portraitHeightScale else keyboardPreference.landscapeHeightScale
        // The base height depends on the general number-row preference, not on the CJI one.
        val heightResource = KeyboardBuilder.getKeyboardHeight(service, keyboardPreference.isShowingNumberKeysOnTopEnabled) * scale
        // Replaces the content container's layout params with full width and the height truncated
        // to an int.
        inputView.findViewById<View>(R.id.layout_keyboard_content).layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightResource.toInt())
        mNumberKeyboardIndex = 0
        keyboardView.setShowPopupCharacters(keyboardPreference.isShowingPopupCharactersOnKeyEnabled)
        keyboardView.longPressDelayTime = keyboardPreference.longClickDelayTime
    }

    /**
     * 키보드를 파싱한다.
     * @see initConfigs()
     * */
    private fun initKeyboard() {
        // Fresh keyboards are unscaled, so the scaling flag is reset before building.
        isCJIKeyboardScaledForTopNumbers = false
        val builder = KeyboardContentBuilder(this)
        builder.build()
        // Both lists are cleared before filling, so they are replaced rather than appended.
        // currentLanguageIndex is kept; the currentLanguageKeyboard fallback handles an index that
        // no longer fits.
        keyboards.clear()
        languageKeyboards.clear()
        keyboards.addAll(builder.keyboards)
        languageKeyboards.addAll(builder.languageKeyboards)
        showNumberOnlyOnPressSymbolKey = builder.showNumberOnlyOnPressSymbolKey
    }
    /**
     * Only the built-in auto, black and white theme ids follow night mode. With auto enabled,
     * night off selects white and night on selects black; an undefined night mode keeps the id.
     * Any other theme id turns auto off.
     */
    private fun applyAutoTheme() {
        val configuration: Configuration = service.resources.getConfiguration()
        val currentNightMode = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val themeId = settingPref.themeId
        val isAutoThemeSelected = themeId == KeyboardTheme.DEFAULT_THEME_AUTO.id || themeId == KeyboardTheme.DEFAULT_THEME_BLACK.id || themeId == KeyboardTheme.DEFAULT_THEME_WHITE.id
        if (isAutoThemeSelected) {
            if (settingPref.isAutoTheme) {
                when (currentNightMode) {
                    Configuration.UI_MODE_NIGHT_NO -> {
                        settingPref.setThemeId(KeyboardTheme.DEFAULT_THEME_WHITE.id)
                    }
                    Configuration.UI_MODE_NIGHT_YES -> {
                        settingPref.setThemeId(KeyboardTheme.DEFAULT_THEME_BLACK.id)
                    }
                }
            }
        } else settingPref.setAutoTheme(false)
    }

    /**
     * 테마를 로드한다
     * @see KeyboardTheme.load()
     * @see onKeyboardConfigurationChanged()
     * @see setThemeToDefault()
     * @see service.notifyThemeChanged()
     * */
    private fun loadTheme(forceUpdate:Boolean = false) {
        val profiler = Profiler("KeyboardManager::loadTheme")
        val appInterface = PlayKeyboardService.appInterface
        appInterface?.updateThemeStatus()
        applyAutoTheme()

        // A preview theme id, when set, takes precedence over the saved theme id.
        var themeId = if (keyboardPreference.getPreviewThemeId().isEmpty()) keyboardPreference.themeId else keyboardPreference.getPreviewThemeId()
        // Nothing is reloaded when the id is unchanged and forceUpdate is false.
        // onKeyboardConfigurationChanged passes true to reload always.
        if (themeId != currentThemeId || forceUpdate) {
            val preThemeId = currentThemeId
            currentThemeId = themeId
            debugLogger.log(TAG, "Load theme ${themeId}")
            // Resources of the previous theme are disposed only when one was loaded before, since
            // theme is lateinit.
            if (preThemeId.isNotBlank())
                theme.resources?.dispose()
            // While previewing, the blocking view covers the keyboard and a tap on it only shows a
            // toast.
            inputView.findViewById<View>(R.id.blocking_view).visibility = if (keyboardPreference.getPreviewThemeId().isEmpty()) View.GONE else View.VISIBLE
            inputView.findViewById<View>(R.id.blocking_view).setOnClickListener { v ->
                Toaster.toast(service,
                    service.getString(R.string.toolbar_menu_preview_blocking))
            }

            // Clears background, color filter, padding and pending Glide loads from the background
            // image view before the new theme is applied.
            inputView.findViewById<ImageView>(R.id.iv_background).background = null
            inputView.findViewById<ImageView>(R.id.iv_background).setColorFilter(null)
            inputView.findViewById<ImageView>(R.id.iv_background).setPadding(0,0,0,0)
            Glide.with(service).clear(inputView.findViewById<ImageView>(R.id.iv_background))

            try {
                // The Realm instance is closed in finally even when loading throws. Any exception
                // falls back to setThemeToDefault, so theme is always set after this block.
                val realm = Realm.getInstance(realmLibraryConfig)
                theme = try { KeyboardTheme.Companion.load(realm, themeId, service) } finally { realm.close() }
                profiler.logElapsedTime("KeyboardTheme::load")
                // The loaded theme takes the requested id, including a preview id.
                theme.id = themeId
            } catch (e: Exception) {
                debugLogger.log(e)
                setThemeToDefault()
            }
            profiler.logElapsedTime("KeyboardTheme::createSpaceKeyIcon")
            // The listener is removed before it is re-added, so repeated loads never register it
            // twice; live themes do not get it.
            inputView.findViewById<ImageView>(R.id.iv_background)
                .removeOnLayoutChangeListener(backgroundChangeListener)
            if (!theme.isLiveTheme) {
                inputView.findViewById<ImageView>(R.id.iv_background)
                    .addOnLayoutChangeListener(backgroundChangeListener)
            }
            // mutate keeps changes to this view's background from affecting other users of the
            // same drawable state.
            inputView.background = theme.backgroundDrawable.mutate()
            inputView.findViewById<LinearLayout>(R.id.layout_keyboard).background = null
            keyboardView.setKeyBackgroundOpacity(1.0)
            keyboardView.setTheme(theme)
            profiler.logElapsedTime("applying")
            service.notifyThemeChanged()
            profiler.logElapsedTime("service.notifyThemeChanged()")
        }
    }

    /**
     * Overrides the toolbox shortcut key from the saved toolbox entry. An icon sets icon and inner
     * code; a label sets label, text and inner code. The label is cut to at most 4 characters, so
     * "Settings" becomes "Sett".
     */
    private fun parseToolboxKey(key: Key) {
        val savedToolbox = toolboxPref.savedToolboxKey()
        if(savedToolbox.icon != null) {
            key.icon = savedToolbox.icon
            key.innerCode = savedToolbox.code
        }
        if(savedToolbox.label != null){
            key.label = savedToolbox.label.toString().substring(0, Math.min(4, savedToolbox.label.toString().length))
            key.text = savedToolbox.text
            key.innerCode = savedToolbox.code
        }
    }
    /**
     * 현재 키보드 모드에 따라 키보드를 새로고침한다.
     * @see onKeyboardConfigurationChanged()
     * @see setKeyboardMode()
     * @see setKeyboardMode()
     * @see setKeyboardModeWithEditorInfo()
     * */
    private fun refreshKeyboard(animate: Boolean = true) {
        keyboardMode
        previousMode

        val profiler = Profiler("KeyboardManager::refreshKeyboard")
        var isClosing = false;
        var activeView: View? = null;
        for (keyboard in keyboards) {
            val itemProfiler = Profiler("KeyboardManager::refreshKeyboard => foreach")
            val mode = keyboard.mode;
            val view = keyboard.view;

            if(mode == this.keyboardMode) {
                itemProfiler.logElapsedTime("mode == keyboardMode")

                // The current-language filter applies unless this is a fresh password field whose
                // current keyboard isn't en_US. In that case every LANGUAGE content passes, and
                // the last one processed ends up as currentKeyboardContent.
                if((isFirstInputOnPasswordField && currentLanguageKeyboard.locale == KeyboardLayouts.LANG_EN_US.locale) || !isFirstInputOnPasswordField) {
                    if(mode == KeyboardMode.LANGUAGE && keyboard != currentLanguageKeyboard) {
                        continue
                    }
                }
                activeView = view
                currentKeyboardContent = keyboard
                view.clearAnimation()

                view.visibility = View.VISIBLE
                itemProfiler.logElapsedTime("apply animation, view alpha")

                if (keyboard is InputKeyboardContent) {
                    val languageKeyboard: InputKeyboardContent = keyboard
                    languageKeyboard.locale
                    languageKeyboard.variation
                    languageKeyboard.keyboard.scaleY
                    var inputkeyboard: KeyboardBase = languageKeyboard.keyboard;
                    val keys = inputkeyboard.keys
                    // Every key is released so that no key keeps a pressed state from before the
                    // switch.
                    for(key in keys) {
                        key.onReleased(true)
                    }
                    // Key sizes and style are reapplied from the font scale and bold preferences
                    // on each refresh of an input content.
                    KeyboardThemeDresser.setKeySizesAndStyle(service, keyboardView, languageKeyboard.keyboard, languageKeyboard.layout.isPadType, keyboardPreference.keyboardFontSizeScale, keyboardPreference.isFontBoldEnabled)
                    itemProfiler.logElapsedTime("apply preferred keysize and style")
                    keyboardView.setKeyboard(languageKeyboard.keyboard)
                    itemProfiler.logElapsedTime("keyboardView.setKeyboard()")
                    // The pad theme is used for Cheonjiin, Narageul or Sky layouts and for
                    // number-only mode, but only when the theme defines one.
                    val padTheme = (languageKeyboard.layoutSet.type.isCheonjiinOrNarageulOrSky || keyboardMode == KeyboardMode.NUMBER_ONLY) && this.theme.padTheme != null
                    val theme = if(padTheme) this.theme.padTheme!! else this.theme
                    keyboardView.setTheme(theme)
                    itemProfiler.logElapsedTime("keyboardView.setTheme()")
                    // The action key is dressed from the current editor's IME action and whether
                    // enter performs an action.
                    dresser.dressActionKey(languageKeyboard, theme, imeAction, hasEnterKeyAction)
                    itemProfiler.logElapsedTime("dresser.dressActionKey()")
                    // -7: 툴박스 단축키
                    inputkeyboard.findKeyByCode(-7)?.let{ key ->
                        parseToolboxKey(key)
                    }
                    itemProfiler.logElapsedTime("apply shortcut")
                }
            } else {
                itemProfiler.logElapsedTime("mode != keyboardMode")

                // Visible views other than the active one are hidden. After the first hide,
                // further visible LANGUAGE views are passed over and left as they are.
                if(view != activeView && view.visibility == View.VISIBLE) {
                    if(keyboard.mode == KeyboardMode.LANGUAGE && isClosing) {
                        continue
                    }
                    isClosing = true

                    view.clearAnimation()
                    "close! ${keyboard.mode}"
                    view.visibility = View.GONE
                    itemProfiler.logElapsedTime("animate() for mode != keyboardMode")
                }
            }
            profiler.logElapsedTime("refresh ${keyboard.mode} ${keyboard.javaClass.simpleName}")
        }

        // The preference is stored first, then setPopupEnableIfAvailable overwrites popupEnabled
        // with the view's actual state.
        popupEnabled = keyboardPreference.isKeyPreviewPopupEnabled
        setPopupEnableIfAvailable(popupEnabled)
        profiler.logElapsedTime("setPopupIfAvailable")

        // Feature modes attach their feature class through FeatureManager; every other mode
        // detaches any attached feature.
        if(keyboardMode.isFeatureMode) {
            getFeatureFromMode(keyboardMode)?.let{
                val manager = service.getManager(FeatureManager::class.java)
                manager?.attach(it)
            }
        } else {
            service.getManager(FeatureManager::class.java)?.detach()
        }

        profiler.logElapsedTime("feature")
        profiler.finishStopwatch()
    }

    /**
     * Copied from the builder in initKeyboard; decides whether the symbol key opens the number
     * page first.
     */
    private var showNumberOnlyOnPressSymbolKey = false
    /**
     * Does nothing in SYMBOLS mode. From SYMBOL_NUMBER_3TO4 it goes to SYMBOLS, so with the
     * number-first option two presses go language, then number page, then symbols.
     */
    fun changeToSymbolKeyboard() {
        if (keyboardMode == KeyboardMode.SYMBOLS) return
        if (keyboardMode == KeyboardMode.SYMBOL_NUMBER_3TO4) {
            setKeyboardMode(KeyboardMode.SYMBOLS)
            return
        }

        if (!showNumberOnlyOnPressSymbolKey) {
            setKeyboardMode(KeyboardMode.SYMBOLS)
        } else {
            setKeyboardMode(KeyboardMode.SYMBOL_NUMBER_3TO4)
        }
    }

    /**
     * Public entry that records the requested mode and switches with animation requested.
     */
    fun setKeyboardMode(keyboardMode: KeyboardMode) {
        requestedKeyboardMode = keyboardMode;
        setKeyboardMode(keyboardMode, true)
    }

    /**
     * Emoji mode remembers the mode it came from and shows a one-time toast after 500 ms. Symbols
     * mode resets the symbol page to 0. Other non-feature modes start the live theme's normal
     * motion if none is running.
     */
    private fun setKeyboardMode(keyboardMode: KeyboardMode, animate: Boolean) {
        previousMode = this.keyboardMode
        _keyboardMode = keyboardMode
        debugLogger.put("keyboard_mode", keyboardMode)
        debugLogger.put("keyboard_mode_previous", previousMode)
        String.format("KeyboardContent mode is changed. prev: %s, next: %s last-idx: %d", previousMode, keyboardMode, currentLanguageIndex)
        if (keyboardMode == KeyboardMode.EMOJI)
        {
            mEmojiPrevKeyboardMode = previousMode
            if (keyboardPreference.isFirstEmojiOpen) {
                Handler().postDelayed({
                    Toast.makeText(service, R.string.kbd_emoji_first_open, Toast.LENGTH_SHORT).show()
                }, 500)
                keyboardPreference.setFirstEmojiOpen(false)
            }
        } else if (keyboardMode == KeyboardMode.NUMBER_ONLY) {
            mNumPrevKeyboardMode = keyboardMode
        } else if (keyboardMode == KeyboardMode.SYMBOLS) {
            getSymbolKeyboard()?.let{
                it.page = 0
            }
        } else {
            if(!keyboardMode.isFeatureMode) {
                if(service.liveThemeManager.currentMotion == null) {
                    service.liveThemeManager.animateNormalMotion(true)
                }
            }
        }
        // The listener and managers are notified only after refreshKeyboard, so
        // currentKeyboardContent already holds the new content. Managers get a null layout for
        // non-input contents.
        refreshKeyboard(animate)
        onModeChangeListener?.onModeChange(previousMode, this.keyboardMode)
        service.managers.forEach {
            it.onKeyboardLayoutChanged(this, this.keyboardMode, currentKeyboardContent, (currentKeyboardContent as? InputKeyboardContent)?.layout)
        }
    }

    internal var popupEnabled = true
    var editorInfo = EditorInfo()
    /**
     * Only the action bits of imeOptions, for example IME_ACTION_SEARCH.
     */
    val imeAction: Int
        get() = editorInfo.imeOptions and EditorInfo.IME_MASK_ACTION

    /**
     * Number, date and phone classes become NUMBER_ONLY. Other classes stay LANGUAGE, and
     * password, email and URI fields set variation flags and may force en_US. For example, a URI
     * field with URL English enabled on a keyboard that had NO_NUMBER ends with URI or NO_NUMBER
     * and language en_US.
     */
    fun setKeyboardModeWithEditorInfo() {
        var prevKeyboardMode: KeyboardMode = KeyboardMode.LANGUAGE
        var resultLang: KeyboardLanguage = currentLanguageKeyboard.layout.language
        isFirstInputOnPasswordField = false

        val inputType = editorInfo.inputType

        var mode = KeyboardMode.LANGUAGE
        when (inputType and InputType.TYPE_MASK_CLASS) {
            InputType.TYPE_CLASS_NUMBER -> mode = KeyboardMode.NUMBER_ONLY
            InputType.TYPE_CLASS_DATETIME -> mode = KeyboardMode.NUMBER_ONLY
            InputType.TYPE_CLASS_PHONE -> mode = KeyboardMode.NUMBER_ONLY
            // Let's expect the default case represents the text type.
            else -> {
                var flag = 0
                val variation = inputType and InputType.TYPE_MASK_VARIATION
                if(variation in TYPE_PASSWORD_VARIATIONS) {
                    val layouts = KeyboardLayouts
                    isFirstInputOnPasswordField = true
                    resultLang = layouts.LANG_EN_US
                    // The PASSWORD flag is added only when the device locale is Korean, since
                    // checkLanguageIs reads the device locale.
                    if(checkLanguageIs(layouts.LANG_KO_KR)) {
                        flag = flag or KeyboardLayoutInfo.Variation.PASSWORD
                    }
                }

                when (variation) {
                    EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, EditorInfo.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS -> {
                        flag = flag or KeyboardLayoutInfo.Variation.EMAIL
                        resultLang = KeyboardLayouts.LANG_EN_US
                    }
                    else ->  {
                        flag = flag and KeyboardLayoutInfo.Variation.EMAIL.inv()
                    }
                }

                flag = when (variation) {
                    EditorInfo.TYPE_TEXT_VARIATION_URI -> {
                        flag = flag or KeyboardLayoutInfo.Variation.URI
                        if (keyboardPreference.urlEnEnabled) {
                            resultLang = KeyboardLayouts.LANG_EN_US
                        }
                        flag
                    }
                    else ->  {
                        flag and KeyboardLayoutInfo.Variation.URI.inv()
                    }
                }
                // 각 언어 키보드가 가진 0x10, 0x1 변형 값은 유지한다.
                for (languageKeyboard in languageKeyboards) {
                    var contentFlag = flag
                    if (languageKeyboard.variation and KeyboardLayoutInfo.Variation.CENTER_ALIGNED != 0) {
                        contentFlag = contentFlag or KeyboardLayoutInfo.Variation.CENTER_ALIGNED
                    }
                    if (languageKeyboard.variation and KeyboardLayoutInfo.Variation.NO_NUMBER != 0) {
                        contentFlag = contentFlag or KeyboardLayoutInfo.Variation.NO_NUMBER
                    }
                    languageKeyboard.variation = contentFlag
                }
                String.format("onStartInputView() resultLang=%s resultMode=%s flag=%d var=%d", resultLang, mode, flag, variation)

            }
        }

        prevKeyboardMode = mode
        // A running dot-key edit mode opens symbols regardless of the field type.
        if(keyboardPreference.dotKeyEditModeRunning) {
            prevKeyboardMode = KeyboardMode.SYMBOLS
        }

        keyboardView.hidePopup()
        // In LANGUAGE mode the keyboard for resultLang is selected without animation. If no
        // keyboard has that locale, the mode is set with the language index unchanged.
        if (prevKeyboardMode == KeyboardMode.LANGUAGE) {
            if(!selectLanguageIfExists(resultLang.locale, false))
                setKeyboardMode(prevKeyboardMode, false)
        } else {
            setKeyboardMode(prevKeyboardMode, false)
        }
    }

    /**
     * From SYMBOLS returns to language. In LANGUAGE it cycles to the next language; with 3
     * keyboards, index 2 wraps to 0. Any other mode returns to language and clears shift and shift
     * lock.
     */
    fun setLanguageKeyboard() {
        when (keyboardMode) {
            KeyboardMode.SYMBOLS -> {
                mNumberKeyboardIndex = 0
                setKeyboardMode(KeyboardMode.LANGUAGE)
            }
            KeyboardMode.LANGUAGE -> {
                isFirstInputOnPasswordField = false
                if(++currentLanguageIndex >= languageKeyboards.size) {
                    currentLanguageIndex = 0
                }
                refreshKeyboard(false)
            }
            else -> {
                setKeyboardMode(KeyboardMode.LANGUAGE)
                keyboardView.setShifted(false)
                keyboardView.getKeyboard()?.let {
                    it.setShiftLock(false)
                }
            }
        }
        // In number, date or phone fields the editor-derived mode is applied again, so those
        // fields return to NUMBER_ONLY.
        val inputType = editorInfo.inputType and InputType.TYPE_MASK_CLASS
        if (inputType == InputType.TYPE_CLASS_NUMBER || inputType == InputType.TYPE_CLASS_DATETIME || inputType == InputType.TYPE_CLASS_PHONE) {
            setKeyboardModeWithEditorInfo()
        }
    }

    /**
     * Compares the lowercased device locale language with the given language code, not the active
     * keyboard's language.
     */
    fun checkLanguageIs(lang: KeyboardLanguage): Boolean {
        val localeTag = locale.language
        return localeTag.toLowerCase() == lang.languageCode;
    }
    /**
     * Only LegacyIME handlers are processed. Each clears its composition; composer handlers then
     * finish input, and Hangul handlers refresh the composition before finishing.
     */
    fun finishAllLanguageCompositions() {
        val list = languageKeyboards.map { it.ime }.filter { it is LegacyIME }.map { (it as LegacyIME).handler }
        list.forEach {
            it.clearComp();
            if (it is ComposerHandler) {
                it.onFinishInput();
            } else if (it is HangulHandler) {
                it.refreshComp()
                it.onFinishInput();
            }
        }
    }

    fun setShifted(shifted: Boolean) {
        keyboardView.setShifted(shifted)
    }

    /**
     * SYMBOLS follows the argument, and number-only and number-page modes always disable preview.
     * Other modes need both the layout's preview flag and the preference and ignore the argument;
     * popupEnabled then mirrors the view.
     */
    fun setPopupEnableIfAvailable(popupEnabled: Boolean) {
        when(keyboardMode) {
            KeyboardMode.SYMBOLS -> keyboardView.setPreviewEnabled(popupEnabled);
            KeyboardMode.NUMBER_ONLY, KeyboardMode.SYMBOL_NUMBER_3TO4 -> keyboardView.setPreviewEnabled(false);
            else -> {
                var showPopup= false
                if(currentKeyboardContent is InputKeyboardContent) {
                    showPopup= (currentKeyboardContent as InputKeyboardContent).layout.showPreviewEnabled && keyboardPreference.isKeyPreviewPopupEnabled
                }
                keyboardView.setPreviewEnabled(showPopup);
            }
        }
        this.popupEnabled = keyboardView.isPreviewEnabled()
    }

    /**
     * Null when the current content is not an input content.
     */
    fun getCurrentKeyboard(): KeyboardBase? {
        return (currentKeyboardContent as? InputKeyboardContent)?.keyboard
    }

    /**
     * Picks the first keyboard whose locale string matches exactly. It refreshes in place when
     * already in LANGUAGE mode and switches mode otherwise. It returns false and changes nothing
     * when no keyboard matches.
     */
    public fun selectLanguageIfExists(locale: String, needReset: Boolean = true) : Boolean {
        var foundLocaleIndex = languageKeyboards.indexOfFirst { locale == it.locale };
        if (foundLocaleIndex!= -1) {
            currentLanguageIndex = foundLocaleIndex
            if (keyboardMode == KeyboardMode.LANGUAGE)
                refreshKeyboard(needReset)
            else setKeyboardMode(KeyboardMode.LANGUAGE, needReset)
            return true
        }
        return false
    }

    /**
     * Returns true whether or not the view has a keyboard.
     */
    fun setShiftLock(lock: Boolean) : Boolean {
        keyboardView.getKeyboard()?.let {
            it.setShiftLock(lock)
        }
        return true
    }

    /**
     * Advances the symbol page with wraparound; with 3 pages, page 2 goes to 0. The page changes
     * in any mode, but the view is updated only in SYMBOLS mode, and the toolbox key is parsed
     * again on the shown keyboard.
     */
    fun pagingSymbolKeyboard() {
        getSymbolKeyboard()?.let {
            var paging = it.page + 1
            if (paging >= it.numPages) {
                paging = 0
            }

            it.page = paging
            if (keyboardMode == KeyboardMode.SYMBOLS) {
                val pageName = it.layoutSet.type.id
                "Paging Keyboard: language type $pageName"
                keyboardView.setKeyboard(it.keyboard)
                refreshKeyboard()
            }
            // -7: 툴박스 단축키
            keyboardView.getKeyboard().findKeyByCode(-7)?.let { key ->
                parseToolboxKey(key)
            }
        }
    }

    /**
     * True only when the variation is plain text or short message and imeAction is neither 2 nor
     * 3.
     */
    val isMovingYAxisAvailable: Boolean
        get() {
            val varType = variation

            if (!arrayOf(0, InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE).any { it == varType })
                return false

            return !arrayOf(2, 3).any { it == imeAction }
        }

    val variation: Int
        get() = editorInfo.inputType and InputType.TYPE_MASK_VARIATION

    /**
     * True for plain text and the listed message, subject, person-name and web-edit variations.
     */
    val isTextVariation: Boolean
        get() {
            val varType = variation

             return arrayOf(
                 0,
                 InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE,
                 InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE,
                 InputType.TYPE_TEXT_VARIATION_EMAIL_SUBJECT,
                 InputType.TYPE_TEXT_VARIATION_PERSON_NAME,
                 InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT).any { it == varType }
        }

    val isUriVariation: Boolean
        get() {
            val varType = variation

            return EditorInfo.TYPE_TEXT_VARIATION_URI == varType;
        }

    val isWebEmailOrPassword: Boolean
        get() {
            val varType = variation

            return (EditorInfo.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS == varType
                    || EditorInfo.TYPE_TEXT_VARIATION_WEB_PASSWORD == varType)
        }

    fun isShiftLocked() : Boolean {
        return keyboardView.getKeyboard()?.isShiftLocked() ?: false
    }
    fun isShifted() : Boolean {
        return keyboardView.isShifted()
    }

    /**
     * Fallback when a theme fails to load. It disables auto theming and loads the white default,
     * clearing preview and expiry. It saves the id and sets currentThemeId so the next unforced
     * loadTheme does not reload it, then reloads preferences and notifies the theme change.
     */
    fun setThemeToDefault() {
        settingPref.setAutoTheme(false)
        theme = KeyboardTheme.Companion.load(KeyboardTheme.DEFAULT_THEME_WHITE, service)
        keyboardPreference.isThemeFree = true
        keyboardPreference.setPreviewThemeId("")
        settingPref.expiredDate = null
        keyboardPreference.setThemeId(theme.id)
        currentThemeId = theme.id

        val softKeyboardService = service;
        PlayKeyboardService.reloadPreferences()
        softKeyboardService.notifyThemeChanged()
    }

    /**
     * Gives false until a theme has been loaded.
     */
    val isLiveTheme: Boolean
        get() = if (::theme.isInitialized) theme.isLiveTheme else false

    /**
     * True when the no-enter-action flag is absent and the action is neither NONE nor UNSPECIFIED;
     * a search action gives true unless the flag is set.
     */
    val hasEnterKeyAction: Boolean
        get() = !editorInfo.imeOptions.hasFlag(EditorInfo.IME_FLAG_NO_ENTER_ACTION)
                && imeAction !in arrayOf(EditorInfo.IME_ACTION_NONE, EditorInfo.IME_ACTION_UNSPECIFIED)
}
