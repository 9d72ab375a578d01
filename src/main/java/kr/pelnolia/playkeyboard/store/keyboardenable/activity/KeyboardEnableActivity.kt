/*
 * Guides the user through enabling this app's keyboard and then choosing it as the default input
 * method, deciding what to show from the current system state each time the screen resumes. If the
 * keyboard is not enabled, a privacy or permission dialog leads to the input method settings. If
 * it is enabled but not default, the button and a delayed runnable take over. If it is both, the
 * screen forwards to layout selection or the main screen. Background timers poll every 400 or 500
 * ms, repeat a guide toast and restart this activity once the awaited state appears.
 * isExternalNavigating is shared by those paths, onPause and onDestroy.
 */
package kr.pelnolia.playkeyboard.store.keyboardenable.activity

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.Gravity
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

import app.keyboardenable.listener.KeyboardEnableClickListener
import app.keyboardenable.listener.KeyboardEnableRunnable
import app.keyboardenable.listener.NuxNextClickListener
import store.privacy.listener.PrivacyDialogPrimaryClickListener
import store.privacy.listener.PrivacyDialogSecondaryClickListener

import java.util.Locale
import java.util.Timer

import kotlin.concurrent.timer

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.app.entity.KeyboardLayout
import kr.pelnolia.keyboardsdk.app.repository.KeyboardLayouts
import kr.pelnolia.keyboardsdk.data.pref.TutorialPreference
import kr.pelnolia.keyboardsdk.util.KeyboardUtils
import kr.pelnolia.playkeyboard.MainActivity
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.application.WebViewActivity
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.ApplicationPreference
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.MajorMigrationPreference
import kr.pelnolia.playkeyboard.common.func.analysis.actionlog.ActionNUXAnalytics
import kr.pelnolia.playkeyboard.common.func.debug.logger
import kr.pelnolia.playkeyboard.common.func.notification.NotificationHelper
import kr.pelnolia.playkeyboard.common.func.notification.service.NotificationService
import kr.pelnolia.playkeyboard.common.func.notification.service.NotificationServiceImpl
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindActivity
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.databinding.ActivityKeyboardEnableBinding
import kr.pelnolia.playkeyboard.setting.detail.activity.SelectLanguageLayoutActivity
import kr.pelnolia.playkeyboard.store.keyboardenable.dialog.PrivacyDialog
import kr.pelnolia.playkeyboard.util.AnimationHelper
import kr.pelnolia.keyboardsdk.util.CalculateUtils
import kr.pelnolia.playkeyboard.util.Locales
import kr.pelnolia.playkeyboard.util.MiuiUtils
import kr.pelnolia.playkeyboard.util.UserUtil

class KeyboardEnableActivity : BaseBindActivity<ActivityKeyboardEnableBinding>(R.layout.activity_keyboard_enable) {

    companion object {
        /**
         * Returned from getToolbarId, so the base class receives 0 as the toolbar id.
         */
        const val DEFAULT_VALUE: Int = 0
    }

    /**
     * Guide-toast timer firing every 400 ms. Only its first three ticks can show the toast, and it
     * is cancelled as soon as the awaited keyboard state holds. Each new request replaces it.
     */
    var keyboardCheckTimer: Timer? = null
    /**
     * Set true just before leaving for system settings or the privacy page, so onPause posts no
     * reminder and onDestroy skips its stage-specific timer cleanup; onResume resets it.
     */
    var isExternalNavigating = false
    var miuiPermissionDialog: SimpleDialog? = null
    var privacyDialog: PrivacyDialog? = null
    var guideToast: Toast? = null
    /**
     * Polls every 500 ms during selectKeyboard until this keyboard is the default, then restarts
     * the screen.
     */
    var enableCheckTimer: Timer? = null
    /**
     * Polls every 500 ms after privacy consent until this keyboard is enabled, then restarts the
     * screen.
     */
    var privacyCheckTimer: Timer? = null

    val applicationPreference: ApplicationPreference by lazy {
        ApplicationPreference.getInstance(this)
    }
    val tutorialPreference: TutorialPreference by lazy {
        TutorialPreference.getInstance(this)
    }
    val migrationPreference: MajorMigrationPreference by lazy {
        MajorMigrationPreference.getInstance()
    }

    /**
     * Captured once when the activity is constructed; it only chooses which privacy page onCancel
     * opens.
     */
    val languageCode: String = Locale.getDefault().language

    /**
     * When the intent says the screen came from NUX, the finished path closes this screen without
     * opening MainActivity.
     */
    private val isFromNux: Boolean by lazy {
        intent.getBooleanExtra("isFromNUX", false)
    }

    override fun getToolbarId(): Int = DEFAULT_VALUE

    override fun initView() {
        binding.imageView.setImageResource(
            if (Locales.isKorean()) R.drawable.tutorial_keyboard_setting_ko else R.drawable.tutorial_keyboard_setting
        )
    }

    /**
     * The begin event is logged on every onCreate, so each restart issued by the polling timers
     * logs it again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActionNUXAnalytics.logEvent("USER_NUX_KEYBOARD_ACTIVATION_BEGIN")
    }

    override fun onDestroy() {
        super.onDestroy()

        // The toast timer is always stopped. The other two are cancelled only for the stage the
        // user is still in: privacyCheckTimer while the keyboard is not enabled, enableCheckTimer
        // while it is enabled but not default.
        keyboardCheckTimer?.cancel()
        if (!isExternalNavigating) {
            if (!KeyboardUtils.checkKeyboardEnable(this)) {
                privacyCheckTimer?.cancel()
                privacyCheckTimer = null
                guideToast = null
            } else if (!KeyboardUtils.checkKeyboardSetDefault(this)) {
                enableCheckTimer?.cancel()
                enableCheckTimer = null
            }
        }
        // Dialogs are dismissed and their references dropped so nothing keeps pointing at this
        // destroyed activity.
        miuiPermissionDialog?.dismiss()
        privacyDialog?.dialog?.dismiss()
        miuiPermissionDialog = null
        privacyDialog = null
    }

    override fun onPause() {
        super.onPause()
        if (isExternalNavigating) {
            return
        }
        // While the keyboard is not the default, a reminder notification is posted. It is skipped
        // when a user token exists without a login, and also whenever an fcm token exists. For
        // example, an empty userToken with an empty fcmToken notifies, but any non-empty fcmToken
        // returns first.
        if (!KeyboardUtils.checkKeyboardSetDefault(this)) {
            if (!tutorialPreference.isNUXDone && migrationPreference.isMigrationDone) {
            }

            val notificationService: NotificationService = NotificationServiceImpl(applicationContext)
            if (PlayApplication.instance.userToken.isNotEmpty() && !UserUtil.isLoggedIn()) {
                return
            } else if (PlayApplication.instance.fcmToken.isNotEmpty()) {
                return
            }

            // Tapping the notification opens MainActivity with CLEAR_TOP, under the
            // "keyboard_enable" topic.
            NotificationHelper.notify(
                context = this@KeyboardEnableActivity,
                notificationTopic = notificationService.getUserTopic(),
                intent = Intent(applicationContext, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
                topic = "keyboard_enable",
                getString(R.string.noti_keyboard_enable_title),
                getString(R.string.noti_keyboard_enable_message),
                null
            )
        }
    }

    /**
     * Builds the guide toast, restarts the toast timer, opens the system input method picker and
     * replaces any earlier enableCheckTimer, so only one default-check poll runs at a time.
     */
    fun selectKeyboard() {
        showGuideToast(R.layout.miui_permission_toast_layout, R.id.miuiToast)
        var tryCount = 0
        keyboardCheckTimer?.cancel()
        keyboardCheckTimer = timer(period = 400) {
            // tryCount is 0, 1 and 2 on the first three ticks, so the toast shows at most three
            // times (about 1.2 s). Later ticks do nothing until the timer is cancelled.
            if (tryCount++ < 3) {
                if (!KeyboardUtils.checkKeyboardSetDefault(this@KeyboardEnableActivity)) {
                    guideToast?.show()
                } else {
                    keyboardCheckTimer?.cancel()
                    keyboardCheckTimer = null
                }
            }
        }
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showInputMethodPicker()
        if (enableCheckTimer != null) {
            enableCheckTimer!!.cancel()
            enableCheckTimer = null
        }

        // 기본 키보드로 선택되면 이 화면을 다시 시작함
        enableCheckTimer = timer(period = 500) {
            // Once default, the poll stops itself first so no later tick starts the activity a
            // second time.
            if (KeyboardUtils.checkKeyboardSetDefault(this@KeyboardEnableActivity)) {
                enableCheckTimer?.cancel()
                enableCheckTimer = null
                // The finish event is counted only while NUX is unfinished and migration is done.
                if (!tutorialPreference.isNUXDone && migrationPreference.isMigrationDone) {
                    ActionNUXAnalytics.logEvent("USER_NUX_KEYBOARD_ACTIVATION_FINISH")
                }
                // first_open reads as true when it was never stored, and it is written false only
                // the first time this point is reached.
                if (applicationPreference.prefs.getBoolean("first_open", true)) {
                    val preference = applicationPreference
                    preference.editor.putBoolean("first_open", false)
                    preference.editor.apply()
                }
                // Restarting this screen lets onResume see the new default state and route onward.
                this@KeyboardEnableActivity.startActivity(
                    Intent(
                        this@KeyboardEnableActivity,
                        KeyboardEnableActivity::class.java
                    ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )
                guideToast?.cancel()
                this@KeyboardEnableActivity.finish()
            }
        }
    }

    /**
     * Replaces guideToast with a long-duration toast pinned full width to the top. Its view is
     * inflated from the given layout with the view at targetId in this activity as parent, and
     * nothing is shown until show() is called.
     */
    fun showGuideToast(@LayoutRes layout: Int, @IdRes targetId: Int) {
        // Built on the application context, so it is not tied to this activity's window.
        guideToast = Toast(
            PlayApplication.instance.applicationContext
        ).apply {
            duration = Toast.LENGTH_LONG
            setGravity(
                Gravity.FILL_HORIZONTAL or Gravity.TOP,
                0,
                0
            )
            view = layoutInflater.inflate(layout, findViewById<ViewGroup>(targetId))
        }
    }

    /**
     * On devices where MiuiUtils.isMiui() holds, a dialog offers the system permission editor for
     * this package. Elsewhere the privacy dialog is shown directly. Both paths store
     * miuiPermissionPopup as false, so onResume does not route here again.
     */
    fun showMiuiPermissionRequest() {
        if (MiuiUtils.isMiui()) {
            miuiPermissionDialog = SimpleDialog.Builder(this@KeyboardEnableActivity).apply {
                setTitle(R.string.dialog_miui_permission_title)
                setMessage(R.string.dialog_miui_permission_body)
                setLeftButton2(R.string.dialog_miui_permission_button_activate, true) { dialog ->
                    try {
                        Intent("miui.intent.action.APP_PERM_EDITOR").apply {
                            setClassName(
                                "com.miui.securitycenter",
                                "com.miui.permcenter.permissions.PermissionsEditorActivity"
                            )
                            putExtra("extra_pkgname", this@KeyboardEnableActivity.packageName)
                            this@KeyboardEnableActivity.startActivity(this)
                        }
                    } catch (e: Exception) {
                    }
                    val preference = applicationPreference
                    preference.editor.putBoolean("miuiPermissionPopup", false)
                    preference.editor.apply()
                    dialog.dismiss()
                    // After the dialog closes, the guide toast gets permission-specific text and
                    // shows up to three times while the keyboard is still not enabled.
                    var tryCount = 0
                    showGuideToast(R.layout.miui_permission_toast_layout, R.id.miuiToast)
                    guideToast?.let {
                        it.view?.let { view ->
                            view.findViewById<TextView>(R.id.toast_text)?.let { textView ->
                                textView.setText(R.string.miui_permisson_toast_text)
                            }
                        }
                    }
                    keyboardCheckTimer = timer(period = 400) {
                        if (tryCount++ < 3) {
                            if (!KeyboardUtils.checkKeyboardEnable(this@KeyboardEnableActivity)) {
                                guideToast?.show()
                            } else {
                                keyboardCheckTimer?.cancel()
                                keyboardCheckTimer = null
                            }
                        }
                    }
                }
            }.build()
            // Any exception from show() is logged instead of being thrown.
            try {
                miuiPermissionDialog!!.show()
            } catch (e: Exception) {
                logger.log(e)
            }
        } else {
            val preference = applicationPreference
            preference.editor.putBoolean("miuiPermissionPopup", false)
            preference.editor.apply()
            showPrivacyDialog()
        }
    }

    /**
     * Builds a PrivacyDialog whose confirm and info views call listeners that hold both the
     * builder and the dialog. It shows the dialog transparent and 300 dp wide, then fades its
     * parts in. shownDialog.dialog is assigned last, so the callbacks dismiss through that field.
     */
    fun showPrivacyDialog() {
        val builder = PrivacyDialog.Builder(this).apply {
            // On consent, earlier timers are stopped and the external flag is set before settings
            // opens. This keeps onPause from posting a reminder and onDestroy from cancelling the
            // new poll.
            onConfirm = { dialog ->
                ActionNUXAnalytics.logEvent("USER_NUX_KEYBOARD_ACTIVATION_PRIVACY")
                privacyCheckTimer?.cancel()
                privacyCheckTimer = null
                keyboardCheckTimer?.cancel()
                keyboardCheckTimer = null
                isExternalNavigating = true
                var tryCount = 0

                showGuideToast(R.layout.end_guide_toast_layout, R.id.endGuideToast)
                guideToast?.show()

                keyboardCheckTimer = timer(period = 400) {
                    if (tryCount++ < 3) {
                        if (!KeyboardUtils.checkKeyboardEnable(this@KeyboardEnableActivity)) {
                            // The timer thread hands the toast to the UI thread to show it.
                            this@KeyboardEnableActivity.runOnUiThread {
                                guideToast?.show()
                            }
                        } else {
                            keyboardCheckTimer?.cancel()
                            keyboardCheckTimer = null
                        }
                    }
                }

                startActivity(
                    Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
                )

                dialog.dialog?.dismiss()

                // 키보드가 활성화되면 이 화면을 다시 시작함
                privacyCheckTimer = timer(period = 500) {
                    // Once enabled, both timers stop and the screen restarts, so onResume moves to
                    // the set-default stage.
                    if (KeyboardUtils.checkKeyboardEnable(this@KeyboardEnableActivity)) {
                        privacyCheckTimer?.cancel()
                        privacyCheckTimer = null
                        keyboardCheckTimer?.cancel()
                        keyboardCheckTimer = null
                        if (!tutorialPreference.isNUXDone && migrationPreference.isMigrationDone) {
                            ActionNUXAnalytics.logEvent("USER_NUX_KEYBOARD_ACTIVATION_ACTIVATED")
                        }
                        this@KeyboardEnableActivity.startActivity(
                            Intent(
                                this@KeyboardEnableActivity,
                                KeyboardEnableActivity::class.java
                            ).apply {
                                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            }
                        )
                        this@KeyboardEnableActivity.finish()
                    }
                }
            }
            // Opens the privacy page in WebViewActivity, choosing the Korean page for "ko" and the
            // English page for any other language.
            onCancel = { _ ->
                isExternalNavigating = true
                val url = when (languageCode) {
                    "ko" -> "https://app.example/privacy.html"
                    "en" -> "https://app.example/privacy_en.html"
                    else -> "https://app.example/privacy_en.html"
                }
                startActivity(
                    Intent(
                        PlayApplication.instance,
                        WebViewActivity::class.java
                    )
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("url", url)
                )
            }
        }

        // The click listeners are attached before the dialog is shown, so the first tap already
        // reaches onConfirm or onCancel.
        val newDialog = PrivacyDialog(builder.context)
        newDialog.layout.findViewById<Button>(R.id.btn_ok_privacy_dialog)
            .setOnClickListener(PrivacyDialogPrimaryClickListener(builder, newDialog))
        newDialog.layout.findViewById<TextView>(R.id.tv_info_privacy_dialog)
            .setOnClickListener(PrivacyDialogSecondaryClickListener(builder, newDialog))
        privacyDialog = newDialog

        val shownDialog = privacyDialog!!
        val alertDialog = shownDialog.builder.show()
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.window!!.setLayout(
            CalculateUtils.dp2px(300f).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // 제목부터 버튼까지 차례로 나타나게 함
        AnimationHelper.fadeIn(shownDialog.layout.findViewById<TextView>(R.id.tv_title_privacy_dialog), 400, 100)
        AnimationHelper.fadeIn(shownDialog.layout.findViewById<ImageView>(R.id.img_privacy_dialog), 400, 150)
        AnimationHelper.fadeIn(shownDialog.layout.findViewById<TextView>(R.id.tv_body_privacy_dialog), 400, 200)
        AnimationHelper.fadeIn(shownDialog.layout.findViewById<TextView>(R.id.tv_info_privacy_dialog), 400, 250)
        AnimationHelper.fadeIn(shownDialog.layout.findViewById<Button>(R.id.btn_ok_privacy_dialog), 400, 300)
        shownDialog.dialog = alertDialog
    }

    override fun onResume() {
        super.onResume()
        // Cleared here because any external screen has now returned.
        isExternalNavigating = false

        // Routes by state: enabled and default, enabled only, or not enabled.
        if (KeyboardUtils.checkKeyboardEnable(this)) {
            if (KeyboardUtils.checkKeyboardSetDefault(this)) {
                val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // All of this app's notifications are cleared, including the reminder from
                // onPause, since setup is complete.
                notificationManager.cancelAll()

                val repo = PlayKeyboardService.factory.createKeyboardRepository()
                val locale: String = kr.pelnolia.keyboardsdk.util.Locales.getCurrenctLocaleTag(this)
                val layout: List<KeyboardLayout> = repo.getLayouts(locale)
                val language = KeyboardLayouts.findLanguageByLocale(locale)
                // With no known language for the current locale, or at most one layout, there is
                // nothing to choose, so the flow goes to MainActivity (or just closes when opened
                // from NUX).
                if (language == null || layout.size <= 1) {
                    if (!isFromNux) {
                        this@KeyboardEnableActivity.startActivity(
                            Intent(
                                this@KeyboardEnableActivity,
                                MainActivity::class.java
                            ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        )
                    }
                    finish()
                } else {
                    // With several layouts, the user picks one; lang carries the language's
                    // locale, and keyboardEnable marks this entry point.
                    startActivity(
                        Intent(this, SelectLanguageLayoutActivity::class.java).apply {
                            putExtra("keyboardEnable", true)
                            putExtra("lang", language.locale)
                        }
                    )
                    finish()
                }
            } else {
                binding.button.setOnClickListener(NuxNextClickListener(this@KeyboardEnableActivity))

                // The runnable runs 100 ms later on the main thread, since onResume runs there.
                Handler().postDelayed(KeyboardEnableRunnable(this@KeyboardEnableActivity), 100)
            }
        } else {
            binding.button.setOnClickListener(KeyboardEnableClickListener(this@KeyboardEnableActivity))
            // Dialog choice: a false popup flag on such a device shows the privacy dialog here. A
            // non-empty user token with the flag still true shows the permission request instead.
            // With the flag false and neither condition, for example an empty token on another
            // device, no dialog appears.
            if (!applicationPreference.isMiuiPermissionPopup) {
                if (MiuiUtils.isMiui()) {
                    showPrivacyDialog()
                }
            }
            if (PlayApplication.instance.userToken.isNotEmpty()) {
                if (applicationPreference.isMiuiPermissionPopup) {
                    showMiuiPermissionRequest()
                } else if (!MiuiUtils.isMiui()) {
                    showPrivacyDialog()
                }
            }
        }
    }
}
