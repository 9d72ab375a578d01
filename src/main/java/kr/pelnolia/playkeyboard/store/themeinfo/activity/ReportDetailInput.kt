/*
 * Copies typed text into the shared reason holder; a null input is stored as "null".
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import kotlin.jvm.internal.Ref

internal class ReportDetailInput(private val reason: Ref.ObjectRef<String>) : (CharSequence?) -> Unit {

    override fun invoke(p1: CharSequence?) {
        reason.element = p1.toString()
    }

}
