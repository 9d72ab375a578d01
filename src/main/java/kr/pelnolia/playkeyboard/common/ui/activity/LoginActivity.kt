/*
 * Runs the sign-in screen. Each provider button goes through loginWithProvider, which starts
 * Google, Facebook, Kakao or Apple authentication, and the identity it gets is written into the
 * shared userProfile before performLogin registers it with the server. Google's result returns
 * through onActivityResult and firebaseAuthWithGoogle. Facebook's result goes through
 * facebookCallback to the callback that initView registers, so initView must run before any login
 * starts. Asynchronous steps are handed to listener and consumer objects that receive this
 * activity, and Rx subscriptions are added to autoDisposable. When a migration login type is
 * passed in, initView hides every provider button and hands the next step to a delayed runnable.
 */
package kr.pelnolia.playkeyboard.common.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringDef
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.OAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import kr.pelnolia.keyboardsdk.util.setSafeOnClickListener
import com.kakao.sdk.user.UserApiClient

import app.ui.activity.AuthResultSuccessListener
import app.ui.activity.EmailLoginSucceedConsumer
import app.ui.activity.FinishClickListener
import app.ui.activity.HideProgressAction
import app.ui.activity.GoogleSignInCompleteListener
import app.ui.activity.GoogleSignInIntentListener
import app.ui.activity.AppleTokenSuccessListener
import app.ui.activity.LoginFailureToastListener
import app.ui.activity.KakaoLoginFunction
import app.ui.activity.KakaoTokenConsumer
import app.ui.activity.LoginErrorConsumer
import app.ui.activity.LoginProfileErrorConsumer
import app.ui.activity.LoginErrorMessageConsumer
import app.ui.activity.LoginFailureListener
import app.ui.activity.PendingAuthFailureListener
import app.ui.activity.LoginResponseConsumer
import app.ui.activity.LoginTokenConsumer
import app.ui.activity.FirebaseLoginSuccessListener
import app.ui.activity.PostUiThreadRunnable
import app.ui.activity.SignUpFunction

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import kr.pelnolia.playkeyboard.common.func.rx.addTo
import io.reactivex.schedulers.Schedulers

import java.util.Locale

import kotlin.jvm.internal.Ref

import kr.pelnolia.keyboardsdk.data.pref.CredentialPreference as KeyboardCredentialPreference
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.application.PlayApplication
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.ApplicationPreference
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.CredentialPreference
import kr.pelnolia.playkeyboard.common.data.realm.UserProfileModel
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindActivity
import kr.pelnolia.playkeyboard.common.ui.dialog.EmailLoginDialog
import kr.pelnolia.playkeyboard.databinding.ActivityLoginBinding
import kr.pelnolia.keyboardsdk.util.PlayTimeParser
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.RxEvents
import kr.pelnolia.keyboardsdk.util.Toaster

class LoginActivity : BaseBindActivity<ActivityLoginBinding>(R.layout.activity_login){

    /**
     * Public so that helpers such as PerformLoginAction can write the login flag through it; the
     * instance is fetched on first access.
     */
    val credentialPref: CredentialPreference by lazy {
        CredentialPreference.getInstance()
    }

    val appPref: ApplicationPreference by lazy {
        ApplicationPreference.getInstance(this)
    }

    /**
     * Set from the "restart" extra in initView and passed to the email dialog as redirectToMain.
     * It stays false in migration mode, because initView returns before reading it.
     */
    var restartFlag = false
    lateinit var googleSignInClient: GoogleSignInClient
    /**
     * Empty unless the launching intent carries login_type_for_migration. When set, performLogin
     * sends it as the account type, and a failed Google login shows the migration error toast.
     */
    var loginTypeForMigration = ""

    /**
     * 구글 로그인 설정
     */

    val gso: GoogleSignInOptions by lazy {
        // The ID token is requested along with the email because firebaseAuthWithGoogle needs
        // acct.idToken to build the Firebase credential. It is built lazily when initView creates
        // googleSignInClient.
        GoogleSignInOptions
            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build()
    }

    /**
     * 페이스북 로그인 설정
     */

    val facebookCallback: CallbackManager by lazy {
        // Must be the same instance that initView registers with LoginManager and that
        // onActivityResult feeds; otherwise Facebook results never reach the registered callback.
        CallbackManager.Factory.create()
    }

    /**
     * loginWithProvider builds a fresh Apple provider from this builder for each attempt.
     */
    val appleProviderBuilder = OAuthProvider.newBuilder("apple.com")

    /**
     * Shared state of the login flow. Provider callbacks fill id and type, performLogin reads
     * them, and requestServerLogin and PerformLoginAction send its token.
     */
    val userProfile = UserProfileModel()

    // Requests an ID token for the signed-in Firebase user
    fun fetchIdToken(result: AuthResult) {
        // Throws if the result has no user. getIdToken(false) lets Firebase return a cached token
        // instead of forcing a refresh, and the outcome goes to the two listeners.
        result.user!!
            .getIdToken(false)
            .addOnSuccessListener(AppleTokenSuccessListener(this))
            .addOnFailureListener(LoginFailureToastListener(this))
    }

    /**
     * 서버통신 함수
     */

    fun requestServerLogin(isFirst: Boolean) {
        // Sends the headers common to every server call here: the stored user uuid, the JVM
        // http.agent property, the device language tag, and the stored admin version code or a
        // fixed fallback when it is empty. It then adds the current system time and
        // userProfile.token. isFirst is only forwarded to LoginResponseConsumer. The request runs
        // on io and results arrive on main. Errors reach both doOnError and the error consumer,
        // and doFinally runs after either outcome.
        RxNetworkHelper.getServerApiWithoutInterceptor().getUserProfileWithHeaders(
            CredentialPreference.getInstance().userUuid,
            System.getProperty("http.agent").toString(),
            Locale.getDefault().toLanguageTag(),
            if(KeyboardCredentialPreference.getInstance(PlayApplication.instance).adminVersionCode.isEmpty()) "543" else KeyboardCredentialPreference.getInstance(PlayApplication.instance).adminVersionCode,
            PlayTimeParser.getSystemTime(),
            userProfile.token,
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(LoginErrorConsumer(this))
            .doFinally(HideProgressAction(this))
            .subscribe(LoginResponseConsumer(isFirst, this), LoginProfileErrorConsumer(this))
            .addTo(autoDisposable)
    }

    fun performLogin() {
        // A mutable box, so SignUpFunction can record whether this is a first sign-up and
        // LoginTokenConsumer can later read the same value on the main thread.
        val isFirstSignIn = Ref.BooleanRef()
        // In migration mode the requested type overrides the provider type. For example,
        // login_type_for_migration = "google" sends "google" whatever userProfile.type holds.
        val type = if (loginTypeForMigration.isNotEmpty()) loginTypeForMigration else userProfile.type
        // Registers the type and id with the same common headers as requestServerLogin. The
        // response is mapped through SignUpFunction on io before the result reaches the main
        // thread.
        RxNetworkHelper.getServerApiWithoutInterceptor().registerUser(
            CredentialPreference.getInstance().userUuid,
            System.getProperty("http.agent").toString(),
            Locale.getDefault().toLanguageTag(),
            if(KeyboardCredentialPreference.getInstance(PlayApplication.instance).adminVersionCode.isEmpty()) "543" else KeyboardCredentialPreference.getInstance(PlayApplication.instance).adminVersionCode,
            PlayTimeParser.getSystemTime(),
            type,
            userProfile.id
        )
            .subscribeOn(Schedulers.io())
            .flatMap(SignUpFunction(isFirstSignIn, this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LoginTokenConsumer(this, isFirstSignIn), LoginErrorConsumer(this))
            .addTo(autoDisposable)
    }

    /**
     * Every branch shows cardView first, and the failure paths in this activity set it back to
     * INVISIBLE. A string outside the four constants matches no branch, and nothing happens.
     */
    fun loginWithProvider(provider: String) {
        when (provider) {
            DEFAULT_TYPE -> {
                binding.cardView.visibility = View.VISIBLE
                // Signing out first clears Google's cached account before the completion listener
                // continues the sign-in; the activity result later reaches onActivityResult.
                googleSignInClient.signOut()
                    .addOnCompleteListener(GoogleSignInIntentListener(this))
            }
            FACEBOOK_TYPE -> {
                binding.cardView.visibility = View.VISIBLE

                // Only public_profile is requested. The outcome comes back through
                // onActivityResult into facebookCallback and then to the callback registered in
                // initView.
                LoginManager.getInstance().logInWithReadPermissions(
                    this,
                    listOf("public_profile")
                )
            }
            KAKAO_TYPE -> {
                binding.cardView.visibility = View.VISIBLE
                // isKakaoTalkLoginAvailable runs right here on the calling thread, before
                // subscribeOn applies; only the flatMap into KakaoLoginFunction runs on io.
                Single.just(UserApiClient.instance.isKakaoTalkLoginAvailable(this))
                    .subscribeOn(Schedulers.io())
                    .flatMap(KakaoLoginFunction(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(KakaoTokenConsumer(this), LoginErrorMessageConsumer(this))
                    .addTo(autoDisposable)
            }
            APPLE_TYPE -> {
                binding.cardView.visibility = View.VISIBLE

                // Token 을 얻을수 있는지 우선 확인
                val pendingTask = Firebase.auth.pendingAuthResult
                // Firebase returns a pending result while an earlier provider sign-in is still in
                // progress. Handling that result and returning avoids starting a second Apple
                // flow.
                if (pendingTask != null) {
                    pendingTask
                        .addOnSuccessListener(FirebaseLoginSuccessListener(this))
                        .addOnFailureListener(PendingAuthFailureListener(this))
                    return
                }

                // Firebase opens the Apple sign-in flow itself, so this path does not go through
                // onActivityResult.
                Firebase.auth
                    .startActivityForSignInWithProvider(this, appleProviderBuilder.build())
                    .addOnSuccessListener(AuthResultSuccessListener(this))
                    .addOnFailureListener(LoginFailureListener(this))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwarded before anything else, so the Facebook SDK sees every result whatever its
        // request code.
        facebookCallback.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)

            try {
                // getResult throws ApiException when Google sign-in fails or is cancelled, so the
                // catch branch handles every unsuccessful attempt.
                val account = task.getResult(ApiException::class.java)

                firebaseAuthWithGoogle(account)
            } catch (e: ApiException) {

                binding.cardView.visibility = View.INVISIBLE

                // A migration failure shows a long generic toast; a normal failure shows Google's
                // status code.
                if (loginTypeForMigration == DEFAULT_TYPE) {
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.migration_error_toast),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.login_activity_google_except_toast, e.statusCode),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Listens for email login success for as long as the activity lives; the subscription is
        // disposed with autoDisposable.
        RxBus.listen(RxEvents.EventEmailLoginSucceed::class.java)
            .subscribe(EmailLoginSucceedConsumer(this))
            .addTo(autoDisposable)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so coming back to the screen while offline shows the error
        // dialog again.
        if (!RxNetworkHelper.isNetworkConnected()) {
            showErrorDialog(false)
        }
    }

    override fun getToolbarId(): Int = 0

    @SuppressLint("SourceLockedOrientationActivity")
    override fun initView() {

        // A non-empty release label switches the title to the release app name; otherwise the
        // layout's title stays.
        val release = PlayApplication.instance.releaseLabel.length > 0
        if(release) binding.titleView.text = getString(R.string.app_name_big_release)

        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        val container = findViewById<ConstraintLayout>(R.id.container).layoutParams
        container.width = ViewGroup.LayoutParams.MATCH_PARENT

        // Created here, so loginWithProvider must not run before initView, or the lateinit
        // property throws.
        googleSignInClient = GoogleSignIn.getClient(this, gso)
        LoginManager.getInstance()
            .registerCallback(facebookCallback, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {

                    // The Facebook user id is stored as the id, and the type matches
                    // FACEBOOK_TYPE.
                    userProfile.id = result.accessToken.userId
                    userProfile.type = "facebook"

                    // performLogin reads the id and type set just above, so they must be assigned
                    // before this call.
                    performLogin()
                }

                override fun onCancel() {
                    binding.cardView.visibility = View.INVISIBLE
                }

                override fun onError(error: FacebookException) {
                    binding.cardView.visibility = View.INVISIBLE
                    // Falls back from the localized message to the plain message and then to fixed
                    // text, so showErrorMessage never gets null.
                    showErrorMessage(error.localizedMessage ?: error.message ?: "Facebook Login Error")
                }
            })

        // A missing extra gives an empty string, which means a normal login.
        val type = intent.extras?.getString("login_type_for_migration") ?: ""
        loginTypeForMigration = type
        // Migration mode hides every manual login choice and lets the runnable continue after 1000
        // ms. Returning early skips the restart flag, the root click listener, the orientation
        // lock and the button listeners below.
        if (loginTypeForMigration.isNotEmpty()) {
            val emailLogin = findViewById<TextView>(R.id.email_login)
            emailLogin.visibility = View.GONE

            findViewById<ConstraintLayout>(R.id.btn_kakao).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.btn_google).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.btn_facebook).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.btn_apple).visibility = View.GONE

            if (loginTypeForMigration != DEFAULT_TYPE) {
                Toaster.toast(this, getString(R.string.migration_notice_toast))
            }

            Handler().postDelayed(
                PostUiThreadRunnable(this),
                1000
            )
            return
        }

        restartFlag = intent.extras?.getBoolean("restart") ?: false

        // Clicks on the root layout go to FinishClickListener.
        binding.rootLayout.setOnClickListener(FinishClickListener(this))

        try { //예외상황 발생방지
            // On some Android versions a fixed orientation request throws IllegalStateException
            // for translucent activities; catching it keeps the screen open.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        findViewById<ConstraintLayout>(R.id.btn_email).setSafeOnClickListener {
            val dialog = EmailLoginDialog()
            // redirectToMain passes restartFlag to the email dialog.
            dialog.arguments = bundleOf(
                "redirectToMain" to restartFlag
            )
            dialog.show(supportFragmentManager, "emailLogin")
        }

        findViewById<ConstraintLayout>(R.id.btn_kakao).setSafeOnClickListener {
            loginWithProvider(KAKAO_TYPE)
        }
        // The Google button uses DEFAULT_TYPE, whose value is "google".
        findViewById<ConstraintLayout>(R.id.btn_google).setSafeOnClickListener {
            loginWithProvider(DEFAULT_TYPE)
        }
        findViewById<ConstraintLayout>(R.id.btn_facebook).setSafeOnClickListener {
            loginWithProvider(FACEBOOK_TYPE)
        }
        findViewById<ConstraintLayout>(R.id.btn_apple).setSafeOnClickListener {
            loginWithProvider(APPLE_TYPE)
        }
    }

    fun firebaseAuthWithGoogle(acct: GoogleSignInAccount) {
        // Only the ID token is passed, with no access token; it is present because gso requested
        // it.
        val credential = GoogleAuthProvider.getCredential(acct.idToken, null)
        // Passing this activity as the first argument ties the listener to its lifecycle, so
        // Firebase drops it when the activity stops.
        Firebase
            .auth
            .signInWithCredential(credential)
            .addOnCompleteListener(this, GoogleSignInCompleteListener(this, acct))
    }

    companion object {
        /**
         * A source-only annotation that limits annotated String values to the four provider
         * constants at lint time.
         */
        @StringDef(DEFAULT_TYPE, KAKAO_TYPE, FACEBOOK_TYPE, APPLE_TYPE)
        @Retention(AnnotationRetention.SOURCE)
        annotation class LoginType

        const val DEFAULT_TYPE = "google"
        const val KAKAO_TYPE = "kakao"
        const val FACEBOOK_TYPE = "facebook"
        const val APPLE_TYPE = "apple"

        /**
         * onActivityResult compares against this request code to pick out the Google sign-in
         * result.
         */
        private const val RC_SIGN_IN = 9001
    }
}
