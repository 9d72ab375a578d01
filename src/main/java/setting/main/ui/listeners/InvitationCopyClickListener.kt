package setting.main.ui.listeners

import android.view.View
import kr.pelnolia.playkeyboard.setting.main.ui.InvitationDialog

class InvitationCopyClickListener(
    private val builder: InvitationDialog.Builder,
    private val dialog: InvitationDialog,
) : View.OnClickListener {
    /**
     * Forwards the click to the builder's onCopyCode callback; nothing happens when it is unset.
     */
    override fun onClick(v: View?) {
        builder.onCopyCode?.invoke(dialog)
    }
}
