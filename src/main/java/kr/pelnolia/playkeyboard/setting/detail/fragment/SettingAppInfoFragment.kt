/*
 * Builds the app-info settings screen once its layout is inflated. setupViews starts a background
 * version request whose result and error go to listener objects that get this fragment, then wires
 * each button and image to a listener or a web page. Extra rows and dialogs depend on the device
 * language and on UserUtil.isAdmin. The two dialog fields hold the dialogs opened here, so
 * onDestroy can close them.
 */
package kr.pelnolia.playkeyboard.setting.detail.fragment

import android.content.Intent
import app.listener.AppInfoAccountClickListener
import app.listener.AppVersionResponseConsumer
import app.listener.ErrorResponseConsumer
import app.listener.InstagramClickListener
import app.listener.LawClickListener
import app.listener.PlayStoreUpdateClickListener
import app.listener.PrivacyPolicyClickListener
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import kr.pelnolia.keyboardsdk.data.pref.CredentialPreference
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.application.WebViewActivity
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.ui.base.BaseFragment
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.setting.detail.activity.SupporterActivity
import kr.pelnolia.playkeyboard.util.UserUtil

class SettingAppInfoFragment : BaseFragment() {

    /**
     * Holds the most recent password dialog. Each admin click replaces it, so only the latest one
     * is closed in onDestroy.
     */
    var pendingDialog: SimpleDialog? = null
    /**
     * Holds the most recent follow-up dialog, opened only after the password check passes.
     */
    var currentDialog: SimpleDialog? = null
    /**
     * Read once when the fragment object is built, so a later locale change does not affect this
     * instance.
     */
    val language: String = Locale.getDefault().language
    /**
     * Lazy because requireContext throws before the fragment is attached. The first access happens
     * inside a dialog callback, after attachment.
     */
    val credentialPreference: CredentialPreference by lazy { CredentialPreference.getInstance(requireContext()) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_setting_app_info
    }

    override fun getToolbarId(): Int {
        return ResourcesCompat.ID_NULL
    }

    override fun getScreenClass(): String {
        return SettingAppInfoFragment::class.java.simpleName
    }

    override fun setupViews() {
        // The request runs on the IO scheduler, and its results are delivered on the main thread,
        // so both consumers can touch views.
        val disposable = RxNetworkHelper.getClient().getAppVersionInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AppVersionResponseConsumer(this), ErrorResponseConsumer(this))

        // Hands the subscription to BaseFragment so it is tracked together with the fragment's
        // other subscriptions.
        addDisposable(disposable)


        // The version string and build number passed here are fixed literals, not read from the
        // package.
        requireView().findViewById<TextView>(R.id.text_version).text =
            getString(R.string.app_version_info, "1.19.01", 543)

        requireView().findViewById<Button>(R.id.app_update).setOnClickListener(PlayStoreUpdateClickListener(this))
        // For admin users this listener is replaced further down, because a view keeps only its
        // last click listener.
        requireView().findViewById<TextView>(R.id.text_license).setOnClickListener(LawClickListener(this))

        requireView().findViewById<Button>(R.id.button_terms).setOnClickListener {
            openWebView(getString(R.string.url_terms))
        }

        requireView().findViewById<Button>(R.id.button_privacy).setOnClickListener(PrivacyPolicyClickListener(this))

        requireView().findViewById<Button>(R.id.button_license).setOnClickListener {
            openWebView(getString(R.string.url_license))
        }


        // Only Korean-language devices get a visible, clickable contributor button. Otherwise the
        // visibility from the layout is left as it is.
        if (language == "ko") {
            requireView().findViewById<Button>(R.id.button_contributor).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.button_contributor).setOnClickListener {
                startActivity(Intent(requireContext(), SupporterActivity::class.java))
            }
        }

        // 비밀번호 확인 후 테스트 서버 주소를 설정합니다.
        requireView().findViewById<ImageView>(R.id.image_github).setOnClickListener(AppInfoAccountClickListener(this))

        // 비밀번호 확인 후 테스트 버전 코드를 설정합니다.
        requireView().findViewById<ImageView>(R.id.image_instagram).setOnClickListener(InstagramClickListener(this))

        // Takes over the license text's click so that admins see a password prompt instead.
        if (UserUtil.isAdmin()) {
            // 비밀번호 확인 후 애널리틱스 토스트 표시 여부를 설정합니다.
            requireView().findViewById<TextView>(R.id.text_license).setOnClickListener {
                // Captured by both lambdas below: the input callback writes it and the confirm
                // button reads it.
                var password: String = ""
                SimpleDialog.Builder(requireContext()).apply {
                    setTitleWithDefaults("관리자 확인")
                    setMessage("비밀번호를 입력해주세요.")
                    setInput("비밀번호", "", false) {
                        password = it.toString()
                    }
                    setRightButtonWithDefaults("취소") { it.dismiss() }
                    // The confirm button always closes the prompt. A second dialog opens only when
                    // the typed text matches the fixed string.
                    setLeftButton("확인", true) {
                        if (password == "2014") {
                            SimpleDialog.Builder(requireContext()).apply {
                                setTitleWithDefaults("Analytics 토스트")
                                setMessage("Analytics QA를 위해 토스트로 로그를 보여줄게요.")
                                setRightButtonWithDefaults("숨기기") {
                                    // Each choice writes the flag to the credential preference and
                                    // then closes the dialog.
                                    credentialPreference.adminAnalyticsToast = false
                                    it.dismiss()
                                }
                                setLeftButton("보기", true) {
                                    credentialPreference.adminAnalyticsToast = true
                                    it.dismiss()
                                }
                            }.apply {
                                currentDialog = build()
                                currentDialog?.show(true)
                            }
                        }
                        it.dismiss()
                    }
                }.apply {
                    pendingDialog = build()
                    pendingDialog?.show(true)
                }
            }
        }
    }

    /**
     * Closes any dialogs still open before the base class tears down, so they do not outlive the
     * fragment.
     */
    override fun onDestroy() {
        pendingDialog?.dismiss()
        currentDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * The intent targets the application context, so FLAG_ACTIVITY_NEW_TASK is added. A null url
     * is passed through as the extra unchanged.
     */
    fun openWebView(url: String?) {
        requireContext().startActivity(
            Intent(PlayApplication.instance, WebViewActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("url", url)
        )
    }

}
