/*
 * Maps a marketing-consent flag to an Observable of Boolean, asking the server only when consent
 * is on and a user is logged in.
 */
package app.rx.noop.profile

import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.internal.operators.observable.ObservableJust
import io.reactivex.schedulers.Schedulers
import kr.pelnolia.playkeyboard.common.data.remote.RxNetworkHelper
import kr.pelnolia.playkeyboard.setting.profile.activity.UpdateAgeBirthActivity
import kr.pelnolia.playkeyboard.util.UserUtil

class ConsentSyncFunction(private val activity: UpdateAgeBirthActivity) :
    Function<Boolean, ObservableSource<Boolean>> {
    @Throws(Exception::class)
    override fun apply(marketingEnabled: Boolean): ObservableSource<Boolean> {
        // Raised before either branch, so NotLoadingPredicate rejects further values until
        // MarketingAgreeConsumer or an UpdateAgeBirth error consumer sets it back to false.
        activity.isSubmitting = true

        return if (marketingEnabled && UserUtil.isLoggedIn()) {
            // ResponseBodyMapper reduces the reply to isSuccessful, so an HTTP error status emits
            // false instead of an error.
            val single = RxNetworkHelper.getClient().setMarketingConsent(true)
                .subscribeOn(Schedulers.io()).map(ResponseBodyMapper)
            // Turn the request into an Observable
            single.toObservable()
        } else {
            ObservableJust(marketingEnabled)
        }
    }
}
