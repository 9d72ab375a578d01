/*
 * Runs the keyboard as an Android input method service: it builds the keyboard view, creates an
 * ordered list of managers, and passes each lifecycle callback, such as start, finish and key
 * events, to those managers in list order. The managers are rebuilt on every onCreateInputView
 * call, after the old ones are destroyed, and they are set up in three passes: view created,
 * initialize, preference pass. onCreate publishes the running instance in the static
 * keypadService, and onDestroy clears it. The companion's reload and notification functions reach
 * the service through that reference and swallow the exceptions thrown when its fields are not yet
 * set. A visible session is timed from onStartInputView to onFinishInputView and reported through
 * appInterface.
 */
package kr.pelnolia.keyboardsdk

import android.annotation.SuppressLint
import android.content.Context
import android.inputmethodservice.InputMethodService
import android.os.PowerManager
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo

import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig

import kotlin.KotlinNullPointerException

import kr.pelnolia.keyboardsdk.app.AndroidPlayKeyboardFactory
import kr.pelnolia.keyboardsdk.app.PlayKeyboardFactory
import kr.pelnolia.keyboardsdk.data.model.BannerNotification
import kr.pelnolia.keyboardsdk.data.model.ToolbarNotification
import kr.pelnolia.keyboardsdk.data.pref.ApplicationPreference
import kr.pelnolia.keyboardsdk.data.pref.CredentialPreference
import kr.pelnolia.keyboardsdk.data.pref.NotificationPreference
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.data.pref.TutorialPreference
import kr.pelnolia.keyboardsdk.data.pref.UpdatePreference
import kr.pelnolia.keyboardsdk.ext.realm.RealmLiveThemeRepository
import kr.pelnolia.keyboardsdk.func.analytics.servicelog.ServiceKeyboardAnalytics
import kr.pelnolia.keyboardsdk.func.debug.CrashlyticsDebugLogger
import kr.pelnolia.keyboardsdk.func.debug.debugLogger
import kr.pelnolia.keyboardsdk.func.debug.Profiler
import kr.pelnolia.keyboardsdk.func.keyboard.DragManager
import kr.pelnolia.keyboardsdk.func.keyboard.InputAnalyzer
import kr.pelnolia.keyboardsdk.manager.AiLiveThemeManager
import kr.pelnolia.keyboardsdk.manager.BaseManager
import kr.pelnolia.keyboardsdk.manager.FeatureManager
import kr.pelnolia.keyboardsdk.manager.GestureManager
import kr.pelnolia.keyboardsdk.manager.KeyFXManager
import kr.pelnolia.keyboardsdk.manager.KeyInputManager
import kr.pelnolia.keyboardsdk.manager.KeyboardBannerManager
import kr.pelnolia.keyboardsdk.manager.KeyboardManager
import kr.pelnolia.keyboardsdk.manager.KeyboardThemeExpiredManager
import kr.pelnolia.keyboardsdk.manager.LiveThemeManager
import kr.pelnolia.keyboardsdk.manager.NavigationBarColorManager
import kr.pelnolia.keyboardsdk.manager.ToolBarManager
import kr.pelnolia.keyboardsdk.manager.VoiceInputManager
import kr.pelnolia.keyboardsdk.manager.WordSuggestionManager

/**
 * Input method service that owns the keyboard view and its managers and fans framework callbacks
 * out to them.
 */
class PlayKeyboardService : InputMethodService() {

    /**
     * Every broadcast walks this list in insertion order, so the order set in onCreateInputView
     * decides which manager reacts first; it is empty until the first onCreateInputView and after
     * onDestroy.
     */
    var managers = ArrayList<BaseManager>()

    lateinit var tutorialPreference: TutorialPreference
    lateinit var applicationPreference: ApplicationPreference
    lateinit var updatePreference: UpdatePreference
    /**
     * The manager fields are assigned only in onCreateInputView, so reading them earlier throws
     * UninitializedPropertyAccessException, which the companion functions catch.
     */
    lateinit var keyboardManager: KeyboardManager
    lateinit var topBarManager: ToolBarManager
    lateinit var liveThemeManager: LiveThemeManager
    lateinit var wordSuggestionManager: WordSuggestionManager
    lateinit var keyFX: KeyFXManager
    lateinit var dragManager: DragManager
    lateinit var keyInputManager: KeyInputManager
    lateinit var keyboardBannerManager: KeyboardBannerManager
    lateinit var keyboardThemeExpiredManager: KeyboardThemeExpiredManager
    lateinit var gestureManager: GestureManager
    lateinit var voiceInputManager: VoiceInputManager
    lateinit var navigationBarColorManager: NavigationBarColorManager
    lateinit var aiLiveThemeManager: AiLiveThemeManager
    lateinit var analyzer: InputAnalyzer
    /**
     * Set in onCreate from FirebaseAnalytics.getInstance, the same call that sets
     * firebaseAnalytics.
     */
    lateinit var analytics: FirebaseAnalytics
    lateinit var keyboardPreference: SettingPreference
    lateinit var notificationPreference: NotificationPreference
    lateinit var credentialPreference: CredentialPreference
    private val profiler = Profiler(this)

    /**
     * Start time of the current visible session; it is reset only when onStartInputView begins a
     * new session, so the initial value matters only until then.
     */
    private var startInputViewAt: Long = System.currentTimeMillis()
    /**
     * True from an interactive onStartInputView until the next onFinishInputView; it keeps input
     * restarts within one visible session from restarting the timer or resending the daily-use
     * event.
     */
    var isShowing = false
    /**
     * Package name of the editor being typed into, sent with the usage report and cleared in
     * onFinishInputView.
     */
    private var currentAppId: String? = null

    var contentView: View? = null

    lateinit var firebaseAnalytics: FirebaseAnalytics
        internal set

    lateinit var powerManager: PowerManager

    /**
     * Depends on powerManager, which onCreate assigns, so it must not be read before onCreate.
     */
    private val isScreenInteractive: Boolean
        get() = powerManager.isInteractive

    private var keyboardOpenPackagedName: String? = null

    /**
     * Every service instance shares the companion's single factory.
     */
    val factory: PlayKeyboardFactory
        get() = Companion.factory

    /**
     * One of the Configuration ORIENTATION_* values of the current resources.
     */
    val orientation: Int
        get() = resources.configuration.orientation

    /**
     * Ends the keyboard's own per-language compositions first, then the editor's composing span,
     * so the composed text stays in the field as committed text; with no input connection only the
     * internal step runs.
     */
    fun commitComposition() {
        keyboardManager.finishAllLanguageCompositions()

        val inputConnection = currentInputConnection ?: return

        inputConnection.finishComposingText()
    }


    /**
     * Commits any pending composition before inserting, so new text lands after it; the cursor
     * position 1 places the cursor just after the inserted text.
     */
    fun commitText(text: CharSequence?) {
        commitComposition()
        currentInputConnection?.commitText(text, 1)
    }

    /**
     * toChar keeps only the low 16 bits, so 65 commits "A" but a code point above 0xFFFF cannot
     * pass through this overload intact.
     */
    fun commitText(code: Int) {
        commitText(code.toChar())
    }

    fun commitText(c: Char) {
        commitText(Character.toString(c))
    }

    /**
     * Linear scan that returns the first manager that is an instance of type (subclasses match),
     * or null when none does; the cast is unchecked and relies on that isInstance test.
     */
    fun <T> getManager(type: Class<T>): T? {
        for (manager in managers) {
            if (type.isInstance(manager)) {
                return manager as T
            }
        }
        return null
    }

    /**
     * Builds a repository for themeId through the factory and broadcasts its live theme to every
     * manager; a font color of 0 skips the broadcast entirely.
     */
    fun notifyLiveThemeChanged(themeId: String) {
        val repository = factory.createLiveThemeRepository(this, themeId)

        if (repository.liveTheme.fontColor != 0) {
            for(manager in managers) {
                manager.onKeyboardLiveThemeChanged(repository.liveTheme)
            }
        }
    }



    /**
     * Sends the shared SettingPreference to every manager in list order, logging elapsed time
     * before and after each one so slow managers show up by class name.
     */
    fun notifyPreferenceChanged() {
        val profiler = Profiler("PlayKeyboardService::notifyPreferenceChanged")
        profiler.logElapsedTime("notifyPreferenceChanged() for manager")
        for (manager in managers) {
            profiler.logElapsedTime("notifyPreferenceChanged() for ${manager.javaClass.simpleName} starts ")
            manager.onKeyboardConfigurationChanged(keyboardPreference)
            profiler.logElapsedTime("notifyPreferenceChanged() for ${manager.javaClass.simpleName} finish ")
        }
        profiler.finishStopwatch("")
    }

    /**
     * Broadcasts the plain theme first, then, for a live theme whose model is loaded, the live
     * theme as well; the order lets managers apply base styling before live overrides.
     */
    fun notifyThemeChanged() {
        val keyboardTheme = keyboardManager.theme
        for (manager in managers) {
            manager.onKeyboardThemeChanged(keyboardTheme)
        }

        if (keyboardTheme.isLiveTheme) {
            val liveThemeModel = liveThemeManager.liveResources?.liveThemeModel
            if (liveThemeModel != null) {
                // When the current theme is the one being previewed, its repository is set to
                // repeat forever and to draw key backgrounds fully transparent.
                if (keyboardPreference.getPreviewThemeId() == keyboardTheme.id) {
                    RealmLiveThemeRepository.fromLiveThemeModel(liveThemeModel).also {
                        it.setInfiniteRepeat(true)
                        it.setKeyBackgroundOpacity(0.0)
                    }
                }

                // As in notifyLiveThemeChanged, a font color of 0 suppresses the live theme
                // broadcast.
                if (liveThemeModel.fontColor != 0) {
                    val liveTheme = liveThemeModel.asDTO()
                    for (manager in managers) {
                        manager.onKeyboardLiveThemeChanged(liveTheme)
                    }
                }
            }
        }

        // Input analysis runs only while a live theme is active; analyzer must already exist, so
        // this needs onCreateInputView to have run.
        analyzer.enabled = keyboardTheme.isLiveTheme
    }


    /**
     * Uses the keyboard frame's top edge as both the content and the visible top inset, so
     * everything above the frame in the display-sized view is left to the app; for example, a
     * frame top of 1200 px gives the app the area up to y=1200.
     */
    override fun onComputeInsets(outInsets: Insets) {
        super.onComputeInsets(outInsets)

        // Before the input view exists, contentView is null and the lookup throws; the exception
        // is printed and the insets from super remain.
        try {
            val frameKeyboard = contentView!!.findViewById<View>(R.id.frame_keyboard)

            outInsets.contentTopInsets = frameKeyboard.top
            outInsets.visibleTopInsets = frameKeyboard.top

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Creates the debug logger first so every later status entry goes to it, loads the preference
     * singletons, and publishes keypadService before any input view or manager exists.
     */
    override fun onCreate() {
        super.onCreate()
        debugLogger = CrashlyticsDebugLogger()
        debugLogger.put("playkeyboard_status", "onCreate")
        profiler.startStopwatch("onCreate()")

        analytics = FirebaseAnalytics.getInstance(this)

        // Defaults are registered and a fetch is started without waiting, so values read right
        // after onCreate may still be the defaults.
        Firebase.remoteConfig.run {
            setDefaultsAsync(R.xml.remote_config_defaults)
            fetchAndActivate()
        }

        keyboardPreference = SettingPreference.getInstance(this)
        tutorialPreference = TutorialPreference.getInstance(this)
        notificationPreference = NotificationPreference.getInstance(this)
        credentialPreference = CredentialPreference.getInstance(this)
        applicationPreference = ApplicationPreference.getInstance(this)
        updatePreference = UpdatePreference(this)
        keypadService = this

        powerManager = getSystemService(POWER_SERVICE) as PowerManager


        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        profiler.logElapsedTime("onCreate() finished")

    }

    override
    /**
     * Inflates the keyboard layout, sizes it to the whole display, rebuilds the managers, and runs
     * three passes over them: all managers are constructed before onInputViewCreated so each can
     * reach the others, then onInitialize, then a preference pass.
     */
    fun onCreateInputView(): View {
        debugLogger.put("playkeyboard_status", "onCreateInputView")
        profiler.logElapsedTime("onCreateInputView()")
        analyzer = InputAnalyzer(this)
        // Analysis stays off until notifyThemeChanged finds a live theme.
        analyzer.enabled = false

        val inflater = LayoutInflater.from(this)
        contentView = inflater.inflate(R.layout.layout_keyboard, null)
        val frameKeyboard = contentView!!.findViewById<View>(R.id.frame_keyboard)!!
        val wm = getSystemService(WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(metrics)
        // The root view takes the full display size, for example 1080 by 2340, and onComputeInsets
        // then trims the part above the keyboard frame.
        contentView!!.layoutParams = ViewGroup.LayoutParams(metrics.widthPixels, metrics.heightPixels)

        // On a second call, for example through recreate, the previous managers are destroyed
        // before the list is rebuilt, so their views and listeners are released.
        for (manager in managers) {
            manager.onDestroy()
        }

        managers.clear()
        // KeyboardManager is created first because the same instance is passed to every manager's
        // onInputViewCreated.
        managers.add(KeyboardManager(this, frameKeyboard).also { keyboardManager = it })
        managers.add(ToolBarManager(this, frameKeyboard).also { topBarManager = it })
        managers.add(LiveThemeManager(this, frameKeyboard).also { liveThemeManager = it })
        managers.add(WordSuggestionManager(this).also { wordSuggestionManager = it })
        managers.add(KeyFXManager(this).also { keyFX = it })
        managers.add(DragManager(this).also { dragManager = it })
        managers.add(KeyInputManager(this, frameKeyboard).also { keyInputManager = it })
        // FeatureManager has no field of its own and is reachable only through getManager.
        managers.add(FeatureManager(this))
        managers.add(KeyboardBannerManager(this).also { keyboardBannerManager = it })
        managers.add(KeyboardThemeExpiredManager(this).also { keyboardThemeExpiredManager = it })
        managers.add(GestureManager(this).also { gestureManager = it })
        managers.add(VoiceInputManager(this).also { voiceInputManager = it })
        managers.add(NavigationBarColorManager(this).also { navigationBarColorManager = it })
        managers.add(AiLiveThemeManager(this).also { aiLiveThemeManager = it })

        for (manager in managers) {
            manager.onInputViewCreated(keyboardManager, frameKeyboard)
        }

        for (manager in managers) {
            manager.onInitialize()
        }

        notifyPreferenceChanged()

        return this.contentView!!

    }

    /**
     * Destroys the managers and clears keypadService, so companion calls made afterwards return
     * early.
     */
    override fun onDestroy() {
        super.onDestroy()
        debugLogger.put("playkeyboard_status", "onDestroy")

        for (manager in managers) {
            manager.onDestroy()
        }
        managers.clear()

        keypadService = null
    }

    /**
     * Reports a session only if it lasted at least MIN_KEYBOARD_USAGE_DURATION: shown at 10000 ms
     * and finished at 10300 ms gives 300 ms, which is dropped, while 10800 ms gives 800 ms, which
     * is sent; with no appInterface nothing is sent.
     */
    override fun onFinishInputView(finishingInput: Boolean) {
        super.onFinishInputView(finishingInput)
        if (isShowing) {
            val now = System.currentTimeMillis()
            val duration = now - startInputViewAt
            if (duration >= MIN_KEYBOARD_USAGE_DURATION) {
                appInterface?.sendKeyboardUsage(keyboardPreference.themeId, duration, currentAppId)
            }
            isShowing = false
        }
        debugLogger.put("playkeyboard_status", "onFinishInputView isShowing=$isShowing")
        currentAppId = null
        for (manager in managers) {
            manager.onFinishInputView()
        }
    }

    /**
     * Clears the dot-key edit mode flag and pushes the configuration to the managers again; if
     * called before onCreateInputView, the list is empty and the loop does nothing.
     */
    override fun onInitializeInterface() {
        super.onInitializeInterface()
        keyboardPreference.dotKeyEditModeRunning = false
        debugLogger.put("playkeyboard_status", "onInitializeInterface")
        profiler.logElapsedTime("onInitializeInterface()")
        // This local Profiler shadows the field and times only this method.
        val profiler = Profiler("PlayKeyboardService::onInitializeInterface()")
        profiler.logElapsedTime("manager::onKeyboardConfigurationChanged()")
        for (manager in managers) {
            manager.onKeyboardConfigurationChanged(keyboardPreference)
        }
        profiler.logElapsedTime("manager::onKeyboardConfigurationChanged() finished")
        profiler.finishStopwatch("onInitializeInterface()")
    }

    /**
     * Returns false while no view exists; system keys skip the manager, other keys reach super
     * only if KeyInputManager does not consume them, thanks to short-circuit evaluation.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (contentView == null) {
            false
        } else (!event.isSystem && keyInputManager.onKeyDown(keyCode, event)) || super.onKeyDown(keyCode, event)

    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return if (contentView == null) {
            false
        } else (!event.isSystem && keyInputManager.onKeyUp(keyCode, event)) || super.onKeyUp(keyCode, event)

    }


    /**
     * Drops Glide's in-memory image cache; any failure is printed rather than allowed to stop the
     * service.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        try {
            Glide.get(this).clearMemory()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * attribute is asserted non-null once for each manager, so with an empty list a null attribute
     * passes through unnoticed.
     */
    override fun onStartInput(attribute: EditorInfo?, restarting: Boolean) {
        super.onStartInput(attribute, restarting)
        debugLogger.put("playkeyboard_status", "onStartInput")
        profiler.logElapsedTime("onStartInput()")
        for (manager in managers) {
            manager.onStartInput(attribute!!, restarting)
        }
    }

    /**
     * Fetches the host configuration on every view start, then begins a timed session only if none
     * is running and the screen is on; with the screen off, isShowing stays false and no usage is
     * reported at finish.
     */
    override fun onStartInputView(attribute: EditorInfo, restarting: Boolean) {
        super.onStartInputView(attribute, restarting)

        appInterface?.fetchConfigs()

        currentAppId = attribute.packageName

        if (!isShowing) {
            if (isScreenInteractive) {
                ServiceKeyboardAnalytics.onSendKeyboardDau()
                startInputViewAt = System.currentTimeMillis()
                isShowing = true
            }
        }

        debugLogger.put("playkeyboard_status", "onStartInputView(isShowing=$isShowing)")
        debugLogger.put("keyboard_app_id", attribute.packageName)
        // In fullscreen mode with any IME options set, the placeholder view is removed from the
        // layout.
        if (attribute.imeOptions != 0) {
            if (isFullscreenMode) {
                contentView!!.findViewById<View>(R.id.dummy).visibility = View.GONE
            }
        }

        keyboardOpenPackagedName = attribute.packageName
        for (manager in managers) {
            manager.onStartInputView(attribute, restarting)
        }
    }

    /**
     * Passes the framework's trim level straight to Glide so it can shrink its caches to match.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)

        Glide.get(this).trimMemory(level)
    }


    /**
     * Selection updates can arrive before the input view is built, so they are forwarded only once
     * keyInputManager exists.
     */
    override fun onUpdateSelection(oldSelStart: Int, oldSelEnd: Int, newSelStart: Int, newSelEnd: Int, candidatesStart: Int, candidatesEnd: Int) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd)

        // The formatted text is not used.
        String.format("onUpdateSelection(%d, %d, %d, %d, %d, %d)", oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd)

        if (this::keyInputManager.isInitialized) {
            keyInputManager.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd)
        }
    }


    /**
     * Builds a new view and a new set of managers and installs them, destroying the previous
     * managers along the way.
     */
    fun recreate() {
        setInputView(onCreateInputView())
    }

    companion object {
        const val TAG = "PlayKeyboardService"

        /**
         * Set in onCreate and cleared in onDestroy; Volatile makes the latest value visible to
         * callers on other threads, and null means there is no running service.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        var keypadService: PlayKeyboardService? = null

        /**
         * Hook into the host app; when null, usage reports and config fetches are skipped and
         * showAdvertisement falls back to true.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        var appInterface: PlayKeyboardAppInterface? = null

        private const val MIN_KEYBOARD_USAGE_DURATION: Long = 500L

        /**
         * Shared by all instances through the member factory property.
         */
        val factory: PlayKeyboardFactory = AndroidPlayKeyboardFactory()

        val showAdvertisement: Boolean
            get() {
                return appInterface?.showAdvertisement ?: true
            }

        /**
         * Re-runs the preference pass on the live service, if there is one; a failure caused by
         * uninitialized fields or a NullPointerException is silently dropped.
         */
        fun reloadForced() {
            if (keypadService == null) {
                return
            }

            try {
                keypadService!!.notifyPreferenceChanged()
            } catch (e: UninitializedPropertyAccessException) {
                // The service may exist before its properties are initialized; the reload is skipped.
            } catch (e: NullPointerException) {
            }

        }

        /**
         * Reloads the live theme attributes and then broadcasts them for the current theme id; it
         * returns true only if both steps finish, and the three caught exception types are printed
         * before it returns false.
         */
        fun reloadLiveTheme(useDefaultColor: Boolean): Boolean {
            if (keypadService == null) {
                return false
            }

            try {
                keypadService!!.liveThemeManager.loadLiveThemeAttributes(useDefaultColor)
                keypadService!!.notifyLiveThemeChanged(keypadService!!.keyboardManager.theme.id)
                return true
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            } catch (e: UninitializedPropertyAccessException) {
                // The service may exist before its properties are initialized.
                e.printStackTrace()
            }


            return false
        }

        /**
         * Only LiveThemeManager is told about the current theme, not the other managers; any
         * exception is logged through debugLogger.
         */
        fun reloadLiveThemeParams() {
            try {
                keypadService?.let {
                    it.liveThemeManager.onKeyboardThemeChanged(it.keyboardManager.theme)
                }
            } catch (e: Exception) {
                debugLogger.log(e)
            }

        }

        /**
         * Same as reloadForced except that the second catch is for KotlinNullPointerException.
         */
        fun reloadPreferences() {
            if (keypadService == null) {
                return
            }

            try {
                keypadService!!.notifyPreferenceChanged()
            } catch (e: UninitializedPropertyAccessException) {
                // The service may exist before its properties are initialized; the reload is skipped.
            } catch (e: KotlinNullPointerException) {
            }

        }

        /**
         * Runs notifyThemeChanged on the live service; failures from uninitialized fields or null
         * pointers are dropped.
         */
        fun reloadTheme() {
            if (keypadService == null) {
                return
            }

            try {
                keypadService!!.notifyThemeChanged()
            } catch (e: UninitializedPropertyAccessException) {
                // The service may exist before its properties are initialized; the reload is skipped.
            } catch (e: NullPointerException) {
            }

        }

        /**
         * Only stores the five banner fields in ApplicationPreference; nothing here contacts the
         * service, so the banner is read from preferences elsewhere.
         */
        fun requestShowBannerNotification(context: Context, notification: BannerNotification) {
            val preference = ApplicationPreference.getInstance(context)
            preference.recentBannerNotificationTitle = notification.title
            preference.recentBannerNotificationBody = notification.body
            preference.recentBannerNotificationImageUrl = notification.imageUrl
            preference.recentBannerNotificationButton = notification.button
            preference.recentBannerNotificationOnClick = notification.onClick
        }

        /**
         * Stores the message, tag and event as strings and returns true only when the keyboard is
         * showing and the toolbar call succeeds; in every other case the catch blocks store the
         * same three fields and return false.
         */
        fun showToolbarNotification(context: Context, notification: ToolbarNotification): Boolean {
            try {
                if (keypadService != null && keypadService!!.isShowing) {
                    val preference = ApplicationPreference.getInstance(context)
                    preference.currentToolbarNoti = notification.message
                    preference.currentToolbarNotiTag = notification.tag.toString()
                    preference.currentToolbarNotiEvent = notification.event.toString()

                    keypadService!!.topBarManager.showToolbarNotificationOnUIThread(notification)

                    return true
                }
                // Keyboard not visible: only store the notification.
                throw NullPointerException("Null")

            } catch (e: NullPointerException) {
                // Reached from the explicit throw when the keyboard is hidden, or from any null
                // pointer along the way; the notification is still stored.
                val preference = ApplicationPreference.getInstance(context)
                preference.currentToolbarNoti = notification.message
                preference.currentToolbarNotiTag = notification.tag.toString()
                preference.currentToolbarNotiEvent = notification.event.toString()
                return false

            } catch (e: UninitializedPropertyAccessException) {
                // Reached when topBarManager has not yet been assigned; the notification is stored
                // for later, as in the branch above.
                val preference = ApplicationPreference.getInstance(context)
                preference.currentToolbarNoti = notification.message
                preference.currentToolbarNotiTag = notification.tag.toString()
                preference.currentToolbarNotiEvent = notification.event.toString()
                return false
            }

        }
    }


}
