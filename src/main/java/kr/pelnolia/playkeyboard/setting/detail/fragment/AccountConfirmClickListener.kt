/*
 * Opens a dialog for editing the test server address kept in the fragment's credential
 * preferences, but only when the typed password matches and the user is an admin. The password
 * comes in through a shared Ref box that is read only when confirm is tapped.
 */
package kr.pelnolia.playkeyboard.setting.detail.fragment

import kotlin.jvm.internal.Ref

import kr.pelnolia.keyboardsdk.util.Toaster
import kr.pelnolia.playkeyboard.common.ui.dialog.SimpleDialog
import kr.pelnolia.playkeyboard.util.UserUtil

/** The admin password dialog's confirm (github icon): for an admin, the right password opens the test server address dialog. */
class AccountConfirmClickListener(
    private val subject: Ref.ObjectRef<String>,
    private val fragment: SettingAppInfoFragment
) : (SimpleDialog) -> Unit {
    override fun invoke(dialog: SimpleDialog) {
        // Both checks must pass; otherwise no dialog opens and only the password dialog closes.
        if (subject.element == "2014" && UserUtil.isAdmin()) {
            var serverUrl: String = ""
            SimpleDialog.Builder(fragment.requireContext()).apply {
                setTitleWithDefaults("테스트 서버")
                setMessage("테스트 서버 주소를 입력하세요. 테스트가 끝나면 다시 빈 문자열로 저장하세요.")
                // The field starts with the stored address, and the callback copies each edit into
                // serverUrl, which the save button reads.
                setInput("다쓰면 비우기", fragment.credentialPreference.adminServerUrl, true) {
                    serverUrl = it.toString()
                }
                setRightButtonWithDefaults("취소") { it.dismiss() }
                setLeftButton("저장", true) {
                    // Trimmed before saving, so stray spaces around a pasted address are not
                    // stored.
                    fragment.credentialPreference.adminServerUrl = serverUrl.trim()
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
        // The password dialog closes whether or not the check passed.
        dialog.dismiss()
    }
}
