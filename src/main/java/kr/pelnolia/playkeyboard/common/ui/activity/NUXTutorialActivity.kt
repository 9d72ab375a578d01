/*
 * Runs a first-use tutorial that makes sure a tutorial keyboard theme is active, then walks the
 * user through a chat-style practice screen. initView picks one of three paths: start the steps at
 * once when the theme is already selected, apply a theme that is already downloaded, or fetch it
 * over the network behind a progress dialog the user cannot cancel. applyTheme then either ends
 * the tutorial (normal theme) or starts the steps (live theme). For live themes, loadKeywords
 * chooses two keywords, and a text watcher moves through the steps using the shared step,
 * stepActive and typoPending fields. finishTutorial records completion and decides which screen
 * comes next.
 */
package kr.pelnolia.playkeyboard.common.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.github.nitrico.lastadapter.LastAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.TreeMap
import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.data.pref.SettingPreference
import kr.pelnolia.keyboardsdk.data.pref.TutorialPreference
import kr.pelnolia.keyboardsdk.theme.KeyboardTheme
import kr.pelnolia.keyboardsdk.theme.live.LiveThemeResources
import kr.pelnolia.keyboardsdk.util.KeyboardUtils
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.ApplicationPreference
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.func.analysis.actionlog.ActionNUXAnalytics
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.common.ui.activity.viewmodel.NuxChatMeViewModel
import kr.pelnolia.playkeyboard.common.ui.activity.viewmodel.NuxChatOtherViewModel
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindActivity
import app.search.ErrorDialogConsumer
import app.ui.activity.LiveMotionImageGetter
import app.ui.activity.NuxChatMeRunnable
import app.ui.activity.NuxChatOtherRunnable
import app.ui.activity.NuxThemeLinkFunction
import app.ui.activity.OpenChatClickListener
import app.ui.activity.TutorialAnimationRunnable
import app.ui.activity.TutorialLayoutChangeListener
import app.ui.activity.TutorialStepRunnable
import app.search.FunctionConsumer
import kr.pelnolia.playkeyboard.common.ui.dialog.ThemeDownloadProgressDialog
import kr.pelnolia.playkeyboard.databinding.ActivityNuxTutorialBinding
import kr.pelnolia.playkeyboard.databinding.ItemTutorialChatMeBinding
import kr.pelnolia.playkeyboard.databinding.ItemTutorialChatOtherBinding
import kr.pelnolia.playkeyboard.mytheme.main.activity.MyThemeInitializeActivity
import kr.pelnolia.playkeyboard.setting.detail.activity.SettingActivity
import kr.pelnolia.playkeyboard.store.keyboardenable.activity.KeyboardEnableActivity
import kr.pelnolia.playkeyboard.util.AnimationHelper
import kr.pelnolia.playkeyboard.util.FirebaseRCUtils
import kr.pelnolia.keyboardsdk.util.Toaster
import org.json.JSONObject

class NUXTutorialActivity : BaseBindActivity<ActivityNuxTutorialBinding>(R.layout.activity_nux_tutorial) {
    private val tag = "TutorialActivity"
    /**
     * Created lazily, so the dismiss call in onDestroy creates the dialog if it was never shown.
     */
    private val downloadDialog: ThemeDownloadProgressDialog by lazy {
        ThemeDownloadProgressDialog(this)
    }
    private val settingPref: SettingPreference by lazy { SettingPreference.getInstance(this) }
    val tutorialPref: TutorialPreference by lazy { TutorialPreference.getInstance(this) }

    override fun getToolbarId(): Int = R.id.toolbar
    private val imageRequestManager: RequestManager by lazy { Glide.with(this) }

    /**
     * Backing list handed to the adapter below; the view model type of each element picks its
     * layout through the mappings set in initView.
     */
    val items: ArrayList<Any> = arrayListOf()
    val adapter: LastAdapter = LastAdapter(items, 4)

    /**
     * Read once from remote config when the activity is constructed, not on each use.
     */
    val nuxMotionStickerEnabled: Boolean = FirebaseRCUtils.getBoolean(FirebaseRCUtils.Parameters.NUX_MOTION_STICKER_ENABLE)

    /**
     * Both keywords stay empty until loadKeywords runs; the live-theme text watcher looks for them
     * in the lowercased input.
     */
    private var level1Keyword: String = ""
    var level2Keyword: String = ""

    /**
     * Value 1 waits for level1Keyword and 2 waits for level2Keyword; after the second match it
     * becomes 3, which no branch of the watcher handles, so later typing advances nothing.
     */
    var step: Int = 1
    /**
     * While false, typed text neither advances a step nor schedules the typo hint;
     * showBlackOutAndAdvance sets it to false.
     */
    var stepActive: Boolean = true
    /**
     * Every text change sets this to true, and showing the hint or advancing a step clears it, so
     * a delayed hint check that finds it false does nothing.
     */
    var typoPending: Boolean = true

    /**
     * Logs the download event, stores the theme as the selected non-free theme and reloads the
     * keyboard service preferences so the running keyboard picks up the new theme. A normal theme
     * ends the tutorial right away; a live theme focuses the input field, asks for the soft
     * keyboard and starts the steps.
     */
    fun applyTheme(themeId: String) {
        ActionNUXAnalytics.logThemeEvent("USER_NUX_TUTORIAL_THEME_DOWNLOADED", tutorialPref.tutorialThemeId)
        logger.log("NUX applyTheme $themeId")
        settingPref.apply {
            isThemeFree = false
            setThemeId(themeId)
        }

        PlayKeyboardService.reloadPreferences()

        // Handle Normal theme
        if (!tutorialPref.isTutorialThemeLive) {
            finishTutorial()
        } else {
            binding.editTutorial.requestFocus()
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(binding.editTutorial, InputMethodManager.SHOW_IMPLICIT)

            // Handle Live theme
            initTutorialSteps()
        }
    }

    companion object

    /**
     * Hides any typo hint, blocks step matching, and fades in the black overlay over 300 ms. It
     * then runs TutorialAnimationRunnable after 2000 ms and TutorialStepRunnable with nextStep
     * after 3500 ms. Callers pass step++, so nextStep is the value before the increment: at step
     * 1, nextStep is 1 while the step field is already 2.
     */
    private fun showBlackOutAndAdvance(nextStep: Int) {
        if (binding.viewTutorialTypo.visibility == View.VISIBLE) {
            binding.viewTutorialTypo.visibility = View.GONE
            typoPending = false
        }

        stepActive = false
        typoPending = false

        binding.viewTutorialBlack.visibility = View.VISIBLE
        binding.imageView.visibility = View.VISIBLE

        AnimationHelper.fadeIn(binding.viewTutorialBlack, 300, 0)
        android.os.Handler(Looper.getMainLooper()).postDelayed(TutorialAnimationRunnable(this), 2000)
        android.os.Handler().postDelayed(TutorialStepRunnable(this, nextStep), 3500)
    }

    /**
     * Picks level1Keyword and level2Keyword. It walks the remote-config category list in order and
     * keeps, from each category, the first keyword that some reactive motion of the current theme
     * lists. For example, with categories "food,love", food giving ["pizza","apple"] and love
     * giving ["heart"], and motions listing "apple" and "heart", "pizza" is skipped, level1
     * becomes "apple" and level2 becomes "heart". Any exception thrown here reaches
     * initTutorialSteps, which ends the tutorial.
     */
    private fun loadKeywords() {
        val motionKeywords = LiveThemeResources(this, settingPref.themeId).getReactiveMotionAndKeyword()
        val search = FirebaseRCUtils.getString(FirebaseRCUtils.Parameters.NUX_TUTORIAL_KEYWORDS).split(",")
        val code = Locale.getDefault().language
        // Keyword sets are keyed by the device language code, with "en" as the fallback;
        // getJSONObject throws if neither key exists.
        val keywordSource = JSONObject(FirebaseRCUtils.getString(FirebaseRCUtils.Parameters.THEME_KEYWORDS))
        val keywords = if (keywordSource.has(code)) {
            keywordSource.getJSONObject(code)
        } else {
            keywordSource.getJSONObject("en")
        }
        // Maps each category name to its list of candidate keywords; lookups below use the
        // category names taken from the search list.
        val keywordMap: MutableMap<String, List<String>> = TreeMap()
        val sourceKeys = keywords.keys()
        while (sourceKeys.hasNext()) {
            val key = sourceKeys.next()
            val value = keywords.getJSONArray(key)
            val valueList = ArrayList<String>()
            for (i in 0 until value.length()) {
                valueList.add(value.getString(i))
            }

            keywordMap[key] = valueList
        }
        var index = 0
        for (key in search) {
            // Categories named in the search list but missing from the keyword source are skipped.
            val keywordCandidates = keywordMap[key] ?: continue
            for (keyword in keywordCandidates) {
                // Keeps a keyword only if at least one motion entry's keyword list contains it.
                if (motionKeywords.entries.none { entry -> entry.value.contains(keyword) }) continue
                // The comparison uses index before the increment, so the first match fills level1
                // and the second fills level2; the break takes at most one keyword from each
                // category.
                if (index++ == 0) {
                    level1Keyword = keyword
                    break
                } else {
                    level2Keyword = keyword
                    break
                }
            }
            if (index >= 2) break
        }
        // Fallback when too few keywords matched. With none, it takes the first keyword of each of
        // the first two motion entries, sorted by key name; this needs at least two entries,
        // otherwise s[1] throws. With one match, it takes the first keyword that differs from
        // level1, or else the first entry's first keyword.
        when (index) {
            0 -> {
                val s = motionKeywords.entries.sortedBy { it.key.name }
                level1Keyword = s[0].value.first()
                level2Keyword = s[1].value.first()
            }
            1 -> {
                val s = motionKeywords.entries.sortedBy { it.key.name }
                level2Keyword = s.mapNotNull { it.value.firstOrNull() }.firstOrNull { it != level1Keyword } ?: s.first().value.first()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The non-null assertion throws if no action bar has been set by the time super.onCreate
        // returns.
        supportActionBar!!.setDisplayHomeAsUpEnabled(false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_right, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        downloadDialog.dismiss()
    }

    /**
     * The settings screen gets the title as a string resource id plus a keyboardTest flag; every
     * item returns true, so no selection is passed on.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_setting -> {
                val intent = Intent(this, SettingActivity::class.java)
                intent.putExtra("title", R.string.activity_welcome)
                intent.putExtra("keyboardTest", true)
                startActivity(intent)
            }
            else -> {}
        }
        return true
    }

    /**
     * Runs on every resume, so coming back without enabling the keyboard and setting it as default
     * opens the enable screen again; only live themes pass isFromNUX.
     */
    override fun onResume() {
        super.onResume()
        if (!(KeyboardUtils.checkKeyboardSetDefault(this) && KeyboardUtils.checkKeyboardEnable(this))) {
            val intent = Intent(this, KeyboardEnableActivity::class.java)
            if (tutorialPref.isTutorialThemeLive) intent.putExtra("isFromNUX", true)
            startActivity(intent)
        }
    }

    /**
     * Marks onboarding done as soon as the tutorial opens, before any step is finished.
     */
    override fun initView() {
        ActionNUXAnalytics.logThemeEvent("USER_NUX_TUTORIAL_START", tutorialPref.tutorialThemeId)

        tutorialPref.isOnBoardingDone = true

        binding.tutorialRecycler.layoutManager = LinearLayoutManager(this)
        adapter.map<NuxChatMeViewModel, ItemTutorialChatMeBinding>(R.layout.item_tutorial_chat_me) {
            onBind { holder ->
                holder.binding.chatMeViewModel?.let { model ->
                    if (model.data is Uri) {
                        imageRequestManager.asDrawable().load(model.data).into(holder.binding.avatarImage)
                    }
                    // Bold messages also get a 17sp text size.
                    if (model.isBold) {
                        holder.binding.messageText.setTypeface(holder.binding.messageText.typeface, Typeface.BOLD)
                        holder.binding.messageText.textSize = 17f
                    }
                    AnimationHelper.popUp(holder.binding.rootLayout, 200, 0)
                }
            }
        }

        adapter.map<NuxChatOtherViewModel, ItemTutorialChatOtherBinding>(R.layout.item_tutorial_chat_other) {
            onBind { holder ->
                holder.binding.chatOtherViewModel?.let { model ->
                    val data = model.data
                    // Message data is rendered as HTML, with LiveMotionImageGetter supplying the
                    // drawables for image tags; API 24 and above use the variant that takes a mode
                    // flag.
                    if (data != null) {
                        val imageGetter = LiveMotionImageGetter(this@NUXTutorialActivity)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            holder.binding.messageText.text =
                                Html.fromHtml(data, Html.FROM_HTML_MODE_LEGACY, imageGetter, null)
                        } else {
                            @Suppress("DEPRECATION")
                            holder.binding.messageText.text = Html.fromHtml(data, imageGetter, null)
                        }
                    }
                }
                holder.binding.chatOtherViewModel?.let { model ->
                    if (model.isBold) {
                        holder.binding.messageText.setTypeface(holder.binding.messageText.typeface, Typeface.BOLD)
                        holder.binding.messageText.textSize = 17f
                    }
                    AnimationHelper.popUp(holder.binding.messageText, 200, 0)
                }
            }
        }
        adapter.into(binding.tutorialRecycler)

        // Theme already selected: log the download event, show the keyboard and start the steps
        // directly, without going through applyTheme.
        if (settingPref.themeId == tutorialPref.tutorialThemeId) { // This handles initializing tutorial steps
            // ThemeId download complete
            ActionNUXAnalytics.logThemeEvent("USER_NUX_TUTORIAL_THEME_DOWNLOADED", tutorialPref.tutorialThemeId)
            binding.editTutorial.requestFocus()
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(binding.editTutorial, InputMethodManager.SHOW_IMPLICIT)
            initTutorialSteps()
        } else if (KeyboardTheme.isDownloaded(tutorialPref.tutorialThemeId)) {
            applyTheme(tutorialPref.tutorialThemeId)
        } else {
            // Download the tutorial theme before applying it
            RxNetworkHelper.getClient().getThemePreviewLink(tutorialPref.tutorialThemeId)
                .subscribeOn(Schedulers.io())
                .flatMap(NuxThemeLinkFunction(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    FunctionConsumer { success ->
                        if (success == true) {
                            applyTheme(tutorialPref.tutorialThemeId)
                            downloadDialog.dismiss()
                        } else {
                            finishTutorial()
                        }},
                        ErrorDialogConsumer(this))
                .let {
                    // The subscription is added to autoDisposable; the dialog is shown after
                    // subscribing and stays up while the no-network toast appears.
                    autoDisposable.add(it)

                    downloadDialog.setCancelable(false)
                    downloadDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    downloadDialog.show()

                    if (!RxNetworkHelper.isNetworkConnected()) {
                        Toaster.toast(this, getString(R.string.no_response_message))
                    }
                }
        }

        binding.tutorialRecycler.addOnLayoutChangeListener(TutorialLayoutChangeListener(this))

        binding.containerLayout.setOnClickListener(OpenChatClickListener(this))
        // The submit button only becomes visible in the normal-theme flow, once at least three
        // characters are typed.
        binding.submitButton.setOnClickListener { finishTutorial() }
    }

    /**
     * Schedules the first two messages at 500 ms and 1500 ms. For live themes, a keyword failure
     * ends the tutorial and returns before the third message or any text watcher is added.
     */
    fun initTutorialSteps() {
        val activity = this
        showMessage(getString(R.string.tutorial_message1), false, 500)
        showMessage(getString(R.string.tutorial_message2), false, 1500)
        if (tutorialPref.isTutorialThemeLive) {
            // Live theme guide for start
            try {
                logger.log("현재 테마: ${settingPref.themeId} 튜토리얼: ${tutorialPref.tutorialThemeId}")
                loadKeywords()
            } catch (e : Exception) {
                logger.log("현재 테마: ${settingPref.themeId} 튜토리얼: ${tutorialPref.tutorialThemeId}")
                logger.log(e)
                finishTutorial()
                return
            }
            showMessage(getString(R.string.tutorial_message3, level1Keyword), true, 2500)
            ActionNUXAnalytics.logKeywordEvent("USER_NUX_TUTORIAL_STEP1", level1Keyword)

            // Live theme steps
            var targetKeyword = getString(R.string.tutorial_keyword1)
            binding.editTutorial.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                // Each change lowercases the whole text with the default locale and checks whether
                // it contains the current step's keyword.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    typoPending = true
                    val input = s.toString()
                    val lowerCase = input.lowercase(Locale.getDefault())
                    if (stepActive) {
                        when (step) {
                            1 -> {
                                targetKeyword = level1Keyword
                                if (lowerCase.contains(targetKeyword)) {
                                    // Moves step to the next value, starts the blackout, and after
                                    // 2000 ms runs NuxChatMeRunnable with the matched keyword.
                                    showBlackOutAndAdvance(step++)
                                    android.os.Handler().postDelayed(NuxChatMeRunnable(activity, targetKeyword, false), 2000)
                                    binding.titleText.text = getString(R.string.nux_tutorial_message_step_2_live)
                                    ActionNUXAnalytics.logKeywordEvent("USER_NUX_TUTORIAL_STEP1_COMPLETE", level1Keyword)
                                }
                            }
                            2 -> {
                                targetKeyword = level2Keyword
                                if (lowerCase.contains(targetKeyword)) {
                                    showBlackOutAndAdvance(step++)
                                    android.os.Handler().postDelayed(NuxChatMeRunnable(activity, targetKeyword, false), 2000)
                                    binding.titleText.text = getString(R.string.nux_tutorial_message_complete)
                                    ActionNUXAnalytics.logKeywordEvent("USER_NUX_TUTORIAL_STEP2_COMPLETE", level2Keyword)
                                }
                            }
                        }
                    }
                    // If no step matched and the input is at least as long as the target, the typo
                    // hint shows 500 ms later unless the flag was cleared in between. For example,
                    // with target "apple", typing "appel" (5 characters) shows the hint.
                    if (stepActive && lowerCase.length >= targetKeyword.length) {
                        android.os.Handler().postDelayed({
                            if (typoPending) {
                                binding.viewTutorialTypo.visibility = View.VISIBLE

                                AnimationHelper.popUp(binding.viewTutorialTypo, 200, 0)
                                typoPending = false
                            }
                        }, 500)
                    }
                }
            })
        } else {
            // Normal theme guide for start
            showMessage(getString(R.string.tutorial_message3_design), true, 2500)
            binding.editTutorial.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Once shown, the submit button is never hidden by this watcher, even if the
                    // text gets shorter.
                    if (s != null && s.length >= 3) {
                        binding.submitButton.visibility = View.VISIBLE
                    }
                }

            })
        }
    }

    /**
     * The delay counts from the call, so the 500, 1500 and 2500 ms calls space the messages about
     * a second apart; right is passed to NuxChatOtherRunnable unchanged.
     */
    fun showMessage(message: String, right: Boolean, delay: Long) {
        android.os.Handler().postDelayed(NuxChatOtherRunnable(this, message, right), delay)
    }

    /**
     * Hides the soft keyboard and marks both the NUX and onboarding as done. If my-theme setup has
     * not run, it opens that screen; otherwise it opens MainActivity with CLEAR_TOP unless it was
     * launched with isFromMyTheme. In that last case it only finishes, returning to the caller.
     */
    fun finishTutorial() {
        ActionNUXAnalytics.logThemeEvent("USER_NUX_TUTORIAL_FINISH", tutorialPref.tutorialThemeId)

        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.editTutorial.windowToken, 0)
        TutorialPreference.getInstance(this).apply {
            isNUXDone = true
            isOnBoardingDone = true
        }

        if (ApplicationPreference.getInstance(this).isMyThemeInitialized.not())
            startActivity(Intent(this, MyThemeInitializeActivity::class.java))
        else if (intent.getBooleanExtra("isFromMyTheme", false).not()) {
            startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }

        finish()
        // Called right after finish so this exit uses the bottom-down animation.
        overridePendingTransition(R.anim.anim_do_not_move, R.anim.anim_bottom_down)
    }
}
