package app.ad.popup

import android.content.DialogInterface
import android.view.ViewGroup
import kr.pelnolia.playkeyboard.common.func.ad.AdmobEndingPopupAd

class PopupDismissListener(private val ad: AdmobEndingPopupAd) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        // A view can have only one parent, so detaching lets the ending popup's layout be shown
        // again.
        if (ad.layout.parent != null) {
            (ad.layout.parent as ViewGroup).removeView(ad.layout)
        }
    }
}
