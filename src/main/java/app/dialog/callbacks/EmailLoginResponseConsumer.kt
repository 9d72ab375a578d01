/*
 * Handles an email login HTTP response. A successful response publishes a login-succeeded event
 * that carries the dialog's autoSubmit flag and the returned token, then dismisses the dialog. An
 * unsuccessful response shakes both input fields and shows the parsed server error message as a
 * toast.
 */
package app.dialog.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.data.remote.repo.UserLoginResponse
import kr.pelnolia.playkeyboard.common.ui.dialog.EmailLoginDialog
import kr.pelnolia.playkeyboard.databinding.DialogEmailLoginBinding
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.RxEvents
import kr.pelnolia.keyboardsdk.util.Toaster
import retrofit2.Response

internal class EmailLoginResponseConsumer(
    private val fragment: EmailLoginDialog,
    private val binding: DialogEmailLoginBinding
) : Consumer<Response<UserLoginResponse>> {
    override fun accept(it: Response<UserLoginResponse>) {
        if (it.isSuccessful) {
            // A successful response with no body, or with a null token, still publishes the event,
            // with an empty token.
            val jwtToken = it.body()?.jwtToken ?: ""
            RxBus.publish(
                RxEvents.EventEmailLoginSucceed(
                    fragment.autoSubmit,
                    jwtToken
                )
            )
            // dismiss the dialog
            fragment.dismiss()
        } else {
            // Each field gets its own animation instance from a separate createShakeAnimation
            // call.
            binding.editTextEmail.startAnimation(fragment.createShakeAnimation())
            binding.editTextPassword.startAnimation(fragment.createShakeAnimation())
            val errorResponse =
                RxNetworkHelper.parseErrorResponse(it.errorBody())
            // If the error body cannot be parsed into an error response, the user sees only the
            // shake.
            errorResponse?.let { error ->
                Toaster.toast(fragment.requireContext(), error.message)
            }
        }
    }
}
