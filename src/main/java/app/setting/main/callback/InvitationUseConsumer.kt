/*
 * Applies the server's answer to a submitted invitation code to the open dialog. A 200 logs
 * analytics, records earned currency for non-brand rewards, locks the input, toasts the reward and
 * reloads the user profile. A 400 or 403 marks the code invalid, and a 409 locks the input and
 * reloads the profile. Any other code shows the error body.
 */
package app.setting.main.callback

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.remote.repo.InvitationCodeUseResponse
import kr.pelnolia.playkeyboard.common.func.analysis.analyst
import kr.pelnolia.playkeyboard.common.func.analysis.servicelog.ServicePurchaseAnalytics
import kr.pelnolia.playkeyboard.common.model.EarnSource
import kr.pelnolia.playkeyboard.common.model.PaymentType
import kr.pelnolia.playkeyboard.setting.main.fragment.SettingFragment
import kr.pelnolia.playkeyboard.setting.main.ui.InvitationDialog
import kr.pelnolia.keyboardsdk.util.Toaster
import kr.pelnolia.playkeyboard.util.UserUtil
import retrofit2.Response

class InvitationUseConsumer(
		private val invitationDialog: InvitationDialog,
		private val fragment: SettingFragment
) : Consumer<Any> {

	override fun accept(t: Any) {

		val response = t as Response<*>

		when (response.code()) {

			200 -> {

				analyst.logEvent("user_other_invitation_code_register", emptyMap())

				val invitationCodeUseResponse = response.body()!! as InvitationCodeUseResponse
				val reward = invitationCodeUseResponse.reward
				val userProfile = UserUtil.userProfile
				// For CANDY the balance before is the profile level and the balance after is level
				// plus amount; for example, level 10 with a reward of 5 logs 10 and 15. GEM uses
				// point the same way, and any other type logs 0 and 0.
				if (reward.type != PaymentType.BRAND) {
					ServicePurchaseAnalytics.logEarnVirtualCurrency(
						reward.type,
						reward.amount,
						when (reward.type) {
							PaymentType.CANDY -> userProfile.level
							PaymentType.GEM -> userProfile.point
							else -> 0
						},
						when (reward.type) {
							PaymentType.CANDY -> (userProfile.level + reward.amount)
							PaymentType.GEM -> (userProfile.point + reward.amount)
							else -> 0
						},
						EarnSource.INVITATION_CODE
					)
				}
				invitationDialog.setMessage(R.string.invitation_code_diable, false, true)
				invitationDialog.disableInput()

				Toaster.toastLong(
					fragment.requireContext(),
					fragment.getString(
						R.string.invitation_code_completed,
						when (reward.type) {
							PaymentType.CANDY -> fragment.getString(R.string.invitation_code_completed_free_coin, reward.amount)
							PaymentType.GEM -> fragment.getString(R.string.invitation_code_completed_free_point, reward.amount)
							else -> "error"
						}
					)
				)

				// Reloads the user profile, registering the request in the fragment's
				// compositeDisposable.
				UserUtil.setUserProfile(fragment.compositeDisposable, isFree = true)
			}

			400, 403 -> {

				invitationDialog.setMessage(R.string.invitation_code_invalid, true, true)
			}

			409 -> {

				invitationDialog.setMessage(R.string.invitation_code_diable, false, true)
				invitationDialog.disableInput()

				UserUtil.setUserProfile(fragment.compositeDisposable, isFree = true)
			}

			else -> fragment.showErrorResponse(response.errorBody())
		}
	}
}
