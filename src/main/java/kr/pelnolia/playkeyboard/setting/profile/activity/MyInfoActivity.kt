/*
 * Settings screen that shows the current profile's nickname, birth date and gender, and lets the
 * user edit each one through dialogs. initView fills the three text views from
 * UserUtil.userProfile and attaches click listeners. Picker dialogs are built on demand, stored in
 * fields and dismissed in onDestroy. Each edit sends a Single request on the io scheduler and
 * observes the result on the main thread; the resulting Disposable is passed to addTo.
 * fetchProfiles sends "child" as both birth and gender in parallel and zips the two results.
 */
package kr.pelnolia.playkeyboard.setting.profile.activity

import android.text.format.DateFormat
import android.widget.DatePicker
import android.widget.NumberPicker

import app.rx.noop.profile.AgeCheckClickListener
import app.rx.noop.profile.BirthResponseConsumer
import app.rx.noop.profile.ChildBirthConsumer
import app.rx.noop.profile.GenderResponseConsumer
import app.rx.noop.profile.GenderUpdateConsumer
import app.rx.noop.profile.MyInfoClickListener
import app.rx.noop.profile.MyInfoErrorConsumer
import app.rx.noop.profile.NicknameEditClickListener
import app.rx.noop.profile.PickerDismissErrorConsumer
import app.rx.noop.profile.PickerErrorConsumer
import app.rx.noop.profile.ProfileSingleNoOpConsumer
import app.rx.noop.profile.ZipAllTrueFunction

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.activity_my_info.*

import kr.pelnolia.keyboardsdk.data.pref.CredentialPreference
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.realm.UserProfileModel
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.data.remote.repo.ProfileEditResponse
import kr.pelnolia.playkeyboard.common.ui.base.BaseActivity
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.setting.profile.ui.ProfileEditNicknameDialog
import kr.pelnolia.playkeyboard.setting.profile.ui.ProfileEditPickerDialog
import kr.pelnolia.keyboardsdk.util.Toaster
import kr.pelnolia.playkeyboard.util.UserUtil

class MyInfoActivity : BaseActivity() {
	override fun getLayoutId(): Int = R.layout.activity_my_info
	override fun getToolbarId(): Int = R.id.toolbar
	/**
	 * Created on first access and reused for the rest of the activity's lifetime.
	 */
	val credPref by lazy {
		CredentialPreference.getInstance(this)
	}

	override fun onDestroy() {
		super.onDestroy()
		// Any dialog that is still open when the activity is destroyed is closed here; a field
		// that was never assigned stays null and is skipped.
		pickerDialog?.dismiss()
		nicknameDialog?.dismiss()
		simpleDialog?.dismiss()
	}

	override fun initView() {
		setToolbarTitle(getString(R.string.profile_edit_myinfo))

		// If the layout has no nickname view, the rest of the setup is skipped, including the age
		// and gender views.
		txt_nickname ?: return
		txt_nickname.text = UserUtil.userProfile.nickname
		txt_nickname.setOnClickListener(NicknameEditClickListener(this))

		txt_age?.let { txt ->
			val birth = formatBirthDate(UserUtil.userProfile.birth)
			// A birth value that is null, fails to parse, or falls within the last 14 years is
			// shown as "-".
			txt.text = birth ?: "-"
			txt.setOnClickListener(AgeCheckClickListener(this))
		}

		txt_gender?.let { txt ->
			val genderList = txt.resources.getStringArray(R.array.profile_gender_list)
			// Any stored value other than "male" or "female" is shown as OTHER.
			val gender = when (UserUtil.userProfile.gender) {
				"male" -> ProfileEditResponse.Gender.MALE
				"female" -> ProfileEditResponse.Gender.FEMALE
				else -> ProfileEditResponse.Gender.OTHER
			}
			// The enum ordinal indexes the string array, so the array must list its labels in the
			// same order as the Gender constants.
			txt.text = genderList[gender.ordinal]
			txt.setOnClickListener(MyInfoClickListener(this))
		}
	}

	// Returns null when the date can't be parsed or is less than 14 years ago
	fun formatBirthDate(birth: String?): String? {
		// Input is expected as eight digits, year then month then day, for example "19950307".
		// SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
		// failing.
		val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

		// The output uses the device's medium date style, whatever the input pattern.
		val shortSdf = DateFormat.getMediumDateFormat(this@MyInfoActivity)

		var birthDate: Date? = null

		try {
			birthDate = birth?.let { sdf.parse(it) }
		} catch (e: ParseException) {
			// A parse failure only leaves birthDate null; nothing else is done with the exception.
			e.toString()
		}

		return if (birthDate == null) {
			null
		} else {
			val time = birthDate.time
			val nowCal = Calendar.getInstance()
			// The cutoff is this moment minus 14 calendar years, with the same time of day. A
			// parsed birth is midnight of its day, so a birth on today's date 14 years back is
			// accepted, while one a day later returns null.
			nowCal.set(Calendar.YEAR, nowCal.get(Calendar.YEAR) - 14)
			val nowTime = nowCal.timeInMillis
			if (time > nowTime) null else shortSdf.format(birthDate)
		}

	}

	/**
	 * Holds the picker most recently built by showBirthDialog or showGenderDialog, so that
	 * onDestroy can dismiss it.
	 */
	var pickerDialog: ProfileEditPickerDialog? = null
	var nicknameDialog: ProfileEditNicknameDialog? = null
	var simpleDialog: SimpleDialog? = null

	// Submits "child" as both birth and gender of the current profile
	fun fetchProfiles() {
		// Both requests use the deviceId of UserUtil.userProfile as read now. Each request runs on
		// the io scheduler, and its success consumer runs on the main thread.
		val childBirth = RxNetworkHelper.getClient().updateUserBirth(UserUtil.userProfile.deviceId, "child")
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.doOnSuccess(ChildBirthConsumer(this))

		val childGender = RxNetworkHelper.getClient().updateUserGender(UserUtil.userProfile.deviceId, "child")
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.doOnSuccess(GenderResponseConsumer(this))

		val childFetch = listOf(
			childBirth,
			childGender
		)

		// zip subscribes to both requests and emits once both succeed, combining their results
		// with ZipAllTrueFunction. If either request fails, the first error goes to
		// MyInfoErrorConsumer.
		Single.zip(
			childFetch,
			ZipAllTrueFunction
		).subscribe(
			ProfileSingleNoOpConsumer.INSTANCE,
			MyInfoErrorConsumer
		).addTo()
	}

	fun showBirthDialog(userModel: UserProfileModel) {
		pickerDialog = ProfileEditPickerDialog.Builder(this).also {
			it.title = getString(R.string.profile_birth)
			it.showDatePicker = true
			// DatePicker months are zero-based, hence the +1. Month and day are zero-padded to two
			// digits, so year 1995, month index 2 and day 7 give "19950307", the same pattern that
			// formatBirthDate parses.
			it.onConfirm = { dialog ->
				val datePicker = dialog.layout.findViewById<DatePicker>(R.id.profile_edit_picker_date)
				val y = datePicker.year
				val m = datePicker.month + 1
				val d = datePicker.dayOfMonth

				val birth = "$y${if (m < 10) "0$m" else m}${if (d < 10) "0$d" else d}"

				RxNetworkHelper.getClient().updateUserBirth(userModel.deviceId, birth)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(
						BirthResponseConsumer(this, birth, dialog),
						PickerDismissErrorConsumer(dialog, this)
					)
					.addTo()
			}
		}.build()
		pickerDialog?.show()
	}

	fun showGenderDialog(userModel: UserProfileModel) {
		val genderList = resources.getStringArray(R.array.profile_gender_list)

		pickerDialog = ProfileEditPickerDialog.Builder(this).also {
			it.title = getString(R.string.profile_gender)
			it.options = genderList
			it.onConfirm = onConfirm@{ dialog ->
				val genderPicker = dialog.layout.findViewById<NumberPicker>(R.id.profile_edit_picker_number)
				val value = genderPicker.value

				// A picker value of 1 maps to "male" and 2 to "female". Any other value, such as
				// 0, shows a toast and returns from the lambda without sending a request.
				val gender = when (value) {
					1 -> "male"
					2 -> "female"
					else -> {
						Toaster.toast(this, getString(R.string.register_gender_not_selected))
						return@onConfirm
					}
				}

				RxNetworkHelper.getClient().updateUserGender(userModel.deviceId, gender)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(
						GenderUpdateConsumer(gender, this, genderList, value, dialog),
						PickerErrorConsumer(this, dialog)
					)
					.addTo()
			}
		}.build()
		pickerDialog?.show()
	}

	companion object {
		const val NO_VALUE = 0
	}
}
