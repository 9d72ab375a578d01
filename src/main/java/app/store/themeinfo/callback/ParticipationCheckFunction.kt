/*
 * Maps a participation response to a Single<Boolean>. A successful response becomes
 * Single.just(true). A failed one becomes a Single created from GiveawayErrorSubscriber for the
 * same activity, so in that case the emitted value comes from that subscriber.
 */
package app.store.themeinfo.callback

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import kr.pelnolia.playkeyboard.store.themeinfo.activity.BrandThemeParticipatePageActivity
import retrofit2.Response

class ParticipationCheckFunction internal constructor(private val themeInfoActivity: BrandThemeParticipatePageActivity) : Function<Response<*>, SingleSource<Boolean>> {
    @Throws(Exception::class)
    override fun apply(response: Response<*>): SingleSource<Boolean> {
        return if (!response.isSuccessful) {
            Single.create(GiveawayErrorSubscriber(themeInfoActivity))
        } else Single.just(true)
    }


}
