/*
 * Runs the registration screen that sends a nickname, birth value and gender to the server. Each
 * request uses RxNetworkHelper's client, runs on the IO scheduler and hands its result to a
 * callback class on the main thread; every subscription goes into autoDisposable. The nickname
 * click builds a yyyyMMdd birth string and shares it through a Ref holder with
 * NicknameResultConsumer. A network callback is registered in onResume and removed in onStop, with
 * a flag keeping the two paired. When a network appears, the callback runs UserBirthSetupTask on
 * the UI thread.
 */
package kr.pelnolia.playkeyboard.application

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import app.migration.callbacks.NicknameResultConsumer
import app.migration.callbacks.RegisterErrorHandler
import app.migration.callbacks.RegisterFailureConsumer
import app.migration.callbacks.RegisterSuccessConsumer
import app.migration.callbacks.UserBirthSetupTask
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import kr.pelnolia.keyboardsdk.data.pref.CredentialPreference
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.MajorMigrationPreference
import kr.pelnolia.playkeyboard.common.data.local.sharedpreference.RegisterPreference
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindActivity
import kr.pelnolia.playkeyboard.databinding.ActivityUserRegisterBinding
import kr.pelnolia.playkeyboard.util.AnimationHelper
import kr.pelnolia.keyboardsdk.util.CalculateUtils
import kr.pelnolia.keyboardsdk.util.Toaster
import kr.pelnolia.playkeyboard.util.UserUtil

class UserRegisterActivity : BaseBindActivity<ActivityUserRegisterBinding>(R.layout.activity_user_register) {

    /**
     * Keeps registration and unregistration paired, because unregistering a callback that
     * ConnectivityManager does not hold throws.
     */
    private var networkCallbackRegistered = false

    val registerPref: RegisterPreference by lazy { RegisterPreference.getInstance() }
    val migrationPref: MajorMigrationPreference by lazy { MajorMigrationPreference.getInstance() }
    /**
     * Lazy, so the activity context is read on first use rather than during construction.
     */
    val credentialPreference: CredentialPreference by lazy { CredentialPreference.getInstance(this) }

    /**
     * With isChild true, "child" is sent without reading the picker. Otherwise agePicker value 1
     * sends "male" and 2 sends "female". Any other value shows a toast and returns before any
     * request is made.
     */
    fun submitGender(isChild: Boolean) {
        val binding = binding
        val gender: String
        gender = if (isChild) {
            "child"
        } else {
            when (binding.agePicker.value) {
                1 ->
                    "male"
                2 ->
                    "female"
                else -> {
                    Toaster.toast(this, getString(R.string.register_gender_not_selected))
                    return
                }
            }
        }

        // On success RegisterSuccessConsumer receives the activity and the chosen gender string.
        // Errors go to RegisterErrorHandler.
        val disposable = RxNetworkHelper.getClient()
            .updateUserGender(UserUtil.userProfile.userId, gender)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                RegisterSuccessConsumer(this@UserRegisterActivity, gender),
                RegisterErrorHandler(this@UserRegisterActivity)
            )
        autoDisposable.add(disposable)
    }

    var pendingText = ""

    /**
     * Click handler for the nickname step. A blank nickname shakes the input; otherwise the
     * nickname is sent along with a birth value taken from the date picker.
     */
    class RegisterNicknameClick(private val activity: UserRegisterActivity): (View) -> Unit {
        override fun invoke(view: View) {
            // Trimmed first, so a nickname made only of spaces counts as empty and takes the error
            // branch.
            val nickTxt = activity.binding.nameInput.text.toString().trim()

            if (nickTxt.isEmpty()) {
                // error
                Toaster.toast(activity, activity.getString(R.string.profile_nickname_short))
                activity.binding.nameInput.startAnimation(activity.createShakeAnimation())
            } else {
                val year = activity.binding.datePicker.year
                // DatePicker months are zero-based, so index 2 becomes month 3.
                val month = activity.binding.datePicker.month + 1
                val day = activity.binding.datePicker.dayOfMonth

                val birth = Ref.ObjectRef<String>()
                // Pads month and day to two digits. For example, year 2005, month index 2 and day
                // 7 give "20050307", while December 25 gives "...1225".
                birth.element = StringBuilder()
                    .append(year)
                    .append(if (month < 10) "0$month" else month)
                    .append(if (day < 10) "0$day" else day)
                    .toString()

                // Adult only when logged in and the birth date is over the remarketing age.
                val isAdult = UserUtil.isLoggedIn() && CalculateUtils.isOverRemarketingAge(birth.element)
                if (!isAdult) {
                    // The consumer then receives the marker "child" instead of the date string.
                    birth.element = "child"
                }

                // NicknameResultConsumer gets the trimmed nickname and the holder itself, so it
                // reads whatever element holds when it runs. Failures go to
                // RegisterFailureConsumer.
                val disposable = RxNetworkHelper.getClient()
                    .updateUserName(UserUtil.userProfile.userId, nickTxt)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(NicknameResultConsumer(activity, nickTxt, birth), RegisterFailureConsumer(activity))
                activity.autoDisposable.add(disposable)
            }
        }
    }

    /**
     * Always passes false, so the gender comes from the picker and the "child" shortcut is never
     * taken here.
     */
    class RegisterGenderClick(private val activity: UserRegisterActivity): (View) -> Unit {
        override fun invoke(view: View) {
            activity.submitGender(false)
        }
    }

    /**
     * Refreshes the title with the current text length each time the text changes.
     */
    class NicknameTextWatcher(
        private val binding: ActivityUserRegisterBinding,
        private val activity: UserRegisterActivity
    ): TextWatcher {

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            binding.titleText.text = String.format(
                activity.getString(R.string.profile_dialog_nickname_length),
                text?.length
            )
        }

        override fun afterTextChanged(editable: Editable?) { }
    }

    /**
     * onAvailable is invoked off the main thread, so the setup task is posted with runOnUiThread
     * before it touches views. It can fire again for each matching network that becomes available.
     */
    private val networkCallback: ConnectivityManager.NetworkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                runOnUiThread(UserBirthSetupTask(this@UserRegisterActivity))
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only a toast; the screen still loads and requests are still attempted.
        if (!RxNetworkHelper.isNetworkConnected()) {
            Toaster.toast(this, getString(R.string.no_response_message))
        }
    }

    override fun onResume() {
        super.onResume()
        // Prevents a second registration of the same callback when the activity resumes again
        // without stopping first.
        if (networkCallbackRegistered) return

        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // The request matches a network with any one of the listed transports. Registration
        // happens on a resume when not already registered, and the flag records it for onStop.
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH)
                .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                .build(),
            networkCallback
        )

        networkCallbackRegistered = true
    }

    override fun onStop() {
        super.onStop()

        // After onStop the flag is cleared, so the next onResume registers again.
        if (networkCallbackRegistered) {
            val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.unregisterNetworkCallback(networkCallback)
            networkCallbackRegistered = false
        }
    }

    override fun getToolbarId(): Int = 0

    /**
     * Loads the image from UserUtil.userProfile.country with a circle crop and cross-fade. The
     * launcher icon shows while the image loads and if the load fails.
     */
    override fun initView() {
        Glide.with(this)
            .load(UserUtil.userProfile.country)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(RequestOptions.circleCropTransform())
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher)
            .into(binding.profileImage)
    }

    /**
     * With a null target, both layouts fade out. With a target, the visible layout that is not the
     * target fades out, and the target fades in if it was hidden. A view that is neither layout
     * just hides whatever is visible. For example, if gender is visible and birthLayout is passed,
     * gender fades out and birth is made visible and faded in.
     */
    fun showPanel(target: View?) {
        val binding = binding
        val first: View
        val second: View
        if (target != null) {
            first = binding.genderLayout
            if (first.visibility == View.VISIBLE && target != binding.genderLayout) {
                AnimationHelper.fadeOut(first, 300, 0)
            }
        } else {
            first = binding.genderLayout

            AnimationHelper.fadeOut(first, 300, 0)
        }

        if (target != null) {
            second = binding.birthLayout
            if (second.visibility == View.VISIBLE && target != binding.birthLayout) {
                AnimationHelper.fadeOut(second, 300, 0)
            }
        } else {
            second = binding.birthLayout
            AnimationHelper.fadeOut(second, 300, 0)
        }

        if (target != null) {
            if (target == binding.genderLayout) {
                if (first.visibility != View.VISIBLE) {
                    // Set to VISIBLE before the fade-in so a repeated call with the same target
                    // sees it as shown and skips the animation.
                    first.visibility = View.VISIBLE
                    AnimationHelper.fadeIn(first, 300, 400)
                }
            } else if (target == binding.birthLayout) {
                if (second.visibility != View.VISIBLE) {
                    second.visibility = View.VISIBLE
                    AnimationHelper.fadeIn(second, 300, 400)
                }
            }
        }
    }

    /**
     * Empty with no super call, so the back key cannot leave this screen.
     */
    override fun onBackPressed() {}

    /**
     * CycleInterpolator(7) swings the 10 px offset back and forth seven times within 500 ms and
     * ends at the start position.
     */
    fun createShakeAnimation(): TranslateAnimation =
        TranslateAnimation(0f, 10f, 0f, 0f).apply {
            duration = 500
            interpolator = CycleInterpolator(7f)
        }
}
