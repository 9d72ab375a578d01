package app.main.callbacks

import io.reactivex.Single
import io.reactivex.functions.Consumer
import kr.pelnolia.playkeyboard.MainActivity

/**
 * Persists the whole retry list each time it fires; the received Single is ignored.
 */
class RetryListSubmitConsumer(
    private val activity: MainActivity,
    private val retryList: ArrayList<String>
) : Consumer<Single<*>> {
    // Stores the actions that still have to be retried.
    override fun accept(t: Single<*>) {
        activity.credentialPreference.purchaseRetryList = retryList
    }
}
