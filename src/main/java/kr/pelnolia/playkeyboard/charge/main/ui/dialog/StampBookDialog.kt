/*
 * Shows a seven-day attendance stamp book in a six-span grid. The items list holds String headers
 * and StampItem entries, and both the span lookup and the LastAdapter read from it. initView sets
 * up the grid and adapter and wires the close click. It then calls checkAttendance off the main
 * thread and passes the result or the error to consumer objects, which receive the binding and
 * this dialog.
 */
package kr.pelnolia.playkeyboard.charge.main.ui.dialog

import app.charge.dialog.listeners.StampBookAttendanceConsumer
import app.charge.dialog.listeners.StampBookCloseClickListener
import app.charge.dialog.listeners.StampBookErrorConsumer
import androidx.recyclerview.widget.GridLayoutManager
import com.github.nitrico.lastadapter.LastAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kr.pelnolia.playkeyboard.R
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.func.rx.addTo
import kr.pelnolia.playkeyboard.common.ui.base.BaseBindDialog
import kr.pelnolia.playkeyboard.databinding.DialogStampBookBinding
import kr.pelnolia.playkeyboard.databinding.ItemStampBookStampBinding

class StampBookDialog :
    BaseBindDialog<DialogStampBookBinding>(
        R.layout.dialog_stamp_book,
        320f
    ) {
    /**
     * Mixed list of String and StampItem entries; the adapter, the span lookup and the consumers
     * all share this instance.
     */
    val items = ArrayList<Any>()

    val stampAdapter: Lazy<LastAdapter> = lazy {
        // 4 is the data binding variable id the items are bound to
        LastAdapter(items, 4)
    }

    override fun getScreenName(): String {
        return "StampBookDialog"
    }

    override fun initView() {
        // Six spans per row. A String or the day-7 stamp takes 3 spans, which fits two per row,
        // and any other stamp takes 2, which fits three per row. For example, days 1 to 6 fill two
        // rows, and day 7 fills half of a third row.
        withBinding(null).stampList.layoutManager =
            GridLayoutManager(requireContext(), 6).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return when (items[position]) {
                            is String -> 3
                            is StampItem -> if ((items[position] as StampItem).day == 7) 3 else 2
                            else -> 2
                        }
                    }
                }
            }

        // Strings bind to the day layout and StampItems bind to the stamp layout.
        // StampTypeInitializer attaches the entry animation to stamps.
        stampAdapter.value
            .map<String>(R.layout.item_stamp_book_day)
            .map<StampItem, ItemStampBookStampBinding>(R.layout.item_stamp_book_stamp, null, StampTypeInitializer)
            .into(withBinding(null).stampList)

        withBinding {
            stampImage.setOnClickListener(StampBookCloseClickListener(this@StampBookDialog))
        }

        withBinding {
            // The network call runs on the io scheduler and its results arrive on the main thread.
            // The subscription is added to autoDisposable.
            RxNetworkHelper.getClient().checkAttendance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    StampBookAttendanceConsumer(this, this@StampBookDialog),
                    StampBookErrorConsumer(this, this@StampBookDialog)
                )
                .addTo(autoDisposable)
        }
    }

    /**
     * label is the day number as text. stamp is a var, so it can be changed after the item is
     * created.
     */
    data class StampItem(val day: Int, val candy: Int, var stamp: Boolean = false) {
        val label = "$day"
    }

    companion object {
        /**
         * Candy per day for days 1 to 7, rising to 100 on day 7.
         */
        val dayCandyMap = mapOf(
            1 to 10, 2 to 15, 3 to 20, 4 to 25, 5 to 30,
            6 to 40, 7 to 100
        )
    }
}
