/*
 * Maps a participation request's Retrofit Response to a Single<Boolean>, for use as a flatMap
 * step. A failed response becomes a Single driven by ParticipateErrorSubscriber on the main
 * thread. A success either chains a giveaway-info request checked by ParticipationCheckFunction or
 * emits true. It reads hasGiveaway, themeData, name and phoneNumber from the activity, so these
 * must be set first.
 */
package app.store.themeinfo.callback

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleCreate
import kr.pelnolia.playkeyboard.common.data.remote.api.ServerAPI
import kr.pelnolia.playkeyboard.store.themeinfo.activity.BrandThemeParticipatePageActivity
import retrofit2.Response

class BrandParticipateFunction(
    private val activity: BrandThemeParticipatePageActivity,
    private val client: ServerAPI
) : Function<Any, SingleSource<Boolean>> {

    override fun apply(t: Any): SingleSource<Boolean> {
        val response = t as Response<*>
        return if (!response.isSuccessful) {
            SingleCreate<Boolean>(
                ParticipateErrorSubscriber(activity, response)
            ).subscribeOn(AndroidSchedulers.mainThread())
        } else {
            if (activity.hasGiveaway) {
                client.requestGiveawayInfo(
                    "brand_theme", activity.themeData.themeId,
                    activity.name,
                    activity.phoneNumber
                ).flatMap(ParticipationCheckFunction(activity))
            } else {
                // This branch runs only on success, so it always emits true.
                Single.just(response.isSuccessful)
            }
        }
    }

}
