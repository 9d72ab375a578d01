/*
 * Handles the server reply to a profile image upload on the editing screen, branching on the exact
 * HTTP status: 200 applies the new image, 413 reports the file as too large, and every other code
 * shows an error dialog built from the error body.
 */
package app.rx.noop.profile

import android.view.View
import android.widget.ProgressBar
import io.reactivex.functions.Consumer
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.data.remote.repo.UserProfileResponse
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.setting.profile.activity.EditProfileActivity
import kr.pelnolia.keyboardsdk.util.Toaster
import kr.pelnolia.playkeyboard.util.UserUtil
import retrofit2.Response

/**
 * Edit profile activity, update profile
 */
class ProfileImageUploadConsumer(private val activity: EditProfileActivity) :
    Consumer<Response<*>> {
    override fun accept(response: Response<*>) {
        // Hidden before the branch, so the progress indicator goes away whatever the status.
        activity.findViewById<ProgressBar>(R.id.shadow_progress).visibility = View.GONE

        when (response.code()) {
            200 -> {
                analyst.logEvent("user_profile_image_change", null)

                // A missing body or missing profileData leaves profileImage null, and that null is
                // still passed on below.
                val updatedProfile = response.body() as UserProfileResponse?
                var profileImage: String? = null
                if (updatedProfile != null) {
                    val profileData = updatedProfile.profileData
                    if (profileData != null) {
                        profileImage = profileData.profileImage
                    }
                }

                UserUtil.setUserProfile(activity.disposables, country = profileImage)
                activity.loadProfileImage(profileImage)
                val successMsg = activity.getString(R.string.profile_image_edit_success)
                Toaster.toast(activity, successMsg)
            }

            413 -> {
                val errorMsg = activity.getString(R.string.profile_image_edit_too_large)
                Toaster.toast(activity, errorMsg)
            }

            else -> {
                // Any status other than exactly 200 or 413 lands here, for example 201 or 500, and
                // replaces the activity's errorDialog.
                activity.errorDialog = RxNetworkHelper.createErrorDialog(activity, response.errorBody())
                activity.errorDialog?.show()
            }
        }
    }
}
