/*
 * Shows an email and password login dialog and routes its results through consumer callbacks. The
 * login button sends the typed credentials over the network on an IO thread and hands the response
 * or error to the consumers on the main thread. The sign-up link opens a web view in a new task. A
 * receiver registered in initView listens for the "SignUpSucceed" broadcast, fills in the returned
 * credentials and presses login itself. onDestroy unregisters that receiver.
 */
package kr.pelnolia.playkeyboard.common.ui.dialog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import androidx.core.content.ContextCompat
import app.dialog.callbacks.EmailLoginErrorConsumer
import app.dialog.callbacks.EmailLoginResponseConsumer
import kr.pelnolia.keyboardsdk.util.setSafeOnClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.ui.activity.SignUpWebViewActivity
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindDialog
import kr.pelnolia.playkeyboard.databinding.DialogEmailLoginBinding
import kr.pelnolia.playkeyboard.util.FirebaseRCUtils
import kr.pelnolia.playkeyboard.util.Locales

/** 이메일 로그인 다이얼로그 */
class EmailLoginDialog : BaseBindDialog<DialogEmailLoginBinding>(R.layout.dialog_email_login) {

    /**
     * Set to true only by signUpReceiver, just before it triggers the login click; nothing in this
     * file sets it back to false.
     */
    var autoSubmit = false

    /**
     * Moves 10 px to the right and back, and CycleInterpolator(7f) repeats that motion seven times
     * within the 500 ms, so the view shakes sideways.
     */
    fun createShakeAnimation() = TranslateAnimation(0f, 10f, 0f, 0f).apply {
        duration = 500
        interpolator = CycleInterpolator(7f)
    }

    override fun initView() {
        bindingHolder.withBinding {
            fun signUp() = requireContext().startActivity(
                Intent(PlayApplication.instance, SignUpWebViewActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("url", kr.pelnolia.keyboardsdk.data.pref.CredentialPreference.getInstance(PlayApplication.instance).adminServerUrl.ifEmpty { "https://signup.example/" } + "register?mobile=true")
                    .putExtra("hideCenterTitle", true)
            )

            // Reads the fields at click time, so text that signUpReceiver just filled in is what
            // gets sent.
            fun login() {
                // 로그인 로직
                val disposable = RxNetworkHelper.getClient()
                    .loginWithEmail("local", editTextEmail.text.toString(), editTextPassword.text.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(EmailLoginResponseConsumer(this@EmailLoginDialog, this@withBinding),
                        EmailLoginErrorConsumer(this@EmailLoginDialog))
                // The subscription is collected with the dialog's other subscriptions in
                // autoDisposable.
                autoDisposable.add(disposable)
            }

            fun findPassword() {
                val browserIntent =
                    Intent(Intent.ACTION_VIEW).setData(
                        Uri.parse(
                            when (Locales.getLocale()) {
                                // Locales.getLocale() is compared with a language code, so a
                                // Korean locale selects the KO link and every other language gets
                                // the EN link.
                                Locale.KOREA.language -> FirebaseRCUtils.getString(FirebaseRCUtils.Parameters.EMAIL_LOGIN_FIND_PASSWORD_LINK_KO)
                                else -> FirebaseRCUtils.getString(FirebaseRCUtils.Parameters.EMAIL_LOGIN_FIND_PASSWORD_LINK_EN)
                            }
                        )
                    )
                requireContext().startActivity(browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }

            tvSignUp.setSafeOnClickListener { signUp() }
            buttonLogin.setSafeOnClickListener {
                login()
            }
            tvFindPassword.setSafeOnClickListener {
                // 비밀번호 링크 주기
                findPassword()
            }

            // Registration happens only while attached to an activity; RECEIVER_NOT_EXPORTED keeps
            // other apps from delivering this broadcast.
            activity?.let {
                it.registerReceiver(
                    signUpReceiver,
                    IntentFilter("SignUpSucceed"),
                    Context.RECEIVER_NOT_EXPORTED
                )
            }
        }
    }

    /**
     * Each extra is applied only if present, so a missing one leaves that field as typed;
     * performClick then goes through the same listener as a user tap.
     */
    private val signUpReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            bindingHolder.withBinding {
                intent?.getStringExtra("email")?.let { editTextEmail.setText(it) }
                intent?.getStringExtra("password")?.let { editTextPassword.setText(it) }
                autoSubmit = true
                buttonLogin.performClick()
            }
        }
    }

    override fun onDestroy() {
        try {
            // Throws IllegalArgumentException when the receiver was never registered, for instance
            // if there was no activity during initView.
            activity?.unregisterReceiver(signUpReceiver)
        } catch (ignore: IllegalArgumentException) {
            // 존재하지 않아 발생할 수 있음
        }
        super.onDestroy()
    }

    override fun getScreenName(): String {
        return "EmailLoginDialog"
    }

    companion object
}
