/*
 * Deletes the user's account after the confirm tap. The request runs on the IO scheduler, and its
 * result is handled on the main thread by the two consumers.
 */
package kr.pelnolia.playkeyboard.setting.profile.activity

import app.rx.noop.profile.AccountDeleteConsumer
import app.rx.noop.profile.ProfileErrorDialogConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.util.UserUtil

/**
 * Confirms deleting the account: closes the prompt and asks the server to delete this user;
 * AccountDeleteConsumer logs out on success.
 */
class DeleteUserConfirmListener(private val activity: EditProfileActivity) : (SimpleDialog) -> Unit {
    override fun invoke(dialog: SimpleDialog) {
        // The prompt closes before the request goes out, so a slow response leaves no dialog up.
        dialog.dismiss()
        // The account is picked by the profile's deviceId. The subscription joins
        // activity.disposables, so it is released along with the activity's other subscriptions.
        RxNetworkHelper.getClient().deleteUser(UserUtil.userProfile.deviceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AccountDeleteConsumer(activity), ProfileErrorDialogConsumer(activity))
            .addTo(activity.disposables)
    }
}
