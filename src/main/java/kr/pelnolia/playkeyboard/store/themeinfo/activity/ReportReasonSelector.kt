/*
 * Stores the server reason at the selected position in the shared holder; an out-of-range position
 * throws.
 */
package kr.pelnolia.playkeyboard.store.themeinfo.activity

import kotlin.jvm.internal.Ref

internal class ReportReasonSelector(private val reason: Ref.ObjectRef<String>, private val activity: ThemeInfoActivity) :
    (Int) -> Unit {

    override fun invoke(position: Int) {
        reason.element = activity.reportReasonServerList[position]
    }
}
