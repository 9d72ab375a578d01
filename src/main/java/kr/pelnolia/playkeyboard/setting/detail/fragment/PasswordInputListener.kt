package kr.pelnolia.playkeyboard.setting.detail.fragment

import kotlin.jvm.internal.Ref

/** The admin password field of the app-info dialogs: keeps its text in the box the confirm listener reads. */
class PasswordInputListener(
    private val subject: Ref.ObjectRef<String>
) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) {
        subject.element = text.toString()
    }
}
