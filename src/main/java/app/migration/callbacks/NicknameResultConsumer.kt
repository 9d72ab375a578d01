/*
 * Handles the nickname update response according to its HTTP status code. On 200 it records the
 * nickname, hides the keyboard and chains the birth-date request, whose result goes to
 * BirthResultConsumer. On 400 or 409 it shows the server's message and shakes the name field. Any
 * other code shows a generic no-response toast.
 */
package app.migration.callbacks

import android.content.Context
import android.view.inputmethod.InputMethodManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.application.UserRegisterActivity
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.keyboardsdk.util.Toaster
import kr.pelnolia.playkeyboard.util.UserUtil
import retrofit2.Response

class NicknameResultConsumer(
    private val activity: UserRegisterActivity,
    private val result: String,
    private val selectedDate: Ref.ObjectRef<String>
) : Consumer<Any> {
    override fun accept(t: Any?) {
        val resNick = t as Response<*>
        // Only 200 counts as success here; other 2xx codes fall into the else branch.
        when (resNick.code()) {
            200 -> {
                // BirthResultConsumer later reads pendingText when it fills in the gender label.
                activity.pendingText = result
                UserUtil.setUserProfile(
                    compositeDisposable = activity.autoDisposable.compositeDisposable,
                    nickname = result
                )

                // Hides the soft keyboard that was open for the name field before the next step
                // starts.
                val imm =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(
                    activity.binding.nameInput.windowToken,
                    0
                )

                // 닉네임 등록 후 생년월일 등록 요청
                val disposable = RxNetworkHelper.getClient().updateUserBirth(
                    UserUtil.userProfile.userId,
                    selectedDate.element as String
                ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        BirthResultConsumer(activity, selectedDate),
                        UserRegisterErrorHandler(activity)
                    )
                // Registering the disposable with autoDisposable ties the birth request's
                // subscription to the activity.
                activity.autoDisposable.add(disposable)
            }
            400, 409 -> {
                // If the error body cannot be parsed or has no message, no toast is shown, but the
                // shake still runs.
                val error = RxNetworkHelper.parseErrorResponse(resNick.errorBody())
                error?.message?.let {
                    Toaster.toast(
                        activity,
                        it
                    )
                }
                activity.binding.nameInput.startAnimation(activity.createShakeAnimation())
            }

            else -> {
                Toaster.toast(
                    activity,
                    activity.getString(R.string.no_response_message)
                )
            }
        }
    }
}
