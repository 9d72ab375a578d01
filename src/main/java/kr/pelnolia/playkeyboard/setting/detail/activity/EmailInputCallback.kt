/*
 * Stores the trimmed input text in the shared email reference, which must be assigned first.
 */
package kr.pelnolia.playkeyboard.setting.detail.activity

import kotlin.jvm.internal.Ref

class EmailInputCallback : (Any?) -> Unit {
    lateinit var email: Ref.ObjectRef<String>
    override fun invoke(text: Any?) {
        text as CharSequence?
        email.element = text.toString().trim()
    }
}
