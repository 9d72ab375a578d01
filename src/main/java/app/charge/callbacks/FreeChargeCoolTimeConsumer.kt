/*
 * Applies a cool-time response to five free-charge item kinds and redraws the tab list once at the
 * end. A failed response goes to the fragment's error display instead.
 */
package app.charge.callbacks

import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.charge.main.fragment.FreeChargeTabFragment
import kr.pelnolia.playkeyboard.charge.main.model.ChargeItem.FreeItemAttribute
import kr.pelnolia.playkeyboard.common.data.remote.repo.CoolTimeResponse
import kr.pelnolia.keyboardsdk.util.PlayTimeParser
import retrofit2.Response

/**
 * 무료충전 아이템들의 쿨타임 응답을 받아 각 아이템의 간격과 쿨타임을 갱신합니다.
 * */
class FreeChargeCoolTimeConsumer(private val fragment: FreeChargeTabFragment) :
    Consumer<Any> {
    override fun accept(t: Any?) {
        val response = (t as Response<CoolTimeResponse>)
        when {
            response.isSuccessful -> {
                // A successful response with no body throws here.
                response.body()!!.let {
                    // Entries for item kinds outside this list are skipped.
                    val ids = listOf(
                        FreeItemAttribute.ROULETTE,
                        FreeItemAttribute.DESERT_ISLAND,
                        FreeItemAttribute.PIRATE,
                        FreeItemAttribute.GEMSTONE_BOX,
                        FreeItemAttribute.PARROT
                    )

                    it.freeItemCoolTimes.forEach { self ->
                        if (self.itemId in ids) {
                            // The interval is always set for a listed item, but the cool-time is
                            // set only when a date string is present.
                            self.itemId.interval?.set(self.interval)
                            if (self.date.isNotEmpty()) {
                                // The parsed time is in milliseconds and is stored as whole
                                // seconds: 90500 becomes 90.
                                self.itemId.coolTime?.set(PlayTimeParser.getAbsoluteTimeToMills(self.date) / 1000L)
                            }
                        }
                    }

                    // An empty entry list leaves the adapter untouched.
                    if (it.freeItemCoolTimes.isNotEmpty())
                        fragment.chargeAdapter.notifyDataSetChanged()
                }
            }
            else -> fragment.showErrorResponse(response.errorBody())
        }
    }
}
