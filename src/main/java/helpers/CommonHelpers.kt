/*
 * Small stateless helpers for list footers, dialog windows, string and map building, event
 * publishing and bundle serialization. Each one acts only on its arguments.
 */
package helpers

import android.os.Bundle
import android.graphics.drawable.ColorDrawable
import android.view.Window
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import kr.pelnolia.playkeyboard.common.data.remote.repo.RewardItem
import kr.pelnolia.playkeyboard.common.ui.dialog.ErrorDialog
import kr.pelnolia.playkeyboard.common.ui.recyclerview.LoadingFooterItem
import kr.pelnolia.playkeyboard.store.eventinfo.EventInfoActivity
import kr.pelnolia.keyboardsdk.rx.RxBus
import kr.pelnolia.playkeyboard.util.RxEvents

/**
 * The helpers the app's callers use, under the facade name they call (CommonHelpers.x).
 */
object CommonHelpers {
    /**
     * Each call appends a new footer at the end, so repeated calls add duplicates.
     */
    fun addLoadingFooter(list: ArrayList<in LoadingFooterItem>) {
        list.add(LoadingFooterItem())
    }

    /**
     * Colors the passed window but returns the dialog's own window. Either one being null throws
     * NullPointerException.
     */
    fun applyDialogWindowColor(window: Window?, color: Int, dialog: AlertDialog): Window {
        window!!.setBackgroundDrawable(ColorDrawable(color))
        return dialog.window!!
    }

    /**
     * Kotlin string concatenation writes null as text, so concatObject(null, 5) gives "null5".
     */
    @JvmStatic
    fun concatObject(prefix: String?, value: Any?): String = prefix + value

    fun postRefreshCashEvent(isSuccess: Boolean, amount: Int, bus: RxBus) {
        bus.publish(RxEvents.EventRefreshCash(isSuccess, amount))
    }

    /**
     * Gson turns a null item into the string "null", which is then stored under key.
     */
    fun putRewardJson(item: RewardItem?, bundle: Bundle, key: String?) {
        bundle.putString(key, Gson().toJson(item))
    }

    @Suppress("UNCHECKED_CAST") // analytics takes the map as Map<String, Any>; null keys and values pass as they are
    fun singletonIntegerMap(key: String?, value: Int?): Map<String, Any> = mapOf(Pair(key, value)) as Map<String, Any>

    /**
     * Builds the same kind of single-entry map as singletonIntegerMap, but with a string value.
     */
    @Suppress("UNCHECKED_CAST")
    fun singletonStringMap(key: String?, value: String?): Map<String, Any> = mapOf(Pair(key, value)) as Map<String, Any>

    /**
     * The dialog is shown before the trace prints. A null dialog throws before anything prints.
     */
    fun showErrorDialog(dialog: ErrorDialog?, error: Throwable) {
        dialog!!.show()
        (error as java.lang.Throwable).printStackTrace()
    }

    fun readAdIdParameter(activity: EventInfoActivity, valueName: String?, checkName: String?): String {
        return activity.eventId
    }
}
