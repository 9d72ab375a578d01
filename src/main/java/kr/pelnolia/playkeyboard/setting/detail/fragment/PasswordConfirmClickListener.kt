/*
 * Opens a dialog for editing the test version code kept in the fragment's credential preferences
 * when the password matches. Unlike the server-address confirm, it does not check
 * UserUtil.isAdmin(). The password is read from a shared Ref box when confirm is tapped.
 */
package kr.pelnolia.playkeyboard.setting.detail.fragment

import kotlin.jvm.internal.Ref

import kr.pelnolia.keyboardsdk.util.Toaster
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog

/** The admin password dialog's confirm (instagram icon): the right password opens the test version code dialog. */
class PasswordConfirmClickListener(
    private val subject: Ref.ObjectRef<String>,
    private val fragment: SettingAppInfoFragment
) : (SimpleDialog) -> Unit {
    override fun invoke(dialog: SimpleDialog) {
        // Only an exact match opens the editor; any other text just closes this dialog.
        if (subject.element == "2014") {
            var versionCode: String = ""
            SimpleDialog.Builder(fragment.requireContext()).apply {
                setTitleWithDefaults("버전 코드")
                setMessage("테스트 버전 코드를 입력하세요. 테스트가 끝나면 다시 빈 문자열로 저장하세요.")
                // The field starts with the stored code, and the callback keeps versionCode in
                // step with each edit.
                setInput("다쓰면 비우기", fragment.credentialPreference.adminVersionCode, true) {
                    versionCode = it.toString()
                }
                setRightButtonWithDefaults("취소") { it.dismiss() }
                setLeftButton("저장", true) {
                    // Surrounding spaces are trimmed off before the code is stored.
                    fragment.credentialPreference.adminVersionCode = versionCode.trim()
                    Toaster.toast(
                        fragment.requireContext(),
                        "앱을 완전히 껐다가 켜야만 작동해요."
                    )
                    it.dismiss()
                }
            }.apply {
                fragment.currentDialog = build()
                fragment.currentDialog?.show(true)
            }
        }
        // The password dialog closes in both cases.
        dialog.dismiss()
    }
}
