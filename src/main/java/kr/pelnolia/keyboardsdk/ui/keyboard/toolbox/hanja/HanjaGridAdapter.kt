/*
 * Binds one hanja match to a grid cell. On tap, it commits the hanja to the current input
 * connection, calls commitComposition on the service and closes the popup through the callback.
 */
package kr.pelnolia.keyboardsdk.ui.keyboard.toolbox.hanja

import android.view.View
import android.widget.TextView

import kr.pelnolia.keyboardsdk.PlayKeyboardService
import kr.pelnolia.keyboardsdk.R
import kr.pelnolia.keyboardsdk.ui.itemview.BaseItemView

class HanjaGridAdapter(val callback: InputCallback) : BaseItemView<HanjaModel>(R.layout.item_hanja_grid_row) {

    override fun isAttachable(item: Any): Boolean {
        return item is HanjaModel
    }

    override fun attach(view: View, item: HanjaModel) {
        super.attach(view, item)
        view.findViewById<TextView>(R.id.hanja_text).text = item.hanja
        view.findViewById<TextView>(R.id.hanja_pro).text = item.pro
        view.findViewById<TextView>(R.id.hanja_meaning).text = item.meaning
        view.setOnClickListener {
            val service = PlayKeyboardService.keypadService!!
            val ic = service.currentInputConnection
            // newCursorPosition 1 puts the cursor just after the inserted hanja.
            ic.commitText(item.hanja, 1)
            service.commitComposition()
            callback.dismissPopup()
        }
    }
}
