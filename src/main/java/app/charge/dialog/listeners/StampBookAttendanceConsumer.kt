package app.charge.dialog.listeners

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.charge.main.ui.dialog.StampBookDialog
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.common.data.remote.repo.CheckMyAttendanceResponse
import kr.pelnolia.playkeyboard.databinding.DialogStampBookBinding
import retrofit2.Response

/**
 * Fills the stamp book from the user's attendance: one cell per day 1..7 with its candy, stamped
 * up to the days attended so far. A failed response shows the server error and closes the book.
 */
class StampBookAttendanceConsumer(
    private val binding: DialogStampBookBinding,
    private val dialog: StampBookDialog
) : Consumer<Any> {
    override fun accept(t: Any?) {
        val response = t as Response<*>
        val body = response.body() as? CheckMyAttendanceResponse
        if (!response.isSuccessful || body == null) {
            RxNetworkHelper.createErrorDialog(dialog.requireContext(), response.errorBody()).show()
            dialog.dismiss()
            return
        }
        val attended = body.myAttendanceStatus.day
        binding.setStampCount(attended)
        dialog.items.clear()
        StampBookDialog.dayCandyMap.forEach { (day, candy) ->
            dialog.items.add(StampBookDialog.StampItem(day, candy, day <= attended))
        }
        dialog.stampAdapter.value.notifyDataSetChanged()
    }
}
