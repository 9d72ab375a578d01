/*
 * Handles the nickname-change reply by its raw HTTP status. A 200 logs an event, updates the
 * cached profile and the on-screen nickname, and closes the dialog. A 400 or 409 shows the
 * server's error message inside the dialog, which stays open. Any other code shows a short
 * no-response toast.
 */
package app.rx.noop.profile

import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import io.reactivex.functions.Consumer
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.data.remote.repo.ErrorResponse
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.setting.profile.activity.MyInfoActivity
import kr.pelnolia.playkeyboard.setting.profile.ui.ProfileEditNicknameDialog
import kr.pelnolia.playkeyboard.util.UserUtil
import retrofit2.Response

internal class NicknameResponseConsumer(
    private val activity: MyInfoActivity,
    private val nickname: String,
    private val dialog: ProfileEditNicknameDialog
) : Consumer<Response<*>> {
    override fun accept(response: Response<*>) {
        // Matches the exact code from the raw response, so 201, for example, goes to the else
        // branch.
        when (response.raw().code()) {
            200 -> {
                analyst.logEvent("user_nickname_change", null)
                UserUtil.setUserProfile(activity.disposables, nickname = nickname)
                activity.findViewById<TextView>(kr.pelnolia.keyboardsdk.R.id.txt_nickname).text = nickname
                dialog.dismiss()
            }

            400, 409 -> {
                val parseErrorResponse: ErrorResponse? = RxNetworkHelper.parseErrorResponse(response.errorBody())
                // If the body cannot be parsed, the message is null, and the label shows empty
                // text.
                val message = parseErrorResponse?.message
                val tvMessage = dialog.layout.findViewById<TextView>(R.id.tv_message)
                tvMessage.setTextColor(ContextCompat.getColor(activity, R.color.my_theme_time_color))
                tvMessage.text = message
            }
            else -> {
                // The dialog stays open here and in the 400/409 branch, so the user can submit
                // again.
                Toast.makeText(
                    activity,
                    activity.getString(R.string.no_response_message),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
