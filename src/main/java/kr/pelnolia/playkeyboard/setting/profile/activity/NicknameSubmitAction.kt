/*
 * Submit callback for the nickname dialog. It reads the input field, trims it, and sends the
 * result as the new name for the current profile's device. The request runs on the io scheduler
 * and reports on the main thread. The response consumer gets the activity, the dialog and the
 * trimmed name; the error consumer gets the activity and the dialog.
 */
package kr.pelnolia.playkeyboard.setting.profile.activity

import android.widget.EditText

import app.rx.noop.profile.NicknameErrorConsumer
import app.rx.noop.profile.NicknameResponseConsumer

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.setting.profile.ui.ProfileEditNicknameDialog
import kr.pelnolia.playkeyboard.util.UserUtil

class NicknameSubmitAction(
	private val activity: MyInfoActivity
) : (ProfileEditNicknameDialog) -> Unit {
	override fun invoke(dialog: ProfileEditNicknameDialog) {
		val input = dialog.layout.findViewById<EditText>(R.id.et_input_dialog_name)
		// Only surrounding whitespace is removed, so an empty or blank entry is still sent as an
		// empty name.
		val newName = input.text.toString().trim()
		with(activity) {
			RxNetworkHelper.getClient().updateUserName(UserUtil.userProfile.deviceId, newName)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
					NicknameResponseConsumer(activity, newName, dialog),
					NicknameErrorConsumer(activity, dialog)
				)
				.addTo()
		}
	}
}
