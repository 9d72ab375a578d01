/*
 * Handles the server reply to a profile image change: on success it logs an analytics event, shows
 * a success toast and passes the returned image to UserUtil.setUserProfile and to the activity's
 * loadProfileImage; on failure it only shows a failure toast.
 */
package app.rx.noop.profile

import io.reactivex.functions.Consumer
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.playkeyboard.common.data.remote.repo.UserProfileResponse
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.setting.profile.activity.EditProfileActivity
import kr.pelnolia.keyboardsdk.util.Toaster
import kr.pelnolia.playkeyboard.util.UserUtil
import retrofit2.Response

class DefaultProfileImageConsumer(private val activity: EditProfileActivity) :
    Consumer<Response<*>> {
    override fun accept(response: Response<*>) {
        if (response.isSuccessful) {

            analyst.logEvent("user_profile_image_default_change", null)

            val successMsg = activity.getString(R.string.profile_image_edit_success)
            Toaster.toast(activity, successMsg)


            // The !! and the cast mean a null body, or a body of another type, throws here after
            // the success toast has already been shown.
            val updatedProfile = response.body()!! as UserProfileResponse
            val profileImage = updatedProfile.profileData.profileImage

            UserUtil.setUserProfile(activity.disposables, country = profileImage)
            activity.loadProfileImage(profileImage)

        } else {
            val failMsg = activity.getString(R.string.profile_image_edit_fail)
            Toaster.toast(activity, failMsg)
        }
    }
}
